/*
 * Wraps a Kotlin one-argument function as a LiveData Observer for the record screen. Every emitted
 * value is forwarded to it unchanged, and what it returns is ignored.
 */
package app.bloodsugar.ads;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;

import com.pritevik.healthly.lifestyle.view.activity.RecordActivity;

public final class FunctionObserver implements Observer {
  @Override
  public final void onChanged(Object obj) {
    Function1 function =
        this.function;
    int unused = RecordActivity.DEFAULT_INDEX;
    function.invoke(obj);
  }

  public FunctionObserver(Function1 function) {
    this.function = function;
  }

  public final Function1 function;
}
