/*
 * Listener base whose subclasses must handle an ad request, a failure and a completion. The
 * state-change, start and record hooks do nothing unless overridden.
 */
package callbacks;

import app.ad.SmartAd;
import app.model2.KeyValue;
import app.model2.UserProfile;

public abstract class ActionCallback extends CallbackBase {
    public abstract void onRequest(SmartAd ad);
    public abstract void onFailure(UserProfile user);
    public abstract void onComplete(UserProfile user);
    public void onStateChange(UserProfile user) {}
    public void onStart(UserProfile user) {}
    public void onRecord(KeyValue record) {}
}
