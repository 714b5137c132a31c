/*
 * Bundles shared static singletons with two callbacks: as a Task continuation it reports whether a
 * task succeeded, and as a zzbb callback it releases a PlaybackController.
 */
package app.ads4;

import com.google.android.gms.ads.internal.util.zzbb;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class CompletionCallbacks implements zzbb, Callback2, Continuation {
  public static final SimpleProviderFactory zeroFactory = new SimpleProviderFactory(0);
  public static final CompletionCallbacks instance = new CompletionCallbacks();
  public static final DefaultSingletonSupplier pool = new DefaultSingletonSupplier();
  public static final CountedSupplier counter = new CountedSupplier(2);
  public static final QueueFactory queue = new QueueFactory(3);
  public static final CompletionCallbacks altInstance = new CompletionCallbacks();

  @Override
  public Object then(Task task) {
    // Failed and cancelled tasks both yield false; the task's own result value is never returned.
    return Boolean.valueOf(task.isSuccessful());
  }

  @Override
  public void zza(Object obj) {
    ((PlaybackController) obj).release();
  }
}
