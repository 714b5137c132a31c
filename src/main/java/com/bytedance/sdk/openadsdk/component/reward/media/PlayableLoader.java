/*
 * Keeps a single AdClickExtra playable for an ad page and routes clicks either to it or to a plain
 * touch callback. load stores the model and URL once and picks the playable: with MultiProConfig
 * enabled it is created only when getPlayableType() equals 4, otherwise it is taken from
 * GlobalState. preload can create it later if it is still null, and once it exists handleClick
 * emits one of four id-matched events instead of forwarding the raw touch. release destroys the
 * playable but keeps the reference.
 */
package com.bytedance.sdk.openadsdk.component.reward.media;

import playable.AdClickExtra;

import app.sdk.env.DeviceUtils;
import app.sync2.DebugLog;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.core.GlobalState;
import com.bytedance.sdk.openadsdk.core.click.BaseTouchListener;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.multipro.MultiProConfig;

import org.json.JSONObject;

public class PlayableLoader {

    private Activity activity;

    public AdClickExtra playable;

    private String playableUrl;

    private boolean initialized = false;
    private AdModel model;

    public PlayableLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * In the multi-process branch the playable is left as it was, possibly null, when the model is
     * null or of another type.
     */
    private void createPlayable() {
        if (MultiProConfig.isEnabled()) {
            if (model != null && model.getPlayableType() == 4) {
                playable = DeviceUtils.createLoader(activity, model, playableUrl);
            }
        } else {
            playable = GlobalState.getInstance().getPlayable();
        }
    }

    public void load(AdModel model, String playableUrl) {
        // Only the first call takes effect; later calls with a different model or URL are ignored.
        if (initialized) return;
        initialized = true;
        this.model = model;
        this.playableUrl = playableUrl;
        createPlayable();
    }

    public void release() {
        if (playable != null) {
            playable.destroy();
        }
    }

    public AdClickExtra getPlayable() {
        return playable;
    }

    public interface ClickListener {
        void onViewTouch(View view, float viewWidth, float viewHeight, float rawX, float rawY, SparseArray<BaseTouchListener.TouchEvent> clickPoints, int interactionType, int type, int clickEffectType);

        void onEvent(String event, JSONObject data);
    }

    /**
     * Relies on the fields set by load, so before load (model null) it does nothing, and it never
     * replaces an existing playable.
     */
    public void preload() {
        if (playable == null && model != null) {
            playable = DeviceUtils.createLoader(activity, model, playableUrl);
        }
    }

    public void handleClick(
            View view,
            float clickX,
            float clickY,
            float releaseX,
            float releaseY,
            SparseArray<BaseTouchListener.TouchEvent> touchEvents,
            int clickType,
            int widthInfoCount,
            int heightInfoCount,
            ClickListener listener
    ) {
        // With a playable present, the view id is compared against four resource ids looked up by
        // name, and the first match fires one event with null data; a view matching none produces
        // no callback at all. Without a playable the full touch data goes to onViewTouch
        // unchanged.
        if (playable != null) {
            if (view.getId() == ResourceUtils.getId(activity, DebugLog.decodeString(""))) {
                listener.onEvent(DebugLog.decodeString(""), null);
            } else if (view.getId() == ResourceUtils.getId(activity, DebugLog.decodeString(""))) {
                listener.onEvent(DebugLog.decodeString(""), null);
            } else if (view.getId() == ResourceUtils.getId(activity, DebugLog.decodeString(""))) {
                listener.onEvent(DebugLog.decodeString(""), null);
            } else if (view.getId() == ResourceUtils.getId(activity, DebugLog.decodeString(""))) {
                listener.onEvent(DebugLog.decodeString(""), null);
            }
        } else {
            listener.onViewTouch(
                    view,
                    clickX,
                    clickY,
                    releaseX,
                    releaseY,
                    touchEvents,
                    clickType,
                    widthInfoCount,
                    heightInfoCount
            );
        }
    }
}
