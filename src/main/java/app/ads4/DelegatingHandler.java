/*
 * Shared callback class whose kind field picks the behaviour for onFailure and onResult. onLoaded
 * and accept ignore kind. For onLoaded, and for onFailure with any kind except 3, target must be
 * an InterstitialAdManager. The JsonReader constructor instead stores a parsed string in target.
 */
package app.ads4;

import android.util.JsonReader;

import com.google.android.gms.ads.internal.client.zzdg;
import com.google.android.gms.ads.internal.client.zzs;

import java.io.IOException;

public final class DelegatingHandler implements FailureCallback, StringPredicate, AdLoadCallback, ResultCallback4 {
    /**
     * Selects the branch: onFailure treats 3 as a builder failure, and onResult treats 1 as a
     * future completion; any other value takes the default branch.
     */
    public final int kind;
    /**
     * The object each branch casts to its own type, and also the lock used for synchronization.
     */
    public Object target;

    public DelegatingHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    // Reads the string field of a JSON object; the numeric field is consumed and ignored, anything else skipped.
    public DelegatingHandler(JsonReader jsonReader) throws IOException {
        this.kind = 0;
        jsonReader.beginObject();
        String nextString = "";
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // The hash narrows the name to one candidate, and equals confirms it, so a name that
            // only shares a hash falls through to -1 and is skipped.
            int hashCode = nextName.hashCode();
            int field;
            if (hashCode != -1724546052) {
                if (hashCode == 3059181 && nextName.equals(StringTable.StringLookup.decodeString(""))) {
                    field = 0;
                } else {
                    field = -1;
                }
            } else if (nextName.equals(StringTable.StringLookup.decodeString(""))) {
                field = 1;
            } else {
                field = -1;
            }
            switch (field) {
                case 0:
                    jsonReader.nextInt();
                    break;
                case 1:
                    nextString = jsonReader.nextString();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Holds the last value read for the string field, or the initial value if the field was
        // absent.
        this.target = nextString;
    }

    @Override
    public final void onFailure() {
        switch (this.kind) {
            case 3:
                SharedUtils.notifyFailure(((BuilderSink) this.target).getResult(), StringTable.StringLookup.decodeString(""));
                return;
            default:
                // Clears the current ad under the same lock that onLoaded uses to install one.
                synchronized (this.target) {
                    ((InterstitialAdManager) this.target).currentAd = null;
                }
                return;
        }
    }

    @Override
    public final boolean accept(String str) {
        // Starts a worker thread for the string and always accepts it.
        new WorkerThread(str).start();
        return true;
    }

    @Override
    public final void onResult(Object obj) {
        try {
            switch (this.kind) {
                case 1:
                    ((FutureResult) this.target).complete((LoadResult) obj);
                    return;
                default:
                    zzs adSize = (zzs) this.target;
                    ((zzdg) obj).zze(adSize);
                    return;
            }
        } catch (Throwable thrown) {
            // Rethrows whatever the cast or callback threw, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onLoaded(Object obj) {
        AdLoadTask task = (AdLoadTask) obj;
        // The steps run under the manager's lock: destroy the previous ad, install the new task,
        // attach the manager to its view, post the wrapper, then start the task.
        synchronized (this.target) {
            InterstitialAdManager manager = (InterstitialAdManager) this.target;
            AdLoadTask previous = manager.currentAd;
            if (previous != null) {
                // Destroys the old ad before it is replaced, so it is not left running.
                previous.destroyAd();
            }
            manager = (InterstitialAdManager) this.target;
            manager.currentAd = task;
            AdWebView adView = task.adView;
            if (adView != null) {
                adView.setManager(manager);
            }
            manager = (InterstitialAdManager) this.target;
            manager.callbackHandler.post(new InterstitialWrapper(task, manager, manager.callbackHandler));
            task.start();
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
