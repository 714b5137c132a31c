/*
 * Shows a modal feedback dialog for an ad, with nine preset options, a free-text field and a
 * submit button, and reports the chosen answer through ReportHelper. show stores the ad model,
 * cache item and listener. It then inflates one of two layouts, chosen by whether the screen is
 * wider than tall, finds the views by resource name and opens the dialog at a fixed dp size.
 * Tapping an option reports that view's tag, and SubmitListener reports the typed text; both paths
 * schedule DismissRunnable 30 ms later and call the listener's onSubmit. The static accessors let
 * the separate listener classes read and change this instance's private state.
 */
package com.anythink.basead;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.core.common.bidding.AdBaseModel;
import com.anythink.core.common.bidding.AdCacheItem;
import com.anythink.core.common.report.ReportHelper;
import com.anythink.core.common.stats.JsonMapUtil;

import app.sync2.DebugLog;
import views.MessageFormatter;

public final class FeedbackDialog {
    /**
     * Set by show and used for every resource lookup and dp conversion; release clears it.
     */
    private Context context;
    /**
     * Created anew on each call to show; isShowing and getDialog read it.
     */
    private Dialog dialog;
    private View contentView;
    private ImageView closeButton;

    private EditText feedbackInput;

    private TextView submitButton;
    private TextView option1;
    private TextView option2;
    private TextView option3;
    private TextView option4;
    private TextView option5;
    private TextView option6;
    private TextView option7;
    private TextView option8;
    private TextView option9;

    /**
     * May be null; both click paths check it before calling onSubmit.
     */
    private FeedbackListener listener;

    /**
     * Set by SubmitListener while the empty-input hint is displayed, so another tap while it is
     * set neither restyles the hint nor posts a second reset.
     */
    private boolean hintShown;

    /**
     * Public so SubmitListener can hand them to ReportHelper; option clicks read them at click
     * time, so they reflect the latest show.
     */
    public AdBaseModel adInfo;
    public AdCacheItem reporter;

    public FeedbackDialog() {
    }

    /**
     * Static accessors give the listener classes in this package access to the private fields.
     */
    public static FeedbackListener getListener(FeedbackDialog feedbackDialog) {
        return feedbackDialog.listener;
    }

    public static EditText getFeedbackInput(FeedbackDialog feedbackDialog) {
        return feedbackDialog.feedbackInput;
    }

    public static boolean isHintShown(FeedbackDialog feedbackDialog) {
        return feedbackDialog.hintShown;
    }

    public static Context getContext(FeedbackDialog feedbackDialog) {
        return feedbackDialog.context;
    }

    /**
     * Returns the value it was given, so a caller can use it inline.
     */
    public static boolean setHintShown(FeedbackDialog feedbackDialog, boolean hintShown) {
        feedbackDialog.hintShown = hintShown;
        return hintShown;
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
     * that has one, such as the UI thread; DismissRunnable runs 30 ms later.
     */
    public static void scheduleDismiss(FeedbackDialog feedbackDialog) {
        new Handler().postDelayed(new DismissRunnable(feedbackDialog), 30L);
    }

    public static Dialog getDialog(FeedbackDialog feedbackDialog) {
        return feedbackDialog.dialog;
    }

    /**
     * After this, listener calls are skipped because both click paths null-check the listener; the
     * dialog and view fields are kept.
     */
    public final void release() {
        this.context = null;
        this.adInfo = null;
        this.reporter = null;
        this.listener = null;
    }

    private void bindViews() {
        closeButton = (ImageView) MessageFormatter.getViews("", context, DebugLog.decodeString(""), this.contentView);
        feedbackInput = (EditText) MessageFormatter.getViews("", context, DebugLog.decodeString(""), this.contentView);
        submitButton = (TextView) MessageFormatter.getViews("", context, DebugLog.decodeString(""), this.contentView);
        option1 = (TextView) MessageFormatter.getViews("", context, DebugLog.decodeString(""), this.contentView);
        option2 = (TextView) MessageFormatter.getViews("", context, DebugLog.decodeString(""), this.contentView);
        option3 = (TextView) MessageFormatter.getViews("", context, DebugLog.decodeString(""), this.contentView);
        option4 = (TextView) MessageFormatter.getViews("", context, DebugLog.decodeString(""), this.contentView);
        option5 = (TextView) MessageFormatter.getViews("", context, DebugLog.decodeString(""), this.contentView);
        option6 = (TextView) MessageFormatter.getViews("", context, DebugLog.decodeString(""), this.contentView);
        option7 = (TextView) MessageFormatter.getViews("", context, DebugLog.decodeString(""), this.contentView);
        option8 = (TextView) MessageFormatter.getViews("", context, DebugLog.decodeString(""), this.contentView);
        option9 = (TextView) MessageFormatter.getViews("", context, DebugLog.decodeString(""), this.contentView);
        closeButton.setOnClickListener(new CloseListener(this));
        option1.setOnClickListener(optionClickListener);
        option2.setOnClickListener(optionClickListener);
        option3.setOnClickListener(optionClickListener);
        option4.setOnClickListener(optionClickListener);
        option5.setOnClickListener(optionClickListener);
        option6.setOnClickListener(optionClickListener);
        option7.setOnClickListener(optionClickListener);
        option8.setOnClickListener(optionClickListener);
        option9.setOnClickListener(optionClickListener);
        submitButton.setOnClickListener(new SubmitListener(this));
    }

    private void bindListeners() {
        closeButton.setOnClickListener(new CloseListener(this));
        option1.setOnClickListener(optionClickListener);
        option2.setOnClickListener(optionClickListener);
        option3.setOnClickListener(optionClickListener);
        option4.setOnClickListener(optionClickListener);
        option5.setOnClickListener(optionClickListener);
        option6.setOnClickListener(optionClickListener);
        option7.setOnClickListener(optionClickListener);
        option8.setOnClickListener(optionClickListener);
        option9.setOnClickListener(optionClickListener);
        submitButton.setOnClickListener(new SubmitListener(this));
    }

    /**
     * All setup sits inside a catch of Throwable, so a missing resource or view only prints a
     * stack trace and no dialog appears; the fields stored first stay set.
     */
    public final void show(Context context, AdBaseModel adInfo, AdCacheItem reporter, FeedbackListener listener) {
        try {
            this.context = context;
            this.adInfo = adInfo;
            this.reporter = reporter;
            this.listener = listener;

            // Orientation is judged by raw pixel sizes, so a square screen takes the portrait
            // branch.
            final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            if (screenWidth > screenHeight) {
                // 横屏
                contentView = LayoutInflater.from(context).inflate(JsonMapUtil.getResId(context, DebugLog.decodeString(""), DebugLog.decodeString("")), null, false);
            } else {
                // Inflated without a parent; the dialog window sets the final size below.
                contentView = LayoutInflater.from(context).inflate(JsonMapUtil.getResId(context, DebugLog.decodeString(""), DebugLog.decodeString("")), null, false);
            }

            // Views are found by resource name at runtime; a view that is not in the layout comes
            // back null, the listener binding below then throws, and the catch swallows it.
            closeButton = contentView.findViewById(JsonMapUtil.getResId(this.context, DebugLog.decodeString(""), DebugLog.decodeString("")));
            feedbackInput = contentView.findViewById(JsonMapUtil.getResId(this.context, DebugLog.decodeString(""), DebugLog.decodeString("")));
            submitButton = contentView.findViewById(JsonMapUtil.getResId(this.context, DebugLog.decodeString(""), DebugLog.decodeString("")));
            option1 = contentView.findViewById(JsonMapUtil.getResId(this.context, DebugLog.decodeString(""), DebugLog.decodeString("")));
            option2 = contentView.findViewById(JsonMapUtil.getResId(this.context, DebugLog.decodeString(""), DebugLog.decodeString("")));
            option3 = contentView.findViewById(JsonMapUtil.getResId(this.context, DebugLog.decodeString(""), DebugLog.decodeString("")));
            option4 = contentView.findViewById(JsonMapUtil.getResId(this.context, DebugLog.decodeString(""), DebugLog.decodeString("")));
            option5 = contentView.findViewById(JsonMapUtil.getResId(this.context, DebugLog.decodeString(""), DebugLog.decodeString("")));
            option6 = contentView.findViewById(JsonMapUtil.getResId(this.context, DebugLog.decodeString(""), DebugLog.decodeString("")));
            option7 = contentView.findViewById(JsonMapUtil.getResId(this.context, DebugLog.decodeString(""), DebugLog.decodeString("")));
            option8 = contentView.findViewById(JsonMapUtil.getResId(this.context, DebugLog.decodeString(""), DebugLog.decodeString("")));
            option9 = contentView.findViewById(JsonMapUtil.getResId(this.context, DebugLog.decodeString(""), DebugLog.decodeString("")));

            // 绑定事件监听器
            closeButton.setOnClickListener(new CloseListener(this));
            // All nine options share one listener, which tells them apart only by each view's tag.
            option1.setOnClickListener(optionClickListener);
            option2.setOnClickListener(optionClickListener);
            option3.setOnClickListener(optionClickListener);
            option4.setOnClickListener(optionClickListener);
            option5.setOnClickListener(optionClickListener);
            option6.setOnClickListener(optionClickListener);
            option7.setOnClickListener(optionClickListener);
            option8.setOnClickListener(optionClickListener);
            option9.setOnClickListener(optionClickListener);
            submitButton.setOnClickListener(new SubmitListener(this));
            // The dialog theme is also looked up by name.
            dialog = new Dialog(this.context, JsonMapUtil.getResId(this.context, DebugLog.decodeString(""), DebugLog.decodeString("")));
            dialog.setContentView(contentView);
            // Cancelable, so the back key cancels through CancelListener instead of the option or
            // submit paths.
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new CancelListener(this));
            Window dialogWindow = dialog.getWindow();
            // With no window the dialog keeps its default layout size.
            if (dialogWindow != null) {
                // Landscape uses 280 by 320 dp and portrait 300 by 426 dp, each converted to
                // pixels by dpToPx for this context.
                if (screenWidth > screenHeight) {
                    dialogWindow.setLayout(JsonMapUtil.dpToPx(this.context, 280f), JsonMapUtil.dpToPx(this.context, 320f));
                } else {
                    dialogWindow.setLayout(JsonMapUtil.dpToPx(this.context, 300f), JsonMapUtil.dpToPx(this.context, 426f));
                }
            }
            dialog.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void showDialog(int deviceWidth, int deviceHeight) {
        dialog = new Dialog(this.context, JsonMapUtil.getResId(this.context, DebugLog.decodeString(""), DebugLog.decodeString("")));
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new CancelListener(this));
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            if (deviceWidth > deviceHeight) {
                dialogWindow.setLayout(JsonMapUtil.dpToPx(this.context, 280f), JsonMapUtil.dpToPx(this.context, 320f));
            } else {
                dialogWindow.setLayout(JsonMapUtil.dpToPx(this.context, 300f), JsonMapUtil.dpToPx(this.context, 426f));
            }
        }
        dialog.show();
    }

    /**
     * False before the first show, while dialog is still null.
     */
    public final boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private void postDismiss() {
        new Handler().postDelayed(new DismissRunnable(this), 30);
    }

    /**
     * Created with the instance, before show runs, but it reads adInfo, reporter and the listener
     * only when clicked.
     */
    private View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // Clicks from views that are not TextViews are ignored.
            if (v instanceof TextView) {
                TextView textView = (TextView) v;
                // The view's tag is the reported answer, so each option view must carry a non-null
                // tag or toString throws here.
                ReportHelper.reportAdCallback(adInfo, reporter, textView.getTag().toString(), "");
                // The dismiss is delayed by 30 ms, so onSubmit runs while the dialog is still
                // showing.
                scheduleDismiss(FeedbackDialog.this);
                if (getListener(FeedbackDialog.this) != null) {
                    getListener(FeedbackDialog.this).onSubmit();
                }
            }
        }
    };

    /**
     * onSubmit is called after an option or typed text has been reported.
     */
    public interface FeedbackListener {
        void onSubmit();

        void onDismiss();
    }
}
