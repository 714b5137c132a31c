/*
 * Immutable holder for a view, its host, a parser, a position and selected and enabled flags, all
 * fixed at construction.
 */
package app.ads4;

import android.view.View;

public final class ViewHolderInfo {
    public final boolean isEnabled;
    public final boolean isSelected;
    public final AdOverlayHolder callbacks;
    public final int position;
    public final ListParser params;
    public final View view;

    /**
     * The fifth argument becomes isSelected and the sixth becomes isEnabled.
     */
    public ViewHolderInfo(View view, WebViewHost webViewHost, ListParser listParser, int i, boolean z, boolean z2) {
        this.view = view;
        this.callbacks = webViewHost;
        this.params = listParser;
        this.position = i;
        this.isSelected = z;
        this.isEnabled = z2;
    }
}
