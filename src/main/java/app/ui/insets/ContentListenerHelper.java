/*
 * Registers MIME types a view accepts for received content, with a null listener.
 */
package app.ui.insets;

import android.view.View;

public final class ContentListenerHelper {
    public static void setReceiveContentMimeTypes(
        View view, String[] mimeTypes) {
        view.setOnReceiveContentListener(mimeTypes, null);
    }
}
