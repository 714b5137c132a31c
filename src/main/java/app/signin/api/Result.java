/*
 * Any result that reports a Status.
 */
package app.signin.api;

import com.google.android.gms.common.api.Status;

public interface Result {

    Status getStatus();
}
