/*
 * Fetches a CacheRecord for the app's package and version code through a signal service
 * connection, stores it on the DexLoader, and retries with growing delays. Each run waits attempt
 * seconds, then polls the connection for up to five seconds. It falls back to a default record on
 * timeout, and any exception leaves the record null. If the record lacks a usable url, extended
 * state or enabled settings, or its status is -2, a run with the next attempt is submitted while
 * the loader's check has passed, stopping after attempt 4.
 */
package app.ads4;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class VersionInfoFetcher implements Runnable {
    public final DexLoader loader;
    public final int attempt;

    public VersionInfoFetcher(DexLoader loader, int attempt) {
        this.loader = loader;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        DexLoader loader = this.loader;
        int attempt = this.attempt;
        if (attempt > 0) {
            try {
                // Attempt n sleeps n seconds, so attempt 3 waits 3000 ms; an interrupt only ends
                // the sleep early.
                Thread.sleep(1000 * attempt);
            } catch (InterruptedException e) {
            }
        }

        CacheRecord signals = null;

        try {
            PackageManager pm = loader.context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(loader.context.getPackageName(), 0);
            Context context = loader.context;
            String packageName = context.getPackageName();
            String versionCode = Integer.toString(pi.versionCode);
            SignalServiceConnection connection = new SignalServiceConnection(context, packageName, versionCode);
            CacheRecord polled = null;
            try {
                polled = (CacheRecord) connection.results.poll(5000L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
            }
            signals = polled == null ? SignalServiceConnection.defaultRecord() : polled;
        } catch (Throwable t) {
        }

        // This is stored before the retry check, so each attempt overwrites the previous record,
        // with null after an exception.
        this.loader.adInfoHolder = signals;
        if (this.attempt < 4 && (signals == null || !signals.hasUrl() || signals.getUrl().equals(StringTable.StringLookup.decodeString("")) || !signals.hasExtendedState() || !signals.getSettings().isEnabled() || signals.getSettings().getStatus() == -2L)) {
            DexLoader caller = this.loader;
            int nextAttempt = this.attempt + 1;
            if (caller.checkPassed) {
                Future future = caller.executor.submit(new VersionInfoFetcher(caller, nextAttempt));
                if (nextAttempt == 0) {
                    caller.adIdFuture = future;
                }

            }
        }
    }
}
