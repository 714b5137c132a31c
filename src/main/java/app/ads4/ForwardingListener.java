/*
 * Forwards each event, with its source and options, to the delegate's dispatchEvent together with
 * the Integer fixed at construction.
 */
package app.ads4;

public final class ForwardingListener
  implements Listener2
{
  public final KeyedComponentManager delegate;
  public final Object argument;
  
  public ForwardingListener(KeyedComponentManager delegate, Integer argument)
  {
    this.delegate = delegate;
    this.argument = argument;
  }
  
  @Override
  public final void onEvent(ChildSource source, ChildOptions extras)
  {
    delegate.dispatchEvent(argument, source, extras);
  }
}
