/*
 * Keeps keysets for one keyset id on disk and records their metadata in SharedPreferences. Key
 * files live in a private app directory, then a subdirectory named by the suffix, then one named
 * by the key's type URL. The metadata is a hex-encoded ResponseData2 in a current slot, with the
 * earlier current entry kept in a second slot. install() switches to a new keyset, save() rewrites
 * key data, and load() reads either slot. Outcomes are reported as numeric event codes to the
 * optional listener.
 */
package app.ads4;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.HashSet;

public final class SnapshotStore2 {

    /**
     * The lock is static, so save() and install() are serialized across every instance in the
     * process, not only within one store.
     */
    public static final Object lock = new Object();
    public final Context context;
    public final SharedPreferences prefs;
    public final TimedEventListener listener;
    public final String keySuffix;
    /**
     * When true, load() parses stored metadata with ParseOption.LITE instead of the default
     * option.
     */
    public boolean enabled = false;

    public SnapshotStore2(Context context, int keysetId, TimedEventListener timedEventListener, boolean useLite) {
        this.context = context;
        // Both the slot keys and the directory name end in this suffix; for example, keysetId 3
        // gives "2".
        this.keySuffix = Integer.toString(keysetId - 1);
        this.prefs = context.getSharedPreferences(
            StringDecoder.DebugLog.decodeString(""),
            Context.MODE_PRIVATE);
        this.listener = timedEventListener;
        this.enabled = useLite;
    }

    /**
     * Copies the type URL, key material type, key id, status and creation time from the key info
     * into a ResponseData2. It returns the message bytes as hex, the form that load() decodes.
     */
    public static String serialize(KeysetProto keysetProto) {
        MessageBuilder newBuilder =
            ResponseData2.newBuilder();

        String typeUrl = keysetProto.getKeyInfo().getTypeUrl();
        // Each setter is preceded by the copy-on-write check, so a message already returned by
        // build() is never altered.
        if (newBuilder.built) {
            newBuilder.makeMutableCopy();
            newBuilder.built = false;
        }
        ResponseData2.setTypeUrl((ResponseData2) newBuilder.instance, typeUrl);

        String keyMaterialType = keysetProto.getKeyInfo().getKeyMaterialType();
        if (newBuilder.built) {
            newBuilder.makeMutableCopy();
            newBuilder.built = false;
        }
        ResponseData2.setKeyMaterialType((ResponseData2) newBuilder.instance, keyMaterialType);

        long keyId = keysetProto.getKeyInfo().getKeyId();
        if (newBuilder.built) {
            newBuilder.makeMutableCopy();
            newBuilder.built = false;
        }
        ResponseData2.setKeyId((ResponseData2) newBuilder.instance, keyId);

        long status = keysetProto.getKeyInfo().getStatus();
        if (newBuilder.built) {
            newBuilder.makeMutableCopy();
            newBuilder.built = false;
        }
        ResponseData2.setStatus((ResponseData2) newBuilder.instance, status);

        long createdAt = keysetProto.getKeyInfo().getCreatedAt();
        if (newBuilder.built) {
            newBuilder.makeMutableCopy();
            newBuilder.built = false;
        }
        ResponseData2.setCreatedAt((ResponseData2) newBuilder.instance, createdAt);

        return Encoding.Hex.encodeHex(((ResponseData2) newBuilder.build()).toByteArray());
    }

    public final boolean save(KeysetProto keysetProto) {
        long currentTimeMillis = System.currentTimeMillis();
        synchronized (lock) {
            // Only the key data file is rewritten; the payload file written by install() is left
            // as it is.
            File keysetBankDir = this.getDirectory(keysetProto.getKeyInfo().getTypeUrl());

            byte[] byteArray = keysetProto.getKeyData().toByteArray();
            if (!Base64Encoder.writeBytes(
                new File(keysetBankDir, StringDecoder.DebugLog.decodeString("")),
                byteArray)) {
                this.logEvent(4020, currentTimeMillis);
                return false;
            }
            String serialize = serialize(keysetProto);
            SharedPreferences.Editor edit = this.prefs.edit();
            // The metadata goes into the current slot only, and unlike install(), this leaves the
            // second slot unchanged.
            String str2 = this.getKey();
            edit.putString(str2, serialize);
            // commit() writes synchronously. Its result is both the return value and the choice
            // between events 5015 and 4021.
            boolean commit = edit.commit();
            if (commit) {
                this.logEvent(5015, currentTimeMillis);
            } else {
                this.logEvent(4021, currentTimeMillis);
            }
            return commit;
        }
    }

    public final File getDirectory(String typeUrl) {
        return new File(
            new File(this.context.getDir(StringDecoder.DebugLog.decodeString(""), 0),
                this.keySuffix),
            typeUrl);
    }

    /**
     * Slot 1 reads the current entry and any other slot number reads the second slot. A missing
     * entry yields null without an event.
     */
    public final ResponseData2 load(int slot) {
        String string;
        if (slot == 1) {
            string = this.prefs.getString(getKey(), null);
        } else {
            String str2 = StringDecoder.DebugLog.decodeString(
                "");
            string = this.prefs.getString(str2 + keySuffix, null);
        }
        if (string == null) {
            return null;
        }
        long currentTimeMillis = System.currentTimeMillis();
        try {
            byte[] decodeHex = Encoding.Hex.decodeHex(string);
            return ResponseData2.parseFrom(
                ByteSequence.copyRange(0, decodeHex.length, decodeHex),
                this.enabled ?
                    ParseOption.LITE :
                    ParseOption.defaultOption());
        } catch (IoFailure e) {
            // IoFailure gives null silently, while a NullPointerException or other
            // RuntimeException gives null plus event 2029 or 2032. The NullPointerException clause
            // must stay first because it is a subclass of RuntimeException.
            return null;
        } catch (NullPointerException e) {
            this.logEvent(2029, currentTimeMillis);
            return null;
        } catch (RuntimeException e) {
            this.logEvent(2032, currentTimeMillis);
            return null;
        }
    }

    /**
     * Makes keysetProto the current keyset. It checks that the keyset is new, prepares its
     * directory, writes the payload and key data files and optionally verifies the payload. It
     * then moves the old current entry to the second slot and deletes every other keyset
     * directory. It returns false at the first failed step, with an event code naming that step.
     */
    public final boolean install(KeysetProto keysetProto, SessionState sessionState) {
        long currentTimeMillis = System.currentTimeMillis();
        synchronized (lock) {
            ResponseData2 currentKey = this.load(1);

            String typeUrl = keysetProto.getKeyInfo().getTypeUrl();
            if (currentKey != null) {
                // Installing the same type URL as the current entry is refused with event 4014 and
                // leaves everything unchanged.
                if (currentKey.getTypeUrl().equals(typeUrl)) {
                    this.logEvent(4014, currentTimeMillis);
                    return false;
                }
            }

            long currentTimeMillis2 = System.currentTimeMillis();
            File keysetBankDir = this.getDirectory(typeUrl);
            // An existing path is reported with event 4023, whose message says whether it is a
            // directory or a file, followed by event 4015. The install still proceeds and writes
            // its files there; only a failed mkdirs() stops it.
            if (keysetBankDir.exists()) {
                String string =
                    StringDecoder.DebugLog.decodeString("");
                String string2 =
                    StringDecoder.DebugLog.decodeString("");
                String str = keysetBankDir.isDirectory() ? string : string2;

                String string3 =
                    StringDecoder.DebugLog.decodeString("");
                String string4 =
                    StringDecoder.DebugLog.decodeString("");
                if (!keysetBankDir.isFile()) {
                    string3 = string4;
                }

                String str2 = StringDecoder.DebugLog.decodeString("") + str + StringDecoder.DebugLog.decodeString("") + string3;
                TimedEventListener timedEventListener = this.listener;
                if (timedEventListener != null) {
                    timedEventListener.onTimedEventWithMessage(4023, currentTimeMillis2, str2);
                }
                this.logEvent(4015, currentTimeMillis2);
            } else if (!keysetBankDir.mkdirs()) {
                String string5 =
                    StringDecoder.DebugLog.decodeString("");
                String string6 =
                    StringDecoder.DebugLog.decodeString("");
                // The message records whether the path is writable.
                if (!keysetBankDir.canWrite()) {
                    string5 = string6;
                }
                String str3 = StringDecoder.DebugLog.decodeString("") + string5;
                TimedEventListener timedEventListener2 = this.listener;
                if (timedEventListener2 != null) {
                    timedEventListener2.onTimedEventWithMessage(4024, currentTimeMillis2, str3);
                }
                this.logEvent(4015, currentTimeMillis2);
                return false;
            }

            File keysetBankDir2 = this.getDirectory(typeUrl);
            File file2 = new File(keysetBankDir2,
                StringDecoder.DebugLog.decodeString(""));
            File file3 = new File(keysetBankDir2,
                StringDecoder.DebugLog.decodeString(""));
            if (!Base64Encoder.writeBytes(file2, keysetProto.getPayload().toByteArray())) {
                this.logEvent(4016, currentTimeMillis);
                return false;
            }
            if (!Base64Encoder.writeBytes(file3,
                keysetProto.getKeyData().toByteArray())) {
                this.logEvent(4017, currentTimeMillis);
                return false;
            }
            // Verification runs only when a session state is given. A failed check, including a
            // GeneralSecurityException, deletes the whole new directory so no half-installed
            // keyset stays on disk.
            if (sessionState != null) {
                boolean decrypt;
                try {
                    decrypt = KeyHolder.verify(file2);
                } catch (GeneralSecurityException unused) {
                    decrypt = false;
                }
                if (!decrypt) {
                    this.logEvent(4018, currentTimeMillis);
                    Base64Encoder.deleteRecursively(keysetBankDir2);
                    return false;
                }
            }

            String serialize = serialize(keysetProto);
            long currentTimeMillis3 = System.currentTimeMillis();
            // The previous current entry is read before it is replaced, so it can move to the
            // second slot in the same commit. On a first install there is none, and the second
            // slot keeps whatever it held.
            String string11 = this.prefs.getString(getKey(), null);
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putString(getKey(), serialize);
            if (string11 != null) {
                String str4 = StringDecoder.DebugLog.decodeString(
                    "");
                edit.putString(str4 + keySuffix, string11);
            }
            if (!edit.commit()) {
                this.logEvent(4019, currentTimeMillis3);
                return false;
            }

            // Retention follows what the slots hold after the commit. Directories named by the
            // type URLs in slot 1 and slot 2 survive, and every other entry under the suffix
            // directory is deleted, so at most the current and previous keysets remain.
            HashSet hashSet = new HashSet();
            ResponseData2 keysetBankKey = this.load(1);
            if (keysetBankKey != null) {
                hashSet.add(keysetBankKey.getTypeUrl());
            }
            ResponseData2 keysetBankKey3 = this.load(2);
            if (keysetBankKey3 != null) {
                hashSet.add(keysetBankKey3.getTypeUrl());
            }
            File[] listFiles = new File(
                this.context.getDir(StringDecoder.DebugLog.decodeString(""),
                0), keySuffix).listFiles();
            for (File file4 : listFiles) {
                if (!hashSet.contains(file4.getName())) {
                    Base64Encoder.deleteRecursively(file4);
                }
            }
            this.logEvent(5014, currentTimeMillis);
            return true;
        }
    }

    /**
     * Events go to the listener when one was supplied and are dropped when there is none.
     */
    public final void logEvent(int event, long now) {
        TimedEventListener timedEventListener = this.listener;
        if (timedEventListener != null) {
            timedEventListener.onTimedEvent(event, now);
        }
    }

    /**
     * This is the key of the current slot; the second slot uses a different prefix with the same
     * suffix.
     */
    public final String getKey() {
        String str2 = StringDecoder.DebugLog.decodeString("");
        return str2 + keySuffix;
    }
}
