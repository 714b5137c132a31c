/*
 * Turns an enabled flag for one ad unit into service calls. onConfigChanged feeds the viewability
 * state's active value into setEnabled. Under a lock, setEnabled acts only on a real change and
 * then passes the ad unit id to the service from zzt.zzn(), either as a task object or as a direct
 * call.
 */
package app.ads4;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.zzt;

import tasks.AdUnitTask;

public final class AdSettingsSync implements TrackerListener
{
	public final Context             context;
	public final String              adUnitId;
	public       boolean             enabled;
	public final Object              lock;

	public AdSettingsSync(Context context, String adUnitId)
	{
		// Keeps the application context when one exists, so a long-lived instance does not hold on
		// to an Activity; otherwise it falls back to the given context.
		this.context = context.getApplicationContext() != null ?
			context.getApplicationContext() : context;

		this.adUnitId = adUnitId;
		this.enabled  = false;
		this.lock     = new Object();
	}

	public final void setEnabled(boolean enabled)
	{
		// Exit early if the service is not available...
		if (!zzt.zzn().isAvailable(context)) return;

		// The availability check returns before enabled is updated, so a call made while the
		// service is unavailable is dropped entirely, and a later call with the same value still
		// takes effect.
		synchronized (lock)
		{
			if (this.enabled == enabled) return;

			this.enabled = enabled;

			// A null or empty id skips the service calls, but the new flag value is still stored.
			if (!TextUtils.isEmpty(adUnitId))
			{
				if (this.enabled)
				{
					AdUnitService service = zzt.zzn();

					if (service.isAvailable(context))
					{
						// shouldRunAsTask chooses between queuing a task object (code 3 when
						// enabling, 4 when disabling) and calling the service directly.
						if (AdUnitService.shouldRunAsTask(context))
						{
							service.runTask(new AdUnitTask(adUnitId, 3),
								StringTable.StringLookup.decodeString(""));
						}
						else
						{
							service.runDirect(context, adUnitId,
								StringTable.StringLookup.decodeString(""));
						}
					}
				}
				else
				{
					AdUnitService service = zzt.zzn();

					if (service.isAvailable(context))
					{
						if (AdUnitService.shouldRunAsTask(context))
						{
							service.runTask(new AdUnitCommand(adUnitId, 4),
								StringTable.StringLookup.decodeString(""));
						}
						else
						{
							service.runDirect(context, adUnitId,
								StringTable.StringLookup.decodeString(""));
						}
					}
				}
			}
		}
	}

	@Override
	public final void onConfigChanged(ViewabilityState viewabilityState)
	{
		setEnabled(viewabilityState.active);
	}
}
