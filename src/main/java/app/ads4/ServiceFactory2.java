/*
 * Supplier whose zzb() builds a different object for each mode from up to three providers. Modes 0
 * to 3 create a new remote ad service, rewarded loader, request config holder or interstitial
 * controller on each call. Mode 4 and above return a set collected from a signal source. Providers
 * are queried only when zzb() runs.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzg;

import java.util.Set;
import java.util.concurrent.Executor;

public final class ServiceFactory2 implements Supplier2 {
	public final int mode;
	public final Supplier3 firstProvider;
	public final Supplier3 secondProvider;
	public final Object thirdProvider;

 	/**
 	 * For modes 0 to 3 the third provider must be a Supplier3. Mode 2 also requires the second to
 	 * be a ClientProvider.
 	 */
 	public ServiceFactory2(Supplier3 first, Supplier3 second, Supplier3 third, int mode) {
		this.mode = mode;
		firstProvider = first;
		secondProvider = second;
		thirdProvider = third;
 	}

	/**
	 * Signal variant with the mode fixed at 4. The buffer is stored as thirdProvider and the
	 * shared ServiceFactory3 fills the second slot; in this mode zzb() reads only firstProvider.
	 */
	public ServiceFactory2(SignalBuffer signalBuffer, Supplier3 second) {
		Supplier3 provider = ServiceFactory3.INSTANCE;
		mode = 4;
		thirdProvider = signalBuffer;
		firstProvider = second;
		secondProvider = provider;
	}

	@Override
	public final Object zzb() {
		switch (mode) {
			case 0:
				Context applicationContext = (Context) firstProvider.zzb();
				return new RemoteAdService(applicationContext, (zzg) secondProvider.zzb(),
						(RemoteServiceConfig) ((Supplier3) thirdProvider).zzb());
			case 1:
				Context applicationContext2 = (Context) firstProvider.zzb();
				return new RewardedAdLoader(applicationContext2, (Executor) secondProvider.zzb(),
						(LoaderConfig) ((Supplier3) thirdProvider).zzb());
			case 2:
				// The executor comes from the shared cached pool, not from a provider.
				ThreadPool executor = ThreadPools2.cachedExecutor;
				Preconditions.checkNotNull(executor);
				ClientConfig config = ((ClientProvider) secondProvider).getConfig();
				CipherHelper cipherHelper = (CipherHelper) ((Supplier3) thirdProvider).zzb();
				return new RequestConfigHolder(executor, config);
			case 3:
				AdSettingsSource settingsSource = (AdSettingsSource) firstProvider.zzb();
				return new AdsInterstitialController(settingsSource, (AdEventRelay2) secondProvider.zzb(),
						(AdControllerConfig) ((Supplier3) thirdProvider).zzb());
			default:
				SignalSource signalSource = (SignalSource) firstProvider.zzb();
				ThreadPool executor2 = ThreadPools2.cachedExecutor;
				Preconditions.checkNotNull(executor2);
				// Preconditions throws if the pool or the collected set is null.
				Set signals = SignalBuffer.collect(signalSource, executor2);
				Preconditions.checkNotNull(signals);
				return signals;
		}
	}
}
