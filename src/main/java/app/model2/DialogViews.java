/*
 * Bundles eight views of one dialog layout into a value object whose equality and hash come from
 * those references. The constructor takes concrete widget types but stores them under the wider
 * View, TextView, FrameLayout and Button types. equals compares each field with
 * Intrinsics.areEqual, which treats two nulls as equal. hashCode folds the same fields in the same
 * order, so equal objects hash equally.
 */
package app.model2;

import app.sync2.DebugLog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;

public final class DialogViews {
    public ViewGroup root;
    public View headerView;
    public View image;
    public FrameLayout container;
    public TextView titleText;
    public TextView messageText;
    public FrameLayout footer;
    public Button actionButton;

    /**
     * Arguments map to fields in order, and nothing is checked for null here.
     */
    public DialogViews(RelativeLayout root, View header, AppCompatImageView image,
                       FrameLayout container, TextView titleText, TextView messageText,
                       FrameLayout footer, AppCompatButton actionButton) {
        this.root = root;
        this.headerView = header;
        this.image = image;
        this.container = container;
        this.titleText = titleText;
        this.messageText = messageText;
        this.footer = footer;
        this.actionButton = actionButton;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DialogViews)) return false;
        DialogViews other = (DialogViews) o;
        if (!Intrinsics.areEqual(root, other.root)) return false;
        if (!Intrinsics.areEqual(headerView, other.headerView)) return false;
        if (!Intrinsics.areEqual(image, other.image)) return false;
        if (!Intrinsics.areEqual(container, other.container)) return false;
        if (!Intrinsics.areEqual(titleText, other.titleText)) return false;
        if (!Intrinsics.areEqual(messageText, other.messageText)) return false;
        if (!Intrinsics.areEqual(footer, other.footer)) return false;
        if (!Intrinsics.areEqual(actionButton, other.actionButton)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // root, headerView and image are dereferenced directly, so hashing needs them non-null,
        // while each of the five later fields adds 0 when null. Each step multiplies the running
        // value by 31 before adding the next field's hash.
        int result = root.hashCode();
        result = 31 * result + headerView.hashCode();
        result = 31 * result + image.hashCode();
        result = 31 * result + (container == null ? 0 : container.hashCode());
        result = 31 * result + (titleText == null ? 0 : titleText.hashCode());
        result = 31 * result + (messageText == null ? 0 : messageText.hashCode());
        result = 31 * result + (footer == null ? 0 : footer.hashCode());
        return 31 * result + (actionButton == null ? 0 : actionButton.hashCode());
    }

    @Override
    public final String toString() {
        // Interleaves each field's own toString with decoded separators and closes with ')'. A
        // null field prints as the text null through string concatenation.
        return DebugLog.decodeString("") + root + DebugLog.decodeString("")
                + headerView + DebugLog.decodeString("")
                + image + DebugLog.decodeString("")
                + container + DebugLog.decodeString("")
                + titleText + DebugLog.decodeString("")
                + messageText + DebugLog.decodeString("")
                + footer + DebugLog.decodeString("")
                + actionButton + ")";
    }
}
