/*
 * Declares a binder-style callback interface, extending IInterface, through which ad lifecycle,
 * error, progress, URL and signal events are reported. Every method may throw RemoteException, so
 * a caller that crosses a process boundary has to handle that failure for each call.
 */
package app.ads4;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public interface AdServiceCallback extends IInterface {
	void onAdFailed(zze error) throws RemoteException;

	void onAdLoaded(zze error) throws RemoteException;

	void onAdOpened() throws RemoteException;

	void onAdClosed() throws RemoteException;

	void onAdEvent(AdServiceInterface adService, String visible) throws RemoteException;

	void onPaused() throws RemoteException;

	void onResumed() throws RemoteException;

	void onVisible() throws RemoteException;

	void onReset() throws RemoteException;

	void onLoaded() throws RemoteException;

	void onStopped() throws RemoteException;

	void onDestroyed() throws RemoteException;

	void onHidden() throws RemoteException;

	void onRefresh() throws RemoteException;

	/**
	 * onErrorCode takes a numeric status, while onEvent takes its status as a String; both pair it
	 * with a message string.
	 */
	void onErrorCode(int status, String error) throws RemoteException;

	void onEvent(String status, String error) throws RemoteException;

	void onStatus(int position) throws RemoteException;

	void onProgress(int progress) throws RemoteException;

	void onUrl(String name) throws RemoteException;

	void onAdRequest(AdSignalKey adObject) throws RemoteException;

	void onSignalReady(SignalData signal) throws RemoteException;
}
