/*
 * Answers three yes/no questions about the running environment: whether an intent resolves to a
 * service, whether a value read through o matches an expected string, and whether a class can be
 * loaded. A lazily created singleton holds a SparseBooleanArray with one key per check. Each check
 * method is synchronized, looks up its key first and does the real work only on a miss. The first
 * call therefore fixes the result for the life of the instance, even if the environment changes
 * later.
 */
package com.anythink.core.common.stats;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.SparseBooleanArray;

import com.anythink.core.common.stats.o;

import java.util.List;

public class ComponentChecker {

    private static final int KEY_PROVIDER_CHECK = 1;
    private static final int KEY_SERVICE_CHECK = 2;
    private static final int KEY_CLASS_CHECK = 3;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile ComponentChecker instance;
    // Each check runs once; its result is cached under its key.
    private final SparseBooleanArray resultCache;

    public ComponentChecker() {
        // Initial capacity 3 matches the three check keys.
        resultCache = new SparseBooleanArray(3);
    }

    public static ComponentChecker getInstance() {
        if (instance == null) {
            synchronized (ComponentChecker.class) {
                if (instance == null) {
                    instance = new ComponentChecker();
                }
            }
        }
        return instance;
    }

    public final synchronized boolean isServiceAvailable(Context context) {
        // indexOfKey tells "not yet checked" apart from a cached false, which get alone cannot do,
        // since get returns false for a missing key.
        if (resultCache.indexOfKey(KEY_SERVICE_CHECK) >= 0) {
            return resultCache.get(KEY_SERVICE_CHECK);
        }

        boolean result = false;
        try {
            Intent intent = new Intent(DebugLog.decodeString(""));
            intent.setPackage(DebugLog.decodeString(""));

            PackageManager manager = context.getPackageManager();
            List<ResolveInfo> resolveInfo = manager.queryIntentServices(intent, 0);
            // True only when at least one service answers the intent within the set package; any
            // exception, such as from a null context, counts as false and is cached like a real
            // answer.
            result = resolveInfo != null && resolveInfo.size() > 0;
        } catch (Exception e) {
            result = false;
        }

        resultCache.put(KEY_SERVICE_CHECK, result);

        return result;
    }

    public final synchronized boolean isProviderInstalled(Context context) {
        if (resultCache.indexOfKey(KEY_PROVIDER_CHECK) >= 0) {
            return resultCache.get(KEY_PROVIDER_CHECK);
        }

        boolean result = false;
        try {
            o reader = new o(context);
            o.a status = reader.a(DebugLog.decodeString(""));
            String value = reader.b(DebugLog.decodeString(""));

            // Both conditions must hold: reader.a must return o.a.a, and the string from reader.b
            // must equal the expected value ignoring case; a null value makes equalsIgnoreCase
            // return false.
            result = status == o.a.a && DebugLog.decodeString("").equalsIgnoreCase(value);
        } catch (Exception e) {
            result = false;
        }

        resultCache.put(KEY_PROVIDER_CHECK, result);

        return result;
    }

    public final synchronized boolean isClassPresent() {
        if (resultCache.indexOfKey(KEY_CLASS_CHECK) >= 0) {
            return resultCache.get(KEY_CLASS_CHECK);
        }

        boolean result = false;
        try {
            // Succeeds only if the named class can be loaded; ClassNotFoundException is an
            // Exception, so an absent class is cached as false.
            Class.forName(DebugLog.decodeString(""));
            result = true;
        } catch (Exception e) {
            result = false;
        }

        resultCache.put(KEY_CLASS_CHECK, result);

        return result;
    }
}
