/*
 * Callbacks for success or failure, each with a plain and a message-carrying form.
 */
package app.bridge;

public interface ReplyListener {
    void onSuccess();

    void onSuccessMessage(String str);

    void onFailure();

    void onFailureMessage(String str);
}
