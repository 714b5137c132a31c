/*
 * Provides a stable device identifier as a UUID string. The constructor fills the shared static
 * UUID once and stores what it made. It prefers the value already stored in SettingsStore, then
 * one derived from a secure system setting, then a random one. getDeviceId caches the string form
 * and returns it.
 */
package com.ralnevan.insight.launch;

import strings.StringDecoder;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.ralnevan.insight.runtime.SettingsStore;

import java.util.UUID;

public class DeviceId {

    /**
     * Stays empty until a UUID exists, so getDeviceId tries again on each call until then.
     */
    private static String cachedDeviceId = "";
    private static volatile UUID cachedUuid;

  @SuppressLint({"MissingPermission", "HardwareIds"})
  private DeviceId(Context context) {
        // Double-checked locking on the volatile field builds the UUID only once across threads.
        if (cachedUuid == null) {
            synchronized (DeviceId.class) {
                if (cachedUuid == null) {
                    SettingsStore store = SettingsStore.getInstance();
                    String id = null;
                    String uuidStr = store.getUuid(null);
                    if (uuidStr != null) {
                        cachedUuid = UUID.fromString(uuidStr);
                    } else {
                        // No stored UUID: derive one from the secure setting, or fall back to a random one.
                        try {
                            ContentResolver cr = context.getContentResolver();
                            id = Settings.Secure.getString(cr, StringDecoder.decode(""));
                        } catch (Throwable ignore) {
                        }

                        try {
                            if (id != null) {
                                // A name-based UUID: the same setting value always yields the same
                                // UUID, even if the stored copy is lost.
                                cachedUuid = UUID.nameUUIDFromBytes(id.getBytes(StringDecoder.decode("")));
                            } else {
                                cachedUuid = UUID.randomUUID();
                            }
                        } catch (Throwable ignore) {
                        }

                        // If creation failed the UUID is null, so this call throws, the exception
                        // is ignored and nothing is saved.
                        try {
                            SettingsStore.getInstance().saveUuid(cachedUuid.toString());
                        } catch (Throwable ignore) {
                        }
                    }

                }

            }
        }
    }

    public static synchronized String getDeviceId(Context context) {
        if (TextUtils.isEmpty(cachedDeviceId)) {
            UUID didObj = new DeviceId(context).getUuid();
            if (didObj != null) {
                cachedDeviceId = didObj.toString();
            }
        }
        return cachedDeviceId;
    }

    public UUID getUuid() {
        return cachedUuid;
    }
}
