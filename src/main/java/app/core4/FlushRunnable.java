package app.core4;

import com.pritevik.healthly.lifestyle.common.widget.wheel.WheelView;

import java.io.Serializable;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import common.IntHolder;
import common.Preconditions;
import app.crash.CrashReporter;
import events.EventCollection;
import app.sync2.DebugLog;

public final class FlushRunnable implements Runnable {

    @Override
    public final void run() {
        // kind selects which of the merged tasks this runnable performs
        switch (kind) {

            case 0:
                ((WorkManagerImpl) target).getClass();
                Collections.emptyList();
                throw null;
            case 1:
                ((WheelView) target).setCurrentIndex(((IntHolder) data).value);
                return;
            default:
                com.facebook.appevents.FNpy_2 eventKey = (com.facebook.appevents.FNpy_2) target;
                com.facebook.appevents.Kpw_2 event = (com.facebook.appevents.Kpw_2) data;
                String tag = com.facebook.appevents.V73Y6_2.FNpy;
                if (!CrashReporter.isReported(com.facebook.appevents.V73Y6_2.class)) {
                    try {
                        Preconditions.checkNotNull(eventKey, DebugLog.decodeString(""));
                        Preconditions.checkNotNull(event, DebugLog.decodeString(""));
                        EventCollection eventCollection = com.facebook.appevents.V73Y6_2.OJoNCH;
                        synchronized (eventCollection) {
                            DebugLog.decodeString("");
                            DebugLog.decodeString("");
                            com.facebook.appevents.Lz_2 sessionState = eventCollection.get(eventKey);
                            if (sessionState != null) {
                                sessionState.FNpy(event);
                            }
                        }
                        com.facebook.appevents.GB4ZAWr_2.ufoLg.getClass();
                        com.facebook.appevents.FKW3iJB_2.OJoNCH.getClass();
                        // flush right away once enough events are queued, otherwise schedule a delayed flush
                        if (com.facebook.appevents.FKW3iJB_2.FNpy_2.ufoLg()
                                != com.facebook.appevents.GB4ZAWr_2.ufoLg_2.yABiriM
                                && com.facebook.appevents.V73Y6_2.OJoNCH.getEventCount()
                                > com.facebook.appevents.V73Y6_2.ufoLg) {
                            com.facebook.appevents.V73Y6_2.Kpw(com.facebook.appevents.fQ_2.krYx);
                        } else if (com.facebook.appevents.V73Y6_2.z4 == null) {
                            com.facebook.appevents.V73Y6_2.z4 = com.facebook.appevents.V73Y6_2.Kpw.schedule(com.facebook.appevents.V73Y6_2.MYTYb1x,
                                    15L, TimeUnit.SECONDS);
                        }
                    } catch (Throwable th) {
                        CrashReporter.report(th, com.facebook.appevents.V73Y6_2.class);
                    }
                }
                return;
        }
    }

    public final Serializable data;
    public final Object target;

    public final int kind;

    public FlushRunnable(Object target, Serializable data, int kind) {

        this.kind = kind;
        this.target = target;
        this.data = data;
    }
}
