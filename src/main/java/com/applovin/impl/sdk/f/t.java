/*
 * Merges every response node held by the response into one ad, validates it and, if it passes,
 * queues an e task for it. Each node feeds running values: strings get the previous value passed
 * in as fallback, object parsers receive the previous result, and trackers accumulate into two
 * sets. If validation returns an error, that error goes to the listener through m.a with -6
 * instead.
 */
package com.applovin.impl.sdk.f;

import Rq.lTqGMF_2;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdType;

import java.util.HashSet;

class t
	extends a
{
	private final com.applovin.impl.a.e  a_5;
	private final AppLovinAdLoadListener c_4;
	
	public t(final com.applovin.impl.a.e response, final AppLovinAdLoadListener listener, final com.applovin.impl.sdk.n sdk)
	{
		super(lTqGMF_2.MYTYb1x(""), sdk);
		
		this.c_4 = listener;
		this.a_5 = response;
	}
	
	@Override
	public void run()
	{
		if (com.applovin.impl.sdk.w.a()) a(lTqGMF_2.MYTYb1x(""));
		
		// The node count only sizes the sets up front; as HashSets they also keep trackers that
		// compare equal only once across nodes.
		final int totalNodesCount = a_5.b().size();
		final HashSet<com.applovin.impl.a.k> progressTrackers = new HashSet<>(totalNodesCount);
		final HashSet<com.applovin.impl.a.k> eventTrackers = new HashSet<>(totalNodesCount);
		
		// These start empty or null and are handed in as the prior value when the first node is
		// read.
		String title = "";
		String description = "";
		com.applovin.impl.a.j companion = null;
		com.applovin.impl.a.n extension = null;
		com.applovin.impl.a.d video = null;
		com.applovin.impl.a.c adList = null;
		
		for (final com.applovin.impl.sdk.utils.s responseNode : a_5.b())
		{
			final boolean hasCompanionAds = com.applovin.impl.a.m.a(responseNode);
			// Which child is read depends on the test just above; a node without that child adds
			// nothing.
			final com.applovin.impl.sdk.utils.s nodeVast = responseNode.c(lTqGMF_2.MYTYb1x(hasCompanionAds ? "" : ""));
			if (nodeVast != null)
			{
				final com.applovin.impl.sdk.utils.s nodeStaticResource = nodeVast.c(lTqGMF_2.MYTYb1x(""));
				if (nodeStaticResource != null)
				{
					companion = com.applovin.impl.a.j.a(nodeStaticResource, companion, b_3);
				}
				
				title = com.applovin.impl.a.m.a(nodeVast, lTqGMF_2.MYTYb1x(""), title);
				description = com.applovin.impl.a.m.a(nodeVast, lTqGMF_2.MYTYb1x(""), description);
				
				// Progress trackers come from two places, this node and its impressions child, and
				// land in the same set.
				com.applovin.impl.a.m.a(nodeVast.a(lTqGMF_2.MYTYb1x("")), progressTrackers, a_5, b_3);
				
				final com.applovin.impl.sdk.utils.s nodeImpressions = nodeVast.b(lTqGMF_2.MYTYb1x(""));
				if (nodeImpressions != null)
				{
					com.applovin.impl.a.m.a(nodeImpressions.a(lTqGMF_2.MYTYb1x("")), progressTrackers, a_5, b_3);
				}
				
				final com.applovin.impl.sdk.utils.s nodeAdList = nodeVast.c(lTqGMF_2.MYTYb1x(""));
				if (nodeAdList != null)
				{
					adList = com.applovin.impl.a.c.a(nodeAdList, adList, a_5, b_3);
				}
				
				com.applovin.impl.a.m.a(nodeVast.a(lTqGMF_2.MYTYb1x("")), eventTrackers, a_5, b_3);
				
				final com.applovin.impl.sdk.utils.s wrapperNode = nodeVast.b(lTqGMF_2.MYTYb1x(""));
				if (wrapperNode != null)
				{
					// Each child is tried as an extension first, then as creatives; continue keeps
					// one child from feeding both, and a child matching neither adds nothing.
					for (final com.applovin.impl.sdk.utils.s wrapperChildNode : wrapperNode.d())
					{
						final com.applovin.impl.sdk.utils.s nodeExtension = wrapperChildNode.b(lTqGMF_2.MYTYb1x(""));
						if (nodeExtension != null)
						{
							extension = com.applovin.impl.a.n.a(nodeExtension, extension, a_5, b_3);
							continue;
						}
						
						final com.applovin.impl.sdk.utils.s nodeCreatives = wrapperChildNode.c(lTqGMF_2.MYTYb1x(""));
						if (nodeCreatives != null)
						{
							final com.applovin.impl.sdk.utils.s nodeCreative = nodeCreatives.c(lTqGMF_2.MYTYb1x(""));
							if (nodeCreative != null)
							{
								video = com.applovin.impl.a.d.a(nodeCreative, video, a_5, b_3);
							}
							continue;
						}
						
						if (com.applovin.impl.sdk.w.a()) d(lTqGMF_2.MYTYb1x("") + wrapperChildNode);
					}
				}
			}
			else if (com.applovin.impl.sdk.w.a()) d(lTqGMF_2.MYTYb1x("") + responseNode);
		}
		
		// Contruct the ad from cumulative details
		final com.applovin.impl.a.a vastAd = new com.applovin.impl.a.a.a_2()
			.a(b_3)
			.a(a_5.c())
			.b(a_5.d())
			.a(a_5.e())
			.a(a_5.f())
			.a(title)
			.b(description)
			.a(companion)
			.a(extension)
			.a(video)
			.a(adList)
			.a(progressTrackers)
			.a(adList)
			.b(eventTrackers)
			.a();
		
		// A null result means the ad passed; any non-null value is the error code reported below.
		final com.applovin.impl.a.f adValidationResult = com.applovin.impl.a.m.a(vastAd);
		if (adValidationResult == null)
		{
			if (com.applovin.impl.sdk.w.a()) a(lTqGMF_2.MYTYb1x("") + vastAd);
			vastAd.g().b();
			
			final e videoCacheTask = new e(vastAd, b_3, c_4);
			
			// Only the type is checked here, not the size: with setting bn on, regular gives f,
			// incentivized gives g, anything else stays at h.
			o.a priority = o.a.h;
			if (b_3.a(com.applovin.impl.sdk.d.b.bn).booleanValue())
			{
				if (vastAd.getType() == AppLovinAdType.REGULAR)
				{ priority = o.a.f; }
				else if (vastAd.getType() == AppLovinAdType.INCENTIVIZED)
				{ priority = o.a.g; }
			}
			
			b_3.U().a(videoCacheTask, priority);
		}
		else
		{
			com.applovin.impl.a.m.a(a_5, c_4, adValidationResult, -6, b_3);
		}
	}
}
