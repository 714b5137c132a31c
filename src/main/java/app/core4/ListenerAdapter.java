/*
 * Adapts a Kotlin Function1 to a lifecycle Observer: each value passed to onChanged goes unchanged
 * to the stored function, so target must be a Function1 or the first change fails with
 * ClassCastException.
 */
package app.core4;

import androidx.lifecycle.Observer;

import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRecordActivity;

import kotlin.jvm.functions.Function1;

public final class ListenerAdapter implements Observer {
    public final Object target;

    public ListenerAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onChanged(Object player) {
        Function1 function =
                (Function1) target;
        int requestCode = BloodSugarRecordActivity.DEFAULT_REQUEST_CODE;
        function.invoke(player);
    }
}
