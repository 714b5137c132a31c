/*
 * Holds the collaborators for one ad request and turns them into a scheduled task.
 * buildRequestInfo builds a request from an empty Bundle, wraps it in an AdapterFactory and runs
 * it. It then schedules that future under the signals config together with a future from the clock
 * supplier. Finally it chains a SignalCallable that gets this object and the adapter future, and
 * returns the built task.
 */
package app.ads4;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.ads.internal.util.zzj;

import java.util.ArrayList;
import java.util.List;

public final class AdRequestInfo2 {
    public final ScheduledRequest scheduledRequest;
    public final AdConfiguration adConfiguration;
    public final ApplicationInfo applicationInfo;
    public final String packageName;
    public final List signals;
    public final PackageInfo packageInfo;
    public final zzg util;
    public final Supplier clock;
    public final String adUnitId;
    public final RequestBuilder requestBuilder;

    public AdRequestInfo2(ScheduledRequest scheduledRequest, AdConfiguration adConfiguration, ApplicationInfo applicationInfo, String packageName, ArrayList signals, PackageInfo packageInfo, Supplier supplier, zzj util, String adUnitId, RequestBuilder requestBuilder) {
        this.scheduledRequest = scheduledRequest;
        this.adConfiguration = adConfiguration;
        this.applicationInfo = applicationInfo;
        this.packageName = packageName;
        this.signals = signals;
        this.packageInfo = packageInfo;
        this.clock = supplier;
        this.adUnitId = adUnitId;
        this.requestBuilder = requestBuilder;
        this.util = util;
    }

    public final TaskFuture2 buildRequestInfo() {
        // A new empty Bundle is passed on each call, so no extras from an earlier build are passed
        // in again.
        AdapterFactory adapterFactory = AdapterFactory.build(this.requestBuilder.buildRequest(new Bundle()), ResourceConfig.DEFAULT_CONFIG, this.scheduledRequest);
        TaskFuture2 executableTaskFuture2 = adapterFactory.run();
        // The clock supplier's value is cast to ExecutableFuture, so it must hand back a future.
        // The same executableTaskFuture2 goes to both schedule and SignalCallable, so the callback
        // works on the adapter task that was scheduled.
        return this.scheduledRequest.schedule(ResourceConfig.SIGNALS_CONFIG, executableTaskFuture2, (ExecutableFuture) this.clock.get()).then(new SignalCallable(0, this, executableTaskFuture2)).build();
    }
}
