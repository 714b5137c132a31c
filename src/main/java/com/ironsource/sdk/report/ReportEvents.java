/*
 * Defines the reportable events as static ReportEvent values, each pairing a numeric id with a
 * name built by withPrefix, which puts a decoded constant before the given text. EventReporter
 * sends eventName as the event and adds eventId to the parameters. Static fields and blocks run in
 * textual order during class initialization. Ids run from 2001 to 2025 and leave out 2012, 2014,
 * 2019 and 2020.
 */
package com.ironsource.sdk.report;

import app.sync2.DebugLog;

public final class ReportEvents {
	public static ReportEvent INIT_REQUEST = new ReportEvent(2001, withPrefix(DebugLog.decodeString("")));

	public static ReportEvent INIT_SUCCESS = new ReportEvent(2002, withPrefix(DebugLog.decodeString("")));

	public static ReportEvent INIT_FAILED = new ReportEvent(2003, withPrefix(DebugLog.decodeString("")));

	public static ReportEvent LOAD_REQUEST = new ReportEvent(2004, withPrefix(DebugLog.decodeString("")));

	public static ReportEvent LOAD_SUCCESS = new ReportEvent(2005, withPrefix(DebugLog.decodeString("")));

	public static ReportEvent LOAD_FAILED = new ReportEvent(2006, withPrefix(DebugLog.decodeString("")));

	public static ReportEvent SHOW_REQUEST = new ReportEvent(2007, withPrefix(DebugLog.decodeString("")));

	public static ReportEvent SHOW_SUCCESS = new ReportEvent(2008, withPrefix(DebugLog.decodeString("")));

	public static ReportEvent SHOW_FAILED = new ReportEvent(2009, withPrefix(DebugLog.decodeString("")));

	public static ReportEvent CLICK = new ReportEvent(2010, withPrefix(DebugLog.decodeString("")));

	public static ReportEvent CLOSE = new ReportEvent(2011, withPrefix(DebugLog.decodeString("")));

	public static ReportEvent IMPRESSION = new ReportEvent(2013, withPrefix(DebugLog.decodeString("")));

	static {
		withPrefix(DebugLog.decodeString(""));
	}

	public static ReportEvent READY = new ReportEvent(2015, withPrefix(DebugLog.decodeString("")));

	public static ReportEvent NOT_READY = new ReportEvent(2016, withPrefix(DebugLog.decodeString("")));

	public static ReportEvent TIMEOUT = new ReportEvent(2017, withPrefix(DebugLog.decodeString("")));

	public static ReportEvent RETRY = new ReportEvent(2018, withPrefix(DebugLog.decodeString("")));

	static {
		// Two more discarded results, between the 2018 and 2021 entries.
		withPrefix(DebugLog.decodeString(""));
		withPrefix(DebugLog.decodeString(""));
	}

	public static ReportEvent CACHE_HIT = new ReportEvent(2021, withPrefix(DebugLog.decodeString("")));

	public static ReportEvent CACHE_MISS = new ReportEvent(2022, withPrefix(DebugLog.decodeString("")));

	public static ReportEvent EXPIRED = new ReportEvent(2023, withPrefix(DebugLog.decodeString("")));

	public static ReportEvent REFRESH = new ReportEvent(2024, withPrefix(DebugLog.decodeString("")));

	public static ReportEvent DISMISS = new ReportEvent(2025, withPrefix(DebugLog.decodeString("")));

	/**
	 * The prefix is decoded again on each call; a null event appends the text "null".
	 */
	public static String withPrefix(final String event) {
		return new StringBuilder(DebugLog.decodeString("")).append(event).toString();
	}

	/**
	 * Fields are public and not final, so changing one alters every later report of that event.
	 */
	public final static class ReportEvent {
		public int eventId;
		public String eventName;

		public ReportEvent(int id, String name) {
			eventId = id;
			eventName = name;
		}
	}
}
