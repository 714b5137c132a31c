/*
 * Joins several child playback periods into one. prepare starts every child and counts those still
 * pending. When the last one reports back, onPrepared joins their track groups and notifies the
 * callback. select sends each track choice to the child that owns its group, and each existing
 * stream to the child that created it. It records stream ownership in periodIndices and keeps only
 * children with a stream in periods. periods and compositeSequence are set only by select, so
 * discardUpTo, seek, zzg, zzh, load and getNextPosition need select to have run. The children must
 * agree on positions, or an IllegalStateException is thrown.
 */
package app.ads4;

import java.io.IOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;

public final class CompositeMediaPeriod implements PlaybackPeriod, ResultListener2 {
    /**
     * Every child, fixed at construction. By contrast, periods holds only the children that own at
     * least one stream after the latest select.
     */
    public final PlaybackPeriod[] childPeriods;
    public ResultListener2 callback;
    public PlaybackPeriod[] periods;
    /**
     * Number of children that have not yet reported onPrepared.
     */
    public int pendingCount;
    public CompositeLoader compositeSequence;
    /**
     * Stays null until every child is prepared. onContinue uses it to tell whether preparation has
     * finished.
     */
    public ElementArray trackGroups;
    /**
     * Maps each stream handle to the index of the child that produced it. Identity keys keep
     * distinct handles apart even if they compare equal.
     */
    public final IdentityHashMap periodIndices;

    public CompositeMediaPeriod(PlaybackPeriod... periodArr) {
        this.childPeriods = periodArr;
        this.periodIndices = new IdentityHashMap();
    }

    @Override
    public final void prepare(ResultListener2 callback, long positionUs) {
        this.callback = callback;
        int length = this.childPeriods.length;
        int i = 0;
        int countOf = length;
        this.pendingCount = length;
        while (i < countOf) {
            this.childPeriods[i].prepare(this, positionUs);
            i++;
        }
    }

    @Override
    public final void discardUpTo(long j) {
        for (PlaybackPeriod period : this.periods) {
            period.discardUpTo(j);
        }
    }

    @Override
    public final long seek(long j) {
        // The first active period decides the actual position, and every other one must land on
        // exactly that value. For example, asking for 5000 when the first returns 4800 means the
        // rest are sought to 4800.
        long position = this.periods[0].seek(j);
        int i = 1;
        while (true) {
            PlaybackPeriod[] periodArr = this.periods;
            if (i >= periodArr.length) {
                return position;
            }
            if (periodArr[i].seek(position) != position) {
                throw new IllegalStateException(Support.DebugLog.decodeString(""));
            }
            i++;
        }
    }

    @Override
    public final void onContinue(Quota quota) {
        PlaybackPeriod period = (PlaybackPeriod) quota;
        // Continue requests that arrive before all children are prepared are dropped.
        if (this.trackGroups == null) {
            return;
        }
        this.callback.onContinue(this);
    }

    @Override
    public final void onPrepared(PlaybackPeriod period) {
        // Only the last child to report builds the track groups. For example, children with 2 and
        // 3 groups give 5 entries: the first child's at 0–1 and the second's at 2–4.
        int i = this.pendingCount - 1;
        this.pendingCount = i;
        if (i > 0) {
            return;
        }
        PlaybackPeriod[] periodArr = this.childPeriods;
        int i2 = 0;
        for (PlaybackPeriod period2 : periodArr) {
            i2 += period2.zzn().length;
        }
        TrackEntry[] entries = new TrackEntry[i2];
        PlaybackPeriod[] periodArr2 = this.childPeriods;
        int i3 = 0;
        for (PlaybackPeriod period3 : periodArr2) {
            ElementArray zzn = period3.zzn();
            int i4 = zzn.length;
            int i5 = 0;
            while (i5 < i4) {
                entries[i3] = zzn.elements[i5];
                i5++;
                i3++;
            }
        }
        this.trackGroups = new ElementArray(entries);
        this.callback.onPrepared(this);
    }

    @Override
    public final long select(TrackChoice[] selections, boolean[] retainFlags, StreamHandle[] streams, boolean[] resetFlags, long j) {
        // iArr holds, for each slot, the child that created the existing stream, or -1 for an
        // empty slot. iArr2 holds the child whose groups contain the slot's selected group, or -1
        // when there is no selection or no child owns it.
        int[] iArr = new int[selections.length];
        int[] iArr2 = new int[selections.length];
        int i = 0;
        int length;
        while (true) {
            length = selections.length;
            if (i >= length) {
                break;
            }
            StreamHandle stream = streams[i];
            iArr[i] = stream == null ? -1 : (Integer) this.periodIndices.get(stream);
            iArr2[i] = -1;
            TrackChoice selection = selections[i];
            if (selection != null) {
                TrackEntry entry = selection.group;
                int i2 = 0;
                while (true) {
                    PlaybackPeriod[] periodArr = this.childPeriods;
                    if (i2 >= periodArr.length) {
                        break;
                    }
                    ElementArray groups = periodArr[i2].zzn();
                    // index of the entry within this child's groups, or -1 when absent
                    int index = 0;
                    while (true) {
                        if (index >= groups.length) {
                            index = -1;
                            break;
                        }
                        if (groups.elements[index] == entry) {
                            break;
                        }
                        index++;
                    }
                    if (index != -1) {
                        iArr2[i] = i2;
                        break;
                    }
                    i2++;
                }
            }
            i++;
        }
        // Cleared before rebuilding, so only the streams returned by this call are tracked.
        this.periodIndices.clear();
        StreamHandle[] newStreams = new StreamHandle[length];
        StreamHandle[] childStreams = new StreamHandle[length];
        TrackChoice[] childSelections = new TrackChoice[length];
        ArrayList arrayList = new ArrayList(this.childPeriods.length);
        long j2 = j;
        // Each child sees only its own streams and selections, with every other slot null. The
        // shared arrays are fully overwritten for each child.
        for (int i3 = 0; i3 < this.childPeriods.length; i3++) {
            for (int i4 = 0; i4 < selections.length; i4++) {
                TrackChoice childSelection = null;
                childStreams[i4] = iArr[i4] == i3 ? streams[i4] : null;
                if (iArr2[i4] == i3) {
                    childSelection = selections[i4];
                }
                childSelections[i4] = childSelection;
            }
            long position = this.childPeriods[i3].select(childSelections, retainFlags, childStreams, resetFlags, j2);
            // The first child's returned position becomes the one every later child must return.
            // Before that, j2 is just the requested position.
            if (i3 == 0) {
                j2 = position;
            } else if (position != j2) {
                throw new IllegalStateException(Support.DebugLog.decodeString(""));
            }
            boolean z = false;
            for (int i5 = 0; i5 < selections.length; i5++) {
                if (iArr2[i5] == i3) {
                    // A child given a selection must hand back a stream. A child whose old stream
                    // lost its selection here must have cleared it.
                    Checks.Conditions.check(childStreams[i5] != null);
                    newStreams[i5] = childStreams[i5];
                    this.periodIndices.put(childStreams[i5], Integer.valueOf(i3));
                    z = true;
                } else if (iArr[i5] == i3) {
                    Checks.Conditions.check(childStreams[i5] == null);
                }
            }
            if (z) {
                arrayList.add(this.childPeriods[i3]);
            }
        }
        // The combined streams are written back into the caller's array in place.
        System.arraycopy(newStreams, 0, streams, 0, length);
        PlaybackPeriod[] periodArr2 = new PlaybackPeriod[arrayList.size()];
        this.periods = periodArr2;
        arrayList.toArray(periodArr2);
        // load and getNextPosition are delegated to this loader over the active periods only.
        this.compositeSequence = new CompositeLoader(this.periods, 0);
        return j2;
    }

    @Override
    public final boolean load(long j) {
        return this.compositeSequence.load(j);
    }

    @Override
    public final long getNextPosition() {
        return this.compositeSequence.getNextPosition();
    }

    @Override
    public final long zzg() {
        // Takes the minimum over the active periods and skips any that return Long.MIN_VALUE. For
        // example, 300, MIN_VALUE and 200 give 200, and if every period returns MIN_VALUE the
        // result is MIN_VALUE.
        long j = Long.MAX_VALUE;
        for (PlaybackPeriod period : this.periods) {
            long zzg = period.zzg();
            if (zzg != Long.MIN_VALUE) {
                j = Math.min(j, zzg);
            }
        }
        return j == Long.MAX_VALUE ? Long.MIN_VALUE : j;
    }

    @Override
    public final long zzh() {
        // Only the first child may return something other than -9223372036854775807L. When it
        // does, each other active period is sought to that value and must land on it exactly.
        long zzh = this.childPeriods[0].zzh();
        int i = 1;
        while (true) {
            PlaybackPeriod[] periodArr = this.childPeriods;
            if (i >= periodArr.length) {
                break;
            }
            if (periodArr[i].zzh() != -9223372036854775807L) {
                throw new IllegalStateException(Support.DebugLog.decodeString(""));
            }
            i++;
        }
        if (zzh != -9223372036854775807L) {
            for (PlaybackPeriod period : this.periods) {
                if (period != this.childPeriods[0] && period.seek(zzh) != zzh) {
                    throw new IllegalStateException(Support.DebugLog.decodeString(""));
                }
            }
        }
        return zzh;
    }

    @Override
    public final ElementArray zzn() {
        return this.trackGroups;
    }

    @Override
    public final void zzs() throws IOException {
        // Calls every child, not just the active ones. The first IOException stops the loop and
        // propagates.
        for (PlaybackPeriod period : this.childPeriods) {
            period.zzs();
        }
    }
}
