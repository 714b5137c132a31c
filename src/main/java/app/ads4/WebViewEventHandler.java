/*
 * Ignores the map and passes the AdOverlayHolder together with its own Context to zzt.zzj().zza;
 * any other object fails the cast.
 */
package app.ads4;

import com.google.android.gms.ads.internal.zzt;

import java.util.Map;

public final class WebViewEventHandler implements EventHandler {
	@Override
	public final void handle(Object obj, Map map) {
		AdOverlayHolder holder = (AdOverlayHolder) obj;
		zzt.zzj().zza(holder, holder.getContext());
	}
}
