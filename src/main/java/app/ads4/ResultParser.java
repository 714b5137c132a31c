/*
 * Asynchronous step with two behaviours chosen by kind. Kind 0 reads a map of session keys to JSON
 * strings and adds the ids from each string to that session's builder in the owning
 * SignalCollector. When the collector's config allows, it then builds one settings message from
 * every session, posts it to config.url and returns the transformed response future. Any other
 * kind parses an InputStream as a JSON response and returns it, paired with a parser
 * configuration, in an already completed future.
 */
package app.ads4;

import com.google.android.gms.ads.internal.util.zzbo;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResultParser implements AsyncStep {
    public final int kind;
    public final Object owner;

    public ResultParser(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // app.ads4.AsyncStep
    public final ExecutableFuture buildResult(Object obj) throws ForwardedException {
        switch (this.kind) {
            case 0:
                SignalCollector signalCollector = (SignalCollector) this.owner;
                Map map = (Map) obj;
                // Calling getClass throws NullPointerException when the owner is null, before any
                // work starts.
                signalCollector.getClass();
                ExecutableFuture result;
                try {
                    // A null map skips merging but still evaluates the send conditions below.
                    if (map != null) {
                        for (String str : (Set<String>) map.keySet()) {
                            // A value that is not valid JSON throws JSONException, which is caught
                            // below; sessions merged earlier in the loop keep the ids already
                            // added to them.
                            JSONObject jSONObject = new JSONObject((String) map.get(str));
                            String decodeString2 = StringTable.StringLookup.decodeString("");
                            JSONArray optJSONArray = jSONObject.optJSONArray(decodeString2);
                            // optJSONArray yields null when the key is absent or is not an array,
                            // so such sessions are skipped silently.
                            if (optJSONArray != null) {
                                // The lock guards the sessions and every builder, and the sending
                                // path reads them under the same lock.
                                synchronized (signalCollector.lock) {
                                    int length = optJSONArray.length();
                                    MessageBuilder defaultQueue = (DefaultQueue) signalCollector.sessions.get(str);
                                    // A key with no registered session is logged, and its ids are
                                    // dropped.
                                    if (defaultQueue == null) {
                                        String decodeString3 = StringTable.StringLookup.decodeString("");
                                        EventDispatcher4.log(decodeString3 + str);
                                    } else {
                                        int i = 0;
                                        while (i < length) {
                                            JSONObject jSONObject2 = optJSONArray.getJSONObject(i);
                                            String decodeString4 = StringTable.StringLookup.decodeString("");
                                            // getString throws JSONException when an element lacks
                                            // the key, which abandons the rest of the call.
                                            String string = jSONObject2.getString(decodeString4);
                                            // needsCopy is checked before every mutation of a
                                            // builder's message: copyOnWrite runs before the first
                                            // write, and clearing the flag lets later writes skip
                                            // it.
                                            if (defaultQueue.needsCopy) {
                                                defaultQueue.copyOnWrite();
                                                defaultQueue.needsCopy = false;
                                            }
                                            AdEntry.addId((AdEntry) defaultQueue.message, string);
                                            i++;
                                        }
                                        // The OR keeps loaded true once it is set here: with
                                        // loaded false, an array of 3 ids sets it true, and a
                                        // later empty array leaves it true.
                                        signalCollector.loaded = (length > 0) | signalCollector.loaded;
                                    }
                                }
                            }
                        }
                    }
                    // Once any ids have loaded, the outgoing message gets status 10.
                    if (signalCollector.loaded) {
                        synchronized (signalCollector.lock) {
                            MessageBuilder messageBuilder = signalCollector.logBuilder;
                            if (messageBuilder.needsCopy) {
                                messageBuilder.copyOnWrite();
                                messageBuilder.needsCopy = false;
                            }
                            AdSettingsMessage2.setStatus2((AdSettingsMessage2) messageBuilder.message, 10);
                        }
                    }
                    boolean isLoaded = signalCollector.loaded;
                    // A message is sent in three cases: loaded with sendWhenLoaded, isFinalState
                    // with sendWhenFinal, or not loaded with sendWhenEmpty. For example, loaded
                    // false, isFinalState false and sendWhenEmpty false fall through to the
                    // immediate null future.
                    if ((isLoaded && signalCollector.config.sendWhenLoaded)
                            || (signalCollector.isFinalState && signalCollector.config.sendWhenFinal)
                            || (!isLoaded && signalCollector.config.sendWhenEmpty)) {
                        synchronized (signalCollector.lock) {
                            for (MessageBuilder messageBuilder2 : signalCollector.sessions.values()) {
                                MessageBuilder messageBuilder3 = signalCollector.logBuilder;
                                AdEntry adEntry = (AdEntry) messageBuilder2.build();
                                if (messageBuilder3.needsCopy) {
                                    messageBuilder3.copyOnWrite();
                                    messageBuilder3.needsCopy = false;
                                }
                                AdSettingsMessage2.addEntry((AdSettingsMessage2) messageBuilder3.message, adEntry);
                            }
                            MessageBuilder messageBuilder4 = signalCollector.logBuilder;
                            ArrayList arrayList = signalCollector.events;
                            if (messageBuilder4.needsCopy) {
                                messageBuilder4.copyOnWrite();
                                messageBuilder4.needsCopy = false;
                            }
                            // events and pendingEvents become the primary and secondary item lists
                            // of the message.
                            AdSettingsMessage2.addAllPrimaryItems((AdSettingsMessage2) messageBuilder4.message, arrayList);
                            MessageBuilder messageBuilder5 = signalCollector.logBuilder;
                            ArrayList arrayList2 = signalCollector.pendingEvents;
                            if (messageBuilder5.needsCopy) {
                                messageBuilder5.copyOnWrite();
                                messageBuilder5.needsCopy = false;
                            }
                            AdSettingsMessage2.addAllSecondaryItems((AdSettingsMessage2) messageBuilder5.message, arrayList2);
                            // Debug only: logs the ad unit id, the title and each id entry's key
                            // and value before sending.
                            if (((Boolean) DefaultOptionsHolder.DEFAULT_OPTIONS.get()).booleanValue()) {
                                String adUnitId = ((AdSettingsMessage2) signalCollector.logBuilder.message).getAdUnitId();
                                String title = ((AdSettingsMessage2) signalCollector.logBuilder.message).getTitle();
                                String decodeString5 = StringTable.StringLookup.decodeString("");
                                String str2 = decodeString5 + adUnitId + StringTable.StringLookup.decodeString("") + title + StringTable.StringLookup.decodeString("");
                                StringBuilder sb = new StringBuilder(str2);
                                for (AdEntry adEntry2 : Collections.unmodifiableList(((AdSettingsMessage2) signalCollector.logBuilder.message).getIdList())) {
                                    String decodeString6 = StringTable.StringLookup.decodeString("");
                                    sb.append(decodeString6);
                                    sb.append(adEntry2.getKey());
                                    String decodeString7 = StringTable.StringLookup.decodeString("");
                                    sb.append(decodeString7);
                                    sb.append(adEntry2.getValue());
                                }
                                EventDispatcher4.log(sb.toString());
                            }
                            // The final message is serialized to bytes and sent through zzbo to
                            // config.url, using the collector's context.
                            AdSettingsMessage2 adSettingsMessage2 = (AdSettingsMessage2) signalCollector.logBuilder.build();
                            byte[] byteArray = adSettingsMessage2.toByteArray();
                            String str3 = signalCollector.config.url;
                            zzbo zzboVar = new zzbo(signalCollector.context);
                            ExecutableFuture zzb = zzboVar.zzb(1, str3, null, byteArray);
                            // With debug options on, a listener also runs on the cached executor
                            // once the request completes.
                            if (((Boolean) DefaultOptionsHolder.DEFAULT_OPTIONS.get()).booleanValue()) {
                                zzb.addListener(SharedTaskRunnable.instance, ThreadPools2.cachedExecutor);
                            }
                            // The response is mapped by ResponseTransformer on inlineExecutor, and
                            // that mapped future is the result.
                            result = EventDispatcher4.transform(zzb, ResponseTransformer.INSTANCE, ThreadPools2.inlineExecutor);
                        }
                    } else {
                        // With nothing to send, the result is an already completed future holding
                        // null.
                        result = EventDispatcher4.immediateFuture(null);
                    }
                } catch (JSONException e) {
                    if (((Boolean) DefaultOptionsHolder.DEFAULT_OPTIONS.get()).booleanValue()) {
                        AdLog.logDebugWithThrowable(StringTable.StringLookup.decodeString(""), e);
                    }
                    Exception exc = new Exception(StringTable.StringLookup.decodeString(""));
                    result = new SuccessStep(exc);
                }
                return result;
            default:
                ServiceInstance serviceInstance = (ServiceInstance) this.owner;
                InputStream inputStream = (InputStream) obj;
                int i2 = 5;
                AdRequestConfig3 adRequestConfig3 = serviceInstance.requestConfig;
                ParserConfigHolder parserConfigHolder = new ParserConfigHolder(adRequestConfig3, i2);
                // The stream is read and parsed on the calling thread with the platform default
                // charset, and it is not closed here.
                JsonResponseParser parse = JsonResponseParser.parse(new InputStreamReader(inputStream));
                return EventDispatcher4.immediateFuture(new ResultPair(parserConfigHolder, parse));
        }
    }
}
