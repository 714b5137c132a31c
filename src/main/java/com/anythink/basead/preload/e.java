/*
 * Drives one resource download for an ad's y() URL and passes its results to the registry from
 * c.a(). The constructor gets the task for that URL, configures it with the setting's S() and U()
 * values, and attaches a progress observer and a finish/error callback, so a() and b() rely on
 * that wiring being in place. Progress is forwarded only once it reaches S(). Errors are always
 * forwarded, and in a's listener an error marks the URL failed and ends the whole load.
 */
package com.anythink.basead.preload;

import app.sync2.DebugLog;

import com.anythink.core.common.cache.j;
import com.anythink.core.common.bidding.i;
import com.anythink.core.common.bidding.k;

/**
 * Thin wrapper around {@code com.anythink.core.common.res.a.a} that handles the logic for
 * pre-downloading resources.
 */
public class e {
    public final String a = "";
    private com.anythink.core.common.res.a.a h;
    private i f_3;
    private String b_3;
    private int e_3;
    private k g;
    private String c_3;
    private String d;

    public e(String placementId, i adInfo, k adSetting) {
        this.b_3 = adInfo.y();
        this.f_3 = adInfo;
        this.g = adSetting;
        this.c_3 = placementId;
        this.d = adInfo.q();
        this.e_3 = adInfo.d();

        // Obtain the download task for the resource.
        h = com.anythink.core.common.res.a.c.a().a(b_3);
        h.a(new com.anythink.core.common.res.a.b(g.S(), g.U()));

        // Observer that reports progress back to the registry.
        h.a(new com.anythink.core.common.res.a.a.a_2() {
            @Override
            public final boolean a(int progressPercent, long totalSize, long downloadedBytes) {
                // With S() at 30, a report of 25 is ignored and returns false, while 30 or more is
                // forwarded and returns true.
                if (progressPercent >= adSetting.S()) {
                    c.a().a(b_3, progressPercent);
                    return true;
                }
                return false;
            }

            @Override
            public final void a(String errorCode, String errorMsg) {
            }
        });

        // Callback that performs tracking and reporting for finish and error events.
        h.k = new com.anythink.core.common.res.a.a.b() {
            @Override
            public final void a(long contentLength, long startPoint, long endPoint, long downloadedCount, long totalCount) {
                com.anythink.basead.a.b.a(30, adInfo, new com.anythink.basead.c.i("", ""));
                // The last argument is the remaining count, e.g. a total of 1000 with 400 counted
                // gives 600.
                com.anythink.core.common.j.c.a(c_3, d, b_3, DebugLog.decodeString(""), contentLength, null, startPoint, endPoint,
                        e_3, totalCount - downloadedCount);
            }

            @Override
            public final void a(String code, String msg, long contentLength, long startPoint, long endPoint, long downloadedCount) {
                com.anythink.core.common.j.c.a(c_3, d, b_3, DebugLog.decodeString(""), contentLength, msg, startPoint, 0L,
                        e_3, downloadedCount - endPoint);
                // Notify the registry about the error result.
                c.a().a(b_3, com.anythink.basead.c.f.a(code, msg));
            }
        };
    }

    /**
     * Starts downloading the resource.
     */
    public final void a() {
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        h.e();
    }


    /**
     * Calls {@code h.f()} unless the stored progress is already 100.
     */
    public final void b() {
        // This is the progress the cache j already holds for the URL; 100 equals b.c, a complete
        // download, and in that case the task is not resumed through f().
        int currentValue = j.a().b(b_3);
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        g.T();
        if (currentValue == 100) {
            return;
        }

        h.f();
    }

    /**
     * Static accessors expose the stored setting, URL, placement id, q() value and d() value to
     * code outside the instance.
     */
    public static k a(e downloader) {
        return downloader.g;
    }

    public static String b(e downloader) {
        return downloader.b_3;
    }

    public static String c(e downloader) {
        return downloader.c_3;
    }

    public static String d(e downloader) {
        return downloader.d;
    }

    public static int e(e downloader) {
        return downloader.e_3;
    }

}
