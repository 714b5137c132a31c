/*
 * Extends ImageLoader with statistics kept in a q record. Each result updates the shared
 * loadState, the health flag and a duration taken from the result's g stats. The return of the
 * builder chain records elapsed time. Every update is gated by isStatsReady, which requires
 * statsRecord to be non-null and its c() to be true.
 */
package com.bytedance.sdk.openadsdk.info.image;

import app.sync2.DebugLog;

import com.bytedance.sdk.component.d.g;
import com.bytedance.sdk.component.d.k;
import com.bytedance.sdk.component.utils.l;
import com.bytedance.sdk.openadsdk.core.model.q;

/**
 * 统计功能
 */
public class ImageStatsLoader extends ImageLoader {

    /**
     * Static, so it is shared by all instances. It is 1 after a result whose e() is true, 2 after
     * one whose e() is false, and 0 until then; volatile makes the latest write visible to other
     * threads.
     */
    public static volatile int loadState = 0;
    private q statsRecord;

    private void recordLoadResult(k kVar) {
        g kStats = kVar.f();
        if (kStats != null && isStatsReady()) {
            if (kVar.e()) {
                l.b(DebugLog.decodeString(""), DebugLog.decodeString(""));
                loadState = 1;
                recordStatus(true);
            } else {
                l.b(DebugLog.decodeString(""), DebugLog.decodeString(""));
                loadState = 2;
                recordStatus(false);
            }
            // Called only inside the readiness check, because recordDuration does no null check of
            // its own.
            recordDuration(kStats.a());
        }
    }

    private void recordElapsed() {
        if (isStatsReady()) {
            long currentTime = System.currentTimeMillis();
            // Records now minus the record's a() value, for example 1500 - 1000 = 500 ms, and then
            // passes now to c.
            statsRecord.a(currentTime - statsRecord.a());
            statsRecord.c(currentTime);
        }
    }

    private void recordDuration(long duration) {
        statsRecord.d(duration);
        statsRecord.b(duration - statsRecord.b());
    }

    private void recordStatus(boolean healthy) {
        if (isStatsReady()) {
            statsRecord.a(healthy);
        }
    }

    @Override
    public void onImageResult(k kVar, ImageLoadCallback callback) {
        // Statistics are recorded before the callbacks run.
        recordLoadResult(kVar);
        super.onImageResult(kVar, callback);
    }

    @Override
    public void onLoadFinished() {
        recordElapsed();
    }

    private boolean isStatsReady() {
        return statsRecord != null && statsRecord.c();
    }
}
