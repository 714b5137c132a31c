package app.model3;

import app.sync2.DebugLog;

/**
 * Languages the app offers. The code is what the language preference keeps; language and country
 * make the Locale; the display name is shown in the language list.
 */
public enum AppLanguage {
    DEFAULT,
    CHINESE_SIMPLIFIED,
    CHINESE_TRADITIONAL,
    SPANISH,
    PORTUGUESE,
    FRENCH,
    GERMAN,
    JAPANESE,
    KOREAN;

    public final String code = DebugLog.decodeString("");
    public final String language = DebugLog.decodeString("");
    public final String country = DebugLog.decodeString("");
    public final String displayName = DebugLog.decodeString("");
}
