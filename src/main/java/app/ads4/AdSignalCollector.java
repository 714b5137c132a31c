/*
 * Builds a Bundle of ad signals for a session host: it drains the host's pending entries, records
 * session stats and a theme check, adds a snapshot of each drained entry, and remembers the
 * drained batch. If a later error has a code other than 3, onError puts that batch back into the
 * host's pending set so it goes out with the next collection. collectSignals and onError share
 * pendingSignals under this object's lock, while the host's own locks guard its pending set, state
 * and stats.
 */
package app.ads4;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zze;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import javax.annotation.concurrent.GuardedBy;

public final class AdSignalCollector implements ErrorCallback {
    public final Context context;
    @GuardedBy("this")
    public final HashSet pendingSignals = new HashSet();
    public final SessionHost sessionHost;

    public AdSignalCollector(Context context, SessionHost sessionHost) {
        this.context = context;
        this.sessionHost = sessionHost;
    }

    public final Bundle collectSignals() {
        SessionHost host = this.sessionHost;
        Context context = this.context;
        host.getClass();
        HashSet collected = new HashSet();
        // Copying and clearing under one lock means no entry added by another holder of host.lock
        // can slip in between the two steps and be lost.
        synchronized (host.lock) {
            collected.addAll(host.pending);
            host.pending.clear();
        }

        Bundle bundle = new Bundle();
        String statsKey = StringDecoder.DebugLog.decodeString("");
        String label;
        // The label is read under the state lock first and only later written into the stats
        // bundle, so the two locks are never held together here.
        synchronized (host.state) {
            label = host.state.label;
        }
        Bundle statsBundle;
        synchronized (host.stats.lock) {
            statsBundle = new Bundle();
            // The tag name is only included while the session is not closed; the other stats are
            // always written.
            if (!host.stats.session.isClosed()) {
                statsBundle.putString(StringDecoder.DebugLog.decodeString(""), host.stats.tagName);
            }
            statsBundle.putLong(StringDecoder.DebugLog.decodeString(""), host.stats.startTime);
            statsBundle.putLong(StringDecoder.DebugLog.decodeString(""), host.stats.endTime);
            statsBundle.putString(StringDecoder.DebugLog.decodeString(""), label);
            statsBundle.putInt(StringDecoder.DebugLog.decodeString(""), host.stats.successCount);
            statsBundle.putInt(StringDecoder.DebugLog.decodeString(""), host.stats.failCount);
            statsBundle.putLong(StringDecoder.DebugLog.decodeString(""), host.stats.elapsed);
            statsBundle.putInt(StringDecoder.DebugLog.decodeString(""), host.stats.loads);
            statsBundle.putInt(StringDecoder.DebugLog.decodeString(""), host.stats.errors);
            String themeKey = StringDecoder.DebugLog.decodeString("");
            Context applicationContext = SafeContextWrapper.toApplicationContext(context);
            // getIdentifier returns 0 when no such resource exists, which the next branch treats
            // as a failed theme check.
            int identifier = applicationContext.getResources().getIdentifier(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
            // true only when the activity's theme is the looked-up resource
            boolean themeMatches = false;
            if (identifier == 0) {
                AdLog.logInfo(StringDecoder.DebugLog.decodeString(""));
            } else {
                ComponentName componentName = new ComponentName(applicationContext.getPackageName(), StringDecoder.DebugLog.decodeString(""));
                try {
                    // Compares the resource with the theme declared for the activity; if the
                    // activity cannot be found, the exception is logged and themeMatches stays
                    // false.
                    if (identifier == applicationContext.getPackageManager().getActivityInfo(componentName, 0).theme) {
                        themeMatches = true;
                    } else {
                        AdLog.logInfo(StringDecoder.DebugLog.decodeString(""));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
                    AdLog.logInfo(StringDecoder.DebugLog.decodeString(""));
                }
            }
            statsBundle.putBoolean(themeKey, themeMatches);
        }
        bundle.putBundle(statsKey, statsBundle);
        Bundle extraBundle = new Bundle();
        Iterator entries = host.unsupported.iterator();
        if (entries.hasNext()) {
            entries.next();
            throw null;
        }
        bundle.putBundle(StringDecoder.DebugLog.decodeString(""), extraBundle);
        ArrayList snapshots = new ArrayList();
        // Each drained entry must be an AdSessionState; its snapshot is what goes into the bundle.
        Iterator it = collected.iterator();
        while (it.hasNext()) {
            snapshots.add(((AdSessionState) it.next()).snapshot());
        }
        bundle.putParcelableArrayList(StringDecoder.DebugLog.decodeString(""), snapshots);
        // The remembered batch is replaced only after the bundle is built, and this lock is taken
        // after host.lock is released, so collectSignals never holds both locks at once.
        synchronized (this) {
            this.pendingSignals.clear();
            this.pendingSignals.addAll(collected);
        }
        return bundle;
    }

    @Override
    public final synchronized void onError(zze error) {
        // hand the last collected signals back to the host unless the error code is 3
        if (error.zza != 3) {
            SessionHost host = this.sessionHost;
            HashSet signals = this.pendingSignals;
            // onError holds this object's lock while it takes host.lock; the entries are copied
            // in, so a later clear of pendingSignals does not undo the restore.
            synchronized (host.lock) {
                host.pending.addAll(signals);
            }
        }
    }
}
