/*
 * Keeps ContentAccumulator entries in arrival order under one lock, capped at ten. enqueue stamps
 * each entry with an increasing sequence number, raises the entry's maxScore from its weights, and
 * appends it, dropping the oldest entry when the queue is full. removeDuplicate removes the first
 * other entry whose signature matches; flags read from zzt.zzo().ufoLg() decide which signature is
 * compared.
 */
package app.ads4;

import com.google.android.gms.ads.internal.zzt;

import java.util.Iterator;
import java.util.LinkedList;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class RequestQueue {
    public final Object lock = new Object();
    public final LinkedList queue = new LinkedList();
    public int nextSequence;

    public RequestQueue() {
    }

    public final void enqueue(ContentAccumulator q) {
        synchronized (lock) {
            // At ten or more entries the head, the oldest entry, is removed before the append, so
            // the size never goes above ten.
            if (queue.size() >= 10) {
                int size = queue.size();
                AdLog.logDebug(StringDecoder.INSTANCE.decode("") + size);
                queue.remove(0);
            }
            // The sequence number is written to currentCount, so the score below uses it as the
            // count.
            int i = nextSequence;
            nextSequence = i + 1;
            q.currentCount = i;
            // The entry's own lock is held while its fields are read and maxScore is updated.
            synchronized (q.lock) {
                int length = q.length;
                int count = q.currentCount;
                int score;
                // Unless fixedScore is set, the score is length*lengthWeight + count*countWeight;
                // for example, 50*2 + 3*5 gives 115. maxScore only ever rises.
                if (q.fixedScore) {
                    score = q.countWeight;
                } else {
                    score = length * q.lengthWeight + count * q.countWeight;
                }
                if (score > q.maxScore) {
                    q.maxScore = score;
                }
            }
            queue.add(q);
        }
    }


    public final void removeDuplicate(ContentAccumulator q) {
        synchronized (lock) {
            Iterator it = queue.iterator();
            while (it.hasNext()) {
                ContentAccumulator q2 = (ContentAccumulator) it.next();
                // When zzM is true, alternateSignature is compared, and only while zzN is false;
                // otherwise signature is compared. At most one entry is removed, and never one
                // equal to q.
                if (zzt.zzo().ufoLg().zzM()) {
                    if (!zzt.zzo().ufoLg().zzN() && !q.equals(q2) && q2.alternateSignature.equals(q.alternateSignature)) {
                        it.remove();
                        return;
                    }
                } else if (!q.equals(q2) && q2.signature.equals(q.signature)) {
                    it.remove();
                    return;
                }
            }
        }
    }
}
