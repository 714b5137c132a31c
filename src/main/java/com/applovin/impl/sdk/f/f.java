/*
 * On run, reads an info object from b_3.X().k() and passes it straight to the callback,
 * synchronously on whatever thread runs the task.
 */
package com.applovin.impl.sdk.f;

import app.sync2.DebugLog;

public class f extends com.applovin.impl.sdk.f.a {
    private final a a;

    public f(
            com.applovin.impl.sdk.n sdk,
            a callback
    ) {
        super(DebugLog.decodeString(""), sdk, true);
        this.a = callback;
    }

    @Override
    public void run() {
        com.applovin.impl.sdk.p.a adIdInfo = b_3.X().k();
        a.a(adIdInfo);
    }

    public interface a {
        void a(com.applovin.impl.sdk.p.a adIdInfo);
    }
}
