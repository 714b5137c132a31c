/*
 * Forwards each value this lifecycle Observer receives directly to a stored Kotlin Function1, so
 * target must be a Function1; otherwise onChanged fails with ClassCastException on the first value
 * delivered.
 */
package app.core4;

import androidx.lifecycle.Observer;

import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRecordActivity;

import kotlin.jvm.functions.Function1;

public final class ProgressTask implements Observer {
    public final Object target;

    public ProgressTask(Object target) {
        this.target = target;
    }

    @Override
    public void onChanged(Object debugBundle) {
        Function1 function =
                (Function1) target;
        int requestCode = BloodSugarRecordActivity.DEFAULT_REQUEST_CODE;
        function.invoke(debugBundle);
    }

}
