/*
 * Builds an ad from the JSON, reads two per-ad flags from the ad object, and queues a d task for
 * it on the task manager at a priority chosen from the ad's size and type.
 */
package com.applovin.impl.sdk.f;

import Rq.lTqGMF_2;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;

import org.json.JSONObject;

class s
	extends a
{
	private final JSONObject                 a_5;
	private final JSONObject                 c;
	private final com.applovin.impl.sdk.ad.b e;
	private final AppLovinAdLoadListener     d;
	
	public s(final JSONObject adObject, final JSONObject responseObject, final com.applovin.impl.sdk.ad.b adSpec, final AppLovinAdLoadListener adLoadListener, final com.applovin.impl.sdk.n sdk)
	{
		super(lTqGMF_2.MYTYb1x(""), sdk);
		
		this.a_5 = adObject;
		this.c = responseObject;
		this.e = adSpec;
		this.d = adLoadListener;
	}
	
	@Override
	public void run()
	{
		if (com.applovin.impl.sdk.w.a()) a(lTqGMF_2.MYTYb1x(""));
		
		final com.applovin.impl.sdk.ad.a ad = new com.applovin.impl.sdk.ad.a(a_5, c, e, b_3);
		// If the key is absent, the first flag defaults to false and the second to true.
		final boolean shouldCacheVideo = JsonUtils.getBoolean(a_5, lTqGMF_2.MYTYb1x(""), Boolean.FALSE);
		final boolean shouldPreloadStream = JsonUtils.getBoolean(a_5, lTqGMF_2.MYTYb1x(""), Boolean.TRUE);
		
		final d mediaTask = new d(ad, b_3, d);
		mediaTask.a(shouldPreloadStream);
		mediaTask.b(shouldCacheVideo);
		
		// Priority starts at h; only when setting bn is true does an interstitial become f
		// (regular) or g (incentivized), so any other size stays at h either way.
		o.a priority = o.a.h;
		if (b_3.a(com.applovin.impl.sdk.d.b.bn).booleanValue())
		{
			if ((ad.getSize() == AppLovinAdSize.INTERSTITIAL) && ad.getType() == AppLovinAdType.REGULAR)
			{ priority = o.a.f; }
			else if ((ad.getSize() == AppLovinAdSize.INTERSTITIAL) && ad.getType() == AppLovinAdType.INCENTIVIZED)
			{ priority = o.a.g; }
		}
		
		b_3.U().a(mediaTask, priority);
	}
}
