/*
 * Runnable with two jobs, chosen by mode, which is fixed by the constructor used. Mode 0 passes a
 * CacheOutcome to the service owner as either a finished outcome or a request. Mode 1 checks
 * ID_ACCESS consent and then either stores the service's last result in the lifecycle and network
 * id settings or clears both. The identity manager's finish is then called.
 */
package app.sync2;

import android.os.RemoteException;

import app.common.Checks;
import app.core3.BinderInterface;

public final class RequestDispatchTask implements Runnable {
	public final Object target;  // tipo 0: svcImpl, tipo 1: uploader
	public final ParcelableRecord record;
	public final Object request;  // tipo 0: outcome, tipo 1: binder
	/**
	 * Set only by the constructors; run uses it to decide how target and request are cast, so it
	 * must match the objects passed in.
	 */
	public final int mode;

	// tipo 0
	public RequestDispatchTask(RemoteServiceImpl svcImpl, CacheOutcome outcome, ParcelableRecord record) {
		mode = 0;
		target = svcImpl;
		request = outcome;
		this.record = record;
	}

	// tipo 1
	public RequestDispatchTask(BatchUploader uploader, ParcelableRecord record, BinderInterface binder) {
		mode = 1;
		target = uploader;
		this.record = record;
		request = binder;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0:
				((RemoteServiceImpl) target).owner.acquireLock();
				// An outcome whose getRequest() is null goes to handleOutcome; any other outcome
				// goes to handleRequest. Both calls come after acquireLock.
				if (((CacheOutcome) request).getRequest() == null)
					((RemoteServiceImpl) target).owner.handleOutcome((CacheOutcome) request, record);
				else
					((RemoteServiceImpl) target).owner.handleRequest((CacheOutcome) request, record);
				break;
			case 1:
				// This stays null unless a result is read, so finish receives either the fetched
				// result or null.
				String pkg = null;
				// The outer finally makes sure finish is called with the binder even when an
				// exception other than RemoteException escapes.
				try {
					try {
						// Without ID_ACCESS consent, the else branch sets both the lifecycle
						// setting and the network id setting to null.
						if (((BatchUploader) target).app.getNetworkManager().getSettings2().hasConsent(ConsentType.ID_ACCESS)) {
							EventPayload service = ((BatchUploader) target).service;
							// With no event service, only an info line is logged; no id is read,
							// the settings are not touched and the schedule is not refreshed.
							if (service == null) {
								((BatchUploader) target).app.getAuthClient().registry.logInfo(DebugLog.decodeString(""));
							} else {
								Checks.checkNotNull(record);
								pkg = service.getLastResult(record);
								// A null result leaves both stored settings as they were, but
								// refreshSchedule still runs.
								if (pkg != null) {
									((BatchUploader) target).app.getLifecycleTracker().settings.set(pkg);
									((BatchUploader) target).app.getNetworkManager().idSetting.update(pkg);
								}
								((BatchUploader) target).refreshSchedule();
							}
						} else {
							((BatchUploader) target).app.getAuthClient().jobScheduler.logInfo(DebugLog.decodeString(""));
							((BatchUploader) target).app.getLifecycleTracker().settings.set(null);
							((BatchUploader) target).app.getNetworkManager().idSetting.update(null);
						}
					} catch (RemoteException e) {
						((BatchUploader) target).app.getAuthClient().registry.logDebug(e, DebugLog.decodeString(""));
					}
				} finally {
					((BatchUploader) target).app.getIdentityManager().finish(pkg, (BinderInterface) request);
				}
				break;
		}
	}
}
