/*
 * One remote step: execute runs against an API client with a TaskCompletionSource for the outcome
 * and may throw RemoteException, which TaskApiCall2 turns into a task failure.
 */
package api.manager;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.signin.api.ApiSpec;

public interface RemoteOperation<T, U> {
    void execute(ApiSpec.ApiClient apiClient, TaskCompletionSource taskCompletionSource) throws RemoteException;
}
