/*
 * Shows a rewarded video by registering a per-show callback under a generated show id and then
 * starting the ad activity with a request that carries that id. show takes the scenario and
 * orientation from extMap, forms the id from placement id, unit id and current time, and registers
 * a callback that forwards show, play start and end, reward, click, deeplink, failure and close
 * events to the listener from setListener. Closing unregisters the callback. getAdCache supplies
 * the unit settings, which a prior load or readiness check must have found.
 */
package com.anythink.basead.ad;

import decoder.StringDecoder2;

import android.content.Context;

import com.anythink.basead.listener.ShowCallbackManager;
import com.anythink.basead.listener.VideoAdListener;
import com.anythink.basead.ui.BaseAdActivity;
import com.anythink.basead.ui2.PairFactory;
import com.anythink.basead.ui2.StringPair;
import com.anythink.core.basead.entity.AdActivityStartParams;
import com.anythink.core.common.bidding.AdCacheItem;

import java.util.Map;

/**
 * 激励视频广告
 */
public class RewardedVideoAd extends BaseAdLoader {
	public static final String TAG = "";

	/**
	 * Null until setListener is called; each forwarded event checks it before use.
	 */
	private VideoAdListener listener;

	public RewardedVideoAd(Context context, AdCacheItem placement, String unitId, boolean cacheable) {
		super(context, placement, unitId, cacheable);
	}

	@Override
	public final void show(final Map<String, Object> extMap) {
		try {
			if (context == null) {
				if (listener != null) {
					listener.onShowFailed(PairFactory.pair(StringDecoder2.decodeString(""), StringDecoder2.decodeString("")));
				}
				return;
			}

			extMap.get(StringDecoder2.decodeString(""));
			// Both lookups need their keys in extMap: a missing scenario or a missing or
			// non-Integer orientation throws, and the catch reports it as a show failure.
			String scenario = extMap.get(StringDecoder2.decodeString("")).toString();
			int orientation = (int) extMap.get(StringDecoder2.decodeString(""));

			// For placement "p1", unit "u2" and time 1234 the id is "p1u21234", the key the
			// activity's events come back under.
			final String showId = placement.placementId + unitId + System.currentTimeMillis();

			ShowCallbackManager.getInstance().register(showId, new ShowCallbackManager.Callback() {

				@Override
				public final void onShow() {
					if (listener != null) {
						listener.onAdShow();
					}
				}

				@Override
				public final void onVideoPlayStart() {
					if (listener != null) {
						listener.onVideoAdPlayStart();
					}
				}

				@Override
				public final void onVideoPlayEnd() {
					if (listener != null) {
						listener.onVideoAdPlayEnd();
					}
				}

				@Override
				public final void onReward() {
					if (listener != null) {
						// Unlike the interstitial class, the reward event reaches the listener
						// here.
						listener.onRewarded();
					}
				}

				@Override
				public final void onClose() {
					if (listener != null) {
						listener.onAdClosed();
					}

					//移除回调
					ShowCallbackManager.getInstance().unregister(showId);
				}

				@Override
				public final void onShowFailed(StringPair error) {
					StringDecoder2.decodeString("");
					error.getDescription();
					if (listener != null) {
						listener.onShowFailed(error);
					}
				}

				@Override
				public final void onClick(int type) {
					if (listener != null) {
						listener.onAdClick(type);
					}
				}

				@Override
				public final void onDeeplinkResult(boolean success) {
					if (listener != null) {
						listener.onDeeplinkCallback(success);
					}
				}
			});

			AdActivityStartParams showRequest = new AdActivityStartParams();
			showRequest.unitSetting = getAdCache();
			showRequest.showId = showId;
			// Ad type 1 is sent here; the interstitial class sends 3.
			showRequest.adType = 1;
			showRequest.placement = placement;
			showRequest.orientation = orientation;
			showRequest.scenario = scenario;

			BaseAdActivity.start(context, showRequest);
		} catch (Exception e) {
			e.printStackTrace();
			// Exceptions anywhere in show become a show failure with the exception message.
			if (listener != null) {
				listener.onShowFailed(PairFactory.pair(StringDecoder2.decodeString(""), e.getMessage()));
			}
		}
	}

	/**
	 * @param listener 广告回调接口
	 */
    public final void setListener(VideoAdListener listener) {
		this.listener = listener;
	}
}
