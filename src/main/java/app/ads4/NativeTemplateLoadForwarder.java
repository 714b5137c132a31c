/*
 * Hands a loaded template ad to the holder's listener, wrapped in a CustomTemplateAdWrapper that
 * is created once and cached in holder.adRef under the holder's lock.
 */
package app.ads4;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

public final class NativeTemplateLoadForwarder extends TemplateAdLoadedCallback
{
	public NativeTemplateLoadForwarder(CustomTemplateListeners holder)
	{
		this.holder = holder;
	}

	@Override
	public final void onTemplateAdLoaded(AdServiceInterface templateAd)
	{
		CustomTemplateListeners holder1 = holder;

		NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener loadedListener =
			holder1.loadedListener;

		CustomTemplateAdWrapper customTemplateAd;

		synchronized (holder1)
		{
			customTemplateAd = holder1.adRef;

			// Once a wrapper is cached, later loads give the listener that same wrapper instead of
			// wrapping the new templateAd.
			if (customTemplateAd == null)
			{
				customTemplateAd = new CustomTemplateAdWrapper(templateAd);

				holder1.adRef = customTemplateAd;
			}
		}

		// The listener is called after the lock is released.
		loadedListener.onCustomTemplateAdLoaded(customTemplateAd);
	}

	public final CustomTemplateListeners holder;
}
