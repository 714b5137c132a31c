/*
 * Holds the app settings as a snapshot copied from a Builder. Callers fill the Builder's public
 * fields, then pass it to the constructor, which copies all thirteen fields one to one.
 */
package app.model2;

public final class Settings2 {
    public int interval;
    public String unitName;
    public boolean notificationsEnabled;
    public String themeName;
    public String languageCode;
    public int targetLevel;
    public String remoteUrl;
    public int retentionDays;
    public String timeZone;
    public String reminderTime;
    public String sound;
    public boolean darkMode;
    public String locale;

    /**
     * Strings are immutable and the other fields are primitives, so later edits to the builder
     * never reach a settings object already built from it.
     */
    public Settings2(Builder builder) {
        this.interval = builder.interval;
        this.unitName = builder.unitName;
        this.notificationsEnabled = builder.notificationsEnabled;
        this.themeName = builder.themeName;
        this.languageCode = builder.languageCode;
        this.targetLevel = builder.targetLevel;
        this.remoteUrl = builder.remoteUrl;
        this.retentionDays = builder.retentionDays;
        this.timeZone = builder.timeZone;
        this.reminderTime = builder.reminderTime;
        this.sound = builder.sound;
        this.darkMode = builder.darkMode;
        this.locale = builder.locale;
    }

    public static final class Builder {
        public int interval;
        public String unitName;
        public String themeName;
        /**
         * These are the defaults when the caller leaves them unset: targetLevel 100 and both flags
         * false, while the other ints start at 0 and the strings at null.
         */
        public int targetLevel = 100;
        public String remoteUrl;
        public int retentionDays;
        public String timeZone;
        public String reminderTime;
        public String sound;
        public String locale;
        public boolean notificationsEnabled = false;
        public boolean darkMode = false;
        public String languageCode;
    }
}
