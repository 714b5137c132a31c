/*
 * Callbacks for job start and stop and for handling delivered intents.
 */
package app.sync2;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobEventListener
{
  boolean onStopJob(int jobId);

  void onStartJob(JobParameters params);

  void handleIntent(Intent intent);
}
