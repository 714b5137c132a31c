package app.ad;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.Continuation;

import app.model2.UserProfile;

import callbacks.ProgressCallback;

/**
 * Base class for app open ads.
 */
public abstract class AppOpenAdLoader extends BaseAdLoader {

    // Listener that receives the forwarded ad events; may be null
    public ProgressCallback listener;

    /**
     * Callbacks that record each ad event and forward it to the listener.
     */
    public final AppOpenAdCallbacks callbacks;

    public abstract void show(FragmentActivity activity);

    public abstract Object checkReady(Continuation<? super Boolean> continuation);


    public AppOpenAdLoader(FragmentActivity activity, UserProfile id, ProgressCallback listener) {
        super(activity, id);
        // Store the listener that receives the forwarded events
        this.listener = listener;

        // Link the internal callback controller to this loader instance
        this.callbacks = new AppOpenAdCallbacks(this, id);
    }
}
