/*
 * Fills several callback roles in one class, where target and handler mean different things in
 * each role. A context with a TrackingState builds loaders, and a PrefsHolder with a Flag reads a
 * setting. An AdSession3 target serves touch, click and JSON calls, a MessageHub with an
 * AdRequestBuilderApi reports failures, and a MessageHandler splits text. Each method casts target
 * or handler to the type its role needs, so an instance works only with the methods that match how
 * it was built.
 */
package app.ads4;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class ViewEventHandler
        implements ResultSource, SignalProvider, RequestSource, ResultCallback3, ResultCallback2 {
    /**
     * kind is 3 from the context constructor and 5 from the matcher constructor; the general
     * constructor takes any value, and onResult switches on it.
     */
    public final int kind;
    public final Object target;
    public final Object handler;

    public ViewEventHandler(int n, Object target, Object handler) {
        this.kind = n;
        this.target = target;
        this.handler = handler;
    }

    public ViewEventHandler(Context context) {
        this.kind = 3;
        this.handler = new TrackingState();
        // The application context is kept instead of the passed context, so this object does not
        // hold on to a short-lived context such as an activity.
        this.target = context.getApplicationContext();
    }

    public ViewEventHandler(MessageHandler matcher) {
        this.kind = 5;
        EmptyCharMatcher emptyCharMatcher = EmptyCharMatcher.INSTANCE;
        this.handler = matcher;
        this.target = emptyCharMatcher;
    }

    /**
     * The matcher is wrapped in a SessionState tagged 7, which becomes the MessageHandler of a
     * kind-5 instance.
     */
    public static ViewEventHandler fromSource(final NewlineMatcher nl) {
        return new ViewEventHandler(
                new SessionState(nl, 7));
    }

    @Override
    public final DataSource createLoader() {
        // Each call asks the TrackingState for a fresh loader and routes it together with the
        // stored application context.
        return new DataSourceRouter(
                (Context) target, ((TrackingState) (RequestSource) handler).createLoader());
    }

    @Override
    public final Object getAdapterData() {
        PrefsHolder holder = (PrefsHolder) target;
        return ((Flag) handler).readFromPrefs(holder.prefs);
    }

    public final Iterator iterate(CharSequence charSequence) {
        // The handler receives this instance together with the text to iterate over.
        return ((MessageHandler) handler).iterate(this, charSequence);
    }

    @Override
    public final void handleTouch(MotionEvent motionEvent) {
        ((AdSession3) target).onTouch(null, motionEvent);
    }

    @Override
    public final JSONObject getRequestJson() {
        return ((AdSession3) target).buildRequestJson();
    }

    @Override
    public final void recordClick() {
        AdSession3 session = (AdSession3) target;
        ArrayBackedList clickKeys = ClickKeys.clickKeys;
        // A null click map ends the method without a click. Otherwise the first key in ClickKeys
        // with a non-null value in the map triggers one onClick with handler as the view group,
        // and the loop stops. For example, with keys a and b and only b set, a is checked, then
        // onClick runs once for b.
        Map map = session.getClickParams();
        if (map == null) {
            return;
        }
        int length = clickKeys.length;
        for (int i2 = 0; i2 < length; i2++) {
            if (map.get((String) clickKeys.get(i2)) != null) {
                ((AdSession3) target).onClick((ViewGroup) handler);
                return;
            }
        }
    }

    @Override
    public final JSONObject getAdResponseJson() {
        return ((AdSession3) target).buildResponseJson();
    }

    @Override
    public final void onFailure2(Throwable th) {
        MessageHub hub = (MessageHub) target;
        AdRequestBuilderApi request = (AdRequestBuilderApi) handler;
        // The exception is set and the request marked not finished before dispatch, so whatever
        // the hub delivers it to sees the failure state.
        request.setException(th);
        request.setFinished(false);
        hub.dispatch(request);
    }

	@Override
	public final void onResult(Object r) {
		// Both branches only cast the result to ConnectionListener, so a result of any other type
		// throws ClassCastException.
		switch (kind) {
			case 6:
				{
					ConnectionListener listener = (ConnectionListener) r;
					return;
				}
			default:
				{
					ConnectionListener listener = (ConnectionListener) r;
					return;
				}
		}
	}

	@Override
	public final void onSuccess2(Object obj) {
	}
}
