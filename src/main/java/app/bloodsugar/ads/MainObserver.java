package app.bloodsugar.ads;

import androidx.lifecycle.Observer;

import com.pritevik.healthly.lifestyle.view.activity.MainActivity;

public final class MainObserver implements Observer {
  @Override
  public final void onChanged(Object obj) {
    f291TL1.s9CVfn_2 function =
        this.function;
    int unused = MainActivity.initialIndex;
    function.invoke(obj);
  }

  public MainObserver(f291TL1.s9CVfn_2 function) {
    this.function = function;
  }

  public final f291TL1.s9CVfn_2 function;
}
