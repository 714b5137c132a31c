/*
 * Wraps the publisher's splash show listener so that the controller's adShowing flag follows each
 * show, failure and dismissal. When the callback is built it decides once whether show-success and
 * click events reach that listener. That decision combines a campaign timeout check, which uses
 * the two timeouts from the global setting, with a random draw against the show rate. Failure and
 * dismissal events are forwarded whenever a listener is set, whatever that decision was.
 */
package com.anythink.expressad.splash.controller;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.anythink.expressad.cache2.AdCache;
import com.anythink.expressad.cache2.SettingCache;
import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.out.SplashShowListener;
import com.anythink.expressad.splash.listener.InternalShowListener;

import java.util.Random;

public class SplashAdCallback implements InternalShowListener {
	private SplashShowListener callback;
	/**
	 * True when the campaign timed out or lost the show-rate draw; fixed at construction, it
	 * suppresses only onShowSuccessed and onAdClicked forwarding.
	 */
	private boolean blocked;
	private Campaign campaign;
	private SplashController controller;
	private static final String logTag = DebugLog.decodeString("");

	public SplashAdCallback(SplashController splashController, SplashShowListener showCallback, double showRate, Campaign campaign) {
		this.controller = splashController;
		this.callback = showCallback;
		this.campaign = campaign;
		// Evaluated here once, so the campaign's timed-out mark is written as a side effect of
		// building the callback.
		this.blocked = checkShowCondition(showRate, campaign);
	}

	private void clearCallback() {
		if (this.callback != null) {
			this.callback = null;
		}
	}

	@Override
	public final void onShowSuccessed() {
		if (this.controller != null) {
			this.controller.adShowing = true;
		}
		StringBuffer stringBuffer = new StringBuffer(DebugLog.decodeString(""));
		stringBuffer.append(this.controller.getCountDownTime()).append(DebugLog.decodeString("")).append(this.controller.isAllowSkip() ? 1 : 0).append(DebugLog.decodeString("")).append(this.controller.getCountdownSeconds()).append(DebugLog.decodeString(""));
		if (this.callback != null && !this.blocked) {
			this.callback.onShowSuccessed();
		}
	}

	@Override
	public final void onDismiss() {
		// The listener hears the dismissal before adShowing is cleared, so it still sees the
		// controller as showing.
		if (this.callback != null) {
			this.callback.onDismiss();
		}
		if (this.controller != null) {
			this.controller.adShowing = false;
		}
	}

	@Override
	public final void onCountdownComplete() {
	}

	@Override
	public final void onShowFailed(String message) {
		if (this.controller != null) {
			this.controller.adShowing = false;
		}
		// Failures reach the listener even when blocked is true.
		if (this.callback != null) {
			this.callback.onShowFailed(message);
		}
	}

	@Override
	public final void onAdClicked(Campaign clickedCampaign) {
		if (this.callback != null && !this.blocked) {
			this.callback.onAdClicked(clickedCampaign);
		}
	}

	// Returns true when the campaign has timed out or is dropped by the show-rate sampling.
	private static boolean checkShowCondition(double showRate, Campaign campaign) {
		long secondaryTimeout;
		long primaryTimeout = 0;
		try {
			if (!TextUtils.isEmpty(SdkContext.getInstance().getAppId())) {
				AdCache globalSetting = SettingCache.getInstance().getGlobalSetting();
				if (globalSetting != null) {
					// Settings are in seconds and become milliseconds here; with no app id or no
					// global setting, both timeouts stay 0.
					primaryTimeout = globalSetting.getPrimaryTimeoutSeconds() * 1000L;
					secondaryTimeout = globalSetting.getSecondaryTimeoutSeconds() * 1000L;
				} else {
					secondaryTimeout = 0;
				}
			} else {
				secondaryTimeout = 0;
			}
			DebugLogger.logError(logTag, new StringBuilder(DebugLog.decodeString("")).append(showRate).append(DebugLog.decodeString("")).append(secondaryTimeout).append(DebugLog.decodeString("")).append(primaryTimeout).toString());
			if (campaign != null) {
				if (campaign.isTimedOut(secondaryTimeout, primaryTimeout)) {
					// A timed-out campaign is marked 1 and blocked without sampling; otherwise its
					// mark is reset to 0.
					campaign.setTimedOut(1);
					return true;
				}
				campaign.setTimedOut(0);
			}
			// A null or rate-exempt campaign is never sampled, so it is never blocked here.
			if (campaign == null || campaign.isRateExempt()) {
				return false;
			}
			if (showRate == 1.0d) {
				return false;
			}
			// The draw lies in [0, 1); with showRate 0.8, a draw of 0.9 blocks and 0.5 passes, so
			// about one show in five is blocked.
			double nextDouble = new Random().nextDouble();
			DebugLogger.logError(logTag, new StringBuilder(DebugLog.decodeString("")).append(nextDouble).append(" ").append(nextDouble > showRate).toString());
			return nextDouble > showRate;
		} catch (Exception e) {
			DebugLogger.logErrorThrowable(logTag, DebugLog.decodeString(""), e);
			// Any exception falls back to not blocking.
			return false;
		}
	}
}
