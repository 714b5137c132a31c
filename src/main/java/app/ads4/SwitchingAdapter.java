/*
 * One class implements many callback and primitive interfaces, and each method reads the single
 * value slot as the type it needs. kind matters only in onResult and onSuccess2, where it picks
 * between two behaviours. The no-argument constructor sets kind 1 and leaves value null. Each
 * instance must be built with a value matching the interface it is used through, since every
 * method casts value unchecked.
 */
package app.ads4;

import android.os.RemoteException;
import android.util.Base64;
import android.util.JsonWriter;
import android.webkit.WebView;

import app.layout.LayoutBinder;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.h5.OnH5AdsEventListener;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.nonagon.signalgeneration.zzac;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public final class SwitchingAdapter implements CryptoPrimitive, OnH5AdsEventListener, JsonWritable,
        Callback2, EventCallback, ResultCallback3, ValueConsumer, StateTrigger, FutureSource, ResultCallback2 {
    public final int kind;
    public Object value;

    public SwitchingAdapter() {
        kind = 1;
    }

    public SwitchingAdapter(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final CallbackAdapter createPrimitive(byte[] plaintext) throws GeneralSecurityException {
        // A fresh private key is generated and combined with the input bytes to get the shared
        // secret. Its public key goes ahead of the input bytes in the KDF salt and is also
        // returned in the CallbackAdapter with the derived key.
        byte[] saltPrefix = Curve25519Ops.generatePrivateKey();
        byte[] ciphertext = Curve25519Ops.computeSharedSecret(saltPrefix, plaintext);
        byte[] salt = Curve25519Ops.derivePublicKey(saltPrefix);
        byte[] extendedSalt = Base64Encoder.concat(salt, plaintext);
        byte[] infoHint = Base64Encoder.concat(KemConstants.suitePrefix, KemConstants.suiteId);
        KeyDerivation contextCryptor = (KeyDerivation) value;
        int keyLength = contextCryptor.keyLength();
        StringDecoder.DebugLog.decodeString("");
        StringDecoder.DebugLog.decodeString("");
        // value must be a KeyDerivation; the info is suitePrefix followed by suiteId, and the
        // output length is its keyLength().
        byte[] derivedKey = contextCryptor.derive(ciphertext, extendedSalt, infoHint, keyLength);
        return new CallbackAdapter(3, derivedKey, salt);
    }

    @Override
    public final void writeTo(JsonWriter callback) {
        try {
            byte[] payload = (byte[]) value;
            Object encoder = PayloadFormat.instance;
            callback.name(StringDecoder.DebugLog.decodeString("")).beginObject();
            int rawLength = payload.length;
            String encoded = Base64.encodeToString(payload, 0);
            // Payloads under 10000 bytes are written as Base64 text; larger ones get only the hash
            // of that text, and the field is skipped when hashing returns null. The raw length is
            // written in both cases, so 12000 bytes gives a hash plus length 12000.
            if (rawLength < 10000) {
                callback.name(StringDecoder.DebugLog.decodeString("")).value(encoded);
            } else {
                String hashed = AdUtils.hashDefault(encoded);
                if (hashed != null) {
                    callback.name(StringDecoder.DebugLog.decodeString("")).value(hashed);
                }
            }
            callback.name(StringDecoder.DebugLog.decodeString("")).value(rawLength);
            callback.endObject();
        } catch (Throwable e) {
            // Any failure, including an IOException from JsonWriter, is rethrown unchecked, since
            // writeTo declares no checked exceptions.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void onResult(Object state) {
        switch (kind) {
            // kind 5 forwards value as a ViewabilityState to a TrackerListener; every other kind
            // passes the PlayerState's value to a PlayerListener.
            case 5:
                ((TrackerListener) state).onStateChanged((ViewabilityState) value);
                return;
            default: {
                PlayerState playerState = (PlayerState) value;
                PlayerListener listener = (PlayerListener) state;
                int flags = PlayerImpl.defaultFlags;
                listener.onValueChanged(playerState.value);
                return;
            }
        }
    }

    @Override
    public final void onSuccess2(Object response) {
        switch (kind) {
            // kind 7 hands the response to the ConfigLoader's listener; any other kind stores the
            // payload in the ResultHolder and releases the response while holding its lock.
            case 7:
                ResultPair args = (ResultPair) response;
                ((ConfigLoader) value).listener.onRequest(args);
                return;
            default:
                ResultHolder wrapper = (ResultHolder) value;
                synchronized (wrapper) {
                    wrapper.latest = ((SignalResult) response).payload;
                    ((SignalResult) response).release();
                }
        }
    }

    @Override
    public final zzdq getResponseInfo() {
        AdapterHolder loaderRef = (AdapterHolder) value;
        try {
            return ((MediationAdapter) loaderRef.adapter).fetchResponseInfo();
        } catch (RemoteException e2) {
            // RemoteException is wrapped because getResponseInfo declares no checked exceptions.
            throw new WrappedException(e2);
        }
    }

    @Override
    public final ExecutableFuture loadSignals() {
        SignalRequester log = (SignalRequester) value;

        String format = log.adFormat;
        // When the unknownFormatFlag reads true, the format sent is AdFormat.UNKNOWN's name
        // instead of log.adFormat.
        if (((Boolean) zzba.zzc().FNpy(AdFlags.unknownFormatFlag)).booleanValue()) {
            format = AdFormat.UNKNOWN.name();
        }
        LayoutBinder scheduler = log.binderFactory.newBinder();

        RequestBuilder sessionBuilder = new RequestBuilder();
        sessionBuilder.context = log.context;

        ParamsBuilder requestParamsBuilder = new ParamsBuilder();
        requestParamsBuilder.label = StringDecoder.DebugLog.decodeString("");
        requestParamsBuilder.packageName = log.appInfo.packageName;
        requestParamsBuilder.adSize = new zzq();
        sessionBuilder.params = requestParamsBuilder.build();

        scheduler.sessionInput = new RequestParams(sessionBuilder);

        zzac formatBuilder = new zzac();
        formatBuilder.zza(format);
        scheduler.sessionOutput = formatBuilder.zzb();

        new HashSet<>();
        new HashSet<>();
        new HashSet<>();
        new HashSet<>();
        new HashSet<>();
        new HashSet<>();
        new HashSet<>();
        new HashSet<>();
        new HashSet<>();
        new HashSet<>();
        new HashSet<>();
        new HashSet<>();
        new HashSet<>();
        new HashSet<>();

        ForwardingFuture observer = ForwardingFuture.from(scheduler.build().requestSignals());

        long timeout = (Long) zzba.zzc().FNpy(AdFlags.signalTimeoutFlag);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // The timeout in milliseconds comes from signalTimeoutFlag and is scheduled on
        // log.timeoutExecutor. Mapping runs on log.executor, and any Exception along the chain is
        // handed to ErrorMapper rather than left on the returned future.
        ForwardingFuture timed = (ForwardingFuture) SetUtil.withTimeout(observer, timeout, unit, log.timeoutExecutor);

        return SetUtil.catching(
                SetUtil.transform(timed, SignalResponseMapper.INSTANCE, log.executor),
                Exception.class,
                ErrorMapper.INSTANCE,
                log.executor);
    }

    @Override
    public final byte[] serializeKey() throws GeneralSecurityException {
        KeyDerivation cryptor = (KeyDerivation) value;
        // The suite id is returned only when the KeyDerivation's id equals KemConstants.kemId; any
        // other id throws.
        if (!Arrays.equals(cryptor.getId(), KemConstants.kemId)) {
            throw new GeneralSecurityException(StringDecoder.DebugLog.decodeString(""));
        }
        return KemConstants.suiteId;
    }

    @Override
    public final void onFailure2(Throwable err) {
    }

    @Override
    public final void syncState() {
        ResultHolder wrapper = (ResultHolder) value;
        // Taking and releasing the holder's lock waits for any onSuccess2 update in progress and
        // makes its write visible to this thread.
        synchronized (wrapper) {
            /* no-op */
        }
    }

    @Override
    public final void onH5AdsEvent(String event) {
        WebView webView = (WebView) value;
        int flags = H5WebViewClient.defaultValue;
        // The event string runs as JavaScript in the page and its result is discarded; WebView
        // requires this call on the view's own thread.
        webView.evaluateJavascript(event, null);
    }

    @Override
    public final void applyTo(TextReceiver builder) {
        Object content = value;
        builder.setText((String) content);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
