/*
 * Callback pair that reports either a Quota on success or an ErrorInfo on failure.
 */
package app.ads4;

public interface ResultListener2 {

    void onSuccess(final Quota quota);

    void onFailure(ErrorInfo error);
}
