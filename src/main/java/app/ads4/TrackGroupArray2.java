/*
 * Wraps a TrackGroup array, with a shared EMPTY instance and a NULL_GROUP returned for negative
 * indexes. Equality and hashing depend on the contents of the group array.
 */
package app.ads4;

import android.net.Uri;

import java.util.Arrays;

public final class TrackGroupArray2 {
    public static final TrackGroupArray2 EMPTY = new TrackGroupArray2(new TrackGroup[0]);
    public static final TrackGroup NULL_GROUP;
    public final TrackGroup[] groups;

    static {
        // Empty group whose durations are filled with the unset time value
        int[] states = new int[0];
        Uri[] uris = new Uri[0];
        long[] durations = new long[0];
        // Every count here is zero, so the copies are empty and the fills touch nothing;
        // NULL_GROUP ends up with no states, URIs or durations.
        int stateCount = Math.max(0, 0);
        int[] copiedStates = Arrays.copyOf(states, stateCount);
        Arrays.fill(copiedStates, 0, stateCount, 0);
        int durationCount = Math.max(0, 0);
        long[] copiedDurations = Arrays.copyOf(durations, durationCount);
        Arrays.fill(copiedDurations, 0, durationCount, -9223372036854775807L);
        Uri[] copiedUris = Arrays.copyOf(uris, 0);
        NULL_GROUP = new TrackGroup(0, copiedStates, copiedUris, copiedDurations);
    }

    public TrackGroupArray2(TrackGroup[] trackGroupArr) {
        this.groups = trackGroupArr;
    }

    public final TrackGroup getGroup(int i) {
        // Negative indexes give NULL_GROUP; an index at or past the array length throws
        // ArrayIndexOutOfBoundsException.
        return i < 0 ? NULL_GROUP : this.groups[i];
    }

    @Override
    public final int hashCode() {
        // The cast to int keeps the low 32 bits, which equal 1, so the constant term is 961; EMPTY
        // hashes to 1 + 961 = 962, since Arrays.hashCode of an empty array is 1.
        return Arrays.hashCode(this.groups) + (int) -9223372036854775807L * 961;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackGroupArray2.class != obj.getClass()) {
            return false;
        }
        TrackGroupArray2 trackGroupArray2 = (TrackGroupArray2) obj;
        // Arrays.equals compares the groups element by element with their equals methods.
        return Util.equal(null, null) && Arrays.equals(this.groups, trackGroupArray2.groups);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringTable.StringLookup.decodeString(""));
        // Appending a null Object writes the text null.
        sb.append((Object) null);
        sb.append(StringTable.StringLookup.decodeString(""));
        sb.append(StringTable.StringLookup.decodeString(""));
        return sb.toString();
    }
}
