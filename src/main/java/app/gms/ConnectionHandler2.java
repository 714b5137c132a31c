package app.gms;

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
          StringDecoder.Tags.decode("");
          int capacity = String.valueOf(key).length() + 47;
          new StringBuilder(capacity);
          StringDecoder.Tags.decode("");
          new Exception();
          ComponentName componentName = connector.componentName;
          if (componentName == null)
          {
            String packageName = key.packageName;
            Preconditions.checkNotNull(packageName);
            String className = StringDecoder.Tags.decode("");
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
          StringDecoder.Tags.decode("");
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
