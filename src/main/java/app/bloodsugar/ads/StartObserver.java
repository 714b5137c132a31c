package app.bloodsugar.ads;

import androidx.lifecycle.Observer;

import com.pritevik.healthly.lifestyle.view.activity.StartActivity;

public final class StartObserver implements Observer {
  @Override
  public final void onChanged(Object obj) {
    f291TL1.s9CVfn_2 function =
        (f291TL1.s9CVfn_2)this.function;
    int unused = StartActivity.DEFAULT_CODE;
    function.invoke(obj);
  }

  public StartObserver(f291TL1.s9CVfn_2 function) {
    this.function = function;
  }

  public final Object function;
}
