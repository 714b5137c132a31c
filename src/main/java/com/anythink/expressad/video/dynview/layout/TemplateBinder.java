/*
 * Fills inflated ad-template views with campaign data and reports each outcome through
 * BindCallback.onSuccess or onFailure. Three layouts are handled: a single campaign, a list or
 * grid of campaigns, and a two-campaign layout that can also run a countdown read from the first
 * campaign's creative URL. Clicks and closes are routed to a CampaignCallback or IndexedCallback
 * stored in the params map, and a delivered callback is followed by release(), which cancels the
 * timer, drops listeners and recycles cached bitmaps. Shared instance state links the parts:
 * bitmapCache is filled by image loads and rendered once it holds two bitmaps, and countDownTimer,
 * countDownListener, remainingSeconds and isPaused let playerCallback pause and resume the
 * countdown.
 */
package com.anythink.expressad.video.dynview.layout;

import app.sync2.DebugLog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.core.common.config.InitManager;
import com.anythink.expressad.ExpressConfig;
import com.anythink.expressad.foundation.common.imageloader.BitmapCallback;
import com.anythink.expressad.foundation.imageloader.BitmapLoader;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.DigestUtil;
import com.anythink.expressad.foundation.util.ResourceUtil;
import com.anythink.expressad.foundation.util.SystemUtils;
import com.anythink.expressad.foundation.util.UrlUtils;
import com.anythink.expressad.video.dynview.DynViewConfig;
import com.anythink.expressad.video.dynview.callback.PlayerCallback;
import com.anythink.expressad.video.dynview.error.DynViewError;
import com.anythink.expressad.video.dynview.holder.DynViewHolder;
import com.anythink.expressad.video.dynview.listener.BindCallback;
import com.anythink.expressad.video.dynview.listener.CampaignCallback;
import com.anythink.expressad.video.dynview.listener.IndexedCallback;
import com.anythink.expressad.video.dynview.render.ViewAnimators;
import com.anythink.expressad.video.dynview.shape.SlantedShapeDrawable;
import com.anythink.expressad.video.dynview.util.BitmapBlur;
import com.anythink.expressad.video.dynview.util.background.BackgroundRenderer;
import com.anythink.expressad.video.dynview.util.timer.CountDownCallback;
import com.anythink.expressad.video.dynview.util.timer.CountDownTimer;
import com.anythink.expressad.video.dynview.widget.ATRotationView;
import com.anythink.expressad.video.dynview.widget.AnyThinkImageView;
import com.anythink.expressad.video.dynview.widget.AnyThinkLevelLayoutView;
import com.anythink.expressad.videocommon.view.RoundImageView;
import com.anythink.expressad.widget.ViewClickListener;
import com.anythink.expressad.video.dynview.ordercamp.adapter.OrderCampAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TemplateBinder {
    /**
     * Tag passed to DebugLogger when a placeholder, dismiss or close step throws.
     */
    public static final String logTag = DebugLog.decodeString("");
    /**
     * Static, so the value is shared by every binder instance. Each bind path sets it to false.
     */
    private static boolean isMuted = false;
    /**
     * Created only when a countdown starts, then cancelled and nulled in release(). playerCallback
     * cancels and restarts it across pauses.
     */
    private CountDownTimer countDownTimer;
    /**
     * Keys are lower-case hex digests of image URLs. The map is created lazily by bindListView and
     * bindDoubleView, and release() recycles its bitmaps before emptying it.
     */
    private Map<String, Bitmap> bitmapCache;
    /**
     * Each color string goes through Color.parseColor, which throws IllegalArgumentException on
     * text it cannot parse. fontColor sets the countdown text color.
     */
    private String fontColor = DebugLog.decodeString("");
    /**
     * Used for both the fill and the stroke of the countdown badge.
     */
    private String borderColor = DebugLog.decodeString("");
    /**
     * Background applied behind the fallback image when a load fails or returns no usable bitmap.
     */
    private String backgroundColor = DebugLog.decodeString("");
    /**
     * Paints the placeholder image views and fills the 1x1 bitmap in createTransparentBitmap.
     */
    private String defaultBackgroundColor = DebugLog.decodeString("");
    /**
     * Set by the first click on either half of the two-campaign layout. No method here clears it,
     * so later clicks on either half are ignored.
     */
    private volatile boolean isClicked;
    /**
     * Volatile because CountdownListener writes it from timer ticks.
     */
    private volatile long elapsedTime = 0;
    /**
     * Kept so that onResume can pass the same listener to restart.
     */
    private CountDownCallback countDownListener = null;
    /**
     * Set only when onPause finds a timer, and cleared only after onResume restarts it.
     */
    private boolean isPaused = false;
    /**
     * Whole seconds left, as last written by CountdownListener.
     */
    private int remainingSeconds = 0;

    /**
     * Binds only the first campaign. A null callback returns silently, a null config reports
     * CONFIG_ERROR, and an empty list or a null first entry reports CAMPAIGN_EMPTY. Views that the
     * layout lacks are skipped rather than treated as errors.
     */
    public final void bindSingleView(DynViewConfig viewConfig, View view, Map params, BindCallback callback) {
        if (callback == null) {
            return;
        }
        if (viewConfig == null) {
            callback.onFailure(DynViewError.CONFIG_ERROR);
            return;
        }
        // The value from the map is read, then the flag is always reset.
        if (params != null && params.containsKey(DebugLog.decodeString(""))) {
            isMuted = (Boolean) params.get(DebugLog.decodeString(""));
        }
        isMuted = false;
        // getResourceId resolves each id by name, and findViewById returns null when the layout
        // has no such view, which is why every use below is null-checked.
        ImageView iconView = view.findViewById(getResourceId(DebugLog.decodeString("")));
        TextView titleView = view.findViewById(getResourceId(DebugLog.decodeString("")));
        LinearLayout levelLayout = view.findViewById(getResourceId(DebugLog.decodeString("")));
        TextView descView = view.findViewById(getResourceId(DebugLog.decodeString("")));
        ImageView clickView = view.findViewById(getResourceId(DebugLog.decodeString("")));
        TextView btnView = view.findViewById(getResourceId(DebugLog.decodeString("")));
        ArrayList clickViewList = new ArrayList();
        List<Campaign> campaigns = viewConfig.getCampaigns();
        if (campaigns != null && campaigns.size() > 0) {
            Campaign campaign = campaigns.get(0);
            if (campaign != null) {
                // The cast requires the icon view to be a RoundImageView; any other ImageView type
                // throws ClassCastException.
                if (iconView != null) {
                    ((RoundImageView) iconView).setBorderRadius(10);
                    loadImage(campaign.getIconUrl(), iconView);
                }
                if (titleView != null) {
                    titleView.setText(campaign.getTitle());
                }
                if (btnView != null) {
                    btnView.setText(campaign.getButtonText());
                }
                if (levelLayout != null) {
                    double starLevel = campaign.getRating();
                    // A rating of zero or below is shown as full marks, so a rating of 0 displays
                    // 5.0.
                    if (starLevel <= 0) {
                        starLevel = 5.0;
                    }
                    ((AnyThinkLevelLayoutView) levelLayout).setRatingAndUser(starLevel, campaign.getUserCount());
                }
                if (descView != null) {
                    descView.setText(campaign.appDesc);
                }
                // The template id decides which views take clicks.
                int dynViewTempletID = viewConfig.getTemplateId();
                // Templates 102, 202 and 302 make only the description clickable. Template 802
                // adds the icon and loads a blurred image into clickView, and 904 adds the whole
                // view only when the config allows it. Any other id still succeeds, but with an
                // empty click list.
                if (dynViewTempletID == 102 || dynViewTempletID == 202 || dynViewTempletID == 302) {
                    if (descView != null) {
                        clickViewList.add(descView);
                    }
                } else if (dynViewTempletID == 802) {
                    if (iconView != null) {
                        clickViewList.add(iconView);
                    }
                    if (descView != null) {
                        clickViewList.add(descView);
                    }
                    // Passing 802 makes loadImageInto blur the bitmap before showing it.
                    loadImageInto(clickView, campaign.getImageUrl(), dynViewTempletID);
                } else if (dynViewTempletID == 904) {
                    if (viewConfig.isWholeViewClickable()) {
                        clickViewList.add(view);
                    }
                }
                // The caller receives the views that should take clicks, and this list may be
                // empty.
                callback.onSuccess(view, clickViewList);
            } else {
                callback.onFailure(DynViewError.CAMPAIGN_EMPTY);
            }
        } else {
            callback.onFailure(DynViewError.CAMPAIGN_EMPTY);
        }
    }

    public final void bindListView(DynViewConfig viewConfig, View view, Map params, BindCallback callback) {
        // Every step runs inside one try, so any exception, including a null config, is reported
        // as CONFIG_ERROR when a callback is present.
        try {
            if (bitmapCache == null) {
                bitmapCache = new HashMap();
            }
            List<Campaign> campaigns = viewConfig.getCampaigns();
            Context context = view.getContext();
            if (context == null) {
                callback.onFailure(DynViewError.CONTEXT_NULL);
                return;
            }
            if (params != null && params.containsKey(DebugLog.decodeString(""))) {
                isMuted = (Boolean) params.get(DebugLog.decodeString(""));
            }
            isMuted = false;
            ListView listView = view.findViewById(getResourceId(DebugLog.decodeString("")));
            GridView gridView = view.findViewById(getResourceId(DebugLog.decodeString("")));
            ImageView closeView = view.findViewById(getResourceId(DebugLog.decodeString("")));
            // A single adapter over the same campaign list serves whichever of the list or grid is
            // used.
            OrderCampAdapter adapter = new OrderCampAdapter(campaigns);
            // Orientation 1 fills the ListView; every other orientation value fills the GridView.
            if (viewConfig.getOrientation() == 1) {
                if (listView != null) {
                    listView.setAdapter(adapter);
                    // The tapped row's position selects the campaign given to notifyItemClick.
                    listView.setOnItemClickListener((parent, v, position, id) -> notifyItemClick(params, campaigns, position));
                }
            } else {
                if (gridView != null) {
                    // One column per campaign, with a ninth of a cell as side padding.
                    int gridWidth = (int) viewConfig.getWidth();
                    // Example with width 900 and 3 campaigns: cell 300, padding 33, spacing 16,
                    // grid width 834 and column width 300 - 33 - 8 = 259, so 3 columns plus 2 gaps
                    // take 809 px. An empty campaign list divides by zero here, and the exception
                    // is caught below and reported as CONFIG_ERROR.
                    int cellWidth = gridWidth / campaigns.size();
                    int padding = cellWidth / 9;
                    int spaceWidth = padding / 2;
                    // The cast requires the grid's parent to be a LinearLayout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();
                    layoutParams.width = gridWidth - padding * 2;
                    gridView.setLayoutParams(layoutParams);
                    gridView.setColumnWidth(cellWidth - padding - spaceWidth / 2);
                    gridView.setHorizontalSpacing(spaceWidth);
                    gridView.setStretchMode(GridView.NO_STRETCH);
                    gridView.setNumColumns(campaigns.size());
                    gridView.setAdapter(adapter);
                    gridView.setOnItemClickListener((parent, v, position, id) -> notifyItemClick(params, campaigns, position));
                }
            }
            if (closeView != null) {
                // A close tap reports onClose only to an IndexedCallback in params, then releases.
                closeView.setOnClickListener(v -> dismissWithCallback(params));
            }
            if (callback != null) {
                // The click list is null because item clicks are already wired to the adapter
                // views above.
                callback.onSuccess(view, null);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(DynViewError.CONFIG_ERROR);
            }
        }
    }

    /**
     * Binds the first two campaigns into a main half and a minor half. A null view reports
     * VIEW_NULL, a view without a context reports CONTEXT_NULL, and fewer than two campaigns or a
     * null in either slot reports CAMPAIGN_EMPTY. Unlike bindListView, nothing here is wrapped in
     * a try.
     */
    public final void bindDoubleView(DynViewConfig viewConfig, View view, Map params, BindCallback callback) {
        if (bitmapCache == null) {
            bitmapCache = new HashMap();
        }
        List<Campaign> campaigns = viewConfig.getCampaigns();
        if (view == null) {
            callback.onFailure(DynViewError.VIEW_NULL);
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            callback.onFailure(DynViewError.CONTEXT_NULL);
            return;
        }
        Campaign campaign1 = null;
        Campaign campaign2 = null;
        // The test 1 < size requires at least two campaigns; any campaigns after the second are
        // ignored.
        if (campaigns != null && 1 < campaigns.size()) {
            campaign1 = campaigns.get(0);
            campaign2 = campaigns.get(1);
        }
        if (campaign1 == null && callback != null) {
            callback.onFailure(DynViewError.CAMPAIGN_EMPTY);
            return;
        }
        if (campaign2 == null && callback != null) {
            callback.onFailure(DynViewError.CAMPAIGN_EMPTY);
            return;
        }
        isMuted = false;
        RelativeLayout mainBackgroundImageLayout = view.findViewById(getResourceId(DebugLog.decodeString("")));
        AnyThinkImageView mainRotationImageView = view.findViewById(getResourceId(DebugLog.decodeString("")));
        ATRotationView atMainRotationView = view.findViewById(getResourceId(DebugLog.decodeString("")));
        view.findViewById(getResourceId(DebugLog.decodeString("")));
        TextView mainBottomTitle = view.findViewById(getResourceId(DebugLog.decodeString("")));
        RelativeLayout minorBackgroundImageLayout = view.findViewById(getResourceId(DebugLog.decodeString("")));
        ATRotationView atMinorRotationView = view.findViewById(getResourceId(DebugLog.decodeString("")));
        AnyThinkImageView minorRotationImageView = view.findViewById(getResourceId(DebugLog.decodeString("")));
        RoundImageView minorCircleCenterImageView = view.findViewById(getResourceId(DebugLog.decodeString("")));
        TextView minorBottomTitle = view.findViewById(getResourceId(DebugLog.decodeString("")));
        view.findViewById(getResourceId(DebugLog.decodeString("")));

        if (mainBackgroundImageLayout != null) {
            // The isClicked guard lets only the first tap on either half reach notifyItemClick;
            // this half reports index 0.
            mainBackgroundImageLayout.setOnClickListener(new ViewClickListener() {
                @Override
                public final void onViewClick(View v) {
                    if (!isClicked) {
                        isClicked = true;
                        notifyItemClick(params, campaigns, 0);
                    }
                }
            });
        }
        if (mainRotationImageView != null) {
            mainRotationImageView.setCustomBorder(20, 20, 0, 0, 10, Color.BLACK);
            // On success the image is cached and the background is re-rendered; the slanted
            // background is applied right after the request is made.
            loadImageAndRefresh(campaign1.getImageUrl(), mainRotationImageView, viewConfig, view);
            if (atMainRotationView != null) {
                boolean isPlayMp4 = campaign1.isPlayMp4();
                // For an mp4 campaign that has an icon, the icon goes into an added 200-unit-high
                // ImageView and the rotation view shrinks to 0.45 by 0.9 of its area and
                // autoscrolls. Without an icon, or for a non-mp4 campaign, the view stays at full
                // size and does not scroll.
                if (isPlayMp4) {
                    if (!TextUtils.isEmpty(campaign1.getIconUrl())) {
                        ImageView image = new ImageView(viewConfig.getContext());
                        image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SystemUtils.pxToDip(viewConfig.getContext(), 200.0f)));
                        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        atMainRotationView.addView(image);
                        loadImage(campaign1.getIconUrl(), image);
                        atMainRotationView.setWidthRatio(0.45f);
                        atMainRotationView.setHeightRatio(0.9f);
                        atMainRotationView.setAutoscroll(true);
                    } else {
                        atMainRotationView.setWidthRatio(1.0f);
                        atMainRotationView.setHeightRatio(1.0f);
                        atMainRotationView.setAutoscroll(false);
                    }
                } else {
                    atMainRotationView.setWidthRatio(1);
                    atMainRotationView.setHeightRatio(1);
                    atMainRotationView.setAutoscroll(false);
                }
            }
        }

        RoundImageView mainBottomImageView1 = view.findViewById(getResourceId(DebugLog.decodeString("")));
        if (mainBottomImageView1 != null) {
            mainBottomImageView1.setType(0);
            loadImage(campaign1.getIconUrl(), mainBottomImageView1);
        }
        if (mainBottomTitle != null) {
            // An empty main title hides its view. The minor title below is set without this check.
            if (!TextUtils.isEmpty(campaign1.getTitle())) {
                mainBottomTitle.setText(campaign1.getTitle());
            } else {
                mainBottomTitle.setVisibility(View.GONE);
            }
        }
        if (minorBackgroundImageLayout != null) {
            minorBackgroundImageLayout.setOnClickListener(new ViewClickListener() {
                @Override
                public final void onViewClick(View v) {
                    if (!isClicked) {
                        isClicked = true;
                        // The minor half reports index 1 to the same callback.
                        notifyItemClick(params, campaigns, 1);
                    }
                }
            });
        }
        if (minorRotationImageView != null) {
            minorRotationImageView.setCustomBorder(20, 20, 0, 0, 10, Color.BLACK);
            loadImageAndRefresh(campaign2.getImageUrl(), minorRotationImageView, viewConfig, view);
            if (atMinorRotationView != null) {
                boolean isPlayMp4 = campaign2.isPlayMp4();
                if (isPlayMp4) {
                    if (!TextUtils.isEmpty(campaign2.getIconUrl())) {
                        ImageView image = new ImageView(viewConfig.getContext());
                        image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SystemUtils.pxToDip(viewConfig.getContext(), 200.0f)));
                        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        atMinorRotationView.addView(image);
                        loadImage(campaign2.getIconUrl(), image);
                        atMinorRotationView.setWidthRatio(0.45f);
                        atMinorRotationView.setHeightRatio(0.9f);
                        atMinorRotationView.setAutoscroll(true);
                    } else {
                        atMinorRotationView.setWidthRatio(1.0f);
                        atMinorRotationView.setHeightRatio(1.0f);
                        atMinorRotationView.setAutoscroll(false);
                    }
                } else {
                    atMinorRotationView.setWidthRatio(1);
                    atMinorRotationView.setHeightRatio(1);
                    atMinorRotationView.setAutoscroll(false);
                }
            }
        }
        if (minorCircleCenterImageView != null) {
            minorCircleCenterImageView.setType(0);
            loadImage(campaign2.getIconUrl(), minorCircleCenterImageView);
        }

        if (minorBottomTitle != null) {
            minorBottomTitle.setText(campaign2.getTitle());
        }

        // Only the first campaign's creative URL supplies the countdown, as a query parameter
        // counted in seconds. A value of 5 gives a 5000 ms timer, and a non-numeric value makes
        // Long.parseLong throw out of this method.
        String creative = campaign1.getCreativeUrl();
        int orientation = viewConfig.getOrientation();
        String countdowns = UrlUtils.getQueryParam(creative, DebugLog.decodeString(""));
        long timeLimit = 0;
        if (!TextUtils.isEmpty(countdowns)) {
            timeLimit = Long.parseLong(countdowns);
        }
        // An absent or zero value starts no timer and leaves the countdown view untouched.
        if (timeLimit != 0L) {
            if (params != null && params.containsKey(DebugLog.decodeString(""))) {
                isMuted = (Boolean) params.get(DebugLog.decodeString(""));
            }
            isMuted = false;
            // Unlike the other views, this one is used without a null check, so a countdown
            // requires the layout to contain it.
            TextView mCountDownView = view.findViewById(getResourceId(DebugLog.decodeString("")));
            mCountDownView.setTextSize(11);
            mCountDownView.setTextColor(Color.parseColor(fontColor));
            String strokeColor = borderColor;
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor(strokeColor));
            drawable.setCornerRadius(SystemUtils.pxToDip(mCountDownView.getContext(), 12));
            drawable.setStroke(SystemUtils.pxToDip(mCountDownView.getContext(), 1), Color.parseColor(strokeColor));
            mCountDownView.setBackgroundDrawable(drawable);
            // setMargins takes left, top, right, bottom, so orientation 2 reserves the status bar
            // height on the right and 10 converted units on the other three sides.
            if (orientation == 2) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mCountDownView.getLayoutParams();
                if (layoutParams != null) {
                    int statusBarHeight = SystemUtils.getStatusBarHeight(context);
                    int margins = SystemUtils.pxToDip(context, 10);
                    layoutParams.setMargins(margins, margins, statusBarHeight, margins);
                }
            }
            mCountDownView.setVisibility(View.VISIBLE);
            mCountDownView.setOnClickListener(new CountdownClickListener(this, params));
            // The listener is stored in the field so that onResume can restart the timer with it.
            countDownListener = new CountdownListener(this, mCountDownView, params);
            // The duration is given in milliseconds, and the timer is configured and given its
            // callback before start.
            countDownTimer = new CountDownTimer().setDuration(timeLimit * 1000).prepare().setCallback(countDownListener);
            countDownTimer.start();
        }
        if (callback != null) {
            // Success is reported after the countdown, if any, has started.
            callback.onSuccess(view, null);
        }
    }

    /**
     * Paints the two image views' backgrounds with defaultBackgroundColor so that the layout shows
     * something before content arrives. A color that fails to parse is logged and reported as
     * CONFIG_ERROR, and success passes an empty click list.
     */
    public final void showPlaceholder(DynViewConfig viewConfig, View view, BindCallback callback) {
        if (callback == null) {
            return;
        }
        if (viewConfig == null) {
            callback.onFailure(DynViewError.CONFIG_ERROR);
            return;
        }
        try {
            ImageView mainViewImageView = view.findViewById(getResourceId(DebugLog.decodeString("")));
            if (mainViewImageView != null) {
                mainViewImageView.setBackgroundColor(Color.parseColor(defaultBackgroundColor));
            }
            ImageView subImageView = view.findViewById(getResourceId(DebugLog.decodeString("")));
            if (subImageView != null) {
                subImageView.setBackgroundColor(Color.parseColor(defaultBackgroundColor));
            }
            callback.onSuccess(view, new ArrayList<>());
        } catch (Exception e) {
            DebugLogger.logInfo(logTag, e.getMessage());
            callback.onFailure(DynViewError.CONFIG_ERROR);
        }

    }

    /**
     * Handles only an IndexedCallback: it calls onClose and then releases. Any other value under
     * the key does nothing, and exceptions are only logged.
     */
    private void dismissWithCallback(Map params) {
        try {
            if (params != null) {
                if (params.containsKey(DebugLog.decodeString("")) && (params.get(DebugLog.decodeString("")) instanceof IndexedCallback)) {
                    ((IndexedCallback) params.get(DebugLog.decodeString(""))).onClose();
                    release();
                }
            }
        } catch (Exception e) {
            DebugLogger.logError(logTag, e.getMessage());
        }

    }

    private static int hashOf(String text) {

        // Null or empty text yields -1. A non-empty string whose hashCode happens to be -1 gives
        // the same result.
        return !TextUtils.isEmpty(text) ? text.hashCode() : -1;
    }

    /**
     * Builds a slanted background drawable sized from the config. In orientation 2 the larger
     * dimension always becomes the width, so a 720 by 1280 config gives a 1280 by 720 drawable.
     */
    private static void applyBackground(DynViewConfig viewConfig, View positionHolder) {
        SlantedShapeDrawable.Builder builder = SlantedShapeDrawable.newBuilder();
        builder.setOrientation(viewConfig.getOrientation()).applyDefaults();
        if(viewConfig.getOrientation() == 2){
            if(viewConfig.getWidth() > viewConfig.getHeight()){
                builder.setWidth(viewConfig.getWidth()).setHeight(viewConfig.getHeight());
            } else {
                builder.setWidth(viewConfig.getHeight()).setHeight(viewConfig.getWidth());
            }
        } else {
            builder.setWidth(viewConfig.getWidth()).setHeight(viewConfig.getHeight());
        }
        // A view that already has a background keeps it, so repeated calls leave the first
        // drawable in place.
        if (positionHolder.getBackground() == null) {
            positionHolder.setBackgroundDrawable(builder.build());
        }
    }

    /**
     * Tears down everything a bind may have started: the background renderer, the countdown timer,
     * the holder's listener, playerCallback, and every cached bitmap. After this, the
     * playerCallback field reads null.
     */
    private void release() {
        BackgroundRenderer.getInstance().release();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        DynViewHolder.getInstance().listener = null;
        if (playerCallback != null) {
            playerCallback = null;
        }
        if (bitmapCache != null) {
            if (bitmapCache.entrySet() != null) {
                try {
                    // Each entry is removed through the iterator as it is visited, and only
                    // non-null bitmaps that are not yet recycled are recycled.
                    Iterator<Map.Entry<String, Bitmap>> it = bitmapCache.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, Bitmap> entry = it.next();
                        if (entry != null) {
                            if (entry.getValue() != null) {
                                if (!entry.getValue().isRecycled()) {
                                    entry.getValue().recycle();
                                }
                            }
                        }
                        it.remove();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs even if the loop above threw, so the map is always left empty.
            bitmapCache.clear();
        }
    }

    /**
     * Lets the player pause and resume the countdown. onStart does nothing.
     */
    public PlayerCallback playerCallback = new PlayerCallback() {
        @Override
        public final void onStart() {
        }

        @Override
        public final void onResume() {
            // Acts only after a pause that actually cancelled a timer, so a resume without an
            // earlier pause is ignored.
            if (isPaused) {
                if (countDownTimer != null) {
                    // Restarts from the last whole second seen: if the last tick stored 7, the
                    // timer restarts with 7000 ms and the same listener.
                    countDownTimer.restart(remainingSeconds * 1000, countDownListener);
                    isPaused = false;
                }
            }
        }

        @Override
        public final void onPause() {
            // Cancelling keeps the timer object so that onResume can restart it; the flag records
            // that a restart is owed.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                isPaused = true;
            }
        }
    };

    /**
     * Performs the same countdown setup as bindDoubleView for a given view, orientation and
     * params, with the same rules: seconds come from the creative URL, zero means no timer, and
     * the countdown view must exist.
     */
    private void startCountDown(String adCreative, Context context, View mainViewSecond, int orientation, Map params) {
        String countdowns = UrlUtils.getQueryParam(adCreative, DebugLog.decodeString(""));
        long t = 0;

        if (!TextUtils.isEmpty(countdowns)) {
            t = Long.parseLong(countdowns);
        }

        if (t != 0L) {
            if (params != null && params.containsKey(DebugLog.decodeString(""))) {
                isMuted = (Boolean) params.get(DebugLog.decodeString(""));
            }
            isMuted = false;
            TextView countdownView = mainViewSecond.findViewById(getResourceId(DebugLog.decodeString("")));
            countdownView.setTextSize(11);
            countdownView.setTextColor(Color.parseColor(fontColor));
            String strokeColor = borderColor;
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor(strokeColor));
            drawable.setCornerRadius(SystemUtils.pxToDip(countdownView.getContext(), 12));
            drawable.setStroke(SystemUtils.pxToDip(countdownView.getContext(), 1), Color.parseColor(strokeColor));
            countdownView.setBackgroundDrawable(drawable);
            if (orientation == 2) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) countdownView.getLayoutParams();
                if (layoutParams != null) {
                    int statusBarHeight = SystemUtils.getStatusBarHeight(context);
                    int margins = SystemUtils.pxToDip(context, 10);
                    layoutParams.setMargins(margins, margins, statusBarHeight, margins);
                }
            }
            countdownView.setVisibility(View.VISIBLE);
            countdownView.setOnClickListener(new CountdownClickListener(this, params));
            countDownListener = new CountdownListener(this, countdownView, params);
            countDownTimer = new CountDownTimer().setDuration(t * 1000).prepare().setCallback(countDownListener);
            countDownTimer.start();
        }
    }

    private void loadImage(String url, ImageView imageView) {
        // Empty URLs and null views are ignored, and -1 selects the plain, unblurred path in
        // loadImageInto.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        loadImageInto(imageView, url, -1);
    }

    private void loadImageInto(ImageView imageView, String url, int templateId) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        // The result arrives asynchronously through the callback. Templates 501 and 802 show a
        // blurred copy, and the other ids show the bitmap as loaded.
        BitmapLoader.getInstance(imageView.getContext())
                .load(url, new BitmapCallback() {
                    @Override
                    public final void onSuccessLoad(final android.graphics.Bitmap bitmap, String url) {
                        if (bitmap != null && !bitmap.isRecycled()) {
                            if (templateId == 501 || templateId == 802) {
                                BitmapBlur.getInstance();
                                imageView.setImageBitmap(BitmapBlur.blur(bitmap, 0));
                            } else {
                                imageView.setImageBitmap(bitmap);
                            }
                        } else {
                            int resImage = ResourceUtil.getIdentifier(imageView.getContext(), DebugLog.decodeString(""), DebugLog.decodeString(""));
                            imageView.setBackgroundColor(Color.parseColor(backgroundColor));
                            imageView.setImageResource(resImage);
                            imageView.setScaleType(ImageView.ScaleType.CENTER);
                        }
                    }

                    @Override
                    public final void onFailedLoad(String message, String url) {
                        // Only the failure path catches exceptions, such as a color that fails to
                        // parse.
                        try {
                            int resImage = ResourceUtil.getIdentifier(imageView.getContext(), DebugLog.decodeString(""), DebugLog.decodeString(""));
                            imageView.setBackgroundColor(Color.parseColor(backgroundColor));
                            imageView.setImageResource(resImage);
                            imageView.setScaleType(ImageView.ScaleType.CENTER);
                        } catch (Exception e) {
                            DebugLogger.logInfo(DebugLog.decodeString(""), e.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads the image without an empty-URL check. Each success is cached under the digest of the
     * URL passed in, not the loaded one, and then triggers refreshBitmaps. Failures are ignored.
     */
    private void loadImageAndRefresh(String url, ImageView imageView, DynViewConfig viewConfig, View mainView) {
        BitmapLoader.getInstance(imageView.getContext())
                .load(url, new BitmapCallback() {
                    @Override
                    public final void onSuccessLoad(final android.graphics.Bitmap bitmap, String loadedUrl) {
                        if (bitmap != null && !bitmap.isRecycled()) {
                            if (imageView != null) {
                                imageView.setImageBitmap(bitmap);
                                if (bitmapCache != null) {
                                    bitmapCache.put(DigestUtil.digestHexLower(url), bitmap);
                                    refreshBitmaps(viewConfig, mainView);
                                }
                            }
                        }
                    }

                    @Override
                    public final void onFailedLoad(String message, String loadedUrl) {
                    }
                });

        // This step does not wait for the load; the background is applied only if creating the
        // small bitmap succeeded.
        android.graphics.Bitmap bitmapGot = createTransparentBitmap();
        if (bitmapGot != null) {
            applyBackground(viewConfig, mainView);
        }
    }

    /**
     * Returns null only when createBitmap throws. If createBitmap succeeds but the color fails to
     * parse, the unfilled bitmap is still returned.
     */
    private android.graphics.Bitmap createTransparentBitmap() {
        android.graphics.Bitmap bitmap = null;
        try {
            bitmap = android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_4444);
            bitmap.eraseColor(Color.parseColor(defaultBackgroundColor));
        } catch (Exception e) {
            if (ExpressConfig.debugEnabled) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * CampaignCallback is checked before IndexedCallback, and only the IndexedCallback also
     * receives the position. release() runs only when one of the two matched. A position outside
     * the list throws, because it is not caught here.
     */
    private void notifyItemClick(Map params, List<Campaign> campaigns, int position) {
        if (params != null && campaigns != null && campaigns.size() > 0) {
            if (params.containsKey(DebugLog.decodeString("")) && (params.get(DebugLog.decodeString("")) instanceof CampaignCallback)) {
                CampaignCallback callback = (CampaignCallback) params.get(DebugLog.decodeString(""));
                if (callback != null) {
                    callback.onItemClick(campaigns.get(position));
                }
                release();
            } else if (params.containsKey(DebugLog.decodeString("")) && (params.get(DebugLog.decodeString("")) instanceof IndexedCallback)) {
                IndexedCallback indexedCallback = (IndexedCallback) params.get(DebugLog.decodeString(""));
                if (indexedCallback != null) {
                    indexedCallback.onItemClick(campaigns.get(position), position);
                }
                release();
            }
        }
    }

    /**
     * Complements dismissWithCallback: only a CampaignCallback receives onClose here, followed by
     * release(). Exceptions are logged.
     */
    void notifyClose(Map params) {
        try {
            if (params != null) {
                if (params.containsKey(DebugLog.decodeString("")) && (params.get(DebugLog.decodeString("")) instanceof CampaignCallback)) {
                    ((CampaignCallback) params.get(DebugLog.decodeString(""))).onClose();
                    release();
                }
            }
        } catch (Exception e) {
            DebugLogger.logError(logTag, e.getMessage());
        }
    }

    private void refreshBitmaps(DynViewConfig viewConfig, View mainView) {
        // Rendering waits until at least two distinct URLs are cached: the first load leaves size
        // 1 and does nothing, and the second makes it 2 and renders. If both halves use the same
        // URL, the key is shared and this never renders.
        if (bitmapCache != null && bitmapCache.size() > 1) {
            new ViewAnimators();
            // newMap is the same map object as bitmapCache, so release() later recycles the
            // bitmaps the renderer received.
            final Map<String, android.graphics.Bitmap> newMap = bitmapCache;
            if (mainView != null) {
                BackgroundRenderer.getInstance().render(newMap, viewConfig, mainView);
            }
        }
    }

    // Looks up a resource id by name in the SDK's context.
    private static int getResourceId(String tag) {
        // Resolves ids against the context held by InitManager, not the context of the view being
        // bound.
        Context context = InitManager.getInstance().getContext();
        return ResourceUtil.getIdentifier(context, tag, DebugLog.decodeString(""));
    }

    /**
     * Written by CountdownListener on every tick and read by onResume to size the restarted timer.
     */
    void setRemainingSeconds(int seconds) {
        remainingSeconds = seconds;
    }

    int getRemainingSeconds() {
        return remainingSeconds;
    }

    /**
     * Written from CountdownListener ticks, which add one each time.
     */
    void setElapsedTime(long time) {
        elapsedTime = time;
    }

    long getElapsedTime() {
        return elapsedTime;
    }
}
