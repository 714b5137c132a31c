/*
 * Abstract base pairing a GmsClient with a listener and a finished flag that starts false;
 * subclasses define notifyListener and cancel.
 */
package app.gms;

public abstract class ListenerHolder<TListener> {
  public final GmsClient key;
  public TListener listener;
  public boolean finished;

  public ListenerHolder(GmsClient googleApi, Boolean t) {
    this.key = googleApi;
    this.listener = (TListener) t;
    this.finished = false;
  }

  public abstract void notifyListener();
  public abstract void cancel();
}
