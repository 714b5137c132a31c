/*
 * Reads typed settings from two sources: boolean flags from the app's manifest meta-data Bundle,
 * and string values looked up through the replaceable KeyValueResolver in valueReader, which the
 * numeric readers parse and hand to a LazyValue. A lookup failure is logged through the auth
 * client's error log and becomes null, an empty string or the LazyValue's default instead of an
 * exception. One manifest flag is cached in cachedFlag so its Bundle is read once. getMaxRetries
 * picks a limit from the identity manager's APK version and the uploader's debug setting.
 */
package app.sync2;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import app.gms.Checks;
import app.sdk.env.AppContextProvider;

import java.lang.reflect.InvocationTargetException;

public final class MetadataReader extends BaseComponent
{
    public Boolean cachedDebugFlag;
    /**
     * Null means not yet read; a missing key is stored as false, so the Bundle is read only once.
     */
    public Boolean cachedFlag;
    /**
     * Public and mutable; replacing it changes the lookups of the numeric, equals and match
     * readers.
     */
    public KeyValueResolver valueReader;

    public MetadataReader(final AppContext appContext) {
        super(appContext);
        this.valueReader = HexDesCipher.INSTANCE;
    }

    public final void ensureInitialized() {
        // getClass is called only for its null check: it throws NullPointerException when
        // appContext is null, and the result is discarded.
        this.appContext.getClass();
    }

    public final int getMaxRetries() {
        final IdentityManager identityManager = this.appContext.getIdentityManager();
        final Boolean debugMode = identityManager.appContext.getUploader().debugMode;
        int limit;
        // Example: an APK version of 200000 with debugMode null or true gives 25; version 201500
        // or higher, or debugMode false, gives 100.
        if (identityManager.getApkVersion() < 201500 && (debugMode == null || debugMode)) {
            limit = 25;
        }
        else {
            limit = 100;
        }
        return limit;
    }

    public final boolean isDebugEnabled() {
        if (this.cachedFlag == null) {
            this.cachedFlag = this.readMetadataBoolean(DebugLog.decodeString(""));
            if (this.cachedFlag == null) {
                this.cachedFlag = false;
            }
        }
        // True when the manifest flag is set or appContext.debugMode is false; only a missing or
        // false flag with debugMode true gives false.
        return this.cachedFlag || !this.appContext.debugMode;
    }

    public final double readMetadataDouble(final String key, final LazyValue lazyValue) {
        double result;
        if (key == null) {
            // A null key skips the lookup and takes the LazyValue's default, obtained by resolving
            // null.
            result = (double) lazyValue.resolve(null);
        }
        else {
            final String value = this.valueReader.resolve(key, lazyValue.key);
            // TextUtils.isEmpty is true for both null and "", so a missing value falls back to the
            // default as well.
            if (TextUtils.isEmpty((CharSequence)value)) {
                result = (double) lazyValue.resolve(null);
            }
            else {
                try {
                    // Example: "2.5" resolves 2.5, while "abc" throws NumberFormatException and
                    // resolves null below.
                    result = (double) lazyValue.resolve(Double.parseDouble(value));
                }
                catch (NumberFormatException e) {
                    result = (double) lazyValue.resolve(null);
                }
            }
        }
        return result;
    }

    /**
     * Same flow as readMetadataDouble with Integer.parseInt: "12" resolves 12, while "1.5" or a
     * value past Integer.MAX_VALUE fails to parse and resolves null.
     */
    public final int readMetadataInt(final String key, final LazyValue lazyValue) {
        int result;
        if (key == null) {
            result = (int) lazyValue.resolve(null);
        }
        else {
            final String value = this.valueReader.resolve(key, lazyValue.key);
            if (TextUtils.isEmpty((CharSequence)value)) {
                result = (int) lazyValue.resolve(null);
            }
            else {
                try {
                    result = (int) lazyValue.resolve(Integer.parseInt(value));
                }
                catch (NumberFormatException e) {
                    result = (int) lazyValue.resolve(null);
                }
            }
        }
        return result;
    }

    public final boolean isFlagSet() {
        this.appContext.getClass();
        final Boolean metadataBoolean = this.readMetadataBoolean(DebugLog.decodeString(""));
        // A missing key or an unavailable Bundle yields null here, which counts as false.
        return metadataBoolean != null && metadataBoolean;
    }

    public final Bundle readMetaData() {
        try {
            if (this.appContext.context.getPackageManager() == null) {
                this.appContext.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
                return null;
            }
            // The flag 128 is the value of PackageManager.GET_META_DATA; the info requested is for
            // the app's own package.
            final ApplicationInfo applicationInfo = AppContextProvider.forContext(this.appContext.context).getApplicationInfo(128, this.appContext.context.getPackageName());
            if (applicationInfo == null) {
                this.appContext.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
                return null;
            }
            return applicationInfo.metaData;
        }
        catch (PackageManager.NameNotFoundException e) {
            this.appContext.getAuthClient().errorLog.logDebug(e, DebugLog.decodeString(""));
            return null;
        }
    }

    public final boolean readMetadataEquals(final String key, final LazyValue lazyValue) {
        boolean equals;
        if (key == null) {
            equals = (boolean) lazyValue.resolve(null);
        }
        else {
            final String value = this.valueReader.resolve(key, lazyValue.key);
            if (TextUtils.isEmpty((CharSequence)value)) {
                equals = (boolean) lazyValue.resolve(null);
            }
            else {
                // A non-empty value resolves true only when it equals the decoded constant; any
                // other text resolves false, not the default.
                equals = (boolean) lazyValue.resolve(DebugLog.decodeString("").equals(value));
            }
        }
        return equals;
    }

    // looks up a static (String, String) method by reflection and returns its result
    public final String readMetadataString(String key) {
        try {
            key = (String)Class.forName(DebugLog.decodeString("")).getMethod(DebugLog.decodeString(""), String.class, String.class).invoke(null, key, "");
            // The reflected result is checked before it is returned; each of the four reflective
            // failures below is logged and falls through to the empty-string return.
            Checks.checkNotNull(key);
            return key;
        }
        catch (ClassNotFoundException e) {
            this.appContext.getAuthClient().errorLog.logDebug(e, DebugLog.decodeString(""));
        }
        catch (NoSuchMethodException e) {
            this.appContext.getAuthClient().errorLog.logDebug(e, DebugLog.decodeString(""));
        }
        catch (IllegalAccessException e) {
            this.appContext.getAuthClient().errorLog.logDebug(e, DebugLog.decodeString(""));
        }
        catch (InvocationTargetException e) {
            this.appContext.getAuthClient().errorLog.logDebug(e, DebugLog.decodeString(""));
        }
        return "";
    }

    public final boolean isFlagUnsetOrTrue() {
        final Boolean metadataBoolean = this.readMetadataBoolean(DebugLog.decodeString(""));
        // Opposite default to isFlagSet: a missing key or an unavailable Bundle counts as true.
        return metadataBoolean == null || metadataBoolean;
    }

    public final Boolean readMetadataBoolean(final String key) {
        // Precondition on key, checked before any Bundle access.
        Checks.checkNotEmptyString(key);
        final Bundle metaData = this.readMetaData();
        if (metaData == null) {
            this.appContext.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
            return null;
        }
        // containsKey comes first because Bundle.getBoolean returns false for a missing key, which
        // would hide the difference between absent and false.
        if (!metaData.containsKey(key)) {
            return null;
        }
        return metaData.getBoolean(key);
    }

    /**
     * Same flow as readMetadataDouble with Long.parseLong.
     */
    public final long readMetadataLong(final String key, final LazyValue lazyValue) {
        long result;
        if (key == null) {
            result = (long) lazyValue.resolve(null);
        }
        else {
            final String value = this.valueReader.resolve(key, lazyValue.key);
            if (TextUtils.isEmpty((CharSequence)value)) {
                result = (long) lazyValue.resolve(null);
            }
            else {
                try {
                    result = (long) lazyValue.resolve(Long.parseLong(value));
                }
                catch (NumberFormatException e) {
                    result = (long) lazyValue.resolve(null);
                }
            }
        }
        return result;
    }

    public final boolean isMetadataMatch(final String key) {
        // The constant is the receiver of equals, so a null lookup result compares unequal instead
        // of throwing.
        return DebugLog.decodeString("").equals(this.valueReader.resolve(key, DebugLog.decodeString("")));
    }
}
