/*
 * Click listener that runs the owning ViewBinder's action on every click, whichever view was
 * clicked.
 */
package app.ads4;

import android.view.View;

public final class ClickDelegate
  implements View.OnClickListener
{
  public final ViewBinder owner;
  
  public ClickDelegate(ViewBinder owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onClick(View v)
  {
    owner.action.perform();
  }
}
