/*
 * When the dialog is cancelled, cancels the wrapped WebView JavaScript dialog result so that the
 * pending page call finishes without a value.
 */
package app.ads4;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsCancelListener2 implements DialogInterface.OnCancelListener {
    public final JsResult result;

    public JsCancelListener2(JsResult result) {
        this.result = result;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.result.cancel();
    }
}
