/*
 * Listener base whose subclasses must supply token and finish handlers. The pause, resume, cancel
 * and record hooks have empty default bodies.
 */
package callbacks;

import app.ad.FullScreenAdLoader;
import app.model2.KeyValue;
import app.model2.UserProfile;

public abstract class StateCallback extends CallbackBase {
    public abstract void onToken(FullScreenAdLoader ad);
    public abstract void onFinish(UserProfile user);
    public void onPause(UserProfile user) {}
    public void onResume(UserProfile user) {}
    public void onCancel(UserProfile user) {}
    public void onRecord(KeyValue record) {}
}
