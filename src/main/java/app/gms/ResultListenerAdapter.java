/*
 * Passes each ConnectionResult from GmsClient's result listener straight to a
 * TaskWrappers.ResultCallback, unchanged.
 */
package app.gms;

public final class ResultListenerAdapter implements GmsClient.ResultListener {
  public final TaskWrappers.ResultCallback delegate;

  public ResultListenerAdapter(TaskWrappers.ResultCallback callback) {
    this.delegate = callback;
  }

  @Override
  public final void onResult(AvailabilityTypes.ConnectionResult connectionResult) {
    delegate.onResult(connectionResult);
  }
}
