/*
 * Dialog button listener that cancels the stored JavaScript prompt result on any click, whatever
 * button index is passed.
 */
package app.ads4;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public final class JsPromptCancelListener
  implements DialogInterface.OnClickListener
{
  public final JsPromptResult result;
  
  public JsPromptCancelListener(JsPromptResult result)
  {
    this.result = result;
  }
  
  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    result.cancel();
  }
}
