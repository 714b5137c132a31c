/*
 * Fires tracking URLs for video ad campaigns and builds one event-report URL. Most methods read a
 * URL array from the campaign's tracking data and hand it to LoadingLauncher. The time, progress,
 * matched and event methods first build or filter the URLs from playback numbers or request
 * parameters. Static state in sentIds makes once-URLs fire a single time per request id within a
 * unit until clearSent resets that unit. Progress and matched trackers are consumed by removing
 * entries from the caller's maps, so repeated calls only send URLs that have not fired yet.
 */
package com.anythink.expressad.video.module.report;

import Rq.lTqGMF_2;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.common.config.InitManager;
import com.anythink.expressad.foundation.common.net.http.RequestParams;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.Encoder;
import com.anythink.expressad.http.LoadingLauncher;
import com.anythink.expressad.video.module.device.DeviceParamsBuilder;
import com.anythink.expressad.videocommon.model.CampaignUnit;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class EventReporter {
    /**
     * Tag for the event-URL and failure log lines written by reportEvent.
     */
    private static final String logTag = lTqGMF_2.MYTYb1x("");

    /**
     * Maps a unit id to the request ids whose once-URLs have already fired. It is static, so it
     * lives for the whole process and is shared by every caller.
     */
    public static HashMap<String, ArrayList<String>> sentIds = new HashMap<>();

    public static void init(){

    }

    /**
     * Dropping the unit's list lets the next sendOnceUrls call for any request id in that unit
     * fire again.
     */
    public static void clearSent(String unitId){
        sentIds.remove(unitId);
    }

    /**
     * Returns quietly when the campaign, its tracking data or the start array is null. Otherwise
     * the whole array goes to preloadPage under the campaign's own unit id. The other single-array
     * senders below follow the same pattern.
     */
    public static void sendStartUrls(Context context, Campaign campaign){
        if (campaign != null && campaign.getTrackingData() != null && campaign.getTrackingData().getStartUrls() != null) {
            LoadingLauncher.preloadPage(context, campaign, campaign.getUnitId(), campaign.getTrackingData().getStartUrls(), false);
        }
    }

    public static void sendEndUrls(Context context, Campaign campaign){
        if (campaign != null && campaign.getTrackingData() != null && campaign.getTrackingData().getEndUrls() != null) {
            LoadingLauncher.preloadPage(context, campaign, campaign.getUnitId(), campaign.getTrackingData().getEndUrls(), false);
        }
    }

    public static void sendPlayUrls(Context context, Campaign campaign){
        if (campaign != null && campaign.getTrackingData() != null && campaign.getTrackingData().getPlayUrls() != null) {
            LoadingLauncher.preloadPage(context, campaign, campaign.getUnitId(), campaign.getTrackingData().getPlayUrls(), false);
        }
    }

    public static void sendPauseUrls(Context context, Campaign campaign){
        if (campaign != null && campaign.getTrackingData() != null && campaign.getTrackingData().getPauseUrls() != null) {
            LoadingLauncher.preloadPage(context, campaign, campaign.getUnitId(), campaign.getTrackingData().getPauseUrls(), false);
        }
    }

    /**
     * Unlike its sibling senders, this one passes true as the last preloadPage flag.
     */
    private static void sendCloseUrls(Context context, Campaign campaign){
        if (campaign != null && campaign.getTrackingData() != null && campaign.getTrackingData().getCloseUrls() != null) {
            LoadingLauncher.preloadPage(context, campaign, campaign.getUnitId(), campaign.getTrackingData().getCloseUrls(), true);
        }
    }

    private static void sendSkipUrls(Context context, Campaign campaign){
        if (campaign != null && campaign.getTrackingData() != null && campaign.getTrackingData().getSkipUrls() != null) {
            LoadingLauncher.preloadPage(context, campaign, campaign.getUnitId(), campaign.getTrackingData().getSkipUrls(), false);
        }
    }

    private static void sendErrorUrls(Context context, Campaign campaign){
        if (campaign != null && campaign.getTrackingData() != null && campaign.getTrackingData().getErrorUrls() != null) {
            LoadingLauncher.preloadPage(context, campaign, campaign.getUnitId(), campaign.getTrackingData().getErrorUrls(), false);
        }
    }

    private static void sendProgressUrls(Context context, Campaign campaign){
        if (campaign != null && campaign.getTrackingData() != null && campaign.getTrackingData().getProgressUrls() != null) {
            LoadingLauncher.preloadPage(context, campaign, campaign.getUnitId(), campaign.getTrackingData().getProgressUrls(), false);
        }
    }

    private static void sendReplayUrls(Context context, Campaign campaign){
        if (campaign != null && campaign.getTrackingData() != null && campaign.getTrackingData().getReplayUrls() != null) {
            LoadingLauncher.preloadPage(context, campaign, campaign.getUnitId(), campaign.getTrackingData().getReplayUrls(), false);
        }
    }

    /**
     * Example: the first call for request r1 in unit u fires the URLs and records r1. A second
     * call for r1 in u sends nothing until clearSent(u) runs.
     */
    private static void sendOnceUrls(Context context, Campaign campaign){
        if (campaign != null && campaign.getTrackingData() != null && campaign.getTrackingData().getOnceUrls() != null) {
            String unitId = campaign.getUnitId();
            ArrayList<String> sentSet = sentIds.get(unitId);
            if (sentSet == null) {
                sentSet = new ArrayList<>();
                sentIds.put(unitId, sentSet);
            }

            // only report once per request id within a unit
            if (!sentSet.contains(campaign.getRequestId())) {
                LoadingLauncher.preloadPage(context, campaign, campaign.getUnitId(), campaign.getTrackingData().getOnceUrls(), false);
                sentSet.add(campaign.getRequestId());
            }
        }
    }

    public static void sendCompleteUrls(Context context, Campaign campaign){
        if (campaign != null && campaign.getTrackingData() != null && campaign.getTrackingData().getCompleteUrls() != null) {
            LoadingLauncher.preloadPage(context, campaign, campaign.getUnitId(), campaign.getTrackingData().getCompleteUrls(), false);
        }
    }

    /**
     * Every time URL gets the encoded play time plus the campaign URL parameter and total time,
     * and the results go out as one batch. Any exception, including one from a null campaign, is
     * caught and logged.
     */
    public static void sendTimeUrls(Context context, Campaign campaign, int playTime, int totalTime){
        try {
            String[] links = campaign.getTrackingData().getTimeUrls();
            if (campaign.getTrackingData() != null && links != null) {
                String[] newlinks = new String[links.length];
                for (int i = 0; i < links.length; i++) {
                    String link = links[i];

                    JSONObject playObject = new JSONObject();
                    playObject.put(lTqGMF_2.MYTYb1x(""), playTime);

                    String dataStr = playObject.toString();

                    // The encoder only runs on the non-empty JSON text. If encoding yields an
                    // empty string, no data part is appended to the link.
                    String encryptdataStr = dataStr;
                    if (!TextUtils.isEmpty(dataStr)) {
                        encryptdataStr = Encoder.encode(dataStr);
                    }
                    if (!TextUtils.isEmpty(encryptdataStr)) {
                        link += lTqGMF_2.MYTYb1x("") + URLEncoder.encode(encryptdataStr);
                    }

                    // Both link types add urlParam and then totalTime, each after a separator from
                    // the lookup. Only those separators can differ between the two branches.
                    if (campaign.getLinkType() == 1) {
                        newlinks[i] = link + lTqGMF_2.MYTYb1x("") + campaign.getUrlParam() + lTqGMF_2.MYTYb1x("") + totalTime;
                    } else {
                        newlinks[i] = link + lTqGMF_2.MYTYb1x("") + campaign.getUrlParam() + lTqGMF_2.MYTYb1x("") + totalTime;
                    }
                }
                // The entries keep the order of the source array. A batch is sent even when that
                // array is empty.
                LoadingLauncher.preloadPages(context, campaign, campaign.getUnitId(), newlinks, true);
            }
        } catch (Throwable e) {
            DebugLogger.logError("", lTqGMF_2.MYTYb1x(""));
        }
    }

    /**
     * Fires each progress tracker whose percentage threshold has been reached and removes it, so
     * it fires at most once per tracker list. The zero check on total keeps the division below
     * from throwing.
     */
    public static void sendProgressTrackers(Context context, Campaign campaign, int progress, int total, int currentDuration){
        try {
            if (total == 0 || context == null || campaign == null) {
                return;
            }

            List<Map<Integer, String>> mkList = campaign.getTrackingData().getProgressTrackers();

            // percentage of playback reached
            int progress2 = (progress + 1) * 100 / total;

            if (mkList != null) {
                for (int i = 0; i < mkList.size(); i++) {
                    Map<Integer, String> map = mkList.get(i);
                    if (map != null && map.size() > 0) {
                        Iterator<Map.Entry<Integer, String>> it = map.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<Integer, String> n = it.next();
                            boolean show = false;
                            int ray = n.getKey();

                            String url = n.getValue();

                            // The URL parameter and current duration are appended before the
                            // threshold test, so a fired URL always carries the duration at firing
                            // time.
                            if (campaign.getLinkType() == 1) {
                                url += lTqGMF_2.MYTYb1x("") + campaign.getUrlParam() + lTqGMF_2.MYTYb1x("") + currentDuration;
                            } else {
                                url += lTqGMF_2.MYTYb1x("") + campaign.getUrlParam() + lTqGMF_2.MYTYb1x("") + currentDuration;
                            }

                            if (ray <= progress2) {
                                show = true;
                            }

                            if (show && !TextUtils.isEmpty(url)) {
                                String[] urls = new String[1];
                                urls[0] = url;
                                LoadingLauncher.preloadPages(context, campaign, campaign.getUnitId(), urls, true);
                                // Removing through the iterator keeps the entry walk valid and
                                // stops this tracker from firing again.
                                it.remove();
                                if (map.isEmpty()) {
                                    // An emptied map leaves the shared list, and the index steps
                                    // back so the next map, now at i, is not skipped.
                                    mkList.remove(i);
                                    i--;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            DebugLogger.logError("", lTqGMF_2.MYTYb1x(""));
        }
    }

    /**
     * Fires only trackers whose key equals progress exactly, with no threshold. A sent entry is
     * removed from the caller's map, while an entry with an empty URL stays.
     */
    public static void sendMatchedUrls(Campaign campaign, Map<Integer, String> mkMap, String unitId, int progress){
        try {
            if (campaign != null && mkMap != null && mkMap.size() > 0) {
                Iterator<Map.Entry<Integer, String>> it = mkMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<Integer, String> n = it.next();
                    int end = n.getKey();
                    String url = n.getValue();
                    if (progress == end) {
                        if (!TextUtils.isEmpty(url)) {
                            LoadingLauncher.preloadPage(InitManager.getInstance().getContext(), campaign, unitId, url, false);
                            it.remove();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Nothing is removed or recorded here, so every call resends each non-empty URL.
     */
    public static void sendUrlList(Campaign campaign, String unitId){
        try {
            if (campaign != null && campaign.getUrlList() != null && campaign.getUrlList().size() > 0) {
                for (String cc : campaign.getUrlList()) {
                    if (!TextUtils.isEmpty(cc)) {
                        LoadingLauncher.preloadPage(InitManager.getInstance().getContext(), campaign, unitId, cc, false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one report URL from campaign and unit fields and requests it. A null campaign or unit
     * means nothing is sent.
     */
    public static void reportEvent(Campaign campaign, CampaignUnit unit, String unitId, String host, String path){
        if ((campaign == null) || (unit == null)) {
            return;
        }
        try {
            Context context = InitManager.getInstance().getContext();
            DeviceParamsBuilder manager = new DeviceParamsBuilder(context);
            RequestParams params = new RequestParams();
            // The host is encoded before it is added. The unit count is turned into text by
            // concatenation.
            params.add(lTqGMF_2.MYTYb1x(""), Encoder.encode(host));
            params.add(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
            params.add(lTqGMF_2.MYTYb1x(""), unit.getName());
            params.add(lTqGMF_2.MYTYb1x(""), "" + unit.getCount());
            params.add(lTqGMF_2.MYTYb1x(""), unitId);
            params.add(lTqGMF_2.MYTYb1x(""), campaign.getId());
            if (!TextUtils.isEmpty(path)) {
                params.add(lTqGMF_2.MYTYb1x(""), path);
            }
            // An empty unit id is passed, and the device and SDK fields are appended after the
            // event fields above.
            manager.addParams("", params);

            final String appendUrl = lTqGMF_2.MYTYb1x("");

            // The query string is added after this fixed suffix by buildUrl, and the full URL is
            // logged before it is requested.
            String eventUrl = campaign.getEventUrl() + appendUrl;
            eventUrl = buildUrl(eventUrl, params);

            DebugLogger.logError(logTag, lTqGMF_2.MYTYb1x("") + eventUrl);

            LoadingLauncher.preloadPage(InitManager.getInstance().getContext(), campaign, campaign.getUnitId(), eventUrl, false);
        } catch (Throwable e) {
            DebugLogger.logErrorThrowable(logTag, e.getMessage(), e);
        }
    }

    /**
     * Returns an empty string, not baseUrl, when the parameters give no query. Otherwise a
     * separator is added unless baseUrl already ends with one of the two checked endings. Which
     * separator is used depends on whether baseUrl contains the looked-up marker.
     */
    private static String buildUrl(String baseUrl, RequestParams params){
        String result = "";
        String paramStr = params.toQueryString().trim();

        if (!TextUtils.isEmpty(paramStr)) {
            StringBuilder sb = new StringBuilder();
            if (!baseUrl.endsWith(lTqGMF_2.MYTYb1x("")) && !baseUrl.endsWith(lTqGMF_2.MYTYb1x(""))) {
                sb.append(baseUrl);
                String qu = baseUrl.contains(lTqGMF_2.MYTYb1x("")) ? lTqGMF_2.MYTYb1x("") : lTqGMF_2.MYTYb1x("");
                sb.append(qu);
                baseUrl = sb.toString();
            }
            result = baseUrl + paramStr;
        }
        return result;
    }

}
