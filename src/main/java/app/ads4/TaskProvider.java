/*
 * Task source with a fixed priority of 9, whose provide call schedules a new JsonTask on its
 * executor. The task receives this provider, so it can read its public settings, configuration and
 * session host fields.
 */
package app.ads4;

public final class TaskProvider implements TaskSource {
   public final ThreadPoolConfig executor;
   public final AdRequestConfig3 settings;
   public final AdConfiguration configuration;
   public final SessionHost sessionHost;

   @Override
   public final int priority() {
      return 9;
   }

   @Override
   public final ExecutableFuture provide() {
      return this.executor.scheduleTask(new JsonTask(this, 0));
   }

   public TaskProvider(ThreadPoolConfigImpl executor, AdRequestConfig3 settings, AdConfiguration configuration, SessionHost sessionHost) {
      this.executor = executor;
      this.settings = settings;
      this.configuration = configuration;
      this.sessionHost = sessionHost;
   }
}
