/*
 * Forwards a click on its view to BloodSugarFragment.OpenRecord, which logs the click and launches
 * the record screen.
 */
package app.ui2;

import android.view.View;

public final class RecordClickListener implements View.OnClickListener {
    public final BloodSugarFragment fragment;

    @Override
    public final void onClick(View view) {
        BloodSugarFragment.OpenRecord(fragment);
    }

    public RecordClickListener(BloodSugarFragment fragment) {
        this.fragment = fragment;
    }

}
