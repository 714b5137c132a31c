/*
 * Keeps install-time configuration in SharedPref-backed fields and drives a profile request built
 * from them. initialize does work only while either the initialized flag or the sent flag is still
 * false. It either fetches right away when a base URL is stored, or starts a background
 * AlarmPlayer thread when none is. It then either asks the install referrer service for a referrer
 * or, when one is already stored and not yet sent, fetches again. fetchConfig reads the current
 * preference values and sends a ProfileRequest through the tracker's HTTP client, with an
 * EventCallback receiving the reply.
 */
package app.analytics3;

import kotlin.jvm.internal.PropertyReference1Impl;


import app.core.AlarmPlayer;
import app.installreferrer.ReferrerServiceClient;
import app.launcher.ServiceLauncher;
import app.sync2.DebugLog;

import api.ProfileRequest;

import android.app.Application;

import kotlin.reflect.KProperty;

import prefs.SharedPref;


public final class ConfigManager {
    public final SharedPref baseUrl;
    public final SharedPref campaignSetting;
    public final SharedPref enabledFlag;
    public final SharedPref firstRunFlag;
    public final SharedPref initializedFlag;
    public final SharedPref installReferrer;
    public final SharedPref sentFlag;
    public final SharedPref sourceSetting;
    /**
     * Holds one property reference per delegated preference: eight entries for the eight
     * SharedPref fields.
     */
    public static final KProperty<Object>[] propertyDelegates;

    static {
        DebugLog.decodeString("");
        propertyDelegates = new KProperty[]
            {
                    new PropertyReference1Impl(ConfigManager.class, DebugLog.decodeString(""),
                            DebugLog.decodeString(""), 0), new PropertyReference1Impl(ConfigManager.class,
                    DebugLog.decodeString(""),
                    DebugLog.decodeString(""), 0), new PropertyReference1Impl(ConfigManager.class,
                    DebugLog.decodeString(""),
                    DebugLog.decodeString(""), 0), new PropertyReference1Impl(ConfigManager.class,
                    DebugLog.decodeString(""),
                    DebugLog.decodeString(""), 0), new PropertyReference1Impl(ConfigManager.class,
                    DebugLog.decodeString(""),
                    DebugLog.decodeString(""), 0), new PropertyReference1Impl(ConfigManager.class,
                    DebugLog.decodeString(""),
                    DebugLog.decodeString(""), 0), new PropertyReference1Impl(ConfigManager.class,
                    DebugLog.decodeString(""),
                    DebugLog.decodeString(""), 0), new PropertyReference1Impl(ConfigManager.class,
                    DebugLog.decodeString(""), DebugLog.decodeString(""), 0)
            };
    }

    public final void initialize() {
        // Skipped entirely once both the initialized and the sent flags are true.
        if (!(Boolean) this.initializedFlag.get() || !(Boolean) this.sentFlag.get()) {
            // If a URL is stored but the initialized flag is false, this fetch runs first, and the
            // referrer branch below can fetch a second time in the same call when a referrer is
            // stored and the sent flag is false.
            if (((String) this.baseUrl.get()).length() > 0) {
                if (!(Boolean) this.initializedFlag.get()) {
                    this.fetchConfig();
                }
            } else {
                new Thread(new AlarmPlayer(this, 1)).start();
            }

            // Failures while reading the referrer or starting the referrer connection are printed
            // and swallowed, so initialize itself does not throw from this block.
            try {
                // A length of zero or less means no referrer has been stored yet.
                if (((String) this.installReferrer.get()).length() <= 0) {
                    // No referrer stored yet: query the install referrer service
                    Application application = ServiceLauncher.Holder.getInstance().getApplication();
                    ReferrerServiceClient referrerClient = new ReferrerServiceClient(application);
                    // The handler stores the referrer and calls fetchConfig itself once the
                    // connection reports success.
                    referrerClient.startConnection(new InstallReferrerHandler(referrerClient, this));
                } else if (!(Boolean) this.sentFlag.get()) {
                    this.fetchConfig();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                DebugLog.decodeString("");
                e.getLocalizedMessage();
            }

        }
    }

    /**
     * Defaults are empty strings and false, except the first-run flag, which starts true.
     */
    public ConfigManager() {
        this.baseUrl = new SharedPref<>(DebugLog.decodeString(""), "");
        this.enabledFlag = new SharedPref<>(DebugLog.decodeString(""), Boolean.FALSE);
        this.installReferrer = new SharedPref<>(DebugLog.decodeString(""), "");
        this.initializedFlag = new SharedPref<>(DebugLog.decodeString(""), Boolean.FALSE);
        this.firstRunFlag = new SharedPref<>(DebugLog.decodeString(""), Boolean.TRUE);
        this.sentFlag = new SharedPref<>(DebugLog.decodeString(""), Boolean.FALSE);
        this.campaignSetting = new SharedPref<>(DebugLog.decodeString(""), "");
        this.sourceSetting = new SharedPref<>(DebugLog.decodeString(""), "");
    }

    /**
     * Values are read when the call is made, so a referrer stored by InstallReferrerHandler just
     * before this call is included.
     */
    public final void fetchConfig() {
        String baseUrl = (String) this.baseUrl.get();
        boolean enabled = (Boolean) this.enabledFlag.get();
        String referrer = (String) this.installReferrer.get();
        DebugLog.decodeString("");
        AnalyticsReporter handler = ServiceLauncher.Holder.getInstance().tracker;
        EventCallback callback = new EventCallback(baseUrl, enabled, referrer, this);
        new ProfileRequest(handler.httpClient, baseUrl, enabled, referrer).send(callback);
    }
}
