/*
 * Stores up to two key snapshots for one numbered slot: the records sit in SharedPreferences as
 * hex-encoded ResponseData2, and their key files live in a slot directory under rootDir.
 * saveSnapshot writes new key files into storeDir as a scratch area, verifies them and moves them
 * into the slot directory. It then records the new snapshot as the first record and shifts a
 * different earlier first into the second. loadSnapshot returns a record only while its key files
 * still exist, and saving ends by pruning slot entries that no snapshot uses.
 */
package app.ads4;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.codec.HexCodec;
import app.sync2.StringDecoder;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.HashSet;

public final class SnapshotStore {
    public final SharedPreferences prefs;
    public final File rootDir;
    public final File storeDir;
    public final int slot;

    public SnapshotStore(Context context, int slot) {
        this.prefs = context.getSharedPreferences(StringDecoder.decodeString(""), 0);
        File file = context.getDir(StringDecoder.decodeString(""), 0);
        Base64Encoder.ensureDir(file, false);
        this.rootDir = file;
        File file2 = context.getDir(StringDecoder.decodeString(""), 0);
        Base64Encoder.ensureDir(file2, true);
        this.storeDir = file2;
        this.slot = slot;
    }

    public final File slotDir() {
        // The directory is named slot - 1, so slot 1 uses "0", and it is created on first use.
        File file = new File(rootDir, Integer.toString(slot - 1));
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }

    public final ResponseData2 loadSnapshot(int which) {
        String str;
        // which 1 reads the first record and any other value reads the second; both keys end in
        // slot - 1.
        if (which == 1) {
            str = prefs.getString(StringDecoder.decodeString("") + (slot - 1), null);
        } else {
            str = prefs.getString(StringDecoder.decodeString("") + (slot - 1), null);
        }
        // A missing or empty record gives null.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            byte[] decodeHex = HexCodec.decodeHex(str);
            ResponseData2 snapshot = ResponseData2.parseFrom(ByteSequence.copyRange(0, decodeHex.length, decodeHex));
            String keyName = snapshot.getKeyName();
            // The first of two file lookups must exist, or failing that the second, and a third
            // lookup must exist as well; otherwise the snapshot is treated as absent.
            File fileFor = Base64Encoder.fileFor(keyName, StringDecoder.decodeString(""), slotDir());
            File file = fileFor;
            if (!fileFor.exists()) {
                file = Base64Encoder.fileFor(keyName, StringDecoder.decodeString(""), slotDir());
            }
            if (file.exists() && Base64Encoder.fileFor(keyName, StringDecoder.decodeString(""), slotDir()).exists()) {
                return snapshot;
            }
            return null;
        } catch (IoFailure e) {
            return null;
        }
    }

    public final boolean saveSnapshot(KeysetProto keysetProto, KeyVerifier verifier) {
        boolean verify;
        String keyName = keysetProto.getKeyInfo().getKeyName();
        byte[] byteArray = keysetProto.getPrimaryData().toByteArray();
        byte[] byteArray2 = keysetProto.getKeyData().toByteArray();
        // Nothing is touched unless there is a key name and non-empty key data; primary data is
        // optional.
        if (TextUtils.isEmpty(keyName) || byteArray2 == null || byteArray2.length == 0) {
            return false;
        }
        // storeDir is wiped and recreated, so each save starts from an empty store holding only
        // this key's child directory.
        Base64Encoder.deleteRecursively(storeDir);
        storeDir.mkdirs();
        Base64Encoder.childDir(storeDir, keyName).mkdirs();
        // Primary data is written only when present, key data always; a failed write returns false
        // before any preference changes.
        if ((byteArray != null && byteArray.length > 0 && !Base64Encoder.writeBytes(Base64Encoder.fileFor(keyName, StringDecoder.decodeString(""), storeDir), byteArray)) || !Base64Encoder.writeBytes(Base64Encoder.fileFor(keyName, StringDecoder.decodeString(""), storeDir), byteArray2)) {
            return false;
        }
        File fileFor = Base64Encoder.fileFor(keysetProto.getKeyInfo().getKeyName(), StringDecoder.decodeString(""), storeDir);
        // Verification runs only when the written file exists and a verifier is given, and a false
        // result or GeneralSecurityException returns false.
        if (fileFor.exists() && verifier != null) {
            try {
                verify = KeyHolder.verify(fileFor);
            } catch (GeneralSecurityException e) {
                verify = false;
            }
            if (!verify) {
                return false;
            }
        }
        boolean saved;
        String keyName2 = keysetProto.getKeyInfo().getKeyName();
        if (!TextUtils.isEmpty(keyName2)) {
            File fileFor2 = Base64Encoder.fileFor(keyName2, StringDecoder.decodeString(""), storeDir);
            File fileFor3 = Base64Encoder.fileFor(keyName2, StringDecoder.decodeString(""), storeDir);
            File fileFor4 = Base64Encoder.fileFor(keyName2, StringDecoder.decodeString(""), slotDir());
            File fileFor5 = Base64Encoder.fileFor(keyName2, StringDecoder.decodeString(""), slotDir());
            // The first file is moved only if it exists, but the second must exist and move, or
            // saved is false and the preferences stay unchanged.
            if ((fileFor2.exists() && !fileFor2.renameTo(fileFor4)) || !fileFor3.exists() || !fileFor3.renameTo(fileFor5)) {
                saved = false;
            } else {
                MessageBuilder newBuilder = ResponseData2.newBuilder();
                String keyName3 = keysetProto.getKeyInfo().getKeyName();
                // Each setter below is preceded by this check: once the builder has been built,
                // makeMutableCopy runs and built is reset before the field is set.
                if (newBuilder.built) {
                    newBuilder.makeMutableCopy();
                    newBuilder.built = false;
                }
                ResponseData2.setKeyName((ResponseData2) newBuilder.message, keyName3);
                String keyType = keysetProto.getKeyInfo().getKeyType();
                if (newBuilder.built) {
                    newBuilder.makeMutableCopy();
                    newBuilder.built = false;
                }
                ResponseData2.setKeyType((ResponseData2) newBuilder.message, keyType);
                long createdAt = keysetProto.getKeyInfo().getCreatedAt();
                if (newBuilder.built) {
                    newBuilder.makeMutableCopy();
                    newBuilder.built = false;
                }
                ResponseData2.setCreatedAt((ResponseData2) newBuilder.message, createdAt);
                long updatedAt = keysetProto.getKeyInfo().getUpdatedAt();
                if (newBuilder.built) {
                    newBuilder.makeMutableCopy();
                    newBuilder.built = false;
                }
                ResponseData2.setUpdatedAt((ResponseData2) newBuilder.message, updatedAt);
                long expiresAt = keysetProto.getKeyInfo().getExpiresAt();
                if (newBuilder.built) {
                    newBuilder.makeMutableCopy();
                    newBuilder.built = false;
                }
                ResponseData2.setExpiresAt((ResponseData2) newBuilder.message, expiresAt);
                ResponseData2 snapshot = (ResponseData2) newBuilder.build();
                ResponseData2 loadSnapshot = loadSnapshot(1);
                SharedPreferences.Editor edit = prefs.edit();
                // A first snapshot with a different key name is copied into the second record
                // before the new snapshot replaces the first, while a resave under the same name
                // leaves the second record alone.
                if (loadSnapshot != null && !snapshot.getKeyName().equals(loadSnapshot.getKeyName())) {
                    edit.putString(StringDecoder.decodeString("") + (slot - 1), HexCodec.encodeHex(loadSnapshot.toByteArray()));
                }
                edit.putString(StringDecoder.decodeString("") + (slot - 1), HexCodec.encodeHex(snapshot.toByteArray()));
                // saved is true only if the preference commit succeeded.
                saved = edit.commit();
            }
        } else {
            saved = false;
        }
        // Drop every slot entry that neither stored snapshot refers to.
        HashSet hashSet = new HashSet();
        // Pruning runs whether or not saving succeeded past the checks above, and a snapshot
        // counts only if loadSnapshot still accepts it, so one whose files are gone loses its
        // entries too.
        ResponseData2 loadSnapshot2 = loadSnapshot(1);
        if (loadSnapshot2 != null) {
            hashSet.add(loadSnapshot2.getKeyName());
        }
        ResponseData2 loadSnapshot3 = loadSnapshot(2);
        if (loadSnapshot3 != null) {
            hashSet.add(loadSnapshot3.getKeyName());
        }
        for (File file : slotDir().listFiles()) {
            String name = file.getName();
            if (!hashSet.contains(name)) {
                Base64Encoder.deleteRecursively(Base64Encoder.childDir(slotDir(), name));
            }
        }
        return saved;
    }
}
