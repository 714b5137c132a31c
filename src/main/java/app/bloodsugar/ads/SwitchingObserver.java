/*
 * Observer that passes every value it receives to the Function1 held in target. Whatever kind
 * holds, target is invoked with the value and nothing else is done with it.
 */
package app.bloodsugar.ads;

import androidx.lifecycle.Observer;

import com.pritevik.healthly.lifestyle.view.activity.AlarmActivity;
import com.pritevik.healthly.lifestyle.view.activity.RecordActivity;

import kotlin.jvm.functions.Function1;

public final class SwitchingObserver implements Observer {
    // 0 forwards to the alarm screen's callback, anything else to the record screen's.
    public final int kind;
    public final Object target;

    public SwitchingObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                {
                    Function1 function = (Function1) this.target;
                    int position = AlarmActivity.DEFAULT_POSITION;
                    // target must be a Function1 for either kind, or the cast throws
                    // ClassCastException on the first change.
                    function.invoke(value);
                    return;
                }
            default:
                {
                    Function1 function = (Function1) this.target;
                    int index = RecordActivity.DEFAULT_INDEX;
                    function.invoke(value);
                    return;
                }
        }
    }
}
