package app.bloodsugar.ads;

import androidx.lifecycle.Observer;

import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRecordActivity;

public final class BloodSugarFunctionObserver implements Observer {
  @Override
  public final void onChanged(Object obj) {
    f291TL1.s9CVfn_2 function =
        this.function;
    int unused = BloodSugarRecordActivity.DEFAULT_REQUEST_CODE;
    function.invoke(obj);
  }

  public BloodSugarFunctionObserver(f291TL1.s9CVfn_2 function) {
    this.function = function;
  }

  public final f291TL1.s9CVfn_2 function;
}
