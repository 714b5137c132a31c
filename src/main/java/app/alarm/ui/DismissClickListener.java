/*
 * Dismisses the given FeatureProvider on any click, whichever view was clicked.
 */
package app.alarm.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final FeatureProvider fragment;

    public DismissClickListener(FeatureProvider fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
