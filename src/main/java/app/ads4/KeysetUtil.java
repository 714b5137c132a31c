/*
 * Groups several helpers that share no mutable state, since the only static fields are final
 * instances. One set checks parsed keysets and reads, inserts and updates rows through
 * SQLiteDatabase, closing each cursor it opens itself. Another set covers ASCII case conversion
 * and comparison, octal escaping of byte sequences, and a Poly1305 tag built from little-endian
 * 26-bit limbs through loadLimb, loadUint32 and storeUint32. encode buffers characters as 6-bit
 * values and flushes each group of four through packSixBitGroup into the context's codewords. The
 * rest fill the implemented interfaces.
 */
package app.ads4;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.zzo;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

@Deprecated
public final class KeysetUtil implements TaskHandler, ObjectHandler, DataMatrixEncoding.ModeEncoder, ReaderFactory, SharedComponent {
    @Deprecated
    public static final KeysetHolder parseKeysetChecked(byte[] keysetBytes) throws GeneralSecurityException {
        try {
            StoredKeyset keyset = StoredKeyset.decode(keysetBytes, ParseOption.DEFAULT);
            // Keysets holding secret or unknown key material are rejected
            for (KeyEntry entry : (Iterable<KeyEntry>) keyset.getKeyList()) {
                // Any material kind other than these three passes, and the first entry that fails
                // stops the loop with an exception.
                if (entry.getKeyData().getMaterialType() == MaterialKind.UNKNOWN_MATERIAL ||
                        entry.getKeyData().getMaterialType() == MaterialKind.SYMMETRIC ||
                        entry.getKeyData().getMaterialType() == MaterialKind.ASYMMETRIC_PRIVATE
                ) {
                    throw new GeneralSecurityException(StringDecoder.DebugLog.decodeString(""));
                }
            }
            return KeysetHolder.of(keyset);
        } catch (IoFailure failure) {
            throw new GeneralSecurityException(StringDecoder.DebugLog.decodeString(""));
        }
    }

    public static final KeysetUtil INSTANCE = new KeysetUtil();
    public static final IndexedTask INDEXED_TASK = new IndexedTask(1);
    public static final KeysetUtil SECONDARY_INSTANCE = new KeysetUtil();
    public static final ModeTask MODE_TASK = new ModeTask(2);

    public KeysetUtil() {}

    public KeysetUtil(int unused) {}

    /**
     * Tries an update of the row matched by anyId first and inserts the same values only when the
     * update changed nothing, so an existing row is overwritten and a missing one is created.
     */
    public static void upsertKeyset(SQLiteDatabase db, long anyId, byte[] obj) {

        ContentValues cv1 = new ContentValues();
        cv1.put(StringDecoder.DebugLog.decodeString(""), anyId);
        cv1.put(StringDecoder.DebugLog.decodeString(""), obj);

        // The one bind argument is anyId as text and must match the single placeholder that the
        // where clause is expected to hold.
        String[] WHERE_PARAM_1 = { String.valueOf(anyId) };
        int rowAffected_1 = db.update(
                /* table= */
                StringDecoder.DebugLog.decodeString(""),
                /* values= */ cv1,
                /* whereClause= */ StringDecoder.DebugLog.decodeString(""),
                /* whereArgs= */ WHERE_PARAM_1
        );

        if (rowAffected_1 == 0) {

            // Insert when no row was updated
            db.insert(
                    /* table= */ StringDecoder.DebugLog.decodeString(""),
                    /* nullColumnHack= */ null,
                    /* values= */ cv1
            );
        }
    }

    public static long getLongFromDb(SQLiteDatabase db) {

        // Flag 2 selects the rows; only the first row is read, and further rows are ignored.
        Cursor cursor = queryKeysetRows(db, 2);

        long[] ans = {
                0,
        };
        int id = 0;

        // The count check guards moveToNext, so an empty result leaves the default 0 as the return
        // value.
        if (cursor.getCount() > id){
            cursor.moveToNext();
            ans[id] = cursor.getLong(
                    cursor.getColumnIndexOrThrow(StringDecoder.DebugLog.decodeString(""))
            );
        }

        cursor.close();

        return ans[id];
    }

    public static int readIntValue(SQLiteDatabase db, int mode) {
        int flag = mode;
        // Mode 2 returns 0 at once without any query; every other mode reads the int column of the
        // first matching row, or 0 when none match.
        if (flag == 2) return 0;

        Cursor cursor = queryKeysetRows(db, flag);

        int[] columnInt = {
                0,
        };
        int index = 0;

        if (cursor.getCount() > index){
            cursor.moveToNext();
            columnInt[index] = cursor.getInt(
                    cursor.getColumnIndexOrThrow(StringDecoder.DebugLog.decodeString(""))
            );
        }

        cursor.close();

        return columnInt[index];
    }

    /**
     * Sets one column to 0 in every row matched by keyInput; when no row matches nothing changes
     * and nothing is inserted, since the update count is ignored.
     */
    public static void disableKey(SQLiteDatabase db, String keyInput) {
        ContentValues cv = new ContentValues();
        cv.put(StringDecoder.DebugLog.decodeString(""), 0);
        final String[] WHERE_PARAM_ID = { keyInput };
        db.update(
                /* table= */
                StringDecoder.DebugLog.decodeString(""),
                /* values= */ cv,
                /* whereClause= */ StringDecoder.DebugLog.decodeString(""),
                /* whereArgs= */ WHERE_PARAM_ID
        );
    }

    /**
     * Chooses the single selection argument from flag, with separate branches for 0, 1, 2 and any
     * other value, and returns an open cursor over one column that the caller must close.
     */
    public static Cursor queryKeysetRows(SQLiteDatabase db, int flag) {
        String SELECT = StringDecoder.DebugLog.decodeString("");

        String[] WHERE_CLAUSE_PARAMS = {
                null
        };

        switch (flag) {
            case 0:
                WHERE_CLAUSE_PARAMS[0] = StringDecoder.DebugLog.decodeString("");
                break;
            case 1:
                WHERE_CLAUSE_PARAMS[0] = StringDecoder.DebugLog.decodeString("");
                break;
            case 2:
                WHERE_CLAUSE_PARAMS[0] = StringDecoder.DebugLog.decodeString("");
                break;
            default:
                WHERE_CLAUSE_PARAMS[0] = StringDecoder.DebugLog.decodeString("");
        }

        return db.query(
                /* table= */ StringDecoder.DebugLog.decodeString(""),
                /* columns= */ new String[] { SELECT },
                /* selection= */ StringDecoder.DebugLog.decodeString(""),
                /* selectionArgs= */ WHERE_CLAUSE_PARAMS,
                /* groupBy= */ null,
                /* having= */ null,
                /* orderBy= */ null
        );
    }

    /**
     * Always inserts a new row holding newKeyset and a second column set to 0; unlike upsertKeyset
     * it does not look for an existing row first.
     */
    public static void insertKeysetRecord(SQLiteDatabase db, String newKeyset) {

        ContentValues cv = new ContentValues();
        cv.put(StringDecoder.DebugLog.decodeString(""), newKeyset);
        cv.put(StringDecoder.DebugLog.decodeString(""), 0);

        db.insert(
                /* table= */ StringDecoder.DebugLog.decodeString(""),
                /* nullColumnHack= */ null,
                /* values= */ cv
        );

    }

    /**
     * Parses the blob column of every row with KeysetParser; rows that fail with IoFailure are
     * logged and skipped, so the list can be shorter than the row count and is empty for an empty
     * table.
     */
    public static ArrayList loadAllKeysets(SQLiteDatabase db) {
        ArrayList ans = new ArrayList<>();
        String[] SELECT_1 = { StringDecoder.DebugLog.decodeString("") };
        String TABLE_NAME = StringDecoder.DebugLog.decodeString("");
        Cursor cursor_1 = db.query(
                /* table= */ TABLE_NAME,
                /* columns= */ SELECT_1,
                /* selection= */ null,
                /* selectionArgs= */ null,
                /* groupBy= */ null,
                /* having= */ null,
                /* orderBy= */ null
        );

        while (cursor_1.moveToNext()) {
            byte[] obj = cursor_1.getBlob(
                    cursor_1.getColumnIndexOrThrow(StringDecoder.DebugLog.decodeString(""))
            );
            try {
                ans.add(KeysetParser.parse(obj));
            } catch (IoFailure e) {
                AdLog.logError(StringDecoder.DebugLog.decodeString(""));
                AdLog.logError(e.getMessage());
            }
        }
        cursor_1.close();

        return ans;
    }

    public static void execSchemaStatements(SQLiteDatabase db, boolean flag, boolean flag1) {

        // flag1 false runs one statement; flag1 true runs a different one plus a third when flag
        // is false, so flag1 true with flag false runs two and with flag true runs one.
        if (!flag1) {
            Object[] STATEMENT_1_ARGS ={
                    StringDecoder.DebugLog.decodeString(""),
            };
            String STATEMENT_1 = String.format(
                    StringDecoder.DebugLog.decodeString(""),
                    STATEMENT_1_ARGS
            );
            db.execSQL(STATEMENT_1);

        } else {

            Object[] STATEMENT_2_ARGS = {
                    StringDecoder.DebugLog.decodeString(""),
            };
            String STATEMENT_2 = String.format(
                    StringDecoder.DebugLog.decodeString(""),
                    STATEMENT_2_ARGS
            );
            db.execSQL(STATEMENT_2);

             if (!flag) {
                 Object[] STATEMENT_3_ARGS = {
                         StringDecoder.DebugLog.decodeString(""),
                 };
                 String STATEMENT_3 = String.format(
                         StringDecoder.DebugLog.decodeString(""),
                         STATEMENT_3_ARGS
                 );
                 db.execSQL(STATEMENT_3);
             }

        }
    }

    // Packs up to four 6-bit values into up to three bytes
    public static String packSixBitGroup(StringBuilder builder) {
        int length = builder.length();
        char pad = '\0';
        int count = length - 0;
        // An empty builder throws; only the first four characters are read, and each must be below
        // 64 or its bits spill into the neighbouring field.
        if (count == 0) {
            throw new IllegalStateException(StringDecoder.DebugLog.decodeString(""));
        }
        // Missing characters count as 0. For example the values 1, 2, 3, 4 give 262144 + 8192 +
        // 192 + 4 = 270532, that is 0x420C4, which splits into the bytes 0x04, 0x20 and 0xC4.
        int packed = (builder.charAt(0) << 18) + ((count >= 2 ? builder.charAt(1) : '\0') << 12)
                + ((count >= 3 ? builder.charAt(2) : '\0') << 6) + (count >= 4 ? builder.charAt(3) : pad);
        char first = (char) (packed >> 16 & 0xff);
        char second = (char) (packed >> 8 & 0xff);
        char third = (char) (packed & 0xff);
        StringBuilder result = new StringBuilder(3);
        result.append(first);
        // One character keeps one byte, two keep two, and three or four keep all three.
        if (count >= 2) {
            result.append(second);
        }
        if (count >= 3) {
            result.append(third);
        }
        return result.toString();
    }

    public static String toLowerCaseAscii(String s) {
        int length = s.length();
        for (int i = 0; i < length; i++) {
            char ch = s.charAt(i);
            // A string with no letters from 'A' to 'Z' is returned as the same object. Otherwise
            // the chars are copied once at the first uppercase letter, and that letter and every
            // later one are changed, so "aBc" becomes "abc".
            if ((ch >= 'A' && ch <= 'Z' ? 1 : 0) != 0) {
                char[] chars = s.toCharArray();
                for (; i < length; i++) {
                    char c = chars[i];
                    if ((c >= 'A' && c <= 'Z' ? 1 : 0) != 0) {
                        // XOR with 0x20 turns 'B' (0x42) into 'b' (0x62); letters outside ASCII
                        // are left unchanged.
                        chars[i] = (char) (c ^ 0x20);
                    }
                }
                return String.valueOf(chars);
            }
        }
        return s;
    }

    public static Mode selectMode() {
        Flag primaryFlag = Flags.PRIMARY_ENABLED;
        // The primary flag is checked first, so it wins when both flags read true; with neither
        // true the default mode is returned.
        if ((Boolean) zzba.zzc().readFlag(primaryFlag)) {
            return Modes.PRIMARY;
        }
        Flag secondaryFlag = Flags.SECONDARY_ENABLED;
        if ((Boolean) zzba.zzc().readFlag(secondaryFlag)) {
            return Modes.SECONDARY;
        }
        return Modes.DEFAULT;
    }

    public static void invokeIfPresent(AtomicReference reference, TargetAction action) {
        // The reference is read once, so a value set after this read is not seen by this call.
        Object o = reference.get();
        if (o == null) {
            return;
        }
        // A RemoteException or NullPointerException from the action is logged and not rethrown;
        // other runtime exceptions still reach the caller.
        try {
            action.invoke(o);
            return;
        } catch (RemoteException e) {
            AdLog.logException(StringDecoder.DebugLog.decodeString(""), e);
            return;
        } catch (NullPointerException e) {
            AdLog.logFailure(StringDecoder.DebugLog.decodeString(""),
                    e);
            return;
        }
    }

    public static boolean equalsIgnoreCaseAscii(String s, CharSequence sequence) {
        // s must not be null, since its length is read before the identity check.
        int length = s.length();
        if (s == sequence) {
            return true;
        }
        if (length == sequence.length()) {
            for (int i = 0; i < length; i++) {
                char ch = s.charAt(i);
                char otherCh = sequence.charAt(i);
                if (ch != otherCh) {
                    // (ch | 0x20) - 97 maps both cases of a letter to 0 to 25: 'Q' and 'q' give
                    // 0x71 - 97 = 16 and match. '@' gives 96 - 97 = -1, which wraps to 65535 as a
                    // char, so non-letters that differ only in bit 0x20 still fail.
                    char letterIndex = (char) ((ch | 0x20) - 97);
                    if (letterIndex >= '\u001a' || letterIndex != (char) ((otherCh | 0x20) - 97)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    // Poly1305 one-time authenticator over message with a 32-byte key
    public static byte[] computeMac(byte[] key, byte[] message) {
        // key must hold at least 32 bytes. r is taken from bytes 0 to 15 as five 26-bit limbs, and
        // the masks on limbs 1 to 4 clear the bits that Poly1305 clamping requires.
        long r0 = loadLimb(0, 0, key);
        long r1 = loadLimb(3, 2, key) & 0x3ffff03L;
        long r2 = loadLimb(6, 4, key) & 0x3ffc0ffL;
        long r3 = loadLimb(9, 6, key) & 0x3f03fffL;
        long r4 = loadLimb(12, 8, key) & 0xfffffL;
        // Because 2^130 is congruent to 5 modulo 2^130 - 5, product terms above limb 4 wrap back
        // times 5, which the s values supply.
        long s1 = r1 * 5L;
        long s2 = r2 * 5L;
        long s3 = r3 * 5L;
        long s4 = r4 * 5L;
        byte[] block = new byte[17];
        long h1 = 0L;
        long h2 = 0L;
        long h3 = 0L;
        long h4 = 0L;
        long h0 = 0L;
        int offset = 0;
        // An empty message skips the loop, so h stays 0 and the tag equals key bytes 16 to 31.
        while (true) {
            int length = message.length;
            if (offset >= length) {
                break;
            }
            // A 1 byte follows each chunk's data. A 5-byte final chunk has data in indexes 0 to 4,
            // the 1 at index 5 and zeros from 6 to 16; a full chunk puts the 1 at index 16.
            int blockLength = Math.min(16, length - offset);
            System.arraycopy(message, offset, block, 0, blockLength);
            block[blockLength] = 1;
            if (blockLength != 16) {
                blockLength++;
                Arrays.fill(block, blockLength, 17, (byte) 0);
            }
            long t0 = loadLimb(0, 0, block) + h0;
            long t1 = loadLimb(3, 2, block) + h1;
            long t2 = loadLimb(6, 4, block) + h2;
            long t3 = loadLimb(9, 6, block) + h3;
            // block[16] shifted by 24 sets bit 24 of limb 4, which is bit 128 overall, and it is 1
            // only for a full 16-byte chunk.
            long t4 = h4 + (loadLimb(12, 8, block) | block[16] << 24);
            // d0 to d4 are h times r in limb form; each adds the part of the previous limb above
            // 26 bits, and the carry out of d4 goes back into limb 0 times 5.
            long d0 = t4 * s1 + (t3 * s2 + (t2 * s3 + (t1 * s4 + t0 * r0)));
            long d1 = t4 * s2 + (t3 * s3 + (t2 * s4 + (t1 * r0 + t0 * r1))) + (d0 >> 26);
            long d2 = t4 * s3 + (t3 * s4 + (t2 * r0 + (t1 * r1 + t0 * r2))) + (d1 >> 26);
            long d3 = t4 * s4 + (t3 * r0 + (t2 * r1 + (t1 * r2 + t0 * r3))) + (d2 >> 26);
            long d4 = t4 * r0 + (t3 * r1 + (t2 * r2 + (t1 * r3 + t0 * r4))) + (d3 >> 26);
            long carry = (d4 >> 26) * 5L + (d0 & 0x3ffffffL);
            h0 = carry & 0x3ffffffL;
            offset += 16;
            h4 = d4 & 0x3ffffffL;
            h3 = d3 & 0x3ffffffL;
            h2 = d2 & 0x3ffffffL;
            h1 = (d1 & 0x3ffffffL) + (carry >> 26);
        }
        // After the last block the limbs are carried once more. g = h + 5 - 2^130 is then formed,
        // with -67108864 = -2^26 taking 2^130 off limb 4.
        long c2 = h2 + (h1 >> 26);
        long f2 = c2 & 0x3ffffffL;
        long c3 = h3 + (c2 >> 26);
        long f3 = c3 & 0x3ffffffL;
        long c4 = h4 + (c3 >> 26);
        long f4 = c4 & 0x3ffffffL;
        long c0 = (c4 >> 26) * 5L + h0;
        long f0 = c0 & 0x3ffffffL;
        long f1 = (h1 & 0x3ffffffL) + (c0 >> 26);
        long g0 = f0 + 5L;
        long g1 = (g0 >> 26) + f1;
        long g2 = f2 + (g1 >> 26);
        long g3 = f3 + (g2 >> 26);
        long g4 = f4 + (g3 >> 26) + -67108864L;
        // keepH is all ones when g4 is negative, meaning h is below 2^130 - 5, so h is kept;
        // otherwise the reduced g is taken, all without a branch.
        long keepH = g4 >> 63;
        long keepG = ~keepH;
        long limb1 = g1 & 0x3ffffffL & keepG | f1 & keepH;
        long limb2 = f2 & keepH | g2 & 0x3ffffffL & keepG;
        long limb3 = f3 & keepH | g3 & 0x3ffffffL & keepG;
        // The 130-bit value is regrouped into four 32-bit words, and key bytes 16 to 31 are added
        // with carries taken through word >> 32. The carry out of the top word is dropped, so the
        // sum is taken modulo 2^128.
        long word0 = loadUint32(16, key) + ((f0 & keepH | g0 & 0x3ffffffL & keepG | limb1 << 26) & 0xffffffffL);
        long word1 = loadUint32(20, key) + ((limb1 >> 6 | limb2 << 20) & 0xffffffffL) + (word0 >> 32);
        long word2 = loadUint32(24, key) + ((limb2 >> 12 | limb3 << 14) & 0xffffffffL) + (word1 >> 32);
        long pad3 = loadUint32(28, key);
        byte[] tag = new byte[16];
        storeUint32(0, word0 & 0xffffffffL, tag);
        storeUint32(4, word1 & 0xffffffffL, tag);
        storeUint32(8, word2 & 0xffffffffL, tag);
        storeUint32(12, (((g4 & keepG | keepH & f4) << 8 | limb3 >> 18) & 0xffffffffL) + pad3 + (word2 >> 32) & 0xffffffffL, tag);
        return tag;
    }

    public static String toUpperCaseAscii(String s) {
        int length = s.length();
        for (int i = 0; i < length; i++) {
            char ch = s.charAt(i);
            // Same scheme as toLowerCaseAscii for 'a' to 'z': input without such letters is
            // returned as the same object, and 'q' (0x71) becomes 'Q' (0x51).
            if ((ch >= 'a' && ch <= 'z' ? 1 : 0) != 0) {
                char[] chars = s.toCharArray();
                for (; i < length; i++) {
                    char c = chars[i];
                    if ((c >= 'a' && c <= 'z' ? 1 : 0) != 0) {
                        chars[i] = (char) (c ^ 0x20);
                    }
                }
                return String.valueOf(chars);
            }
        }
        return s;
    }

    // Escapes bytes for text output; non-printable bytes become three-digit octal escapes
    public static String escapeBytes(ByteSequence bytes) {
        // Bytes 34, 39 and 92 and control bytes 7 to 13 each get a fixed replacement, bytes 32 to
        // 126 are copied as characters, and every other byte becomes a backslash and three octal
        // digits.
        StringBuilder builder = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            byte b = bytes.byteAt(i);
            if (b != 34) {
                if (b != 39) {
                    if (b != 92) {
                        switch (b) {
                            case 7:
                                {
                                    builder.append(StringDecoder.DebugLog.decodeString(""));
                                    break;
                                }
                            case 8:
                                {
                                    builder.append(StringDecoder.DebugLog.decodeString(""));
                                    break;
                                }
                            case 9:
                                {
                                    builder.append(StringDecoder.DebugLog.decodeString(""));
                                    break;
                                }
                            case 10:
                                {
                                    builder.append(StringDecoder.DebugLog.decodeString(""));
                                    break;
                                }
                            case 11:
                                {
                                    builder.append(StringDecoder.DebugLog.decodeString(""));
                                    break;
                                }
                            case 12:
                                {
                                    builder.append(StringDecoder.DebugLog.decodeString(""));
                                    break;
                                }
                            case 13:
                                {
                                    builder.append(StringDecoder.DebugLog.decodeString(""));
                                    break;
                                }
                            default:
                                {
                                    if (b >= 32 && b <= 126) {
                                        builder.append((char) b);
                                        break;
                                    }
                                    builder.append('\\');
                                    // The byte is sign-extended to int, but the masks 3, 7 and 7
                                    // keep only its low 8 bits, so -1 (0xFF) gives \377, 127 gives
                                    // \177 and 0 gives \000.
                                    builder.append((char) ((b >>> 6 & 3) + 48));
                                    builder.append((char) ((b >>> 3 & 7) + 48));
                                    builder.append((char) ((b & 7) + 48));
                                    break;
                                }
                        }
                    } else {
                        builder.append(StringDecoder.DebugLog.decodeString(""));
                    }
                } else {
                    builder.append(StringDecoder.DebugLog.decodeString(""));
                }
            } else {
                builder.append(StringDecoder.DebugLog.decodeString(""));
            }
        }
        return builder.toString();
    }

    // Encodes characters in groups of four 6-bit values
    @Override
    public void encode(DataMatrixEncoding.EncodingState context) {
        StringBuilder builder = new StringBuilder();
        int restFlag;
        while (true) {
            // Each round takes one character and moves position by one; every fourth buffered
            // value is packed into three codewords before the look-ahead runs.
            boolean hasMore = context.hasMoreCharacters();
            restFlag = 1;
            if (!hasMore) {
                break;
            }
            int c = context.currentChar();
            // Characters 32 to 63 are kept as they are and 64 to 94 are reduced by 64, so 'A' (65)
            // becomes 1. Every buffered value then fits in the 6 bits that packSixBitGroup needs,
            // and any other character is rejected.
            if (c >= 32 && c <= 63) {
                builder.append((char) c);
            } else {
                if (c < 64 || c > 94) {
                    DataMatrixEncoding.EncodingHelper.rejectCharacter((char) c);
                    throw null;
                }
                c -= 64;
                builder.append((char) c);
            }
            context.position++;
            if (builder.length() < 4) {
                continue;
            }
            String s = packSixBitGroup(builder);
            context.codewords.append(s);
            builder.delete(0, 4);
            // Any look-ahead result other than 4 from the new position ends the loop with an empty
            // buffer and nextMode set to 0.
            if (DataMatrixEncoding.EncodingHelper.lookAheadMode(context.message, context.position, 4) != 4) {
                context.nextMode = 0;
                break;
            }
        }
        // The 31 appended here acts as a terminator, so length below counts the leftover
        // characters plus one.
        builder.append('\u001f');
        try {
            int length = builder.length();
            if (length == 0) {
                return;
            }
            // With no leftovers the symbol is sized for the current codewords, then for one more
            // if the rest of the message needs it. When the rest fits and at most 2 codewords are
            // free, the terminator is not written; for example remaining 1 and available 2 return
            // here.
            if (length == 1) {
                context.updateSymbolInfo(context.getCodewordCount());
                int available = context.symbolInfo.dataCapacity - context.getCodewordCount();
                int remaining = context.message.length() - context.skipAtEnd - context.position;
                if (remaining > available) {
                    context.updateSymbolInfo(context.getCodewordCount() + 1);
                    available = context.symbolInfo.dataCapacity - context.getCodewordCount();
                }
                if (remaining <= available && available <= 2) {
                    return;
                }
            }
            // The loop flushes every group of four, so at most three characters can be left; a
            // longer buffer means the state is broken.
            if (length > 4) {
                throw new IllegalStateException(StringDecoder.DebugLog.decodeString(""));
            }
            int count = length - 1;
            String s = packSixBitGroup(builder);
            // restFlag stays 1 only when the input is used up and at most two characters are left,
            // because the double negation is a plain test.
            if (!!context.hasMoreCharacters() || count > 2) {
                restFlag = 0;
            }
            // For up to two leftovers, if the symbol sized for them still has 3 or more free
            // codewords, it is resized for the packed bytes and restFlag is cleared so the bytes
            // are written.
            if (count <= 2) {
                context.updateSymbolInfo(context.getCodewordCount() + count);
                if (context.symbolInfo.dataCapacity - context.getCodewordCount() >= 3) {
                    context.updateSymbolInfo(context.getCodewordCount() + s.length());
                    restFlag = 0;
                }
            }
            // With restFlag set the packed group is dropped, the symbol size is cleared and
            // position goes back by count, so two leftovers move it back two and are encoded again
            // after this mode ends.
            if (restFlag != 0) {
                context.symbolInfo = null;
                context.position -= count;
            } else {
                context.codewords.append(s);
            }
        } finally {
            // Runs on every exit from the try, including the early returns and exceptions, so
            // nextMode is always 0 afterwards.
            context.nextMode = 0;
        }
    }

    @Override
    public void handle(Object o) {
        ((zzo) o).zze();
    }

    @Override
    public ContainerReader[] createReaders() {
        int flags = ReaderDefaults.defaultFlags;
        // Each call returns a new array holding one PrimaryReader followed by one SecondaryReader.
        return new ContainerReader[]{new PrimaryReader(), new SecondaryReader()};
    }

    // Reads four bytes as an unsigned little-endian value
    public static long loadUint32(int offset, byte[] bytes) {
        // Masking each byte with 0xff undoes sign extension, and the final long mask keeps the
        // result in 0 to 2^32 - 1, so the bytes FF FF FF FF give 4294967295 rather than -1.
        int low = bytes[offset] & 0xff | (bytes[offset + 1] & 0xff) << 8 | (bytes[offset + 2] & 0xff) << 16;
        return ((bytes[offset + 3] & 0xff) << 24 | low) & 0xffffffffL;
    }

    public static long loadLimb(int offset, int shift, byte[] bytes) {
        // Takes 26 bits from bit shift of the word at offset. computeMac pairs offsets 0, 3, 6, 9,
        // 12 with shifts 0, 2, 4, 6, 8, so limbs start at bits 0, 26, 52, 78 and 104.
        return loadUint32(offset, bytes) >> shift & 0x3ffffffL;
    }

    // Writes the low four bytes of value in little-endian order
    public static void storeUint32(int offset, long value, byte[] bytes) {
        int i = 0;
        while (i < 4) {
            // Bits of value above the low 32 are never written, and offset + 3 must lie inside
            // bytes.
            bytes[offset + i] = (byte) (int) (0xffL & value);
            i++;
            value >>= 8;
        }
    }

}
