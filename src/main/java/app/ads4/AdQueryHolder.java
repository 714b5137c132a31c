/*
 * One class with jobs chosen by constructor and kind. With kind 1 it prints a name followed by
 * linked node values in braces. Otherwise context, holder and extra are cast per call: to Context,
 * AdFormat and request extras when generating query info, or to a cache manager and two strings
 * when a native ad loads. The query service is created once and shared through a static field.
 */
package app.ads4;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzdx;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzp;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import java.util.Arrays;

import javax.annotation.concurrent.GuardedBy;

public final class AdQueryHolder implements NativeAd.OnNativeAdLoadedListener {
    @GuardedBy("InternalQueryInfoGenerator.class")
    public static AdResponse cachedService;
    public final Object context;
    public final int kind;
    public final Object holder;
    public Object extra;

    public AdQueryHolder(int kind, Object p1, Object p2, Object p3) {
        this.kind = kind;
        this.context = p1;
        this.holder = p2;
        this.extra = p3;
    }

    /**
     * Creates the service on the first call and returns the same instance afterwards. The class
     * lock means concurrent first calls create it once. A null result stays uncached, so a later
     * call tries creation again.
     */
    public static AdResponse getService(Context context) {
        AdResponse create;
        synchronized (AdQueryHolder.class) {
            if (cachedService == null) {
                cachedService = zzay.zza().zzr(context, new ServiceCreator());
            }
            create = cachedService;
        }
        return create;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 1:
                StringBuilder stringBuilder = new StringBuilder(32);
                stringBuilder.append((String) context).append('{');
                String str = "";
                // Printing starts after the head node, so the node made in the String constructor
                // only anchors the list.
                Node next = ((Node) holder).next;
                while (true) {
                    Node node = next;
                    if (node == null) {
                        break;
                    }
                    Object obj = node.value;
                    stringBuilder.append(str);
                    // An array is wrapped in a one-element array so deepToString prints nested
                    // contents, and then the outer brackets are cut. For example, int[]{1, 2}
                    // gives "[[1, 2]]", and "[1, 2]" is appended.
                    if (obj == null || !obj.getClass().isArray()) {
                        stringBuilder.append(obj);
                    } else {
                        Object[] objArr = new Object[1];
                        objArr[0] = obj;
                        String arrays = Arrays.deepToString(objArr);
                        stringBuilder.append(arrays, 1, arrays.length() - 1);
                    }
                    // The first value gets no separator; every later value is preceded by this
                    // string.
                    str = StringTable.StringLookup.decode("");
                    next = node.next;
                }
                stringBuilder.append('}');
                return stringBuilder.toString();
            default:
                return super.toString();
        }
    }

    public AdQueryHolder(String str) {
        this.kind = 1;
        this.holder = new Node();
        this.extra = this.holder;
        this.context = str;
    }

    public final void generateQueryInfo(QueryInfoGenerationCallback callback) {
        // When no service could be created, the failure goes to the callback instead of being
        // thrown.
        AdResponse service = getService((Context) this.context);
        if (service == null) {
            callback.onFailure(StringTable.StringLookup.decode(""));
            return;
        }
        Events.EventType zzaVar = new Events.EventType<>((Context) this.context);
        zzdx zzdxVar = (zzdx) this.extra;
        try {
            // Without extras a default request is built; otherwise the extras are converted using
            // the context. The ad format's enum name is placed in the request.
            service.generate(zzaVar, new QueryRequest(null, ((AdFormat) this.holder).name(), null, zzdxVar == null ? new zzm().zza() : zzp.zza.zza((Context) this.context, zzdxVar)), new QueryInfoCallbackAdapter(callback));
        } catch (RemoteException e) {
            callback.onFailure(StringTable.StringLookup.decode(""));
        }
    }

    /**
     * The three fields are cast to a cache manager and two strings here, so this listener only
     * works for instances built with those types.
     */
    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        ((AdCacheManager) this.context).storeAd(nativeAd, (String) this.holder, (String) this.extra);
    }
}
