/*
 * Adapts a Kotlin one-argument function to a LiveData Observer for the main screen. Each emitted
 * value is forwarded unchanged, and the function's result is discarded.
 */
package app.bloodsugar.ads;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;

import com.pritevik.healthly.lifestyle.view.activity.MainActivity;

public final class MainObserver implements Observer {
  @Override
  public final void onChanged(Object obj) {
    Function1 function =
        this.function;
    int unused = MainActivity.initialIndex;
    function.invoke(obj);
  }

  public MainObserver(Function1 function) {
    this.function = function;
  }

  public final Function1 function;
}
