package com.anythink.expressad.foundation.imageloader;

import strings.StringDecoder2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils2 {
    /**
     * Returns true if the string is null or has length zero.
     */
    private static boolean isBlank(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Returns true if the string is null or contains only whitespace.
     *
     * @param string the String to check, may be null
     */
    public static boolean isEmpty(String string) {
        return string == null || string.trim().length() == 0;
    }

    /**
     * Converts a null string to an empty one.
     */
    private static String nullToEmpty(String string) {
        return string == null ? "" : string;
    }

    /**
     * Set the first character to uppercase
     */
    private static String capitalize(String string) {
        if (isBlank(string))
            return string;
        int strLen = string.length();
        char firstChar = string.charAt(0);
        if (!Character.isLetter(firstChar) || Character.isUpperCase(firstChar))
            return string;
        StringBuilder result = new StringBuilder(strLen);
        result.append(Character.toUpperCase(firstChar)).append(string.substring(1));
        return result.toString();
    }

    private static String urlEncode(String url) {
        if (isBlank(url) || (url.getBytes().length == url.length())) {
            return url;
        }
        String charset = StringDecoder2.decodeString("");

        try {
            return URLEncoder.encode(url, charset);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(StringDecoder2.decodeString(""), e);
        }
    }

    /**
     * Returns the first group if the whole string matches the pattern.
     */
    private static String extractFirstGroup(String match) {
        if (isBlank(match)) {
            return "";
        }

        String pattern = StringDecoder2.decodeString("");

        Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(match);

        if (m.matches()) {
            return m.group(1);
        }
        return match;
    }

    /**
     * Applies four regex replacements in turn.
     */
    private static String cleanText(String text) {
        if (isBlank(text)) {
            return text;
        }
        text = text.replaceAll(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
        text = text.replaceAll(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
        text = text.replaceAll(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
        return text.replaceAll(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
    }


    /**
     * Convert full-width to half-width
     */
    private static String toHalfWidth(String text) {
        if (isBlank(text)) {
            return text;
        }
        char[] c = text.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 0x3000) {
                c[i] = (char) 0x20;
            } else if (c[i] >= 0xFF01 && c[i] <= 0xFF5E) {
                c[i] = (char) (c[i] - 0xFEE0);
            } else {
                c[i] = c[i];
            }
        }
        return new String(c);
    }


    /**
     * Convert half-width to full-width
     */
    private static String toFullWidth(String text) {
        if (isBlank(text)) {
            return text;
        }
        char[] c = text.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 0x20) {
                c[i] = (char) 0x3000;
            } else if (c[i] >= 0x21 && c[i] <= 0x7E) {
                c[i] = (char) (c[i] + 0xFEE0);
            } else {
                c[i] = c[i];
            }
        }
        return new String(c);
    }

    /**
     * URL-encodes the string, returning the fallback if encoding fails.
     */
    private static String urlEncodeOr(String url, String def) {

        if (isBlank(url) || (url.getBytes().length == url.length())) {
            return url;
        }
        String charset = StringDecoder2.decodeString("");

        try {
            return URLEncoder.encode(url, charset);
        } catch (UnsupportedEncodingException e) {
            return def;
        }

    }

    /**
     * Formats a byte count in megabytes followed by a suffix.
     */
    private static String formatSize(long mSize) {
        if (mSize <= 0) {
            return StringDecoder2.decodeString("");
        }
        String sizeStr = StringDecoder2.decodeString("");
        return String.format(StringDecoder2.decodeString(""), mSize / 1024.0F / 1024.0F) + sizeStr;
    }

}
