package app.bloodsugar.ads;

import androidx.lifecycle.Observer;

import com.pritevik.healthly.lifestyle.view.activity.RecordActivity;

public final class FunctionObserver implements Observer {
  @Override
  public final void onChanged(Object obj) {
    f291TL1.s9CVfn_2 function =
        this.function;
    int unused = RecordActivity.defaultIndex;
    function.invoke(obj);
  }

  public FunctionObserver(f291TL1.s9CVfn_2 function) {
    this.function = function;
  }

  public final f291TL1.s9CVfn_2 function;
}
