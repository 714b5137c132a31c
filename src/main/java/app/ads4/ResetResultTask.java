/*
 * Background task that clears the holder's value and returns null, ignoring its parameters.
 */
package app.ads4;

public final class ResetResultTask
  extends TaskBase
{
  @Override
  public final Object doInBackground(Object[] params)
  {
    holder.value = null;
    return null;
  }
  
  public ResetResultTask(ValueHolder holder)
  {
    super(holder);
  }
}
