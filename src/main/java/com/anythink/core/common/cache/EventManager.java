/*
 * Wraps two stores, an EventStore and an EventQueue, both opened from InitManager's context when
 * the singleton is built. Writes go to InitManager's executor so callers return at once.
 * insertEvent and removeEvent copy an AdInfo3's placement id, ad id and event data into an
 * EventRecord and save or remove it. reportEvent queues a TrackEvent only when reporting is
 * switched on and the report type allows it. Reads run on the calling thread and return
 * OfferRecord lists filtered by status. There is no lazy opening as in CacheManager, so the first
 * getInstance call needs InitManager to hold a context already; otherwise both store fields remain
 * null.
 */
package com.anythink.core.common.cache;

import decoder.StringDecoder2;

import com.anythink.core.common.bidding.AdInfo3;
import com.anythink.core.common.cache2.CacheDbHelper;
import com.anythink.core.common.cache2.EventQueue;
import com.anythink.core.common.cache2.EventStore;
import com.anythink.core.common.config.InitManager;

import java.util.List;

public class EventManager {
    /**
     * Holds the fully qualified class name.
     */
    public final String tag = EventManager.class.getName();

    private static volatile EventManager instance = null;

    private EventStore eventStore;

    /**
     * Holds the EventQueue that reportEvent writes to and queryEntries reads from.
     */
    private EventQueue recordStore;

    private EventManager() {
        if (InitManager.getInstance().getContext() != null) {
            this.eventStore = EventStore.getInstance(CacheDbHelper.getInstance(InitManager.getInstance().getContext()));
            this.recordStore = EventQueue.getInstance(CacheDbHelper.getInstance(InitManager.getInstance().getContext()));
        }
    }

    public static EventManager getInstance() {
        if (instance == null) {
            synchronized (EventManager.class) {
                if (instance == null) {
                    instance = new EventManager();
                }
            }
        }
        return instance;
    }

    /**
     * The entry's getters are called inside the task, not when insertEvent is called, so any
     * change made to entry before the task runs shows up in the saved record.
     */
    public final void insertEvent(final AdInfo3 entry) {

        StringDecoder2.decodeString("");
        entry.getAdId();
        InitManager.getInstance().runOnExecutor(new Runnable() {
            @Override
            public final void run() {
                EventRecord record = new EventRecord();
                record.placementId = entry.getPlacementId();
                record.adId = entry.getAdId();
                record.data = entry.getEventData();
                // Records built here carry type 1, while removeEvent builds its record with type
                // 0.
                record.type = 1;
                eventStore.save(record);
            }
        });
    }

    public final void removeEvent(final AdInfo3 entry) {
        StringDecoder2.decodeString("");
        entry.getAdId();
        InitManager.getInstance().runOnExecutor(new Runnable() {
            @Override
            public final void run() {
                EventRecord record = new EventRecord();
                record.placementId = entry.getPlacementId();
                record.adId = entry.getAdId();
                record.data = entry.getEventData();
                record.type = 0;
                eventStore.remove(record);
            }
        });
    }

    public final void reportEvent(final AdInfo3 entry) {
        // Both checks must pass. With switch 1 and type 4 a TrackEvent is queued. With switch 1
        // and type 2 nothing is stored. With switch 0 nothing is stored whatever the type.
        if (entry.getReportSwitch() == 1) {
            if (entry.getReportType() == 1 || entry.getReportType() == 4) {
                InitManager.getInstance().runOnExecutor(new Runnable() {
                    @Override
                    public final void run() {

                        StringDecoder2.decodeString("");
                        entry.getAdId();

                        TrackEvent event = new TrackEvent();
                        event.placementId = entry.getPlacementId();
                        event.adId = entry.getAdId();
                        event.trackingData = entry.getTrackingData();
                        recordStore.add(event);
                    }
                });

            } else {
                StringDecoder2.decodeString("");
                entry.getReportType();
                StringDecoder2.decodeString("");
            }
        } else {
            StringDecoder2.decodeString("");
            entry.getReportSwitch();
            StringDecoder2.decodeString("");
        }
    }

    /**
     * Clears only eventStore; the EventQueue filled by reportEvent is left as it is.
     */
    public final void clearEvents() {
        InitManager.getInstance().runOnExecutor(new Runnable() {
            @Override
            public final void run() {
                eventStore.clear();
            }
        });
    }

    /**
     * Runs on the calling thread, unlike the writes, so a query made right after a write may not
     * yet see a record still waiting on the executor.
     */
    public final List<OfferRecord> queryEntries(int status) {
        return recordStore.query(status);
    }

    public final List<OfferRecord> queryEvents(int status) {
        return eventStore.query(status);
    }
}
