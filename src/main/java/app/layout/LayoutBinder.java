/*
 * Inflates a layout and binds its two required FrameLayout children into one holder, throwing as
 * soon as either child is missing.
 */
package app.layout;

import app.sync2.DebugLog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pritevik.healthly.lifestyle.R;
import androidx.viewbinding.ViewBindings;

public final class LayoutBinder {
    public final Object rootGroup;
    public Object sessionInput;
    public Object sessionOutput;

    public LayoutBinder(ViewGroup rootGroup, Object sessionInput, ViewGroup sessionOutput) {
        this.rootGroup = rootGroup;
        this.sessionInput = sessionInput;
        this.sessionOutput = sessionOutput;
    }

    /**
     * Inflates without a parent and then looks up the children in order. currentId tracks the id
     * being checked, so the exception names the first missing child. For example, if R.id.j0 is
     * found but R.id.j1 is not, the message ends with the resource name of j1. The root view is
     * cast to RelativeLayout.
     */
    public static LayoutBinder inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.ai, null, false);
        int currentId = R.id.j0;
        FrameLayout frameCallback = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.j0);
        if (frameCallback != null) {
            currentId = R.id.j1;
            FrameLayout frameCollector = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.j1);
            if (frameCollector != null) {
                return new LayoutBinder((RelativeLayout) rootView, frameCallback, frameCollector);
            }
        }

        String missingId = rootView.getResources().getResourceName(currentId);
        throw new NullPointerException(DebugLog.decodeString("").concat(missingId));
    }
}
