/*
 * Handles two kinds of messages for ConnectionContext, each carrying a ServiceKey in obj and
 * working under the lock on the shared connections map. Message 0 removes a connection whose
 * callback list is empty, unbinding it first if it is bound; message 1 treats a connector still in
 * state 3 as disconnected. Any other what returns false, so the Handler's own handleMessage runs.
 */
package app.gms;

import app.sync2.DebugLog;
import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;

public final class ConnectionHandler2
        implements Handler.Callback
{
  public final ConnectionContext manager;

  public ConnectionHandler2(ConnectionContext connectionContext)
  {
    manager = connectionContext;
  }

  @Override
  public final boolean handleMessage(Message message)
  {
    int what = message.what;
    if (what != 0)
    {
      if (what != 1) {
        return false;
      }
      // Timed out waiting for the service connection
      synchronized (manager.connections)
      {
        ServiceKey key = (ServiceKey) message.obj;
        ServiceConnector connector = manager.connections.get(key);
        if (connector != null && connector.state == 3)
        {
          DebugLog.decodeString("");
          int capacity = String.valueOf(key).length() + 47;
          new StringBuilder(capacity);
          DebugLog.decodeString("");
          new Exception();
          ComponentName componentName = connector.componentName;
          // When the connector has no component name yet, one is built from the key's package
          // name, which must not be null.
          if (componentName == null)
          {
            String packageName = key.packageName;
            Preconditions.checkNotNull(packageName);
            String className = DebugLog.decodeString("");
            componentName = new ComponentName(packageName, className);
          }
          connector.onServiceDisconnected(componentName);
        }
      }
      return true;
    }
    // Release a connection that has no callbacks left
    synchronized (manager.connections)
    {
      ServiceKey key = (ServiceKey) message.obj;
      ServiceConnector connector = manager.connections.get(key);
      if (connector != null && connector.callbacks.isEmpty())
      {
        if (connector.bound)
        {
          DebugLog.decodeString("");
          // Removes any pending message 1 for this key before the release, so that message cannot
          // act on a connection that is gone; state 2 marks the connector unbound.
          connector.manager.handler.removeMessages(1, connector.key);
          ConnectionContext owner = connector.manager;
          owner.tracker.release(owner.releaseKey, connector);
          connector.bound = false;
          connector.state = 2;
        }
        manager.connections.remove(key);
      }
    }
    return true;
  }
}
