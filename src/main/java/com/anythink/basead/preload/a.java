package com.anythink.basead.preload;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.anythink.core.common.config.n;
import com.anythink.core.common.bidding.i;
import com.anythink.core.common.bidding.j;
import com.anythink.core.common.bidding.k;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class a implements c.a {

    public static final String a_4 = "";

    /**
     * Callback interface invoked when a load operation finishes.
     */
    public interface a_2 {
        void a();

        void a(com.anythink.basead.c.e p0);
    }

    public i b_3;
    public j d_3;
    public k c_3;

    private a_2 k;
    private String f_3;
    private boolean g;
    private int h;

    private String i;

    private List<String> j;

    /**
     * Becomes {@code true} once the load operation has reached a terminal state
     * (completed or failed).
     */
    private AtomicBoolean l = new AtomicBoolean(false);

    public Runnable e = new Runnable() {
        @Override
        public final void run() {
            if (l.get() == false) {
                a(com.anythink.basead.c.f.a(DebugLog.decodeString(""), DebugLog.decodeString("")));
            }
        }
    };

    public a(String placementId, boolean useCache, i adInfo, j adUnit) {
        this.f_3 = placementId;
        this.g = useCache;
        this.b_3 = adInfo;
        this.d_3 = adUnit;
        this.c_3 = adUnit.m;
        this.h = c_3.m();
    }

    private void a() {

        // Fetch the list of resource URLs that need to be downloaded.
        List<String> urlList = b_3.b(c_3);

        if (urlList == null) {
            String errorMsg = b_3.n();
            a(com.anythink.basead.c.f.a(DebugLog.decodeString(""), DebugLog.decodeString("").concat(String.valueOf(errorMsg))));
            return;
        }

        int totalCount = urlList.size();

        // Nothing to download – finish immediately.
        if (totalCount == 0) {
            b();
            return;
        }

        // Build a list of URLs that still need loading, without duplicates.
        j = new ArrayList<>(totalCount);

        for (int idx = 0; idx < totalCount; idx++) {
            String url = urlList.get(idx);

            if (TextUtils.isEmpty(url)) {
                continue;
            }

            if (b_3.D(url)) {
                // Skip when the recorded progress already reaches c_3.S().
                if (b.b(url, c_3.S())) {
                    continue;
                }

                // Avoid adding duplicates.
                if (j.contains(url)) {
                    continue;
                }

                DebugLog.decodeString("");
                DebugLog.decodeString("");
                c_3.S();
                j.add(url);

            } else {
                // Skip URLs whose file is already cached.
                if (b.c(url)) {
                    continue;
                }

                if (j.contains(url)) {
                    continue;
                }

                j.add(url);
            }
        }

        final int pendingCount = j.size();

        // After filtering, nothing needs downloading.
        if (pendingCount == 0) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            b();
            return;
        }

        // Register for progress callbacks and schedule a timeout.
        c.a().a(this);
        d();

        synchronized (this) {
            for (int idx = 0; idx < pendingCount; idx++) {
                String url = j.get(idx);
                boolean checkProgress = b_3.D(url);
                int required = c_3.S();

                if (checkProgress) {
                    if (b.b(url, required)) {
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");
                        b.a(url, required);
                        c.a().a(url, required);

                    } else {
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");

                        e downloader = new e(f_3, b_3, c_3);
                        downloader.a();
                    }
                } else {
                    if (!b.a(url)) {
                        if (b.c(url)) {
                            b.a(url, b.c);
                            c.a().a(url, b.c);
                        } else {
                            b.a(url, 0);
                            final d task = new d(f_3, g, b_3, url);
                            task.d();
                        }
                    }
                }
            }
        }

    }

    /**
     * Starts loading the creative.
     *
     * @param callback listener invoked on success or error (can be {@code null})
     */
    public final void a(a_2 callback) {
        i = b_3.q();
        k = callback;

        if (b_3.h() == 1) {

            String page;
            // Resolve the page – prefer the cached copy of the resource when one is set.
            if (!TextUtils.isEmpty(b_3.i())) {
                page = com.anythink.core.common.res.d.a(n.a().f()).a(b_3.i(), d_3, b_3);
            } else {
                page = b_3.j();
            }

            // Abort early if we have no page to load.
            if (TextUtils.isEmpty(page)) {
                if (callback != null) {
                    callback.a(com.anythink.basead.c.f.a(DebugLog.decodeString(""), DebugLog.decodeString("")));
                }
                return;
            }

            // Schedule the timeout, then hand the page to a$2.
            String[] pages = new String[]{page};
            d();
            n.a().a(new a$2(this, pages));
        } else {
            a();
        }
    }

    private void b(a_2 callback) {
        String page;
        if (!TextUtils.isEmpty(b_3.i())) {
            page = com.anythink.core.common.res.d.a(n.a().f()).a(b_3.i(), d_3, b_3);
        } else {
            page = b_3.j();
        }

        if (TextUtils.isEmpty(page)) {
            if (callback != null) {
                callback.a(com.anythink.basead.c.f.a(DebugLog.decodeString(""), DebugLog.decodeString("")));
            }
            return;
        }

        String[] pages = new String[]{page};
        d();
        n.a().a(new a$2(this, pages));
    }

    @Override
    public final void a(String url, int value) {
        synchronized (this) {
            // Persist the latest progress.
            b.a(url, value);

            if (j.contains(url) == false) return;
            // These URLs only count once their progress reaches c_3.S().
            if (b_3.D(url) && c_3.S() > value) {
                return;
            }

            if (j != null) {
                j.remove(url);
                DebugLog.decodeString("");
                DebugLog.decodeString("");
                j.size();
                // All pending URLs have completed; trigger the completion callback.
                if (j.size() == 0) {
                    if (l.get() == false) {
                        b();
                    }
                }
            }
        }
    }

    @Override
    public final void a(String url, com.anythink.basead.c.e error) {
        synchronized (this) {
            // Mark the URL as failed.
            b.a(url, -1);
            a(error);
        }
    }

    /**
     * Reports a failure to the caller and performs cleanup. Marks {@link #l}
     * as {@code true} so later completion or timeout callbacks are ignored.
     *
     * @param error describes the failure
     */
    private void a(com.anythink.basead.c.e error) {
        l.set(true);
        if (k != null) {
            DebugLog.decodeString("");
            k.a(error);
        }
        c();
    }

    /**
     * Schedules {@link #e}, which reports a failure if the load has not
     * finished after {@link #h}.
     */
    private void d() {
        n.a().a(e, h);
    }

    /**
     * Finalises the preload operation by marking it as finished, invoking the
     * success callback and releasing all resources.
     */
    private void b() {
        l.set(true);
        if (k != null) {
            DebugLog.decodeString("");
            k.a();
        }
        c();
    }

    /**
     * Unregisters the listener and removes the pending timeout task once the load
     * operation has completed (successfully or otherwise).
     */
    private void c() {
        c.a().b(this);
        n.a().c(e);
    }

    public static AtomicBoolean a(a owner) {
        return owner.l;
    }

    public static void b(a owner) {
        owner.b();
    }

    public static void a(a owner, com.anythink.basead.c.e error) {
        owner.a(error);
    }

}
