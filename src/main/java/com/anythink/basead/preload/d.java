package com.anythink.basead.preload;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.anythink.core.common.bidding.i;

import java.io.InputStream;
import java.util.Map;

/**
 * A task responsible for downloading an image resource prior to it being
 * displayed. It reports progress and errors to the registry returned by
 * {@code c.a()}.
 */
final class d extends com.anythink.core.common.res.image.b {

    private i m;

    private String a_5;

    private boolean b_3;

    private boolean j;

    private String k;

    private int l;

    public d(String placementId, boolean useCache, i adInfo, String url) {
        super(url);
        this.m = adInfo;
        this.a_5 = placementId;
        this.b_3 = useCache;
        j = TextUtils.equals(adInfo.y(), url);
        k = adInfo.q();
        l = adInfo.d();
    }


    /**
     * Writes the downloaded stream for the URL via {@code com.anythink.basead.a.f}.
     *
     * @param networkInputStream raw network input stream providing the image data
     * @return the result of the write
     */
    @Override
    public final boolean a(InputStream networkInputStream) {
        com.anythink.basead.a.f.a();
        return com.anythink.basead.a.f.a(c_3, networkInputStream);
    }

    /**
     * Performs tracking for the main url and notifies the registry with a progress
     * value of 100.
     */
    @Override
    public final void c() {

        if (j) {
            com.anythink.basead.a.b.a(30, m, new com.anythink.basead.c.i("", ""));

            com.anythink.core.common.j.c.a(a_5, k, c_3, DebugLog.decodeString(""), i, null, e, g, l, h - f_3);
        }

        c.a().a(c_3, 100);
    }

    /**
     * Hands the task to the executor, with type 6 when {@link #b_3} is set and
     * type 5 otherwise.
     *
     * @param task the task instance from the base class
     */
    @Override
    public final void a(com.anythink.core.common.k.b.b task) {
        if (b_3) {
            com.anythink.core.common.k.b.a.a().a(task, 6);
            return;
        }
        com.anythink.core.common.k.b.a.a().a(task, 5);
    }

    /**
     * Reports the failure for the main url and hands the error to the registry.
     *
     * @param errCode identifier describing the failure reason
     * @param errMsg human readable error message
     */
    @Override
    public final void a(String errCode, String errMsg) {
        if (j) {
            com.anythink.core.common.j.c.a(a_5, k, c_3, DebugLog.decodeString(""), i, errMsg, e, 0L, l, h - f_3);
        }
        c.a().a(c_3, com.anythink.basead.c.f.a(errCode, errMsg));
    }


    /**
     * Returns the HTTP headers for the request. No custom headers are needed,
     * so {@code null} is returned.
     *
     * @return {@code null}
     */
    @Override
    public final Map<String, String> a() {
        return null;
    }

    @Override
    public final void b() {

    }

}
