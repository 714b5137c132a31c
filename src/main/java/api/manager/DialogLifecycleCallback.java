/*
 * Abstract lifecycle callback that also listens for dialog cancellation; subclasses implement
 * showError to present a ConnectionResult together with a status code.
 */
package api.manager;

import android.content.DialogInterface;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import com.google.android.gms.common.ConnectionResult;

public abstract class DialogLifecycleCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {
    protected DialogLifecycleCallback() {
        super(null);
    }

    public abstract void showError(ConnectionResult connectionResult, int statusCode);
}
