package app.bloodsugar.ads;

import androidx.lifecycle.Observer;

import com.applovin.exoplayer2.e.a_2;
import com.applovin.exoplayer2.e.p;

import kotlin.jvm.functions.Function1;

public final class ForwardingObserver implements Observer, a_2.d {
  public final int type;
  public final Object target;

  public ForwardingObserver(Object obj, int i) {
    this.type = i;
    this.target = obj;
  }

  @Override
  public final void onChanged(Object obj) {
    // Both variants pass the observed value on to the wrapped function
    switch (this.type) {
      case 0:
        ((Function1) this.target).invoke(obj);
        return;
      default:
        ((Function1) this.target).invoke(obj);
        return;
    }
  }

  @Override
  public final long timeUsToTargetTime(long decodeBitmap) {
    return ((p) this.target).a(decodeBitmap);
  }
}
