/*
 * Value holder for a track group's tag, id, index, duration, ready flag and group configuration.
 * Its equals and hashCode cover all six fields, and its other methods look up groups in the
 * configuration.
 */
package app.ads4;

public final class TrackGroupInfo {
    public Object tag;
    public Object groupId;
    public TrackGroupArray2 config = TrackGroupArray2.EMPTY;
    public int index;
    public long durationUs;
    public boolean isReady;

    /**
     * Returns the index of the first support entry equal to 0 or 1, or the array length when there
     * is none; for example, {4, 4, 1, 4} gives 2.
     */
    public final int getTrackCount(int i) {
        TrackGroupData group = config.getGroup(i);
        int i2 = 0;
        while (true) {
            int[] trackSupport = group.trackSupport;
            if (i2 >= trackSupport.length) {
                return i2;
            }
            int i3 = trackSupport[i2];
            if (i3 == 0 || i3 == 1) {
                return i2;
            }
            i2++;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackGroupInfo.class != obj.getClass()) {
            return false;
        }
        TrackGroupInfo other = (TrackGroupInfo) obj;
        return Util.equal(groupId, other.groupId) && Util.equal(tag, other.tag) && index == other.index && durationUs == other.durationUs && isReady == other.isReady && Util.equal(config, other.config);
    }

    @Override
    public final int hashCode() {
        int i;
        int i2;
        Object obj = groupId;
        if (obj == null) {
            i = 0;
        } else {
            i = obj.hashCode();
        }
        Object obj2 = tag;
        if (obj2 != null) {
            i2 = obj2.hashCode();
        } else {
            i2 = 0;
        }
        int i4 = index;
        long j = durationUs;
        // Starts from 217 (7 * 31) and folds in each field with 31. The long is folded by xoring
        // its two halves, so 2^32 + 5 becomes 4, and the constant 0 term adds nothing. The fields
        // must stay in step with equals.
        int hashCode = ((((((((((i + 217) * 31) + i2) * 31) + i4) * 31) + ((int) (j ^ (j >>> 32)))) * 31) + 0) * 31) + (isReady ? 1 : 0);
        int i5 = hashCode * 31;
        return config.hashCode() + i5;
    }

    public final long getTrackDurationUs(int i, int i2) {
        TrackGroupData group = config.getGroup(i);
        if (group.length != -1) {
            // i2 must be an index within durationsUs, or ArrayIndexOutOfBoundsException is thrown.
            return group.durationsUs[i2];
        }
        return -9223372036854775807L;
    }

    public final void checkGroup(int i) {
        // getClass throws NullPointerException when the group lookup returns null.
        config.getGroup(i).getClass();
    }
}
