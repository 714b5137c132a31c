/*
 * Runs a given Runnable as an SDK task. The two-argument constructor passes false for the
 * thread-pool flag, which the other constructor forwards to the superclass.
 */
package com.applovin.impl.sdk.adload;

import decoder.StringDecoder;

public class RunnableTask extends com.applovin.impl.sdk.f.a {

    private final Runnable runnable;

    public RunnableTask(com.applovin.impl.sdk.n sdk, Runnable runnable) {
       this(sdk, false, runnable);
    }

    public RunnableTask(com.applovin.impl.sdk.n sdk, boolean shouldThreadPoolExecute, Runnable runnable) {
        super(StringDecoder.decodeString(""), sdk, shouldThreadPoolExecute);
        this.runnable = runnable;
    }

    @Override
    public void run() {
        this.runnable.run();
    }
}
