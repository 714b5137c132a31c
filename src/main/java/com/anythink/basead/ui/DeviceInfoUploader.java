/*
 * Runnable that does one of two jobs picked by kind: kind 0 hands its PlayerView payload to
 * PlayerView.FNpy, and any other kind treats the payload as a placement string and fetches ad
 * settings for it. That fetch builds a JSON array of device details, sends it with the app id
 * through ClientHolder's API client, and waits for the response inline, so the network call runs
 * on whatever thread runs this. The boolean it reads from the response goes into
 * AdSettings.enabledFlag, which then decides whether AdSettings.token is cleared or the handler is
 * flushed.
 */
package com.anythink.basead.ui;

import signature.AlarmSettings;

import checks.Preconditions;

import app.sync2.DebugLog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import prefs.AppContextProvider;
import prefs.ClientHolder;

import com.facebook.internal.FNpy_2;
import com.facebook.internal.MC_2;

import app.crash.CrashReporter;

import settings.ActivityHandler;
import settings.AdSettings;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeviceInfoUploader implements Runnable {

    // Selects which action run() performs.
    public final int kind;
    /**
     * PlayerView when kind is 0, otherwise the placement String formatted into the request path.
     */
    public final Object payload;

    public DeviceInfoUploader(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                PlayerView.FNpy((PlayerView)this.payload);
                return;
            }
            default: {
                String placement = (String)this.payload;
                AdSettings settings = AdSettings.INSTANCE;
                String emptyValue = "";
                // The whole fetch is skipped while CrashReporter.isReported is true for
                // AdSettings; the catch below reports any failure under that same class.
                if (!CrashReporter.isReported(AdSettings.class)) {
                    try {
                        Bundle bundle = new Bundle();
                        Context context = AppContextProvider.getContext();
                        FNpy_2.MYTYb1x.getClass();
                        FNpy_2 identifierHolder = FNpy_2.FNpy_3.FNpy(context);
                        JSONArray extInfo = new JSONArray();
                        String model = Build.MODEL;
                        // Each slot always gets a value, an empty string standing in for a missing
                        // model or identifier, so the array keeps the same positions on every
                        // call.
                        extInfo.put(model == null ? "" : model);
                        if ((identifierHolder == null ? null : identifierHolder.FNpy()) != null) {
                            extInfo.put(identifierHolder.FNpy());
                        } else {
                            extInfo.put("");
                        }
                        extInfo.put(DebugLog.decodeString(""));
                        extInfo.put(DebugLog.decodeString(AlarmSettings.isTestMode() ? "" : emptyValue));
                        MC_2 internalUtil = MC_2.FNpy;
                        Locale locale = null;

                        // Reading the locale from resources can throw; both a failure and a null
                        // result fall back to the JVM default locale.
                        try {
                            locale = AppContextProvider.getContext().getResources().getConfiguration().locale;
                        } catch (Exception e) {
                            locale = null;
                        }

                        if (locale == null) {
                            locale = Locale.getDefault();
                            Preconditions.checkNotNull(locale, DebugLog.decodeString(""));
                        }

                        // Joins language and country with an underscore: a locale of en and US
                        // gives "en_US", one with no country gives "en_".
                        extInfo.put(locale.getLanguage() + "_" + locale.getCountry());
                        String extInfoJson = extInfo.toString();
                        Preconditions.checkNotNull(extInfoJson, DebugLog.decodeString(""));
                        bundle.putString(DebugLog.decodeString(""), AdSettings.getAppId());
                        bundle.putString(DebugLog.decodeString(""), extInfoJson);
                        ClientHolder.ApiClient client = ClientHolder.CLIENT;
                        // The format uses Locale.US so digits and formatting do not shift with the
                        // device locale; placement is the only argument.
                        String path = String.format(Locale.US, DebugLog.decodeString(""), Arrays.copyOf(new Object[]{placement}, 1));
                        Preconditions.checkNotNull(path, DebugLog.decodeString(""));
                        client.getClass();
                        JSONObject payload = ClientHolder.ApiClient.execute(path, bundle, null).getResponse().body;
                        AtomicBoolean enabledFlag = AdSettings.enabledFlag;
                        // A null body or a missing key both leave the flag false.
                        enabledFlag.set(payload != null
                                && payload.optBoolean(DebugLog.decodeString(""), false));
                        // When disabled the cached token is dropped; when enabled a pending
                        // handler, if one is set, is flushed.
                        if (!enabledFlag.get()) {
                            AdSettings.token = null;
                        } else {
                            ActivityHandler handler = AdSettings.handler;
                            if (handler != null) {
                                handler.flush();
                            }
                        }

                        // Only reached on success, since any exception above jumps to the catch
                        // and leaves pending as it was.
                        AdSettings.pending = false;
                    } catch (Throwable e) {
                        CrashReporter.report(e, AdSettings.class);
                    }
                }

                return;
            }
        }
    }
}
