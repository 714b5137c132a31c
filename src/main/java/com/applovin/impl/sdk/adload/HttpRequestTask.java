/*
 * Runs one network request through the SDK network queue and retries failed attempts by
 * re-queueing itself. run() checks the URL and body, then submits the request with an internal
 * listener. On an error, that listener decides whether to retry, switch to the backup endpoint or
 * apply a fallback setting, and it calls the subclass's a(int, String, T) only when no retry is
 * scheduled. The remaining retry count is stored on the request object, which is why a success
 * resets it. Callers may set the queue type and the fallback and backup settings before the task
 * is queued.
 */
package com.applovin.impl.sdk.adload;

import decoder.StringDecoder;

import android.text.TextUtils;

import androidx.recyclerview.widget.s9CVfn_2;

import com.applovin.impl.sdk.utils.StringUtils;

import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

public abstract class HttpRequestTask<T> extends com.applovin.impl.sdk.f.a implements com.applovin.impl.sdk.network.b.c<T> {
    private final com.applovin.impl.sdk.network.c<T> request;
    public com.applovin.impl.sdk.network.b.a dispatcher;
    /**
     * Queue used when the task re-schedules itself for a retry; it stays f.o.a.c unless
     * setQueueType changes it.
     */
    private com.applovin.impl.sdk.f.o.a queueType = com.applovin.impl.sdk.f.o.a.c;
    /**
     * Applied when retries run out on a URL other than the backup endpoint; null means no setting
     * is applied.
     */
    private com.applovin.impl.sdk.d.b<String> fallbackSetting = null;
    /**
     * Applied instead of the fallback setting when retries run out while the request already
     * targets the backup endpoint.
     */
    private com.applovin.impl.sdk.d.b<String> backupSetting = null;
    /**
     * Wraps the subclass callbacks with the retry logic; run() hands this listener, not the task,
     * to the network queue.
     */
    private final com.applovin.impl.sdk.network.b.c<T> responseListener;

    public HttpRequestTask(com.applovin.impl.sdk.network.c<T> request, com.applovin.impl.sdk.n sdk) {
        this(request, sdk, false);
    }

    public HttpRequestTask(com.applovin.impl.sdk.network.c<T> request, com.applovin.impl.sdk.n sdk, boolean shouldThreadPoolExecute) {
        super(StringDecoder.decodeString(""), sdk, shouldThreadPoolExecute);
        if (request == null)
            throw new IllegalArgumentException(StringDecoder.decodeString(""));
        this.request = request;
        this.dispatcher = new com.applovin.impl.sdk.network.b.a();
        this.responseListener = new com.applovin.impl.sdk.network.b.c<T>() {
            @Override
            public void a(final int errorCode, final String errorMessage, final T data) {
                // -1009 skips every retry and setting change and goes straight to the subclass
                // error callback.
                boolean wantsToUpdateSetting = errorCode != -1009;
                if (wantsToUpdateSetting) {
                    // A retry is considered on codes of 500 and above, on codes below 200
                    // (negative codes included), on 429, or whenever request.m() is true. For
                    // example, a 404 with m() false reaches the subclass with no setting applied.
                    boolean shouldRetry = errorCode >= HttpURLConnection.HTTP_INTERNAL_ERROR || errorCode < HttpURLConnection.HTTP_OK || errorCode == 429;
                    shouldRetry = shouldRetry || getRequest(HttpRequestTask.this).m();
                    if (shouldRetry) {
                        final boolean shouldApplyBackupSetting;
                        final String backupEndpoint = getRequest(HttpRequestTask.this).f();
                        // Retries are still available for this request.
                        if (getRequest(HttpRequestTask.this).h() > 0) {
                            if (com.applovin.impl.sdk.w.a()) {
                                StringBuilder builder = new StringBuilder();
                                s9CVfn_2.ufoLg("", builder, errorCode, "");
                                HttpRequestTask.this.c(builder.append(getRequest(HttpRequestTask.this).h())
                                        .append(StringDecoder.decodeString(""))
                                        .append(TimeUnit.MILLISECONDS.toSeconds(getRequest(HttpRequestTask.this).k()))
                                        .append(StringDecoder.decodeString("")).toString());
                            }
                            // Each failure uses up one stored attempt. With h()=2, the first
                            // failure leaves 1 and re-queues; the second leaves 0, applies the
                            // fallback setting, switches to a valid backup endpoint and re-queues
                            // once more.
                            final int retryAttemptsLeft = getRequest(HttpRequestTask.this).h() - 1;
                            getRequest(HttpRequestTask.this).a(retryAttemptsLeft);
                            if (retryAttemptsLeft == 0) {
                                // No retries left: apply the fallback setting and switch to the backup endpoint if it is valid.
                                applyFallbackSetting(HttpRequestTask.this, getFallbackSetting(HttpRequestTask.this));
                                // Same minimum length of four characters that run() requires of
                                // the request URL.
                                if (StringUtils.isValidString(backupEndpoint) && backupEndpoint.length() >= 4) {
                                    shouldApplyBackupSetting = true;
                                    if (com.applovin.impl.sdk.w.a()) {
                                        HttpRequestTask.this.b(StringDecoder.decodeString("") + backupEndpoint);
                                    }
                                    getRequest(HttpRequestTask.this).a(backupEndpoint);
                                } else {
                                    shouldApplyBackupSetting = false;
                                }
                            } else {
                                shouldApplyBackupSetting = false;
                            }
                            // With setting dg on and a backup endpoint just switched in, the delay
                            // is 0. Otherwise, if l() is true, the delay is 2^i() seconds (i()=3
                            // gives 8000 ms); if not, it is k() milliseconds.
                            long delayMillis = sdk.a(com.applovin.impl.sdk.d.b.dg).booleanValue() && shouldApplyBackupSetting ? 0 : (getRequest(HttpRequestTask.this).l() ? TimeUnit.SECONDS.toMillis((long) Math.pow(2, getRequest(HttpRequestTask.this).i())) : getRequest(HttpRequestTask.this).k());
                            sdk.U().a(HttpRequestTask.this, getQueueType(HttpRequestTask.this), delayMillis);
                            // Returning skips the subclass error callback, so the subclass hears
                            // of this failure only if the re-queued attempt also fails.
                            return;
                        }
                        final com.applovin.impl.sdk.d.b<String> settingToSet;
                        // The retries are already used up at this point, so the setting chosen
                        // depends only on whether the current URL is the backup endpoint.
                        if (backupEndpoint != null && backupEndpoint.equals(getRequest(HttpRequestTask.this).a())) {
                            settingToSet = getBackupSetting(HttpRequestTask.this);
                        } else {
                            settingToSet = getFallbackSetting(HttpRequestTask.this);
                        }
                        applyFallbackSetting(HttpRequestTask.this, settingToSet);
                    }
                }
                // Reached for non-retryable codes, for -1009, and for retryable codes once no
                // attempts remain.
                HttpRequestTask.this.a(errorCode, errorMessage, data);
            }

            @Override
            public void a(final T data, final int statusCode) {
                // Resets the stored count through the same setter used for the decrements, so a
                // later reuse of this request starts from zero.
                getRequest(HttpRequestTask.this).a(0);
                HttpRequestTask.this.a(data, statusCode);
            }
        };
    }

    @Override
    public abstract void a(T data, int statusCode);

    @Override
    public abstract void a(final int errorCode, final String errorMessage, final T data);

    @Override
    public void run() {
        final com.applovin.impl.sdk.network.b networkQueue = d().T();

        if (d().c() || d().d()) {
            // Errors -900 and -22 below call the subclass callback directly, not through
            // responseListener, so neither is retried and no setting is applied.
            if (!StringUtils.isValidString(request.a()) || request.a().length() < 4) {
                if (com.applovin.impl.sdk.w.a()) {
                    d(StringDecoder.decodeString(""));
                }

                a(-900, null, null);
                return;
            }

            // The default body, chosen by whether e() is null, is set only when the body is empty,
            // so a body the caller set is kept.
            if (TextUtils.isEmpty(request.b())) {
                String postBody = StringDecoder.decodeString(request.e() != null ? "" : "");
                request.b(postBody);
            }

            networkQueue.a(request, dispatcher, responseListener);
        } else {
            if (com.applovin.impl.sdk.w.a()) {
                com.applovin.impl.sdk.w.i(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
            }

            final int errorCode = -22;
            a(errorCode, null, null);
        }
    }


    /**
     * Static accessors give the anonymous listener access to private state; they return raw types.
     */
    public static com.applovin.impl.sdk.network.c getRequest(HttpRequestTask task) {
        return task.request;
    }

    public static void applyFallbackSetting(HttpRequestTask task, com.applovin.impl.sdk.d.b setting) {
        task.applySetting(setting);
    }

    public static com.applovin.impl.sdk.d.b getFallbackSetting(HttpRequestTask task) {
        return task.fallbackSetting;
    }

    public static com.applovin.impl.sdk.f.o.a getQueueType(HttpRequestTask task) {
        return task.queueType;
    }

    public static com.applovin.impl.sdk.d.b getBackupSetting(HttpRequestTask task) {
        return task.backupSetting;
    }


    public void setQueueType(com.applovin.impl.sdk.f.o.a type) {
        this.queueType = type;
    }

    /**
     * A null setting is a no-op, so a task with no fallback or backup configured skips this step.
     */
    private <ST> void applySetting(final com.applovin.impl.sdk.d.b<ST> setting) {
        if (setting != null) {
            d().M().a(setting, setting.b());
        }
    }

    public void setFallbackSetting(com.applovin.impl.sdk.d.b<String> setting) {
        this.fallbackSetting = setting;
    }

    public void setBackupSetting(com.applovin.impl.sdk.d.b<String> setting) {
        this.backupSetting = setting;
    }
}
