/*
 * Listener base whose subclasses must supply response, advance and done handlers. The begin, step
 * and update hooks do nothing unless overridden.
 */
package callbacks;

import app.ad.AppOpenAdLoader;
import app.model2.KeyValue;
import app.model2.UserProfile;

public abstract class ProgressCallback extends CallbackBase {
    public abstract void onResponse(AppOpenAdLoader ad);
    public abstract void onAdvance(UserProfile user);
    public abstract void onDone(UserProfile user);
    public void onBegin(UserProfile user) {}
    public void onStep(UserProfile user) {}
    public void onUpdate(KeyValue record) {}
}
