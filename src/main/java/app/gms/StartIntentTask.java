/*
 * On execute, launches the stored intent through the host with request code 2, doing nothing when
 * the intent is null.
 */
package app.gms;

import android.content.Intent;

public final class StartIntentTask
        extends DialogClickListener
{
  public final TaskWrappers.LifecycleHost host;
  public final Intent intent;

  public StartIntentTask(Intent intent, TaskWrappers.LifecycleHost host)
  {
    this.intent = intent;
    this.host = host;
  }

  @Override
  public final void execute()
  {
    if (intent != null) {
      host.startActivityForResult(intent, 2);
    }
  }
}
