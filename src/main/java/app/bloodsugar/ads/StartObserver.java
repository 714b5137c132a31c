/*
 * LiveData Observer for the start screen that forwards each emitted value to a stored Kotlin
 * one-argument function. The field is declared as Object and cast on every call, so a value that
 * is not a function fails with ClassCastException at the first emission.
 */
package app.bloodsugar.ads;

import androidx.lifecycle.Observer;

import com.pritevik.healthly.lifestyle.view.activity.StartActivity;

import kotlin.jvm.functions.Function1;

public final class StartObserver implements Observer {
  @Override
  public final void onChanged(Object obj) {
    Function1 function =
        (Function1)this.function;
    int unused = StartActivity.DEFAULT_CODE;
    function.invoke(obj);
  }

  public StartObserver(Function1 function) {
    this.function = function;
  }

  public final Object function;
}
