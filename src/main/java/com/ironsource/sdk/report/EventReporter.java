/*
 * Keeps one lazily created static instance whose reporter is set by initialize. Events sent before
 * initialize runs with a non-null remote are dropped; later ones go to reporter.a with their name
 * and parameters.
 */
package com.ironsource.sdk.report;

import app.sync2.DebugLog;

import java.util.HashMap;
import java.util.Map;

public final class EventReporter {
	public com.ironsource.a.b reporter;
	public static EventReporter instance;

	private EventReporter(){}

	public static void initialize(final com.ironsource.a.a remote, final SystemInfoCollector localInfoProvider) {
		try {
			if (remote != null) {
				if (instance == null) {
					instance = new EventReporter();
				}
				// A repeated call replaces the reporter on the existing instance; a null remote
				// changes nothing.
				instance.reporter = new com.ironsource.a.b(remote, localInfoProvider);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void sendSimpleEvent(final ReportEvents.ReportEvent event) {
		// A fresh mutable map, because sendEvent adds the event id to it.
		sendEvent(event, new HashMap<>());
	}

	public static void sendEvent(final ReportEvents.ReportEvent event, final Map<String, Object> additionalParams) {
		if (instance == null) {
			instance = new EventReporter();
		}
		final com.ironsource.a.b reporter = instance.reporter;
		if (reporter == null) {
			// not initialized yet, the event is dropped
			DebugLog.decodeString("");
			DebugLog.decodeString("");
			return;
		}

		// The caller's map is changed in place, so an unmodifiable map throws here; a null map
		// skips the id and is passed on as null.
		if (additionalParams != null) {
			additionalParams.put(DebugLog.decodeString(""), event.eventId);
		}
		reporter.a(event.eventName, additionalParams);
	}
}
