package app.ad;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.Continuation;

import app.model2.DialogViews;
import app.model2.UserProfile;

import callbacks.StateCallback;

/**
 * Base class for full screen ads.
 */
public abstract class FullScreenAdLoader extends BaseAdLoader {

    /**
     * Callbacks that record each ad event and forward it to the listener.
     */
    public final FullScreenAdCallbacks callbacks;

    // Listener that receives the forwarded ad events; may be null
    public StateCallback listener;

    public abstract boolean canShow(DialogViews dialogViews);

    public abstract Object loadAd2(Continuation<? super Boolean> continuation);

    public FullScreenAdLoader(FragmentActivity activity, UserProfile id, StateCallback listener) {
        super(activity, id);
        // Store the listener that receives the forwarded events
        this.listener = listener;

        // Link the internal callback controller to this loader instance
        this.callbacks = new FullScreenAdCallbacks(this, id);

    }
}
