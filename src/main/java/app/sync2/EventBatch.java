/*
 * Groups messages into one batch while they fall in the same hour as the first message and stay
 * under configured byte and event limits; addEvent both tries to add a message and reports whether
 * the batch can take more.
 */
package app.sync2;

import java.util.ArrayList;

import app.core3.PageListMessage;
import app.core3.SettingsMessage3;

/**
 * Collects events of the same hour until a size or count limit is reached.
 */
public final class EventBatch {

    public final CacheResponseHandler owner;

    public ArrayList<PageListMessage> events;

    public ArrayList<Long> timestamps;

    public long totalSize;

    public SettingsMessage3 firstRecord;

    /**
     * False means either the message was refused, leaving all state unchanged, or it was added and
     * reached the event limit. Example: a totalSize of 900 plus a 200-byte message against a
     * 1000-byte limit gives 1100, so the message is refused.
     */
    public final boolean addEvent(long currentTime, PageListMessage appEventMessage) {
        if (this.events == null) {
            this.events = new ArrayList<>();
        }
        if (this.timestamps == null) {
            this.timestamps = new ArrayList<>();
        }
        if (!this.events.isEmpty()) {
            PageListMessage previousEvent = (PageListMessage) this.events.get(0);
            long curHour = appEventMessage.getOffset() / 1000 / 60 / 60;
            long  prevHour = previousEvent.getOffset() / 1000 / 60 / 60;
            if (curHour != prevHour) {
                return false;
            }
        }
        long newBytes = this.totalSize + appEventMessage.getSize();
        owner.getStatus();
        long byteLimit = Math.max(0, ((Integer) ConfigFlags.MAX_BATCH_BYTES.get(null)).intValue());
        if (newBytes >= byteLimit) {
            return false;
        }
        this.totalSize = newBytes;
        this.events.add(appEventMessage);
        this.timestamps.add(currentTime);
        int chunkSizeTemp = this.events.size();
        owner.getStatus();
        int eventLimit = Math.max(1, ((Integer) ConfigFlags.MAX_BATCH_EVENTS.get(null)).intValue());
        return chunkSizeTemp < eventLimit;
    }

    public EventBatch(CacheResponseHandler owner) {
        this.owner = owner;
    }

}
