/*
 * Builds two composite strings, each by joining decoded constants at call time. Besides these two
 * methods, the class offers only what it inherits from ReportUrls.
 */
package com.bytedance.sdk.openadsdk.report;

import app.sync2.StringDecoder2;

public class ReportStrings extends ReportUrls {

    /**
     * Joins fourteen decoded pieces in order, and decodes them again on every call.
     */
    public static String part1() {
        return  StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("");
    }

    /**
     * Joins five decoded pieces in order, on every call.
     */
    public static String part2() {
        return StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("");
    }
}
