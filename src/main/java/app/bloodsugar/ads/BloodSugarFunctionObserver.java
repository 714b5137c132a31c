/*
 * Adapts a Kotlin one-argument function to a LiveData Observer for the blood sugar record screen.
 * Each emitted value is passed to the function unchanged, and the function's return value is
 * discarded.
 */
package app.bloodsugar.ads;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;

import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRecordActivity;

public final class BloodSugarFunctionObserver implements Observer {
  @Override
  public final void onChanged(Object obj) {
    Function1 function =
        this.function;
    int unused = BloodSugarRecordActivity.DEFAULT_REQUEST_CODE;
    function.invoke(obj);
  }

  public BloodSugarFunctionObserver(Function1 function) {
    this.function = function;
  }

  public final Function1 function;
}
