package com.applovin.impl.sdk.f;

import Rq.lTqGMF_2;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.AppLovinAdLoadListener;

import org.json.JSONObject;

public abstract class r
	extends com.applovin.impl.sdk.f.a
{
	private final AppLovinAdLoadListener a;
	private final a                      c;
	
	//region Inflation
	
	public r(final com.applovin.impl.a.e response, final AppLovinAdLoadListener listener, final com.applovin.impl.sdk.n sdk)
	{
		super(lTqGMF_2.MYTYb1x(""), sdk);
		if (response == null) throw new IllegalArgumentException(lTqGMF_2.MYTYb1x(""));
		
		this.a = listener;
		this.c = (a) response;
	}
	
	public static r a(final com.applovin.impl.sdk.utils.s responseNode, final com.applovin.impl.a.e response, final AppLovinAdLoadListener listener, final com.applovin.impl.sdk.n sdk)
	{
		return new d(responseNode, response, listener, sdk);
	}
	
	public static r a(String responseString, final JSONObject adObject, final JSONObject responseObject, final com.applovin.impl.sdk.ad.b adSpec, final AppLovinAdLoadListener listener, final com.applovin.impl.sdk.n sdk)
	{
		final a response = new a(adObject, responseObject, adSpec, sdk);
		return new b(responseString, response, listener, sdk);
	}
	
	public static r a(final JSONObject adObject, final JSONObject responseObject, final com.applovin.impl.sdk.ad.b adSpec, final AppLovinAdLoadListener listener, final com.applovin.impl.sdk.n sdk)
	{
		final a response = new a(adObject, responseObject, adSpec, sdk);
		return new c(response, listener, sdk);
	}
	
	public static final class a
		extends com.applovin.impl.a.e
	{
		public a(final JSONObject adObject, final JSONObject responseObject, final com.applovin.impl.sdk.ad.b adSpec, final com.applovin.impl.sdk.n sdk)
		{
			super(adObject, responseObject, adSpec, sdk);
		}
		
		public void a(final com.applovin.impl.sdk.utils.s node)
		{
			if (node == null) throw new IllegalArgumentException(lTqGMF_2.MYTYb1x(""));
			a.add(node);
		}
	}
	
	public static final class b
		extends r
	{
		private final String a;
		
		public b(final String adString, final com.applovin.impl.a.e response, final AppLovinAdLoadListener listener, final com.applovin.impl.sdk.n sdk)
		{
			super(response, listener, sdk);
			
			this.a = adString;
		}
		
		@Override
		public void run()
		{
			final com.applovin.impl.sdk.utils.s responseNode = e(a);
			if (responseNode == null) return;
			a(responseNode);
		}
	}
	
	public static final class c
		extends r
	{
		private final JSONObject a;
		
		public c(final com.applovin.impl.a.e response, final AppLovinAdLoadListener listener, final com.applovin.impl.sdk.n sdk)
		{
			super(response, listener, sdk);
			
			this.a = response.c();
		}
		
		@Override
		public void run()
		{
			if (com.applovin.impl.sdk.w.a()) a(lTqGMF_2.MYTYb1x(""));
			
			final String adJsonStr = JsonUtils.getString(a, lTqGMF_2.MYTYb1x(""), null);
			if (StringUtils.isValidString(adJsonStr))
			{
				final int maxSizeChars = b_3.a(com.applovin.impl.sdk.d.b.em).intValue();
				if (adJsonStr.length() < maxSizeChars)
				{
					final com.applovin.impl.sdk.utils.s responseNode = e(adJsonStr);
					if (responseNode == null) return;
					a(responseNode);
				}
				else
				{
					if (com.applovin.impl.sdk.w.a()) d(lTqGMF_2.MYTYb1x(""));
					a(com.applovin.impl.a.f.e);
				}
			}
			else
			{
				if (com.applovin.impl.sdk.w.a()) d(lTqGMF_2.MYTYb1x(""));
				a(com.applovin.impl.a.f.i);
			}
		}
	}
	
	public static final class d
		extends r
	{
		private final com.applovin.impl.sdk.utils.s a;
		
		public d(final com.applovin.impl.sdk.utils.s node, final com.applovin.impl.a.e response, final AppLovinAdLoadListener listener, final com.applovin.impl.sdk.n sdk)
		{
			super(response, listener, sdk);
			
			if (node == null) throw new IllegalArgumentException(lTqGMF_2.MYTYb1x(""));
			if (response == null) throw new IllegalArgumentException(lTqGMF_2.MYTYb1x(""));
			if (listener == null) throw new IllegalArgumentException(lTqGMF_2.MYTYb1x(""));
			
			this.a = node;
		}
		
		@Override
		public void run()
		{
			if (com.applovin.impl.sdk.w.a()) a(lTqGMF_2.MYTYb1x(""));
			a(a);
		}
	}
	
	//endregion
	
	public void a(final com.applovin.impl.a.f errorCode)
	{
		if (com.applovin.impl.sdk.w.a()) d(lTqGMF_2.MYTYb1x("") + errorCode);
		
		com.applovin.impl.a.m.a(c, a, errorCode, -6, b_3);
	}
	
	//region Response
	
	public void a(final com.applovin.impl.sdk.utils.s responseNode)
	{
		final int depth = c.a();
		if (com.applovin.impl.sdk.w.a()) a(lTqGMF_2.MYTYb1x("") + depth);
		
		c.a(responseNode);
		
		if (com.applovin.impl.a.m.a(responseNode))
		{
			final int wrapperLimit = b_3.a(com.applovin.impl.sdk.d.b.en).intValue();
			if (depth < wrapperLimit)
			{
				if (com.applovin.impl.sdk.w.a()) a(lTqGMF_2.MYTYb1x(""));
				
				final x task = new x(c, a, b_3);
				b_3.U().a(task);
			}
			else
			{
				if (com.applovin.impl.sdk.w.a()) d(lTqGMF_2.MYTYb1x("") + wrapperLimit);
				a(com.applovin.impl.a.f.h);
			}
		}
		else if (com.applovin.impl.a.m.b(responseNode))
		{
			if (com.applovin.impl.sdk.w.a()) a(lTqGMF_2.MYTYb1x(""));
			
			final t task = new t(c, a, b_3);
			b_3.U().a(task);
		}
		else
		{
			if (com.applovin.impl.sdk.w.a()) d(lTqGMF_2.MYTYb1x(""));
			a(com.applovin.impl.a.f.i);
		}
	}
	
	public com.applovin.impl.sdk.utils.s e(final String responseString)
	{
		try
		{
			return com.applovin.impl.sdk.utils.t.a(responseString, b_3);
		}
		catch (final Throwable throwable)
		{
			if (com.applovin.impl.sdk.w.a()) a(lTqGMF_2.MYTYb1x(""), throwable);
			a(com.applovin.impl.a.f.e);
		}
		
		return null;
	}
	
	//endregion
}
