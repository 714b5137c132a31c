/*
 * Sends the tracking requests for one ad event. For an event number it takes the matching URL list
 * and JSON body from the material's AdSource and fills the placeholders of each URL from the
 * AdRequestInfo. It then sends one TemplateRequest per URL and, when the body holds at least one
 * key, one JsonRequest. replaceMacros is the single substitution path: it runs the dimension,
 * touch and string-macro helpers only for the parts of AdRequestInfo that are non-null, then
 * applies the option, display-size and time placeholders. Every request is started with load(0,
 * null), so no result comes back to the caller, and the private trackUrls and trackUrl hold the
 * two halves of trackEvent as separate methods.
 */
package com.anythink.basead.tracking;

import MessageFormat.ColorMath;

import app.sync2.StringDecoder2;

import android.text.TextUtils;

import com.anythink.basead.ui2.CounterState;
import com.anythink.basead.ui2.AdRequestInfo;
import com.anythink.basead.ui2.MacroValue;
import com.anythink.basead.ui2.Stats;
import com.anythink.basead.request.TemplateRequest;
import com.anythink.basead.request.JsonRequest;
import com.anythink.core.common.bidding.AdSource;
import com.anythink.core.common.bidding.AdMaterialModel;
import com.anythink.core.common.request.LoadListener;
import com.anythink.core.common.stats.JsonMapUtil;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so concurrent callers share nothing but the objects
 * they pass in.
 */
public final class TrackingUtil {

    /**
     * materialModel must be non-null, because getAdSource is called before any check. requestInfo
     * must be non-null whenever a JSON body is found, as its extraInfo is read outside the try.
     * Event numbers with no case, such as 22, 0 or anything above 34, leave the URL list null and
     * the body empty, so nothing is sent for them.
     */
    public static void trackEvent(int eventId, AdMaterialModel materialModel, AdRequestInfo requestInfo) {

        AdSource adSource = materialModel.getAdSource();
        // A model without an AdSource has neither URLs nor a body, so the call ends before the
        // extra-info map is built.
        if (adSource == null) {
            return;
        }

        // Built once and handed to every TemplateRequest and to the JsonRequest of this call.
        Map<String, Object> extraInfo = JsonMapUtil.toMap(adSource.getExtraInfoJson());

        // The try covers only the URL step. A failure there, including a null requestInfo reached
        // in replaceMacros, is printed and the JSON step below still runs.
        try {
            String[] urls = null;
            switch (eventId) {
                // Cases 1 to 21, 23 to 31, 33 and 34 each read a fixed list from their own getter.
                // A getter returning null means the event has no URLs, and the loop below is
                // skipped.
                case 1:
                    urls = adSource.getEvent1TrackingUrls();
                    break;
                case 2:
                    urls = adSource.getEvent2TrackingUrls();
                    break;
                case 3:
                    urls = adSource.getEvent3TrackingUrls();
                    break;
                case 4:
                    urls = adSource.getEvent4TrackingUrls();
                    break;
                case 5:
                    urls = adSource.getEvent5TrackingUrls();
                    break;
                case 6:
                    urls = adSource.getEvent6TrackingUrls();
                    break;
                case 7:
                    urls = adSource.getEvent7TrackingUrls();
                    break;
                case 8:
                    urls = adSource.getEvent8TrackingUrls();
                    break;
                case 9:
                    urls = adSource.getEvent9TrackingUrls();
                    break;
                case 10:
                    urls = adSource.getEvent10TrackingUrls();
                    break;
                case 11:
                    urls = adSource.getEvent11TrackingUrls();
                    break;
                case 12:
                    urls = adSource.getEvent12TrackingUrls();
                    break;
                case 13:
                    urls = adSource.getEvent13TrackingUrls();
                    break;
                case 14:
                    urls = adSource.getEvent14TrackingUrls();
                    break;
                case 15:
                    urls = adSource.getEvent15TrackingUrls();
                    break;
                case 16:
                    urls = adSource.getEvent16TrackingUrls();
                    break;
                case 17:
                    urls = adSource.getEvent17TrackingUrls();
                    break;
                case 18:
                    urls = adSource.getEvent18TrackingUrls();
                    break;
                case 19:
                    urls = adSource.getEvent19TrackingUrls();
                    break;
                case 20:
                    urls = adSource.getEvent20TrackingUrls();
                    break;
                case 21:
                    urls = adSource.getEvent21TrackingUrls();
                    break;

                // There is no case 22, so event 22 never sends URLs.
                case 23:
                    urls = adSource.getEvent23TrackingUrls();
                    break;
                case 24:
                    urls = adSource.getEvent24TrackingUrls();
                    break;
                case 25:
                    urls = adSource.getEvent25TrackingUrls();
                    break;
                case 26:
                    urls = adSource.getEvent26TrackingUrls();
                    break;
                case 27:
                    urls = adSource.getEvent27TrackingUrls();
                    break;
                case 28:
                    urls = adSource.getEvent28TrackingUrls();
                    break;
                case 29:
                    urls = adSource.getEvent29TrackingUrls();
                    break;
                case 30:
                    urls = adSource.getEvent30TrackingUrls();
                    break;
                case 31:
                    urls = adSource.getEvent31TrackingUrls();
                    break;

                case 32:
                    // Urls are picked by the key carried in the touch stats
                    Stats stats = requestInfo.stats;
                    Map<Integer, String[]> mediaPlayTrackings = adSource.getEvent32TrackingUrlMap();
                    // With null stats or a null map, urls stays null. A key absent from the map
                    // also yields null, so in all three cases nothing is sent. Event 32 has no
                    // JSON case either.
                    if (stats != null && mediaPlayTrackings != null) {
                        urls = mediaPlayTrackings.get(stats.urlMapKey);
                    }
                    break;
                case 33:
                    urls = adSource.getEvent33TrackingUrls();
                    break;
                case 34:
                    urls = adSource.getEvent34TrackingUrls();
                    break;
            }

            if (urls != null) {
                // The clock is read once before the loop, so every URL of one event carries the
                // same moment. For example, three URLs fired at 12,345 ms all get 12,345 and 12
                // seconds.
                long time = System.currentTimeMillis();
                for (int i = 0, length = urls.length; i < length; i++) {
                    String url = urls[i];
                    // A null or empty entry comes back from replaceMacros as the empty string, and
                    // a TemplateRequest is still built for it.
                    url = replaceMacros(url, requestInfo, time);
                    // Started with no listener, so success or failure of each request is not
                    // reported here.
                    new TemplateRequest(eventId, url, materialModel, extraInfo).load(0, (LoadListener) null);
                }
            }

        } catch (Throwable throwable) {
            // Errors are only printed, and the method carries on to the JSON step.
            throwable.printStackTrace();
        }

        // Starts empty, so event numbers without a case (22, 32 and unknown values) count as
        // having no body.
        String requestJsonString = "";
        // Uses the same cases as the URL mapping, minus 32.
        switch (eventId) {
            case 1:
                requestJsonString = adSource.getEvent1TrackingJson();
                break;
            case 2:
                requestJsonString = adSource.getEvent2TrackingJson();
                break;
            case 3:
                requestJsonString = adSource.getEvent3TrackingJson();
                break;
            case 4:
                requestJsonString = adSource.getEvent4TrackingJson();
                break;
            case 5:
                requestJsonString = adSource.getEvent5TrackingJson();
                break;
            case 6:
                requestJsonString = adSource.getEvent6TrackingJson();
                break;
            case 7:
                requestJsonString = adSource.getEvent7TrackingJson();
                break;
            case 8:
                requestJsonString = adSource.getEvent8TrackingJson();
                break;
            case 9:
                requestJsonString = adSource.getEvent9TrackingJson();
                break;
            case 10:
                requestJsonString = adSource.getEvent10TrackingJson();
                break;
            case 11:
                requestJsonString = adSource.getEvent11TrackingJson();
                break;
            case 12:
                requestJsonString = adSource.getEvent12TrackingJson();
                break;
            case 13:
                requestJsonString = adSource.getEvent13TrackingJson();
                break;
            case 14:
                requestJsonString = adSource.getEvent14TrackingJson();
                break;
            case 15:
                requestJsonString = adSource.getEvent15TrackingJson();
                break;
            case 16:
                requestJsonString = adSource.getEvent16TrackingJson();
                break;
            case 17:
                requestJsonString = adSource.getEvent17TrackingJson();
                break;
            case 18:
                requestJsonString = adSource.getEvent18TrackingJson();
                break;
            case 19:
                requestJsonString = adSource.getEvent19TrackingJson();
                break;
            case 20:
                requestJsonString = adSource.getEvent20TrackingJson();
                break;
            case 21:
                requestJsonString = adSource.getEvent21TrackingJson();
                break;
            case 23:
                requestJsonString = adSource.getEvent23TrackingJson();
                break;
            case 24:
                requestJsonString = adSource.getEvent24TrackingJson();
                break;
            case 25:
                requestJsonString = adSource.getEvent25TrackingJson();
                break;
            case 26:
                requestJsonString = adSource.getEvent26TrackingJson();
                break;
            case 27:
                requestJsonString = adSource.getEvent27TrackingJson();
                break;
            case 28:
                requestJsonString = adSource.getEvent28TrackingJson();
                break;
            case 29:
                requestJsonString = adSource.getEvent29TrackingJson();
                break;
            case 30:
                requestJsonString = adSource.getEvent30TrackingJson();
                break;
            case 31:
                requestJsonString = adSource.getEvent31TrackingJson();
                break;
            case 33:
                requestJsonString = adSource.getEvent33TrackingJson();
                break;
            case 34:
                requestJsonString = adSource.getEvent34TrackingJson();
                break;
        }

        // isEmptyJson drops null, blank, unparseable and key-less bodies, so only a JSON object
        // with at least one key is sent.
        if (!isEmptyJson(requestJsonString)) {
            JsonRequest jsonRequest = new JsonRequest(eventId, materialModel, requestJsonString, extraInfo);
            // The request-level extraInfo from requestInfo is set on the request in addition to
            // the map passed to the constructor.
            jsonRequest.setExtraInfo(requestInfo.extraInfo);
            jsonRequest.load(0, (LoadListener) null);
        }
    }

    /**
     * Runs the URL half of trackEvent for an AdSource and extra-info map supplied by the caller.
     * It uses the same event mapping, the same shared timestamp and the same print-and-continue
     * error handling. requestInfo is read for event 32 and for macro replacement.
     */
    private static void trackUrls(int eventId, AdMaterialModel materialModel, AdSource ti, Map<String, Object> extraInfo, AdRequestInfo requestInfo) {
        try {

            String[] urls = null;
            // Cases match trackEvent: no case 22, and event 32 is looked up in a map.
            switch (eventId) {
                case 1:
                    urls = ti.getEvent1TrackingUrls();
                    break;
                case 2:
                    urls = ti.getEvent2TrackingUrls();
                    break;
                case 3:
                    urls = ti.getEvent3TrackingUrls();
                    break;
                case 4:
                    urls = ti.getEvent4TrackingUrls();
                    break;
                case 5:
                    urls = ti.getEvent5TrackingUrls();
                    break;
                case 6:
                    urls = ti.getEvent6TrackingUrls();
                    break;
                case 7:
                    urls = ti.getEvent7TrackingUrls();
                    break;
                case 8:
                    urls = ti.getEvent8TrackingUrls();
                    break;
                case 9:
                    urls = ti.getEvent9TrackingUrls();
                    break;
                case 10:
                    urls = ti.getEvent10TrackingUrls();
                    break;
                case 11:
                    urls = ti.getEvent11TrackingUrls();
                    break;
                case 12:
                    urls = ti.getEvent12TrackingUrls();
                    break;
                case 13:
                    urls = ti.getEvent13TrackingUrls();
                    break;
                case 14:
                    urls = ti.getEvent14TrackingUrls();
                    break;
                case 15:
                    urls = ti.getEvent15TrackingUrls();
                    break;
                case 16:
                    urls = ti.getEvent16TrackingUrls();
                    break;
                case 17:
                    urls = ti.getEvent17TrackingUrls();
                    break;
                case 18:
                    urls = ti.getEvent18TrackingUrls();
                    break;
                case 19:
                    urls = ti.getEvent19TrackingUrls();
                    break;
                case 20:
                    urls = ti.getEvent20TrackingUrls();
                    break;
                case 21:
                    urls = ti.getEvent21TrackingUrls();
                    break;
                case 23:
                    urls = ti.getEvent23TrackingUrls();
                    break;
                case 24:
                    urls = ti.getEvent24TrackingUrls();
                    break;
                case 25:
                    urls = ti.getEvent25TrackingUrls();
                    break;
                case 26:
                    urls = ti.getEvent26TrackingUrls();
                    break;
                case 27:
                    urls = ti.getEvent27TrackingUrls();
                    break;
                case 28:
                    urls = ti.getEvent28TrackingUrls();
                    break;
                case 29:
                    urls = ti.getEvent29TrackingUrls();
                    break;
                case 30:
                    urls = ti.getEvent30TrackingUrls();
                    break;
                case 31:
                    urls = ti.getEvent31TrackingUrls();
                    break;
                case 32:
                    Stats stats = requestInfo.stats;
                    Map<Integer, String[]> mediaPlayTrackings = ti.getEvent32TrackingUrlMap();
                    // A null stats, a null map or an absent key leaves urls null, so no request is
                    // made.
                    if (stats != null && mediaPlayTrackings != null) {
                        urls = mediaPlayTrackings.get(stats.urlMapKey);
                    }
                    break;
                case 33:
                    urls = ti.getEvent33TrackingUrls();
                    break;
                case 34:
                    urls = ti.getEvent34TrackingUrls();
                    break;
            }

            if (urls != null) {
                // One timestamp for the whole batch, so all URLs of the event carry equal time
                // values.
                long time = System.currentTimeMillis();
                for (int i = 0, length = urls.length; i < length; i++) {
                    String url = urls[i];
                    url = replaceMacros(url, requestInfo, time);
                    new TemplateRequest(eventId, url, materialModel, extraInfo).load(0, (LoadListener) null);
                }
            }


        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Runs the JSON half of trackEvent: it picks the body for eventId and sends it as a
     * JsonRequest. It has no try of its own. requestInfo is dereferenced only when a non-empty
     * body is found.
     */
    private static void trackUrl(int eventId, AdRequestInfo requestInfo, AdMaterialModel materialModel, AdSource ti, Map<String, Object> extraInfo) {

        // Empty by default, so 22, 32 and unknown numbers send nothing.
        String requestJsonString = "";
        switch (eventId) {
            case 1:
                requestJsonString = ti.getEvent1TrackingJson();
                break;
            case 2:
                requestJsonString = ti.getEvent2TrackingJson();
                break;
            case 3:
                requestJsonString = ti.getEvent3TrackingJson();
                break;
            case 4:
                requestJsonString = ti.getEvent4TrackingJson();
                break;
            case 5:
                requestJsonString = ti.getEvent5TrackingJson();
                break;
            case 6:
                requestJsonString = ti.getEvent6TrackingJson();
                break;
            case 7:
                requestJsonString = ti.getEvent7TrackingJson();
                break;
            case 8:
                requestJsonString = ti.getEvent8TrackingJson();
                break;
            case 9:
                requestJsonString = ti.getEvent9TrackingJson();
                break;
            case 10:
                requestJsonString = ti.getEvent10TrackingJson();
                break;
            case 11:
                requestJsonString = ti.getEvent11TrackingJson();
                break;
            case 12:
                requestJsonString = ti.getEvent12TrackingJson();
                break;
            case 13:
                requestJsonString = ti.getEvent13TrackingJson();
                break;
            case 14:
                requestJsonString = ti.getEvent14TrackingJson();
                break;
            case 15:
                requestJsonString = ti.getEvent15TrackingJson();
                break;
            case 16:
                requestJsonString = ti.getEvent16TrackingJson();
                break;
            case 17:
                requestJsonString = ti.getEvent17TrackingJson();
                break;
            case 18:
                requestJsonString = ti.getEvent18TrackingJson();
                break;
            case 19:
                requestJsonString = ti.getEvent19TrackingJson();
                break;
            case 20:
                requestJsonString = ti.getEvent20TrackingJson();
                break;
            case 21:
                requestJsonString = ti.getEvent21TrackingJson();
                break;
            case 23:
                requestJsonString = ti.getEvent23TrackingJson();
                break;
            case 24:
                requestJsonString = ti.getEvent24TrackingJson();
                break;
            case 25:
                requestJsonString = ti.getEvent25TrackingJson();
                break;
            case 26:
                requestJsonString = ti.getEvent26TrackingJson();
                break;
            case 27:
                requestJsonString = ti.getEvent27TrackingJson();
                break;
            case 28:
                requestJsonString = ti.getEvent28TrackingJson();
                break;
            case 29:
                requestJsonString = ti.getEvent29TrackingJson();
                break;
            case 30:
                requestJsonString = ti.getEvent30TrackingJson();
                break;
            case 31:
                requestJsonString = ti.getEvent31TrackingJson();
                break;

            case 33:
                requestJsonString = ti.getEvent33TrackingJson();
                break;
            case 34:
                requestJsonString = ti.getEvent34TrackingJson();
                break;

        }

        // Only a parseable object with at least one key gets through.
        if (!isEmptyJson(requestJsonString)) {
            JsonRequest jsonRequest = new JsonRequest(eventId, materialModel, requestJsonString, extraInfo);
            jsonRequest.setExtraInfo(requestInfo.extraInfo);
            jsonRequest.load(0, (LoadListener) null);
        }
    }


    /**
     * Returns url with its placeholders filled, in a fixed order. Dimension values, touch values
     * and the string macro come first, each only when its part of requestInfo is non-null. Option
     * values, display size and times follow and are always applied. Each step works on the output
     * of the one before, so text inserted early can be matched by a later pattern. requestInfo
     * must be non-null for a non-empty url.
     */
    public static String replaceMacros(String url, AdRequestInfo requestInfo, long time) {

        // Null and empty input both give the empty string, never null, so callers can send the
        // result without a check.
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // Dimension macros run before the display-size placeholders below and read displayWidth
        // and displayHeight themselves.
        if (requestInfo.counterState != null) {
            url = replaceDimensionMacros(url, requestInfo);
        }

        if (requestInfo.stats != null) {
            url = replaceTouchMacros(url, requestInfo.stats);
        }

        if (requestInfo.macroValue != null) {
            url = replaceStringMacro(url, requestInfo.macroValue);
        }
        // Integer division drops the remainder; for example, 12,999 ms gives 12 seconds.
        long timeStampSec = time / 1000;
        // replaceAll reads its first argument as a regular expression and treats a dollar sign or
        // backslash in the replacement specially. An option value of 0 counts as unset and is
        // replaced by a fixed decoded text rather than the digit 0. A value of 7 is written as
        // "7".
        url = url
                .replaceAll(StringDecoder2.decodeString(""), (requestInfo.firstOptionalValue == 0) ? StringDecoder2.decodeString("") : "" + requestInfo.firstOptionalValue)
                .replaceAll(StringDecoder2.decodeString(""), (requestInfo.secondOptionalValue == 0) ? StringDecoder2.decodeString("") : "" + requestInfo.secondOptionalValue);
        // Width and height each go through ColorMath.replaceWithValue with their own pattern, and
        // each call's result becomes the new url.
        url = ColorMath.replaceWithValue(new StringBuilder(), requestInfo.displayWidth, url, StringDecoder2.decodeString(""));
        // The same moment is written in seconds and in milliseconds against two patterns each. The
        // last three calls put in either decoded text or nothing, so matches of the final two
        // patterns are removed.
        url = ColorMath.replaceWithValue(new StringBuilder(), requestInfo.displayHeight, url, StringDecoder2.decodeString(""))
                .replaceAll(StringDecoder2.decodeString(""), String.valueOf(timeStampSec))
                .replaceAll(StringDecoder2.decodeString(""), String.valueOf(time))
                .replaceAll(StringDecoder2.decodeString(""), String.valueOf(timeStampSec))
                .replaceAll(StringDecoder2.decodeString(""), String.valueOf(time))
                .replaceAll(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""))
                .replaceAll(StringDecoder2.decodeString(""), "")
                .replaceAll(StringDecoder2.decodeString(""), "");

        return url;
    }

    /**
     * Fills the placeholders fed by Stats: nine values in order, then three time fields. Each
     * ColorMath.replaceWithValue call gets a fresh StringBuilder, a value, the current url and one
     * decoded pattern, and its result feeds the next call.
     */
    private static String replaceTouchMacros(String url, Stats stats) {

        // stats must be non-null here; replaceMacros checks that before calling.
        url = ColorMath.replaceWithValue(new StringBuilder(), stats.firstValue, url, StringDecoder2.decodeString(""));
        url = ColorMath.replaceWithValue(new StringBuilder(), stats.secondValue, url, StringDecoder2.decodeString(""));
        url = ColorMath.replaceWithValue(new StringBuilder(), stats.thirdValue, url, StringDecoder2.decodeString(""));
        url = ColorMath.replaceWithValue(new StringBuilder(), stats.fourthValue, url, StringDecoder2.decodeString(""));
        url = ColorMath.replaceWithValue(new StringBuilder(), stats.fifthValue, url, StringDecoder2.decodeString(""));
        url = ColorMath.replaceWithValue(new StringBuilder(), stats.sixthValue, url, StringDecoder2.decodeString(""));
        url = ColorMath.replaceWithValue(new StringBuilder(), stats.seventhValue, url, StringDecoder2.decodeString(""));
        url = ColorMath.replaceWithValue(new StringBuilder(), stats.eighthValue, url, StringDecoder2.decodeString(""));
        url = ColorMath.replaceWithValue(new StringBuilder(), stats.ninthValue, url, StringDecoder2.decodeString(""));

        // Times are given both in seconds and in milliseconds
        url = ColorMath.replaceWithValue(new StringBuilder(), stats.thirdTimeMillis, url, StringDecoder2.decodeString(""))
                .replaceAll(StringDecoder2.decodeString(""), stats.firstTimeMillis / 1000L + "")
                .replaceAll(StringDecoder2.decodeString(""), stats.firstTimeMillis + "")
                .replaceAll(StringDecoder2.decodeString(""), stats.secondTimeMillis / 1000L + "")
                .replaceAll(StringDecoder2.decodeString(""), stats.secondTimeMillis + "")
                .replaceAll(StringDecoder2.decodeString(""), stats.thirdTimeMillis / 1000 + "");

        // thirdTimeMillis is applied through ColorMath twice, before and after the replaceAll
        // chain, each time against a different pattern. Seconds are whole, so 1,500 ms becomes 1.
        return ColorMath.replaceWithValue(new StringBuilder(), stats.thirdTimeMillis, url, StringDecoder2.decodeString(""));
    }

    /**
     * A null macroValue.value removes every match instead of failing. A dollar sign or backslash
     * in the value is read by replaceAll as a group reference or escape.
     */
    private static String replaceStringMacro(String url, MacroValue macroValue) {
        return url.replaceAll(StringDecoder2.decodeString(""), macroValue.value == null ? "" : macroValue.value);
    }

    /**
     * Fills the placeholders fed by CounterState, including two URL-encoded JSON objects. One
     * holds four raw values and the other holds the same values as thousandths of the display
     * size. adRequestInfo.counterState must be non-null, which replaceMacros ensures.
     */
    private static String replaceDimensionMacros(String url, AdRequestInfo adRequestInfo) {
        CounterState state = adRequestInfo.counterState;
        int displaySize_w = adRequestInfo.displayWidth;
        int displaySize_h = adRequestInfo.displayHeight;
        JSONObject sizeJson = new JSONObject();
        // A JSONException from put is ignored, so a failed put leaves the object with fewer keys
        // instead of stopping the method.
        try {
            sizeJson.put(StringDecoder2.decodeString(""), state.valueE);
            sizeJson.put(StringDecoder2.decodeString(""), state.valueF);
            sizeJson.put(StringDecoder2.decodeString(""), state.valueG);
            sizeJson.put(StringDecoder2.decodeString(""), state.valueH);
        } catch (JSONException e) {
        }
        // The same values relative to the display size, in thousandths
        JSONObject ratioJson = new JSONObject();
        try {
            // valueE and valueG are divided by the width, and valueF and valueH by the height, in
            // float and then cut toward zero. For example, valueE 540 on a width of 1080 gives
            // 500, and valueF 480 on a height of 1920 gives 250. A zero size gives Infinity, which
            // casts to 2147483647, or NaN when the value is also 0, which casts to 0.
            ratioJson.put(StringDecoder2.decodeString(""), (int) (((float) state.valueE) / displaySize_w * 1000));
            ratioJson.put(StringDecoder2.decodeString(""), (int) (((float) state.valueF) / displaySize_h * 1000));
            ratioJson.put(StringDecoder2.decodeString(""), (int) (((float) state.valueG) / displaySize_w * 1000));
            ratioJson.put(StringDecoder2.decodeString(""), (int) (((float) state.valueH) / displaySize_h * 1000));
        } catch (JSONException e) {
        }

        // The decoded default stays in place if encoding throws, so the placeholder still gets
        // some text.
        String sizeValue = StringDecoder2.decodeString("");
        try {
            sizeValue = URLEncoder.encode(sizeJson.toString(), StringDecoder2.decodeString(""));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Same fallback for the ratio object.
        String ratioValue = StringDecoder2.decodeString("");
        try {
            ratioValue = URLEncoder.encode(ratioJson.toString(), StringDecoder2.decodeString(""));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // flag true maps to 1 and false to 2, never to 0.
        int flagValue = state.flag ? 1 : 2;


        // The eight raw values go in one by one through ColorMath. Then the encoded size object,
        // the ratio object and the flag number are put in through replaceAll.
        url = ColorMath.replaceWithValue(new StringBuilder(), state.valueA, url, StringDecoder2.decodeString(""));
        url = ColorMath.replaceWithValue(new StringBuilder(), state.valueB, url, StringDecoder2.decodeString(""));
        url = ColorMath.replaceWithValue(new StringBuilder(), state.valueC, url, StringDecoder2.decodeString(""));
        url = ColorMath.replaceWithValue(new StringBuilder(), state.valueD, url, StringDecoder2.decodeString(""));
        url = ColorMath.replaceWithValue(new StringBuilder(), state.valueE, url, StringDecoder2.decodeString(""));
        url = ColorMath.replaceWithValue(new StringBuilder(), state.valueF, url, StringDecoder2.decodeString(""));
        url = ColorMath.replaceWithValue(new StringBuilder(), state.valueG, url, StringDecoder2.decodeString(""));
        url = ColorMath.replaceWithValue(new StringBuilder(), state.valueH, url, StringDecoder2.decodeString(""))
                .replaceAll(StringDecoder2.decodeString(""), sizeValue)
                .replaceAll(StringDecoder2.decodeString(""), ratioValue)
                .replaceAll(StringDecoder2.decodeString(""), String.valueOf(flagValue));

        // Only when flag is set is one more pattern removed from the URL.
        if (state.flag) {
            url = url.replaceAll(StringDecoder2.decodeString(""), "");
        }
        // A mode of -1 counts as unset and removes its placeholder. Any other value, 0 included,
        // is written as its decimal number.
        if (state.mode == -1) {
            url = url.replaceAll(StringDecoder2.decodeString(""), "");
        } else {
            url = url.replaceAll(StringDecoder2.decodeString(""), String.valueOf(state.mode));
        }
        url = url.replaceAll(StringDecoder2.decodeString(""), StringDecoder2.decodeString(state.flag ? "" : ""));

        return url;
    }

    /**
     * Treats a body as empty when it is null or empty, fails to parse as a JSON object, or parses
     * to an object with no keys. For example, {} and [1] give true, while {"a":1} gives false.
     */
    private static boolean isEmptyJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return true;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            // length() counts top-level keys, so one key is enough for the body to be sent
            // whatever its value.
            if (jsonObject.length() <= 0) {
                return true;
            }

        } catch (Throwable e) {
            // Any parse failure, not only JSONException, counts as empty, so a malformed body is
            // dropped instead of sent.
            return true;
        }

        return false;
    }

}
