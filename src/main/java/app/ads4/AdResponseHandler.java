/*
 * Turns a parsed ad response into a chain of futures, one stage for each item that has an
 * accepting handler. apply reads the status code, works out a message, and records the response
 * body in the shared AdStateStore. When a flag is on and the status is outside 2xx, it returns
 * that message at once. Otherwise it registers new items by id, stores an error result for items
 * no handler accepts, and queues a ResponseTask on the callback executor. It then links each
 * item's stage onto one sequential starting future and returns the last stage.
 */
package app.ads4;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzu;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;

public final class AdResponseHandler implements AsyncStep {
    public final Context context;
    public final ScheduledRequest executor;
    public final SignalKeyCollector config;
    public final NetworkQueue networkQueue;
    public final UrlBuilder eventSink;
    public final Preloader errorSink;
    public final ResponseFactory router;
    public final Executor callbackExecutor;
    public final ScheduledExecutorService scheduler;
    public final AdStateStore stateStore;
    public final MessageHub logger;

    public AdResponseHandler(
            Context context,
            ScheduledRequest executor,
            SignalKeyCollector config,
            NetworkQueue networkQueue,
            UrlBuilder eventSink,
            Preloader errorSink,
            ResponseFactory router,
            FutureExecutor callbackExecutor,
            ScheduledExecutorService scheduler,
            AdStateStore stateStore,
            MessageHub logger) {
        this.context = context;
        this.executor = executor;
        this.config = config;
        this.networkQueue = networkQueue;
        this.eventSink = eventSink;
        this.errorSink = errorSink;
        this.router = router;
        this.callbackExecutor = callbackExecutor;
        this.scheduler = scheduler;
        this.stateStore = stateStore;
        this.logger = logger;
    }

    @Override
    public final ExecutableFuture apply(Object input) throws Exception {
        ResultPair ctx = (ResultPair) input;
        // A status of 0 counts as no status: the message keeps its initial value and the
        // early-exit check below is skipped.
        int statusCode = ((ResponseBody) ctx.second.body).statusCode;
        String statusMsg = StringDecoder.DebugLog.decodeString("");

        // Resolve status code to message string
        if (statusCode != 0) {
            // For 2xx the message is replaced only when checkBodyFlag is off; with the flag on it
            // keeps its initial value.
            if (statusCode >= 200 && statusCode < 300) {
                if (!(Boolean) zzba.zzc().readFlag(AdFlags.checkBodyFlag)) {
                    statusMsg = StringDecoder.DebugLog.decodeString("");
                }
            } else if (statusCode >= 300 && statusCode < 400) {
                statusMsg = StringDecoder.DebugLog.decodeString("");
            } else {
                // Any other code, for example 404 or 500, gets a message built from the numeric
                // code itself.
                statusMsg = NumberText.INSTANCE.build("", new StringBuilder(), statusCode);
            }
        }

        ErrorDetails error = ((ResponseBody) ctx.second.body).errorDetails;
        // Error details carried in the body take precedence over the message derived from the
        // status code.
        String errorMessage = error != null ? (String) error.message : statusMsg;
        // The body is stored before the early exit, so the store holds it even for error
        // responses.
        stateStore.responseBody = (ResponseBody) ctx.second.body;

        // Early exit for error responses (non-2xx)
        if (((Boolean) zzba.zzc().readFlag(AdFlags.errorStatusFlag))) {
            // For example, 404 returns here while 204 or 0 continues. The early return skips item
            // registration, the network queue and all handlers.
            if (((ResponseBody) ctx.second.body).statusCode != 0
                    && (((ResponseBody) ctx.second.body).statusCode < 200
                    || ((ResponseBody) ctx.second.body).statusCode >= 300)) {
                ResponseWrapper resultMsg = new ResponseWrapper(3, errorMessage);
                return new SuccessStep(resultMsg);
            }
        }

        // Create handler state for response processing
        ResponseWrapper wrapper = new ResponseWrapper(3, errorMessage);
        // The chain's starting future resolves to the same wrapper. If no item has an accepting
        // handler, this future is the value returned.
        ExecutableFuture handlerState = AdapterFactory.build(
                new SuccessStep(wrapper),
                ResourceConfig.SEQUENTIAL,
                executor).start();

        // Register ad items and store an error result for items no handler accepts
        for (AdConfig3 currentItem : (List<AdConfig3>) ctx.second.items) {
            // Store item in state store
            AdStateStore adStateStore = stateStore;
            String itemId = currentItem.id;
            // Items are deduplicated by id: an id already in adsById keeps its first model and is
            // not queued a second time.
            if (!adStateStore.adsById.containsKey(itemId)) {
                // Build bundle from item params
                Bundle bundle = new Bundle();
                Iterator<String> keys = currentItem.params.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                        // A key whose value cannot be read as a string is skipped, and the
                        // remaining keys are still copied.
                        bundle.putString(key, currentItem.params.getString(key));
                    } catch (JSONException je) {
                    }
                }

                String extra1 = "";
                String extra2 = "";
                String extra3 = "";
                String extra4 = "";
                // Without this flag the four extra fields go into the model as empty strings.
                if (((Boolean) zzba.zzc().readFlag(AdFlags.extendedFieldsFlag))) {
                    extra1 = currentItem.extra1;
                    extra2 = currentItem.extra2;
                    extra3 = currentItem.extra3;
                    extra4 = currentItem.extra4;
                }

                zzu adModel = new zzu(
                        currentItem.tag, 0L, null, bundle, extra1, extra2, extra3, extra4);
                adStateStore.queuedAds.add(adModel);
                // The model is added to both the queue and the id map, so the two collections stay
                // in step for new ids.
                adStateStore.adsById.put(itemId, adModel);
            }

            // Check if any handler can service this item
            boolean foundValidHandler = false;
            // Handler names are tried in list order. The first name that the router resolves and
            // whose handler accepts the item wins.
            Iterator<String> handlerNames = ((List<String>) currentItem.handlerNames).iterator();
            while (handlerNames.hasNext()) {
                String name = handlerNames.next();
                AdHandler handler = router.findHandler(currentItem.format, name);

                if (handler == null || !handler.accepts(ctx, currentItem)) {
                    continue;
                }

                foundValidHandler = true;
                break;
            }

            // If no valid handler found, store error response
            if (!foundValidHandler) {
                // An item with no accepting handler gets an error result with code 1 and time 0 in
                // the store. It also gets no stage in the chain below.
                stateStore.putAd(currentItem, 0L, ErrorResponses.create(1, null, null), false);
            }
        }

        // Hand the response to a task run on the callback executor
        ResponseTask event = new ResponseTask(ctx, errorSink, eventSink);
        // The task is queued only after the registration loop, so the store already holds every
        // item of this response when it is queued.
        networkQueue.enqueue(event, callbackExecutor);

        // Chain the first accepting handler of each item, with failure handling
        int itemIndex = 0;
        // itemIndex counts every item, including those with no handler, so a label keeps the
        // item's position in the original list.
        for (AdConfig3 item : (List<AdConfig3>) ctx.second.items) {
            Iterator<String> handlerNames = ((List<String>) item.handlerNames).iterator();
            while (handlerNames.hasNext()) {
                String name = handlerNames.next();
                AdHandler handler = router.findHandler(item.format, name);

                if (handler == null || !handler.accepts(ctx, item)) {
                    continue;
                }

                // Each stage is submitted against the current handlerState, so stages are linked
                // one after another rather than forked from the start.
                ChainStep stage = executor.submit(handlerState, ResourceConfig.PARALLEL);
                // The label joins the item's index and the handler name. For example, the third
                // item served by handler h gets index 2 and h in its label.
                String stageLabel = StringDecoder.DebugLog.decodeString("") + itemIndex
                        + StringDecoder.DebugLog.decodeString("") + name;
                // The stage is copied field by field. Its fallback future is wrapped so that any
                // Throwable is handled by an AdLoadFailureHandler bound to this item and handler,
                // running on the stage's executor.
                ChainStep nextStage = new ChainStep(
                        stage.context,
                        stage.input,
                        stageLabel,
                        stage.next,
                        stage.handlers,
                        FutureUtils.catching(stage.fallback, Throwable.class,
                                new AdLoadFailureHandler(this, item, ctx, handler),
                                stage.context.executor));

                // Chain the result for next iteration
                handlerState = nextStage.start();
                // Only the first accepting handler is chained. This uses the same lookup order as
                // the first loop, so both loops choose the same handler.
                break;
            }
            itemIndex++;
        }

        return handlerState;
    }

}
