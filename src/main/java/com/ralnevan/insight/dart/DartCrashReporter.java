/*
 * Records a Dart-side crash on a background thread. report and reportWithCallback pass null for
 * the arguments they lack and forward to reportFull. reportFull builds a CrashEntity of type DART,
 * lets CrashManager adjust it, merges up to three optional string maps into JSON sections and
 * hands the result to ReportStore. The callback, if given, learns whether saving succeeded.
 */
package com.ralnevan.insight.dart;

import strings.StringDecoder2;

import android.content.Context;

import com.ralnevan.insight.AppContext;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ReportCallback;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.crash2.ReportStore;
import com.ralnevan.insight.runtime.BackgroundExecutor;
import com.ralnevan.insight.runtime.crash.CrashManager;

import java.util.Map;

import org.json.JSONObject;

public class DartCrashReporter {
    public static void report(final String content) {
        reportWithCallback(content, null, null, null);
    }

    public static void reportWithCallback(final String content,
                                          final Map<? extends String, ? extends String> customMap,
                                          final Map<String, String> injectedMap, final ReportCallback callback) {
        reportFull(content, customMap, injectedMap, null, callback);
    }

    public static void reportFull(final String content,
                                  final Map<? extends String, ? extends String> customMap,
                                  final Map<String, String> injectedMap,
                                  final Map<String, String> tagMap,
                                  final ReportCallback callback) {
        // The time is taken before queuing, so the report carries the moment of the call, not the
        // moment the executor runs it.
        final long timestamp = System.currentTimeMillis();
        try {
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    boolean result = false;
                    try {
                        Context context = AppContext.getContext();
                        CrashEntity crashEntity = CrashEntity.create(timestamp, context, content);
                        // The entity returned by handle replaces the original, so the merges below
                        // act on whatever CrashManager returns.
                        crashEntity = CrashManager.getInstance().handle(CrashType.DART, crashEntity);
                        if (customMap != null) {
                            // The map is merged into an existing section if one is present;
                            // otherwise a new object is started and then stored back under the
                            // key.
                            JSONObject json = crashEntity.getJson().optJSONObject(StringDecoder2.decodeString(""));
                            if (json == null)
                                json = new JSONObject();
                            CrashEntity.putParams(json, customMap);
                            crashEntity.put(StringDecoder2.decodeString(""), json);
                        }
                        if (injectedMap != null) {
                            JSONObject json = crashEntity.getJson().optJSONObject(StringDecoder2.decodeString(""));
                            if (json == null) {
                                json = new JSONObject();
                            }
                            CrashEntity.putParams(json, injectedMap);
                            crashEntity.put(StringDecoder2.decodeString(""), json);
                        }
                        if (tagMap != null) {
                            JSONObject json = crashEntity.getJson().optJSONObject(StringDecoder2.decodeString(""));
                            if (json == null) {
                                json = new JSONObject();
                                // Here the new section is attached before it is filled; because
                                // the same object is filled afterwards, the stored result matches
                                // the two blocks above.
                                crashEntity.put(StringDecoder2.decodeString(""), json);
                            }
                            CrashEntity.putParams(json, tagMap);
                        }
                        result = ReportStore.getInstance().saveNativeCrash(timestamp, crashEntity.getJson());
                    } catch (Throwable th) {
                    }
                    if (callback != null) {
                        try {
                            callback.onResult(result);
                        } catch (Throwable ignored) {
                        }
                    }
                }
            });
        } catch (Throwable th) {
        }
    }

}
