/*
 * Runs scheduled work for a main-looper controller at a given timestamp. It checks that the
 * controller is open and has a handler, then logs the timestamp. Next it installs a new delayed
 * notifier on the owner and posts it to run two seconds later. Last, it starts the reporter's
 * tracker if the app settings are enabled.
 */
package app.sync2;

public final class ScheduleRunnable implements Runnable {
   public final MainLooperController controller;
   public final long timestamp;

   public ScheduleRunnable(MainLooperController controller, long timestamp) {
      this.controller = controller;
      this.timestamp = timestamp;
   }

   @Override
   public final void run() {
      MainLooperController controller = this.controller;
      long timestamp = this.timestamp;
      controller.ensureOpen();
      controller.ensureHandler();
      AppLogger logger = controller.app.getAuthClient().logger;
      String message = DebugLog.decodeString("");
      logger.logDebug(timestamp, message);
      RemoteOwner owner = controller.owner;
      long now = System.currentTimeMillis();
      // The notifier is stored on the owner before it is posted, replacing any earlier one, and
      // gets both the current wall-clock time and the scheduled timestamp.
      DelayedNotifier notifier = owner.notifier = new DelayedNotifier(owner, now, timestamp);
      owner.controller.handler.postDelayed(notifier, 2000L);
      if (controller.app.settings.isEnabled()) {
         controller.reporter.tracker.start();
      }

   }
}
