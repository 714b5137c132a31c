/*
 * Adapts an AdLoaderState and a BannerAdController to the BaseAdLoader contract. It reports the
 * controller as its owner and stores each status it is given on the shared loader state. Requests,
 * immersive mode and settings are accepted and ignored.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzbu;
import com.google.android.gms.ads.internal.client.zzdg;
import com.google.android.gms.ads.internal.client.zzdn;

public final class AdListenerAdapter extends BaseAdLoader {
	public final AdLoaderState adLoader;
	public final zzbu owner;


	public AdListenerAdapter(AdLoaderState adLoader, BannerAdController controller) {
		this.adLoader = adLoader;
		this.owner = controller;
	}


	@Override
	public final zzbu zze() {
		return this.owner;
	}


	@Override
	public final void onRequest(AdRequestInfo.Params params, RequestListener listener) {
	}

	@Override
	public final void setAdStatus(AdStatus status) {
		// Overwrites any earlier pending status, so only the latest status set here remains on the
		// loader state.
		this.adLoader.pendingStatus = status;
	}

	@Override
	public final void onSetImmersive(boolean enabled) {
	}

	@Override
	public final zzdn zzf() {
		// This adapter has no zzdn to offer, so callers always receive null.
		return null;
	}


	@Override
	public final void onSetSetting(zzdg setting) {
	}
}
