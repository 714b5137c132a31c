/*
 * A non-cancelable, title-less dialog with a transparent window background that shows a
 * caller-supplied view between a title and a cancel/confirm button pair. The constructor inflates
 * the layout and sizes the window from the current orientation. It then looks up the child views
 * and attaches click and cancel handlers, each built with a reference to this dialog. Callers fill
 * the dialog through setTitle, setContent, setCancelText and setConfirmText before calling show();
 * each of these setters does nothing when its view was not found. show() then turns the window
 * fullscreen and immersive and stretches it over the whole screen.
 */
package com.anythink.expressad.widget.dialog;

import Strings.SqlStatements;

import app.sync2.DebugLog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.expressad.foundation.util.i;
import com.anythink.expressad.foundation.util.o;

public final class ConfirmDialog2 extends Dialog {
    /**
     * Log tag used when show() fails and falls back to a plain show.
     */
    private static final String TAG = DebugLog.decodeString("");
    /**
     * Filled from the display metrics, with width and height swapped when the orientation is not
     * portrait; only portraitHeight feeds the window size.
     */
    private int portraitWidth;
    private int portraitHeight;
    private TextView titleView;
    private LinearLayout contentLayout;
    private Button cancelButton;
    private Button confirmButton;
    /**
     * Callback supplied at construction or through setListener, read through getListener and
     * access$getListener, and set to null by clearListener.
     */
    private b listener;

    /**
     * 实例化dialog
     *
     * @param context  context
     * @param listener 监听器
     */
    public ConfirmDialog2(Context context, b listener) {
        super(context);
        // ColorDrawable(0) is fully transparent (ARGB 0), so only the inflated layout's own
        // drawing is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // 设置title不可用
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent; the requestWindowFeature call above has to come before
        // setContentView further down, which Android requires.
        View inflate = LayoutInflater.from(context).inflate(
                i.a(context, DebugLog.decodeString(""), DebugLog.decodeString("")), null);
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        int orientation = getContext().getResources().getConfiguration().orientation;
        // Value 1 is Configuration.ORIENTATION_PORTRAIT; any other value, including undefined,
        // takes the landscape branch.
        boolean portrait = orientation == 1;
        if (portrait) {
            this.portraitWidth = displayMetrics.widthPixels;
            this.portraitHeight = displayMetrics.heightPixels;
        } else {
            // In landscape the metrics are swapped, so a 2400x1080 landscape screen gives
            // portraitWidth 1080 and portraitHeight 2400.
            this.portraitWidth = displayMetrics.heightPixels;
            this.portraitHeight = displayMetrics.widthPixels;
        }
        Window window = getWindow();
        // 监听器的设置
        this.listener = listener;
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (portrait) {
            // Portrait: width -1 is MATCH_PARENT, height is 80% of the screen height (2400 px
            // gives 1920 px), and gravity 80 is Gravity.BOTTOM.
            attributes.width = -1;
            attributes.height = (int) ((this.portraitHeight * 0.8f) + 0.0f);
            attributes.gravity = 80;// 竖屏时底部显示
        } else {
            // Landscape: width is half of portraitHeight, which here is the current screen width
            // (2400 gives 1200 px), with MATCH_PARENT height.
            attributes.width = (int) (this.portraitHeight * 0.5f);
            attributes.height = -1;
            attributes.gravity = Gravity.CENTER;// 横屏时中间显示
        }
        window.setAttributes(attributes);
        // When inflation yields null, no content is set and every view field stays null; the null
        // checks in the setters and the handler wiring cope with that.
        if (inflate != null) {
            setContentView(inflate);
            // The title lookup has its own try, so a failed cast there does not stop the other
            // views from being bound; a failure inside the second block leaves the views after it
            // null.
            try {
                this.titleView = (TextView) inflate.findViewById(i.a(context, DebugLog.decodeString(""), DebugLog.decodeString("")));
            } catch (Exception e) {
                o.a(DebugLog.decodeString(""), e.getMessage());
            }
            try {
                this.contentLayout = (LinearLayout) inflate.findViewById(i.a(context, DebugLog.decodeString(""), DebugLog.decodeString("")));
                this.cancelButton = (Button) inflate.findViewById(i.a(context, DebugLog.decodeString(""), DebugLog.decodeString("")));
                this.confirmButton = (Button) inflate.findViewById(i.a(context, DebugLog.decodeString(""), DebugLog.decodeString("")));
            } catch (Exception e) {
                o.a(DebugLog.decodeString(""), e.getMessage());
            }
        }

        // 不能被点击取消
        setCanceledOnTouchOutside(false);
        // 对话框不能够被取消
        setCancelable(false);
        // Handlers are attached only to buttons that were found.
        if (this.confirmButton != null) {
            this.confirmButton.setOnClickListener(new ConfirmDialog2$1(this));
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(new ConfirmDialog2$2(this));
        }
        // Still runs when cancel() is called in code, because setCancelable(false) only blocks
        // back-key and outside-touch cancellation.
        setOnCancelListener(new ConfirmDialog2$3(this));
    }

    /**
     * Static accessor that returns the current listener, which may be null.
     */
    public static b access$getListener(ConfirmDialog2 dialog) {
        return dialog.listener;
    }

    /**
     * 清除接口对象
     */
    private void clearListener() {
        // Drops the reference so the dialog no longer holds the callback object.
        if (listener != null)
            listener = null;
    }

    private b getListener() {
        return listener;
    }

    // 更新窗口大小
    private void updateWindowSize() {
        // Repeats the constructor's sizing, reading the orientation again each time, so calling it
        // after a rotation re-fits the window to the new orientation.
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        if (getContext().getResources().getConfiguration().orientation == 1) {
            this.portraitWidth = displayMetrics.widthPixels;
            this.portraitHeight = displayMetrics.heightPixels;
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = -1;
            attributes.height = (int) (this.portraitHeight * 0.8f);
            attributes.gravity = 80;// 竖屏时底部显示
            getWindow().setAttributes(attributes);
            return;
        }
        this.portraitWidth = displayMetrics.heightPixels;
        this.portraitHeight = displayMetrics.widthPixels;
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = (int) (this.portraitHeight * 0.5f);
        attributes.height = -1;
        attributes.gravity = Gravity.CENTER;// 横屏时中间显示
        getWindow().setAttributes(attributes);
    }

    /**
     * Attaches new click and cancel handlers in place of the constructor's; buttons that were not
     * found are skipped.
     */
    private void setupListeners() {
        if (this.confirmButton != null) {
            this.confirmButton.setOnClickListener(new ConfirmDialog2$1(this));
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(new ConfirmDialog2$2(this));
        }
        setOnCancelListener(new ConfirmDialog2$3(this));
    }

    /**
     * 设置确认文字
     */
    public final void setConfirmText(String str) {
        if (this.confirmButton != null)
            this.confirmButton.setText(str);
    }

    /**
     * 设置取消文字
     */
    public final void setCancelText(String str) {
        if (this.cancelButton != null)
            this.cancelButton.setText(str);
    }

    /**
     * 确定按钮是否可以被点击
     */
    public final void setConfirmClickable(boolean click) {
        if (this.confirmButton != null)
            this.confirmButton.setClickable(click);
    }

    public final void setListener(b listener) {
        // Replaces the callback; null is accepted because nothing here dereferences it.
        this.listener = listener;
    }

    public final void setTitle(String title) {
        if (this.titleView != null)
            this.titleView.setText(title);
    }

    /**
     * Moves the given view into the content area: the area is cleared first, and the view is
     * detached from any current parent because addView throws IllegalStateException for a view
     * that still has one.
     */
    public final void setContent(ViewGroup viewGroup) {
        if (this.contentLayout != null) {
            this.contentLayout.removeAllViews();
            ViewGroup parent = (ViewGroup) viewGroup.getParent();
            if (parent != null)
                parent.removeView(viewGroup);
            // The content fills the area with margins of 38 left and right, 20 top and 24 bottom,
            // each passed through SqlStatements.toPx.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
            layoutParams.leftMargin = SqlStatements.toPx(38.0F);
            layoutParams.rightMargin = SqlStatements.toPx(38.0F);
            layoutParams.topMargin = SqlStatements.toPx(20.0F);
            layoutParams.bottomMargin = SqlStatements.toPx(24.0F);
            this.contentLayout.addView(viewGroup, layoutParams);
        }
    }

    /**
     * Fills all four parts in one call, in order: title, content view, cancel text, confirm text.
     */
    private void bind(String str, ViewGroup viewGroup, String str2, String str3) {
        setTitle(str);
        setContent(viewGroup);
        setCancelText(str2);
        setConfirmText(str3);
    }

    /**
     * Applies the same fullscreen, translucent-status, immersive and cutout settings that show()
     * applies inline, then stretches the window to MATCH_PARENT and centres it; a null window is
     * ignored.
     */
    private static void applyFullScreen(Window window) {
        if (window != null) {// This tag can be shown in cutout area
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            int i = Build.VERSION.SDK_INT;
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            // API 28 introduced layoutInDisplayCutoutMode; SHORT_EDGES lets the window extend into
            // a display cutout on the short edges.
            if (i >= 28) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(attributes);
            }
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(-1, -1);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Same orientation test the constructor uses: only value 1, portrait, returns true.
     */
    private static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == 1;
    }

    @Override
    public final void show() {
        super.show();
        try {
            // The window is not focusable while the flags below are changed and it is shown;
            // focusability is restored by clearFlags at the end of the try.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            Window window = getWindow();
            if (window != null) {// This tag can be shown in cutout area
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                int i = Build.VERSION.SDK_INT;
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                if (i >= 28) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    window.setAttributes(attributes);
                }
                window.setBackgroundDrawable(new ColorDrawable(0));
                // Replaces the size set in the constructor, so once shown the window covers the
                // whole screen in either orientation.
                window.setLayout(-1, -1);
                window.setGravity(Gravity.CENTER);
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);// 清除
        } catch (Exception e) {
            o.d(TAG, e.getMessage());
            super.show();
        }
    }
}
