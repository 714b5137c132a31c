/*
 * Gathers the host app's identity and keeps it in public fields. loadAppMetadata reads the package
 * name, installer, version and label from the PackageManager. It then resolves an app id and an
 * optional display name from resources, and keeps a manifest-referenced string array only when the
 * identity manager accepts it. Last it stores an instant-app flag. generateAppInstanceId makes a
 * random 128-bit id only when analytics storage consent is granted, and clears it otherwise. The
 * getters check state through checkOpen/checkInitialized and a non-null check, so loadAppMetadata
 * has to fill appId and gmpAppId before they are read.
 */
package app.sync2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.text.TextUtils;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

import app.sdk.env.Devices;

public final class AppMetadata extends LifecycleGate {
    public String appId;
    public String appInstanceId;
    public String appName;
    public String appStore;
    /**
     * Stays 0 until generateAppInstanceId stamps it with wall-clock milliseconds.
     */
    public long instanceIdTimestamp = 0;
    public long lastActivityTime;
    public String pendingToken = null;
    public List resourceList;
    /**
     * Fixed at construction and never rewritten.
     */
    public final long startTimestamp;
    public int isMeasurementEnabled;
    public int versionCode;
    public String gmpAppId;
    public String gaAppId;
    public String versionName;

    /**
     * Fills appId, appStore, versionName, versionCode, gmpAppId, appName, resourceList and
     * isMeasurementEnabled, in that order. Later steps read the values that earlier steps set.
     */
    @EnsuresNonNull({"appId", "appStore", "appName", "gmpAppId", "gaAppId"})
    public final void loadAppMetadata() {
        boolean useAppName;
        boolean instantApp;
        String displayId;
        String packageName = this.appCore.appContext.getPackageName();
        PackageManager packageManager = this.appCore.appContext.getPackageManager();
        String installer = DebugLog.decodeString("");
        String version = DebugLog.decodeString("");
        String label = DebugLog.decodeString("");
        // Integer.MIN_VALUE marks "unknown" and stays when package info can't be read.
        int code = Integer.MIN_VALUE;
        // With no PackageManager the call only logs and keeps the defaults, and
        // isMeasurementEnabled is forced to 0 near the end.
        if (packageManager == null) {
            this.appCore.getAuthClient().errorLog.logDebug(Logger2.wrapString(packageName), DebugLog.decodeString(""));
        } else {
            try {
                // getInstallerPackageName throws IllegalArgumentException for a package that isn't
                // installed. The default installer string then stays.
                installer = packageManager.getInstallerPackageName(packageName);
            } catch (IllegalArgumentException e) {
                this.appCore.getAuthClient().errorLog.logDebug(Logger2.wrapString(packageName), DebugLog.decodeString(""));
            }
            // A null installer becomes the decoded default, while one particular decoded value is
            // replaced by an empty string.
            if (installer == null) {
                installer = DebugLog.decodeString("");
            } else if (DebugLog.decodeString("").equals(installer)) {
                installer = "";
            }
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(this.appCore.appContext.getPackageName(), 0);
                if (packageInfo != null) {
                    // The label is replaced only by a non-empty application label, so a blank
                    // label keeps the default.
                    CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                    if (!TextUtils.isEmpty(applicationLabel)) {
                        label = applicationLabel.toString();
                    }
                    version = packageInfo.versionName;
                    code = packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // The logged label is whatever was set before the lookup failed, normally still
                // the default.
                this.appCore.getAuthClient().errorLog.logWarning(Logger2.wrapString(packageName), DebugLog.decodeString(""), label);
            }
        }
        this.appId = packageName;
        this.appStore = installer;
        this.versionName = version;
        this.versionCode = code;
        this.lastActivityTime = 0;
        // The core's own appName is used only if it is non-empty and the core's packageName equals
        // a fixed decoded string.
        if (!TextUtils.isEmpty(this.appCore.appName) && DebugLog.decodeString("").equals(this.appCore.packageName)) {
            useAppName = true;
        } else {
            useAppName = false;
        }
        // Statuses 0 to 7 only pick which log sink receives a message, and any other value goes to
        // infoLog. No field changes in this chain.
        int consentStatus = this.appCore.getConsentStatus();
        if (consentStatus == 0) {
            this.appCore.getAuthClient().verboseLog.logInfo(DebugLog.decodeString(""));
        } else if (consentStatus == 1) {
            this.appCore.getAuthClient().infoLog.logInfo(DebugLog.decodeString(""));
        } else if (consentStatus == 2) {
            this.appCore.getAuthClient().verboseLog.logInfo(DebugLog.decodeString(""));
        } else if (consentStatus == 3) {
            this.appCore.getAuthClient().infoLog.logInfo(DebugLog.decodeString(""));
        } else if (consentStatus == 4) {
            this.appCore.getAuthClient().infoLog.logInfo(DebugLog.decodeString(""));
        } else if (consentStatus == 5) {
            this.appCore.getAuthClient().verboseLog.logInfo(DebugLog.decodeString(""));
        } else if (consentStatus == 6) {
            this.appCore.getAuthClient().warnLogDebug.logInfo(DebugLog.decodeString(""));
        } else if (consentStatus == 7) {
            this.appCore.getAuthClient().infoLog.logInfo(DebugLog.decodeString(""));
        } else {
            this.appCore.getAuthClient().infoLog.logInfo(DebugLog.decodeString(""));
        }
        // Both fields start empty, so an early IllegalStateException still leaves gmpAppId
        // non-null.
        this.gmpAppId = "";
        this.appName = "";
        if (useAppName) {
            this.appName = this.appCore.appName;
        }
        try {
            AppCore core = this.appCore;
            Context coreContext = core.appContext;
            String coreDeviceId = core.deviceId;
            DebugLog.decodeString("");
            // A null or empty resolved id leaves gmpAppId as "".
            String resolvedGmpAppId = DefaultCreator.resolveGmpAppId(coreContext, coreDeviceId);
            String gmpAppIdValue = "";
            if (!TextUtils.isEmpty(resolvedGmpAppId)) {
                gmpAppIdValue = resolvedGmpAppId;
            }
            this.gmpAppId = gmpAppIdValue;
            // When an id was resolved, appName is overwritten by a string resource even if the
            // core's appName was chosen above. It becomes null when the resource is absent.
            if (!TextUtils.isEmpty(resolvedGmpAppId)) {
                AppCore appCore = this.appCore;
                Context context = appCore.appContext;
                String resourcePackage = appCore.deviceId;
                Preconditions.Checks.checkNotNull(context);
                Resources resources = context.getResources();
                // An empty deviceId falls back to the package name from PackageNameResolver.
                if (TextUtils.isEmpty(resourcePackage)) {
                    resourcePackage = PackageNameResolver.resolvePackageName(context);
                }
                int identifier = resources.getIdentifier(DebugLog.decodeString(""), DebugLog.decodeString(""), resourcePackage);
                String resourceName;
                // getIdentifier returns 0 when no such resource exists, and that case skips
                // getString.
                if (identifier != 0) {
                    try {
                        resourceName = resources.getString(identifier);
                    } catch (Resources.NotFoundException e) {
                        resourceName = null;
                    }
                } else {
                    resourceName = null;
                }
                this.appName = resourceName;
            }
            if (consentStatus == 0) {
                LogSink logSink = this.appCore.getAuthClient().verboseLog;
                if (TextUtils.isEmpty(this.gmpAppId)) {
                    // For status 0 the log shows gmpAppId, or appName when gmpAppId is empty.
                    displayId = this.appName;
                } else {
                    displayId = this.gmpAppId;
                }
                logSink.logWarning(this.appId, DebugLog.decodeString(""), displayId);
            }
        } catch (IllegalStateException e) {
            // Resolution errors are only logged, and the fields keep the values set before the
            // throw.
            this.appCore.getAuthClient().errorLog.logWarning(Logger2.wrapString(packageName), DebugLog.decodeString(""), e);
        }
        // Cleared first, so a rejected or missing array leaves it null.
        this.resourceList = null;
        MetadataReader metadataReader = this.appCore.settings;
        DebugLog.decodeString("");
        String metaDataKey = DebugLog.decodeString("");
        Preconditions.Checks.checkNotEmptyString(metaDataKey);
        List list = null;
        // No metadata bundle, or no key in it, leaves resourceId null and the array is not read.
        BaseBundle metaData = metadataReader.readMetaData();
        Integer resourceId = null;
        if (metaData == null) {
            metadataReader.appCore.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
        } else if (metaData.containsKey(metaDataKey)) {
            resourceId = Integer.valueOf(metaData.getInt(metaDataKey));
        }
        if (resourceId != null) {
            try {
                // The metadata int is used as a string-array resource id, and a missing resource
                // is logged with list left null.
                String[] stringArray = metadataReader.appCore.appContext.getResources().getStringArray(resourceId.intValue());
                if (stringArray != null) {
                    list = Arrays.asList(stringArray);
                }
            } catch (Resources.NotFoundException e) {
                metadataReader.appCore.getAuthClient().errorLog.logDebug(e, DebugLog.decodeString(""));
            }
        }
        // The list is kept only if it is absent, or non-empty with every entry accepted.
        boolean accepted = true;
        if (list != null) {
            // An empty array is rejected outright. For ["a","b"], a failed match on "b" stops the
            // loop and resourceList stays null.
            if (list.isEmpty()) {
                this.appCore.getAuthClient().warnLogDebug.logInfo(DebugLog.decodeString(""));
                accepted = false;
            } else {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    if (!this.appCore.getIdentityManager().matches(DebugLog.decodeString(""), (String) it.next())) {
                        accepted = false;
                        break;
                    }
                }
            }
        }
        if (accepted) {
            this.resourceList = list;
        }
        if (packageManager != null) {
            if (Devices.DeviceUtils.isInstantApp2(this.appCore.appContext)) {
                instantApp = true;
            } else {
                instantApp = false;
            }
            // 1 when the context is an instant app, else 0.
            this.isMeasurementEnabled = instantApp ? 1 : 0;
            return;
        }
        this.isMeasurementEnabled = 0;
    }

    /**
     * Must run after initialization, since checkInitialized comes first.
     */
    public final void generateAppInstanceId() {
        String instanceId;
        checkInitialized();
        if (!this.appCore.getNetworkManager().getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
            this.appCore.getAuthClient().debugLog.logInfo(DebugLog.decodeString(""));
            instanceId = null;
        } else {
            // 16 random bytes read as a positive BigInteger (signum 1) give a value from 0 to
            // 2^128-1. Locale.US keeps the formatted digits ASCII under any default locale.
            byte[] randomBytes = new byte[16];
            this.appCore.getIdentityManager().getRandom().nextBytes(randomBytes);
            Locale locale = Locale.US;
            instanceId = String.format(locale, DebugLog.decodeString(""), new BigInteger(1, randomBytes));
        }
        LogSink logSink = this.appCore.getAuthClient().debugLog;
        Object[] formatArgs = new Object[1];
        String status;
        if (instanceId == null) {
            status = DebugLog.decodeString("");
        } else {
            status = DebugLog.decodeString("");
        }
        formatArgs[0] = status;
        logSink.logInfo(String.format(DebugLog.decodeString(""), formatArgs));
        // Runs even without consent, so a null id still gets a fresh timestamp.
        this.appInstanceId = instanceId;
        this.instanceIdTimestamp = System.currentTimeMillis();
    }

    public AppMetadata(AppCore appCore, long startTimestamp) {
        super(appCore);
        this.startTimestamp = startTimestamp;
    }

    @Override
    public final boolean isReady() {
        // Always ready, so the lifecycle gate never waits on this component.
        return true;
    }

    public final String getAppId() {
        checkOpen();
        Preconditions.Checks.checkNotNull(this.appId);
        return this.appId;
    }

    /**
     * Unlike getAppId, this getter also requires initialization.
     */
    public final String getGmpAppId() {
        checkInitialized();
        checkOpen();
        Preconditions.Checks.checkNotNull(this.gmpAppId);
        return this.gmpAppId;
    }
}
