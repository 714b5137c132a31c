/*
 * Listener base whose subclasses must supply status and warning handlers. The error, timeout and
 * message hooks are optional no-ops.
 */
package callbacks;

import app.ad.BannerAd;
import app.model2.KeyValue;
import app.model2.UserProfile;

public abstract class ErrorCallback extends CallbackBase {
    public abstract void onStatus(BannerAd ad);
    public abstract void onWarning(UserProfile user);
    public void onError(UserProfile user) {}
    public void onTimeout(UserProfile user) {}
    public void onMessage(KeyValue record) {}
}
