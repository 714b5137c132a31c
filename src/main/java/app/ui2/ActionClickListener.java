/*
 * Click listener that passes every click to the fragment's static OpenRecord, along with the
 * fragment it was built with.
 */
package app.ui2;

import android.view.View;

// Forwards clicks to the fragment's record action
public final class ActionClickListener implements View.OnClickListener {
    public final BloodSugarFragment fragment;

    public ActionClickListener(BloodSugarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        BloodSugarFragment.OpenRecord(fragment);
    }
}
