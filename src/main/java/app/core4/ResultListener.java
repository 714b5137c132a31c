/*
 * Adapter holding one object. Called as a task completion listener it treats that object as a
 * QuietHoursPolicy; called as a LiveData observer it treats it as a Function1. The interface
 * through which it is called decides the cast, and a mismatch throws ClassCastException.
 */
package app.core4;

import androidx.lifecycle.Observer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.alert.QuietHoursPolicy;
import app.alert.UpdateRemoteDataState;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import app.ui2.BloodSugarFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ResultListener implements OnCompleteListener, Observer {

    @Override
    public final void onComplete(Task task) {
        QuietHoursPolicy quietHoursPolicy = (QuietHoursPolicy) value;
        KProperty<Object>[] kPropertyArr = QuietHoursPolicy.properties;
        // Only a successful task launches UpdateRemoteDataState on the IO dispatcher in the
        // policy's settings scope; a failed task is ignored.
        if (task.isSuccessful()) {
            BuildersKt.launch(quietHoursPolicy.settings, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateRemoteDataState(quietHoursPolicy, null));
        }
    }

    public final Object value;

    @Override
    public final void onChanged(final Object result) {
        Function1 function = (Function1) value;
        int defaultIndex = BloodSugarFragment.DEFAULT_INDEX;
        // Each changed value, including null, is passed to the function unchanged.
        function.invoke(result);
    }

    public ResultListener(Object obj) {

        value = obj;
    }
}
