/*
 * Runnable whose action code, fixed at construction, decides how the target is cast and used. 0
 * notifies a CallbackHolder's callbacks, 1 forwards a playback event, 2 dispatches a default event
 * to an EventDispatcher2, and any other code runs a TaskRunner.
 */
package app.ads4;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ReleaseTask implements Runnable {
	public final int action;
	public final Object target;

	public ReleaseTask(Object target, int action) {
		this.action = action;
		this.target = target;
	}

	public ReleaseTask(EventDispatcher2 dispatcher) {
		this.action = 2;
		// The dispatcher is held weakly, so a queued task does not keep it alive; once it has been
		// collected, run does nothing.
		this.target = new WeakReference<>(dispatcher);
	}

	@Override
	public final void run() {
		switch (this.action) {
			case 0:
				synchronized (((CallbackHolder) this.target).lock) {
					// Callbacks run only when pending and active are both set. pending is cleared
					// first so they are notified once, and an exception from one callback is
					// logged without skipping the rest.
					if (((CallbackHolder) this.target).pending && ((CallbackHolder) this.target).active) {
						((CallbackHolder) this.target).pending = false;
						AdLog.zze(StringTable.StringLookup.decodeString(""));
						for (BoolCallback callback : (ArrayList<BoolCallback>) ((CallbackHolder) this.target).callbacks) {
							try {
								callback.zza(false);
							} catch (Exception e) {
								AdLog.zzh("", e);
							}
						}
						return;
					}
					AdLog.zze(StringTable.StringLookup.decodeString(""));
					return;
				}
			case 1:
				PlaybackListener listener = ((VideoTextureView2) this.target).playbackListener;
				if (listener != null) {
					((AdContainerView) listener).onPlaybackEvent();
					return;
				}
				return;
			case 2:
				EventDispatcher2 dispatcher = (EventDispatcher2) ((WeakReference<?>) this.target).get();
				if (dispatcher != null) {
					dispatcher.dispatch(ErrorFormatter.DispatcherHub.defaultEvent);
					return;
				}
				return;
			default:
				((TaskRunner) this.target).execute();
				return;
		}
	}
}
