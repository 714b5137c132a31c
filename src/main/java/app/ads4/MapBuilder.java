/*
 * Keys and values are stored interleaved in one array: put appends a pair at slots 2n and 2n+1 and
 * grows the array when needed, and build turns the pairs into an ImmutableMapImpl backed by an
 * open-addressing index. The index holds, for each occupied bucket, the array position of a key,
 * and its element type is byte, short or int depending on the table size. A repeated key keeps its
 * first position but takes the later value, and the array is compacted in place so later pairs
 * slide down over dropped slots. A duplicate found by build is stored in pendingException and
 * thrown as an unchecked exception, by that call and by every later build.
 */
package app.ads4;

import app.sync2.StringDecoder;
import java.util.Arrays;
import java.util.Objects;

/** Collects alternating keys and values and builds an immutable hash map from them. */
public final class MapBuilder {
    /**
     * Set by build to the last duplicate it found; once set, every later build throws it before
     * doing any other work.
     */
    public DuplicateKeyException pendingException;
    /**
     * Keys sit at even indices and each value at the following odd index; only the first size
     * pairs are meaningful, and the array may be longer.
     */
    public Object[] entries;
    /**
     * Number of stored pairs, so the next pair goes to index size * 2.
     */
    public int size;

    /**
     * Room is made for expectedSize pairs up front; for example, 3 gives a 6-slot array. A
     * negative expectedSize throws NegativeArraySizeException here.
     */
    public MapBuilder(int expectedSize) {
        this.entries = new Object[expectedSize + expectedSize];
        this.size = 0;
    }

    /**
     * Appends one pair after growing the array. A null key or value throws NullPointerException
     * after the growth step, with size left unchanged.
     */
    public final void put(Object key, Object val) {
        int neededSize = this.size + 1;
        int needed = neededSize + neededSize;
        Object[] current = this.entries;
        int length = current.length;
        // Grows by half plus one. For example, length 6 with a fourth pair (needed 8) becomes 6 +
        // 3 + 1 = 10.
        if (needed > length) {
            int newLength = length + (length >> 1) + 1;
            // Half-again falls short only for arrays of length 0 or 1. In that case the new length
            // is the smallest power of two not below needed: length 0 with needed 2 gives
            // highestOneBit(1) * 2 = 2.
            if (newLength < needed) {
                needed--;
                int highestOneBit = Integer.highestOneBit(needed);
                newLength = highestOneBit + highestOneBit;
            }
            // A negative newLength means the int arithmetic overflowed, so the length is capped at
            // Integer.MAX_VALUE. The copy keeps the existing pairs.
            this.entries = Arrays.copyOf(current, newLength < 0 ? Integer.MAX_VALUE : newLength);
        }
        // These checks come after the growth step, so a rejected pair can still have enlarged the
        // array. The message built here includes the value.
        if (key == null) {
            String prefix = StringDecoder.decodeString("");
            Objects.toString(val);
            String message = prefix.concat(String.valueOf(val));
            throw new NullPointerException(message);
        }
        // The message for a null value includes the key.
        if (val == null) {
            String message = StringDecoder.decodeString("") + key + StringDecoder.decodeString("");
            throw new NullPointerException(message);
        }
        Object[] target = this.entries;
        int count = this.size;
        // Pair n lives at indices 2n and 2n + 1. For example, the third pair (count 2) goes to
        // indices 4 and 5.
        int index = count + count;
        target[index] = key;
        target[index + 1] = val;
        this.size = count + 1;
    }

    /**
     * First rejects a duplicate left by an earlier build. It then returns the shared EMPTY map for
     * no pairs, a tableless map for one pair, or a hashed map for two or more.
     */
    public final ImmutableMapImpl build() {
        DuplicateKeyException exception = this.pendingException;
        if (exception != null) {
            throw exception.toRuntimeException();
        }
        int j = this.size;
        Object[] alternating = this.entries;
        ImmutableMapImpl result;
        if (j == 0) {
            result = ImmutableMapImpl.EMPTY;
        } else {
            // holds the last duplicate while filling, then the hash table (or table, count and duplicate)
            Object table = null;
            if (j == 1) {
                // The getClass calls throw NullPointerException on a null key or value and have no
                // other effect.
                alternating[0].getClass();
                alternating[1].getClass();
                // A single pair needs no hash table, so null is passed as the table.
                result = new ImmutableMapImpl(1, null, alternating);
            } else {
                // joiningCount is the pair capacity of the array (length / 2). It and j are passed
                // to checkPositionIndexes before hashing starts.
                int joiningCount = alternating.length >> 1;
                StringDecoder.decodeString("");
                Preconditions2.checkPositionIndexes(j, joiningCount);
                // chooseTableSize gives the bucket count. The mask tableEnd = tableSize - 1 acts
                // as a modulo only when tableSize is a power of two.
                int tableSize = ImmutableSet.chooseTableSize(j);
                if (j == 1) {
                    alternating[0].getClass();
                    alternating[1].getClass();
                } else {
                    int tableEnd = tableSize - 1;
                    // Slots store the even array index of a key. Byte slots are read back unsigned
                    // (& 0xff), so 255 marks an empty bucket; short slots are used up to 32768
                    // buckets and int slots beyond that.
                    if (tableSize <= 128) {
                        byte[] byteTable = new byte[tableSize];
                        Arrays.fill(byteTable, (byte) -1);
                        int entryIndex = 0;
                        int tableUsed = 0;
                        // Pairs are hashed in input order and linearly probed. tableUsed counts
                        // distinct keys and is also the pair slot where the next distinct key is
                        // written, which compacts the array in place.
                        while (entryIndex < j) {
                            int keyIndex = entryIndex + entryIndex;
                            int outIndex = tableUsed + tableUsed;
                            Object key = alternating[keyIndex];
                            key.getClass();
                            Object value = alternating[keyIndex ^ 1];
                            value.getClass();
                            // The mixed hash is masked into range on each probe step. Because of
                            // the mask, stepping past the last bucket wraps to bucket 0.
                            int bucket = Hashing.murmurMix(key.hashCode());
                            while (true) {
                                bucket &= tableEnd;
                                int existing = byteTable[bucket] & 0xff;
                                // An empty bucket records where this key will live. Once a
                                // duplicate has been dropped, tableUsed lags entryIndex and the
                                // pair slides down. For example, with pairs A, B, A, C, C (entry
                                // 3) is written to indices 4 and 5.
                                if (existing == 255) {
                                    byteTable[bucket] = (byte) outIndex;
                                    if (tableUsed < entryIndex) {
                                        alternating[outIndex] = key;
                                        alternating[outIndex ^ 1] = value;
                                    }
                                    tableUsed++;
                                } else {
                                    // A different key occupies this bucket, so the next bucket is
                                    // tried.
                                    if (!key.equals(alternating[existing])) {
                                        bucket++;
                                        continue;
                                    }
                                    // Same key: the later value overwrites the earlier one at the
                                    // first key's slot. The clash is recorded as a
                                    // DuplicateKeyException holding the key, the new value and the
                                    // old value, and only the last clash is kept.
                                    int valueIndex = existing ^ 1;
                                    DuplicateKeyException duplicate = new DuplicateKeyException(key, value, Objects.requireNonNull(alternating[valueIndex]));
                                    alternating[valueIndex] = value;
                                    table = duplicate;
                                }
                                entryIndex++;
                                break;
                            }
                        }
                        // With no duplicates the bare index is the table. Otherwise the index, the
                        // distinct count and the last duplicate are bundled so the shared code
                        // after the branches can unpack them.
                        if (tableUsed == j) {
                            table = byteTable;
                        } else {
                            table = new Object[]{byteTable, tableUsed, table};
                        }
                    } else {
                        Object hashTable;
                        // Same algorithm as the byte table. Short slots are read through char, so
                        // an all-ones slot compares as 0xFFFF.
                        if (tableSize <= 32768) {
                            short[] shortTable = new short[tableSize];
                            hashTable = shortTable;
                            Arrays.fill(shortTable, (short) -1);
                            int entryIndex = 0;
                            int tableUsed = 0;
                            while (entryIndex < j) {
                                int keyIndex = entryIndex + entryIndex;
                                int outIndex = tableUsed + tableUsed;
                                Object key = alternating[keyIndex];
                                key.getClass();
                                Object value = alternating[keyIndex ^ 1];
                                value.getClass();
                                int bucket = Hashing.murmurMix(key.hashCode());
                                while (true) {
                                    bucket &= tableEnd;
                                    char existing = (char) shortTable[bucket];
                                    if (existing == '\uffff') {
                                        shortTable[bucket] = (short) outIndex;
                                        if (tableUsed < entryIndex) {
                                            alternating[outIndex] = key;
                                            alternating[outIndex ^ 1] = value;
                                        }
                                        tableUsed++;
                                    } else {
                                        if (!key.equals(alternating[existing])) {
                                            bucket++;
                                            continue;
                                        }
                                        int valueIndex = existing ^ 1;
                                        DuplicateKeyException duplicate = new DuplicateKeyException(key, value, Objects.requireNonNull(alternating[valueIndex]));
                                        alternating[valueIndex] = value;
                                        table = duplicate;
                                    }
                                    entryIndex++;
                                    break;
                                }
                            }
                            if (tableUsed != j) {
                                table = new Object[]{hashTable, tableUsed, table};
                            } else {
                                table = hashTable;
                            }
                        } else {
                            // Int slots use -1 directly as the empty marker.
                            int[] intTable = new int[tableSize];
                            hashTable = intTable;
                            Arrays.fill(intTable, -1);
                            int entryIndex = 0;
                            int tableUsed = 0;
                            while (entryIndex < j) {
                                int keyIndex = entryIndex + entryIndex;
                                int outIndex = tableUsed + tableUsed;
                                Object key = alternating[keyIndex];
                                key.getClass();
                                Object value = alternating[keyIndex ^ 1];
                                value.getClass();
                                int bucket = Hashing.murmurMix(key.hashCode());
                                while (true) {
                                    bucket &= tableEnd;
                                    int existing = intTable[bucket];
                                    if (existing == -1) {
                                        intTable[bucket] = outIndex;
                                        if (tableUsed < entryIndex) {
                                            alternating[outIndex] = key;
                                            alternating[outIndex ^ 1] = value;
                                        }
                                        tableUsed++;
                                    } else {
                                        if (!key.equals(alternating[existing])) {
                                            bucket++;
                                            continue;
                                        }
                                        int valueIndex = existing ^ 1;
                                        DuplicateKeyException duplicate = new DuplicateKeyException(key, value, Objects.requireNonNull(alternating[valueIndex]));
                                        alternating[valueIndex] = value;
                                        table = duplicate;
                                    }
                                    entryIndex++;
                                    break;
                                }
                            }
                            if (tableUsed != j) {
                                table = new Object[]{hashTable, tableUsed, table};
                            } else {
                                table = hashTable;
                            }
                        }
                    }
                }
                // Duplicates were found. The exception is remembered, the pair count drops to the
                // distinct keys, and the array is trimmed to those pairs; for example, 4 pairs
                // with one repeat become 3 pairs in a 6-slot array.
                if (table instanceof Object[]) {
                    Object[] withDuplicates = (Object[]) table;
                    this.pendingException = (DuplicateKeyException) withDuplicates[2];
                    table = withDuplicates[0];
                    j = (Integer) withDuplicates[1];
                    alternating = Arrays.copyOf(alternating, j + j);
                }
                // The table passed is a byte[], short[] or int[] depending on tableSize, or null
                // for a single pair. The alternating array is passed as is.
                result = new ImmutableMapImpl(j, table, alternating);
            }
        }
        // A duplicate found during this call is thrown here, after hashing. As a result, build
        // never returns a map in which a repeated key was collapsed.
        DuplicateKeyException pending = this.pendingException;
        if (pending != null) {
            throw pending.toRuntimeException();
        }
        return result;
    }
}
