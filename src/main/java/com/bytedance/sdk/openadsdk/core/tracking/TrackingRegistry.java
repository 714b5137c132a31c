/*
 * Holds one ad's tracker lists for each playback event, plus ratio rules and duration rules, and
 * dispatches them through BaseOffset.dispatch with the owner's current send url. Start and first
 * frame are sent at most once per registry; the other trackX methods send on every call.
 * trackProgress throttles its calls, gathers the rules that collectMatchingRules accepts, reports
 * quartile events through AdEventReporter and dispatches the matched rules. The lists only grow,
 * through the addX methods, loadFromJson and copyFrom, and both rule lists are re-sorted after
 * every addition.
 */
package com.bytedance.sdk.openadsdk.core.tracking;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.loader.AdResult;
import com.bytedance.sdk.openadsdk.core.timing.BaseOffset;
import com.bytedance.sdk.openadsdk.core.timing.PercentOffset;
import com.bytedance.sdk.openadsdk.core.timing.TimeOffset;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackingRegistry {

    public List<BaseOffset> impressionTrackers = new ArrayList<>();
    public List<BaseOffset> startTrackers = new ArrayList<>();
    public List<BaseOffset> skipTrackers = new ArrayList<>();
    public List<BaseOffset> endTrackers = new ArrayList<>();
    public List<BaseOffset> clickTrackers = new ArrayList<>();
    public List<BaseOffset> firstFrameTrackers = new ArrayList<>();
    public List<BaseOffset> pauseTrackers = new ArrayList<>();
    public List<BaseOffset> resumeTrackers = new ArrayList<>();
    public List<BaseOffset> errorTrackers = new ArrayList<>();
    public List<BaseOffset> replayTrackers = new ArrayList<>();
    /**
     * Kept in the element types' own sort order, because every add re-sorts the list.
     */
    public List<PercentOffset> ratioRules = new ArrayList<>();
    public List<TimeOffset> durationRules = new ArrayList<>();

    /**
     * compareAndSet on these flags keeps start and first-frame dispatch to one time, even across
     * threads.
     */
    private final AtomicBoolean startSent = new AtomicBoolean(false);
    private final AtomicBoolean firstFrameSent = new AtomicBoolean(false);

    /**
     * Each quartile flag is set once and never cleared, so a replay does not resend those events
     * from this registry.
     */
    private boolean reached25;
    private boolean reached50;
    private boolean reached75;
    /**
     * Starts at 0, so the first trackProgress call is not throttled.
     */
    private long lastReportMillis;

    private TrackingInfo owner;
    private String slotId;
    private AdModel model;

    public TrackingRegistry(TrackingInfo owner) {
        this.owner = owner;
    }

    public void trackImpression(AdResult result) {
        // Impressions are the only dispatch that passes an AdResult, and they use -1 as the
        // elapsed time.
        dispatch(-1L, impressionTrackers, result);
    }

    public void trackSkip(long elapsedMillis) {
        dispatch(elapsedMillis, skipTrackers, null);
    }

    public void trackEnd(long elapsedMillis) {
        dispatch(elapsedMillis, endTrackers, null);
    }

    public void trackClick(long elapsedMillis) {
        // Click passes a context value of 1.0f, while resume and start pass none.
        dispatch(elapsedMillis, clickTrackers, null,
                new BaseOffset.TrackContext(DebugLog.decodeString(""), model, 1.0f));
    }

    public void trackFirstFrame(long elapsedMillis) {
        if (firstFrameSent.compareAndSet(false, true)) {
            dispatch(elapsedMillis, firstFrameTrackers, null);
        }
    }

    public void trackPause(long elapsedMillis) {
        dispatch(elapsedMillis, pauseTrackers, null);
    }

    public void trackResume(long elapsedMillis) {
        dispatch(elapsedMillis, resumeTrackers, null,
                new BaseOffset.TrackContext(DebugLog.decodeString(""), model));
    }

    public void trackError(long elapsedMillis) {
        dispatch(elapsedMillis, errorTrackers, null);
    }

    public void trackReplay(long elapsedMillis) {
        dispatch(elapsedMillis, replayTrackers, null);
    }

    /**
     * Any exception from building or reporting is swallowed, so a failed report does not interrupt
     * tracking. model and slotId may still be null if their setters were not called.
     */
    private void sendEvent(String key) {
        try {
            JSONObject ext = new JSONObject();
            ext.put(DebugLog.decodeString(""), key);
            AdEventReporter.reportEvent(
                    AppContextHolder.getContext(),
                    model,
                    slotId,
                    DebugLog.decodeString(""),
                    ext
            );
        } catch (Exception ignored) {
        }
    }

    public void trackStart(long elapsedMillis) {
        // Only the first call dispatches; later calls return here whatever their elapsed time.
        if (!startSent.compareAndSet(false, true)) {
            return;
        }
        dispatch(
                elapsedMillis,
                startTrackers,
                null,
                new BaseOffset.TrackContext(DebugLog.decodeString(""), model)
        );
    }

    /**
     * The addX methods append without removing duplicates, so adding the same list twice puts each
     * tracker in twice.
     */
    public void addSkipTrackers(List<BaseOffset> trackers) {
        skipTrackers.addAll(trackers);
    }

    public void addEndTrackers(List<BaseOffset> trackers) {
        endTrackers.addAll(trackers);
    }

    public void addClickTrackers(List<BaseOffset> trackers) {
        clickTrackers.addAll(trackers);
    }

    public void addFirstFrameTrackers(List<BaseOffset> trackers) {
        firstFrameTrackers.addAll(trackers);
    }

    public void addPauseTrackers(List<BaseOffset> trackers) {
        pauseTrackers.addAll(trackers);
    }

    public void addResumeTrackers(List<BaseOffset> trackers) {
        resumeTrackers.addAll(trackers);
    }

    public void addRatioRules(List<PercentOffset> rules) {
        ratioRules.addAll(rules);
        // Re-sorting the whole list keeps it ordered however the rules arrive.
        Collections.sort(ratioRules);
    }

    public void addDurationRules(List<TimeOffset> rules) {
        durationRules.addAll(rules);
        Collections.sort(durationRules);
    }

    private JSONArray buildRatioJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (PercentOffset rule : ratioRules) {
            array.put(rule.toJson());
        }
        return array;
    }

    private JSONArray buildDurationJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (TimeOffset rule : durationRules) {
            array.put(rule.toJson());
        }
        return array;
    }

    public void addErrorTrackers(List<BaseOffset> trackers) {
        errorTrackers.addAll(trackers);
    }

    public void addReplayTrackers(List<BaseOffset> trackers) {
        replayTrackers.addAll(trackers);
    }

    // Reports at most once per second; each quartile event is sent only once.
    public void trackProgress(long elapsedMillis, long videoDuration) {
        // The throttle is checked before the input, but lastReportMillis is updated only for valid
        // input, so a rejected call does not delay the next valid one. The throttle runs on
        // wall-clock time, not on elapsedMillis.
        if (System.currentTimeMillis() - lastReportMillis < 1000L) {
            return;
        }
        if (elapsedMillis < 0L || videoDuration <= 0L) {
            return;
        }
        lastReportMillis = System.currentTimeMillis();
        float ratio = (float) elapsedMillis / (float) videoDuration;
        // Rules are matched against the true ratio before it may be overwritten below.
        List<BaseOffset> matched = collectMatchingRules(elapsedMillis, ratio);
        // The else-if lets at most one quartile fire per call: a jump from 0.1 to 0.8 sends the
        // 25% event now and the others on later calls at least a second apart. The quartile that
        // fires replaces ratio, so 12000 of 40000 gives 0.3, reported as 0.25 the first time and
        // 0.3 afterwards.
        if (ratio >= 0.25f && !reached25) {
            reached25 = true;
            ratio = 0.25f;
            sendEvent(DebugLog.decodeString(""));
        } else if (ratio >= 0.5f && !reached50) {
            reached50 = true;
            ratio = 0.5f;
            sendEvent(DebugLog.decodeString(""));
        } else if (ratio >= 0.75f && !reached75) {
            reached75 = true;
            ratio = 0.75f;
            sendEvent(DebugLog.decodeString(""));
        }
        // Ratios below 0.03 are reported as 0; for example, 1000 of 40000 gives 0.025 and reports
        // 0.
        float reported = ratio < 0.03f ? 0.0f : ratio;
        dispatch(elapsedMillis, matched, null,
                new BaseOffset.TrackContext(DebugLog.decodeString(""), model, reported));
    }

    public void addStartTrackers(List<BaseOffset> trackers) {
        startTrackers.addAll(trackers);
    }

    /**
     * Rule lists are written with each rule's own toJson, and tracker lists with
     * BaseOffset.toJsonArray.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject root = new JSONObject();
        root.put(DebugLog.decodeString(""), BaseOffset.toJsonArray(impressionTrackers));
        root.put(DebugLog.decodeString(""), BaseOffset.toJsonArray(startTrackers));
        root.put(DebugLog.decodeString(""), BaseOffset.toJsonArray(skipTrackers));
        root.put(DebugLog.decodeString(""), BaseOffset.toJsonArray(endTrackers));
        root.put(DebugLog.decodeString(""), BaseOffset.toJsonArray(clickTrackers));
        root.put(DebugLog.decodeString(""), BaseOffset.toJsonArray(firstFrameTrackers));
        root.put(DebugLog.decodeString(""), BaseOffset.toJsonArray(pauseTrackers));
        root.put(DebugLog.decodeString(""), BaseOffset.toJsonArray(resumeTrackers));
        root.put(DebugLog.decodeString(""), BaseOffset.toJsonArray(errorTrackers));
        root.put(DebugLog.decodeString(""), BaseOffset.toJsonArray(replayTrackers));
        root.put(DebugLog.decodeString(""), buildRatioJson());
        root.put(DebugLog.decodeString(""), buildDurationJson());
        return root;
    }

    /**
     * root must be non-null, because optJSONArray is called on it directly. Parsed lists are
     * appended, so loading into a non-empty registry keeps the old entries. Skip, end, error and
     * replay are parsed with an extra true argument.
     */
    public void loadFromJson(JSONObject root) {
        addImpressionTrackers(BaseOffset.parseList(root.optJSONArray(DebugLog.decodeString(""))));
        addStartTrackers(BaseOffset.parseList(root.optJSONArray(DebugLog.decodeString(""))));
        addSkipTrackers(BaseOffset.parseList(root.optJSONArray(DebugLog.decodeString("")), true));
        addEndTrackers(BaseOffset.parseList(root.optJSONArray(DebugLog.decodeString("")), true));
        addClickTrackers(BaseOffset.parseList(root.optJSONArray(DebugLog.decodeString(""))));
        addFirstFrameTrackers(BaseOffset.parseList(root.optJSONArray(DebugLog.decodeString(""))));
        addPauseTrackers(BaseOffset.parseList(root.optJSONArray(DebugLog.decodeString(""))));
        addResumeTrackers(BaseOffset.parseList(root.optJSONArray(DebugLog.decodeString(""))));
        addErrorTrackers(BaseOffset.parseList(root.optJSONArray(DebugLog.decodeString("")), true));
        addReplayTrackers(BaseOffset.parseList(root.optJSONArray(DebugLog.decodeString("")), true));
        addRatioRules(BaseOffset.parsePercentOffsets(root.optJSONArray(DebugLog.decodeString(""))));
        addDurationRules(BaseOffset.parseTimeOffsets(root.optJSONArray(DebugLog.decodeString(""))));
    }

    public void setModel(AdModel model) {
        this.model = model;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void addDurationRule(String type, long threshold) {
        // An empty type or a negative threshold is ignored, while zero is accepted. The single
        // rule goes through addDurationRules so the list stays sorted.
        if (TextUtils.isEmpty(type) || threshold < 0L) {
            return;
        }
        List<TimeOffset> rules = new ArrayList<>();
        rules.add(new TimeOffset.Builder(type, threshold).build());
        addDurationRules(rules);
    }

    public void addRatioRule(String type, float percent) {
        // Same checks as addDurationRule, applied to the percent.
        if (TextUtils.isEmpty(type) || percent < 0.0f) {
            return;
        }
        List<PercentOffset> rules = new ArrayList<>();
        rules.add(new PercentOffset.Builder(type, percent).build());
        addRatioRules(rules);
    }

    /**
     * Only the lists are appended. The sent flags, quartile flags, throttle time, model and slot
     * id of the source are not copied.
     */
    public void copyFrom(TrackingRegistry source) {
        addImpressionTrackers(source.impressionTrackers);
        addStartTrackers(source.startTrackers);
        addSkipTrackers(source.skipTrackers);
        addEndTrackers(source.endTrackers);
        addClickTrackers(source.clickTrackers);
        addFirstFrameTrackers(source.firstFrameTrackers);
        addPauseTrackers(source.pauseTrackers);
        addResumeTrackers(source.resumeTrackers);
        addErrorTrackers(source.errorTrackers);
        addReplayTrackers(source.replayTrackers);
        addRatioRules(source.ratioRules);
        addDurationRules(source.durationRules);
    }

    public void addImpressionTrackers(List<BaseOffset> trackers) {
        impressionTrackers.addAll(trackers);
    }

    /**
     * If owner is null, dispatch gets a null send url. The url is read at call time, so a later
     * setSendUrl on the owner takes effect.
     */
    private void dispatch(long elapsedMillis, List<BaseOffset> trackers, AdResult result, BaseOffset.TrackContext extra) {
        BaseOffset.dispatch(
                trackers,
                result,
                elapsedMillis,
                owner != null ? owner.getSendUrl() : null,
                extra
        );
    }

    private void dispatch(long elapsedMillis, List<BaseOffset> trackers, AdResult result) {
        // Passes a null context for events that carry no extra value.
        dispatch(elapsedMillis, trackers, result, null);
    }

    /**
     * Ratio rules come first, then duration rules, each in its sorted order. This method keeps no
     * memory of earlier matches, so each call rebuilds the list from the current ratio and elapsed
     * time.
     */
    public List<BaseOffset> collectMatchingRules(long elapsedMillis, float ratio) {
        List<BaseOffset> matched = new ArrayList<>();
        for (int i = 0; i < ratioRules.size(); i++) {
            PercentOffset rule = ratioRules.get(i);
            if (rule.isReachedPercent(ratio)) {
                matched.add(rule);
            }
        }
        for (int i = 0; i < durationRules.size(); i++) {
            TimeOffset rule = durationRules.get(i);
            if (rule.isReachedAt(elapsedMillis)) {
                matched.add(rule);
            }
        }
        return matched;
    }
}
