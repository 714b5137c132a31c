/*
 * Declares accessors for a wrapped Context, a Logger2, a Reporter, a health monitor and an event
 * registry.
 */
package app.sync2;

import android.content.Context;

import app.registry.EventRegistry;

public interface AppComponent {

  Context getWrappedContext();

  Logger2 getAuthClient();

  Reporter getStatusReporter();

  AppHealthMonitor getAppHealthMonitor();

  EventRegistry getEventRegistry();
}
