/*
 * Relays click, dismissal, show failure, impression and shown events to a settable
 * FullScreenContentCallback. While no callback is set, nothing happens.
 */
package app.ads4;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.internal.client.zze;

public final class FullScreenCallbackAdapter extends ClientAdListener {
	public FullScreenContentCallback callback;

	@Override
	public final void zzb() {
		// Reading the field into a local once means a concurrent reset to null between the check
		// and the call cannot throw.
		FullScreenContentCallback fullScreenContentCallback = this.callback;
		if (fullScreenContentCallback != null) {
			fullScreenContentCallback.onAdClicked();
		}
	}

	@Override
	public final void zzc() {
		FullScreenContentCallback fullScreenContentCallback = this.callback;
		if (fullScreenContentCallback != null) {
			fullScreenContentCallback.onAdDismissedFullScreenContent();
		}
	}

	@Override
	public final void zzd(zze adError) {
		FullScreenContentCallback fullScreenContentCallback = this.callback;
		if (fullScreenContentCallback != null) {
			// The internal zze error is converted with zza() before it is forwarded.
			fullScreenContentCallback.onAdFailedToShowFullScreenContent(adError.zza());
		}
	}

	@Override
	public final void zze() {
		FullScreenContentCallback fullScreenContentCallback = this.callback;
		if (fullScreenContentCallback != null) {
			fullScreenContentCallback.onAdImpression();
		}
	}

	@Override
	public final void zzf() {
		FullScreenContentCallback fullScreenContentCallback = this.callback;
		if (fullScreenContentCallback != null) {
			fullScreenContentCallback.onAdShowedFullScreenContent();
		}
	}
}
