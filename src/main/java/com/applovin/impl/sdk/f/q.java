/*
 * Loads an ad's HTML into a web view built on the UI thread and reports the outcome to the load
 * listener at most once. The constructor builds the ad from the JSON and passes this task to
 * sdk.J().a(); results then arrive either through the mediation callback or through the web view
 * client, which inspects each URL the page requests. Both paths clear the shared listener field
 * after reporting, so later signals are dropped.
 */
package com.applovin.impl.sdk.f;

import Rq.lTqGMF_2;

import android.net.Uri;
import android.webkit.WebView;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdkUtils;

import org.json.JSONObject;

public class q
	extends com.applovin.impl.sdk.f.a
	implements com.applovin.impl.mediation.h.a
{
	private final com.applovin.impl.sdk.ad.a a;
	
	/**
	 * Set to null after the first report, so it also serves as the "already reported" flag for
	 * both reporting paths.
	 */
	private       AppLovinAdLoadListener     c;
	private       com.applovin.impl.adview.d d;
	
	public q(final JSONObject adObject, final JSONObject responseObject, final com.applovin.impl.sdk.ad.b adSpec, final AppLovinAdLoadListener adLoadListener, final com.applovin.impl.sdk.n sdk)
	{
		super(lTqGMF_2.MYTYb1x(""), sdk);
		
		a = new com.applovin.impl.sdk.ad.a(adObject, responseObject, adSpec, sdk);
		this.c = adLoadListener;
		sdk.J().a(this);
	}
	
	@Override
	public void a(final com.applovin.impl.mediation.a.a adResult)
	{
		// Only a result whose f() equals this ad's N(), ignoring case, is acted on; other results
		// change nothing.
		if (adResult.f().equalsIgnoreCase(a.N()))
		{
			b_3.J().b(this);
			
			if (c != null)
			{
				c.adReceived(a);
				c = null;
			}
		}
	}
	
	@Override
	public void run()
	{
		if (com.applovin.impl.sdk.w.a()) a(lTqGMF_2.MYTYb1x("") + a.getAdIdNumber());
		
		AppLovinSdkUtils.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// Construction is guarded so a Throwable turns into failedToReceiveAd(-1) and
					// an early return, with nothing loaded.
					d = new com.applovin.impl.adview.d(new a(b_3), b_3, f());
				}
				catch (Throwable th)
				{
					b_3.J().b(q.this);
					
					if (com.applovin.impl.sdk.w.a()) q.this.a(lTqGMF_2.MYTYb1x(""), th);
					
					if (c != null)
					{
						c.failedToReceiveAd(-1);
						c = null;
					}
					
					return;
				}
				
				d.loadDataWithBaseURL(a.aw(), a.b(), lTqGMF_2.MYTYb1x(""), null, "");
			}
		});
	}
	
	public class a
		extends com.applovin.impl.adview.e
	{
		private a(com.applovin.impl.sdk.n sdk)
		{
			super(null, sdk);
		}
		
		@Override
		public boolean a(final WebView webView, final String url)
		{
			if (com.applovin.impl.sdk.w.a()) q.this.b(lTqGMF_2.MYTYb1x("") + url + lTqGMF_2.MYTYb1x(""));
			
			// Every path ends in true; a null URL or a view that is not a d returns at once
			// without touching the listener.
			if ((url == null) || !(webView instanceof com.applovin.impl.adview.d)) return true;
			
			final Uri parsedUrl = Uri.parse(url);
			final String scheme = parsedUrl.getScheme();
			final String host = parsedUrl.getHost();
			
			if (a(scheme, com.applovin.impl.sdk.d.b.ce))
			{
				if (a(host, com.applovin.impl.sdk.d.b.cf))
				{
					if (com.applovin.impl.sdk.w.a()) q.this.a(lTqGMF_2.MYTYb1x(""));
					
					if (q.this.c != null)
					{
						q.this.c.adReceived(q.this.a);
					}
				}
				else if (a(host, com.applovin.impl.sdk.d.b.cg))
				{
					if (com.applovin.impl.sdk.w.a()) q.this.a(lTqGMF_2.MYTYb1x(""));
					
					if (q.this.c != null)
					{
						q.this.c.failedToReceiveAd(204);
					}
				}
				else
				{
					// A matching scheme with an unlisted host returns before the listener is
					// cleared, so a later URL can still report.
					if (com.applovin.impl.sdk.w.a()) q.this.d(lTqGMF_2.MYTYb1x(""));
					return true;
				}
				
				q.this.c = null;
			}
			
			return true;
		}
		
		/**
		 * Case-insensitive membership test against the setting's string list; a null value matches
		 * nothing because equalsIgnoreCase(null) is false.
		 */
		private boolean a(String value, com.applovin.impl.sdk.d.b<String> setting)
		{
			for (String entry : q.this.b_3.b(setting))
			{
				if (entry.equalsIgnoreCase(value))
				{
					return true;
				}
			}
			
			return false;
		}
	}
}
