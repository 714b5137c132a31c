/*
 * Shows a full-screen, non-cancelable confirmation dialog with a title, a message and two buttons.
 * Its layout and views are looked up by resource name at run time. Each button notifies the
 * listener passed to the constructor, then cancels the dialog. The text-filling methods each
 * choose one of two string sets by comparing the device language to a single code. Some first take
 * texts from a global setting, or from preferences keyed by a caller-given suffix. show applies
 * immersive full-screen window flags while the window is briefly non-focusable.
 */
package com.anythink.expressad.widget.dialog;

import app.sync2.DebugLog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.anythink.expressad.cache2.AdCache;
import com.anythink.expressad.cache2.SettingCache;
import com.anythink.expressad.foundation.common.AdConstants;
import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.PrefsUtil;
import com.anythink.expressad.foundation.util.ResourceUtil;

import java.util.Locale;

public final class ConfirmDialog extends Dialog {
    private static final String LOG_TAG = DebugLog.decodeString("");
    private TextView contentView;
    private TextView titleView;
    private Button positiveButton;
    private Button negativeButton;
    /**
     * Only clearListener writes to this field after construction. The button handlers use the
     * constructor argument instead.
     */
    private ConfirmListener listener;

    public ConfirmDialog(Context context, ConfirmListener confirmListener) {
        super(context);
        // Transparent background and no title bar, so only the inflated layout is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout id is resolved by name through ResourceUtil. If inflation returns null, no
        // content is set, all view fields stay null, and both buttons go without handlers.
        View dialog = LayoutInflater.from(context).inflate(ResourceUtil.getResourceId(context,
                DebugLog.decodeString(""), DebugLog.decodeString("")), null);
        listener = confirmListener;
        if (dialog != null) {
            setContentView(dialog);
            // The title lookup has its own try block, so a failure there is logged without
            // stopping the content and button lookups that follow.
            try {
                titleView = dialog.findViewById(ResourceUtil.getResourceId(context,
                        DebugLog.decodeString(""), DebugLog.decodeString("")));
            } catch (Exception e) {
                DebugLogger.logInfo(DebugLog.decodeString(""), e.getMessage());
            }
            try {
                contentView = dialog.findViewById(ResourceUtil.getResourceId(context, DebugLog.decodeString(""), DebugLog.decodeString("")));
                positiveButton = dialog.findViewById(ResourceUtil.getResourceId(context,
                        DebugLog.decodeString(""), DebugLog.decodeString("")));
                negativeButton = dialog.findViewById(ResourceUtil.getResourceId(context,
                        DebugLog.decodeString(""), DebugLog.decodeString("")));
            } catch (Exception e) {
                DebugLogger.logInfo(DebugLog.decodeString(""), e.getMessage());
            }

        }
        // Each handler notifies the listener first, then cancels and clears the field. Because the
        // captured constructor argument is used, clearListener does not stop a later click from
        // reaching it.
        if (negativeButton != null) {
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (confirmListener != null) {
                        confirmListener.onCancel();
                    }
                    cancel();
                    clearListener();
                }
            });
        }

        if (positiveButton != null) {
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                    cancel();
                    clearListener();
                }
            });
        }
        // With both cancel paths disabled, outside touches and the back key leave the dialog open,
        // so the buttons are the only way to dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * This and the other single-text setters do nothing when their view was not found, so any text
     * method is safe to call after a partial lookup.
     */
    private void setContentText(String str) {
        if (contentView != null) {
            contentView.setText(str);
        }
    }

    private void setPositiveText(String str) {
        if (positiveButton != null) {
            positiveButton.setText(str);
        }
    }

    private void setNegativeText(String str) {
        if (negativeButton != null) {
            negativeButton.setText(str);
        }
    }

    /**
     * TextUtils.isEmpty guards against an empty language before comparing. Any language other than
     * the matched code takes the else branch.
     */
    private void applyLanguageTexts() {
        String language = Locale.getDefault().getLanguage();
        if (!TextUtils.isEmpty(language) && language.equals(DebugLog.decodeString(""))) {
            setTitleText(DebugLog.decodeString(""));
            setContentText(DebugLog.decodeString(""));
            setPositiveText(DebugLog.decodeString(""));
            setNegativeText(DebugLog.decodeString(""));
        } else {
            setTitleText(DebugLog.decodeString(""));
            setContentText(DebugLog.decodeString(""));
            setPositiveText(DebugLog.decodeString(""));
            setNegativeText(DebugLog.decodeString(""));
        }
    }

    /**
     * Clears only the field, leaving the constructor argument held by the click handlers
     * untouched.
     */
    public final void clearListener() {
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    public final void show() {
        // The first show creates the window. The flags below are then set on a live window, and
        // show is called again.
        super.show();
        try {
            // The window is made non-focusable while the immersive flags are applied. Focus is
            // restored only after all window setup is done.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            Window window = getWindow();
            if (window != null) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                int currentapiVersion = Build.VERSION.SDK_INT;
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                // layoutInDisplayCutoutMode exists only from API 28, hence the version check.
                if (currentapiVersion >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    window.setAttributes(lp);
                }
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setGravity(Gravity.CENTER);
            }
            // Clearing the flag last lets the dialog take input only once the full-screen setup is
            // in place.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            DebugLogger.logError(LOG_TAG, e.getMessage());
            super.show();
        }
    }

    private void setTitleText(String str) {
        if (titleView != null) {
            titleView.setText(str);
        }
    }

    /**
     * Same language test and setter order as applyLanguageTexts.
     */
    private void resetTexts() {
        String language = Locale.getDefault().getLanguage();
        if (!TextUtils.isEmpty(language) && language.equals(DebugLog.decodeString(""))) {
            setTitleText(DebugLog.decodeString(""));
            setContentText(DebugLog.decodeString(""));
            setPositiveText(DebugLog.decodeString(""));
            setNegativeText(DebugLog.decodeString(""));
        } else {
            setTitleText(DebugLog.decodeString(""));
            setContentText(DebugLog.decodeString(""));
            setPositiveText(DebugLog.decodeString(""));
            setNegativeText(DebugLog.decodeString(""));
        }
    }

    private void applyConfigTexts() {
        SettingCache.getInstance();
        SdkContext.getInstance().getAppId();
        // A non-null global setting supplies all four texts and skips the language fallback
        // entirely, even if some of its texts are empty.
        AdCache setting = SettingCache.getGlobalSetting();
        if (setting != null) {
            setAllTexts(setting.getTitle(), setting.getContent(), setting.getPositiveText(), setting.getNegativeText());
            return;
        }

        String language = Locale.getDefault().getLanguage();
        if (!TextUtils.isEmpty(language) && language.equals(DebugLog.decodeString(""))) {
            setTitleText(DebugLog.decodeString(""));
            setContentText(DebugLog.decodeString(""));
            setPositiveText(DebugLog.decodeString(""));
            setNegativeText(DebugLog.decodeString(""));
        } else {
            setTitleText(DebugLog.decodeString(""));
            setContentText(DebugLog.decodeString(""));
            setPositiveText(DebugLog.decodeString(""));
            setNegativeText(DebugLog.decodeString(""));
        }
    }

    /**
     * Public variant of the language-based fill. Any exception is logged rather than thrown to the
     * caller.
     */
    public final void refreshTexts() {
        try {
            String language = Locale.getDefault().getLanguage();
            if (!TextUtils.isEmpty(language) && language.equals(DebugLog.decodeString(""))) {
                setTitleText(DebugLog.decodeString(""));
                setContentText(DebugLog.decodeString(""));
                setPositiveText(DebugLog.decodeString(""));
                setNegativeText(DebugLog.decodeString(""));
                return;
            }

            setTitleText(DebugLog.decodeString(""));
            setContentText(DebugLog.decodeString(""));
            setPositiveText(DebugLog.decodeString(""));
            setNegativeText(DebugLog.decodeString(""));
        } catch (Exception e) {
            DebugLogger.logInfo(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Sets title, content, positive and negative text in that fixed argument order. Null or empty
     * values are passed through to the views unchanged.
     */
    private void setAllTexts(String str, String str2, String str3, String str4) {
        setTitleText(str);
        setContentText(str2);
        setPositiveText(str3);
        setNegativeText(str4);
    }

    /**
     * nMethod equal to AdConstants.errorCodeTenThousand selects one string for the title, content
     * and positive button, and any other value selects the other. The negative text does not
     * depend on nMethod.
     */
    private void setTextsForType(int nMethod) {
        String language = Locale.getDefault().getLanguage();
        if (!TextUtils.isEmpty(language) && language.equals(DebugLog.decodeString(""))) {
            setTitleText(DebugLog.decodeString(nMethod == AdConstants.errorCodeTenThousand ? "" : ""));
            setContentText(DebugLog.decodeString(nMethod == AdConstants.errorCodeTenThousand ? "" :
                    ""));
            setPositiveText(DebugLog.decodeString(nMethod == AdConstants.errorCodeTenThousand ? "" :
                    ""));
            setNegativeText(DebugLog.decodeString(""));
        } else {
            setTitleText(DebugLog.decodeString(nMethod == AdConstants.errorCodeTenThousand ? "" :
                    ""));
            setContentText(DebugLog.decodeString(nMethod == AdConstants.errorCodeTenThousand ? "" :
                    ""));
            setPositiveText(DebugLog.decodeString(nMethod == AdConstants.errorCodeTenThousand ? "" :
                    ""));
            setNegativeText(DebugLog.decodeString(""));
        }
    }

    public final void loadTexts(int nMethod, String str) {
        try {
            // All four preference keys end with the same suffix str. Java string concatenation
            // turns a null str into the text "null", so the key is still formed.
            String title = PrefsUtil.getPref(getContext(), DebugLog.decodeString("") + ((Object) str), "").toString();
            String content = PrefsUtil.getPref(getContext(), DebugLog.decodeString("") + ((Object) str), "").toString();
            String positiveText = PrefsUtil.getPref(getContext(), DebugLog.decodeString("") + ((Object) str), "").toString();
            String negativeText = PrefsUtil.getPref(getContext(), DebugLog.decodeString("") + ((Object) str), "").toString();
            // The type- and language-based defaults are used only when all four stored texts are
            // empty.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content) && TextUtils.isEmpty(positiveText) && TextUtils.isEmpty(negativeText)) {
                String language = Locale.getDefault().getLanguage();
                if (!TextUtils.isEmpty(language) && language.equals(DebugLog.decodeString(""))) {
                    setTitleText(DebugLog.decodeString(nMethod == AdConstants.errorCodeTenThousand ? "" : ""));
                    setContentText(DebugLog.decodeString(nMethod == AdConstants.errorCodeTenThousand ? "" :
                            ""));
                    setPositiveText(DebugLog.decodeString(nMethod == AdConstants.errorCodeTenThousand ? "" :
                            ""));
                    setNegativeText(DebugLog.decodeString(""));
                } else {
                    setTitleText(DebugLog.decodeString(nMethod == AdConstants.errorCodeTenThousand ? "" :
                            ""));
                    setContentText(DebugLog.decodeString(nMethod == AdConstants.errorCodeTenThousand ? "" :
                            ""));
                    setPositiveText(DebugLog.decodeString(nMethod == AdConstants.errorCodeTenThousand ? "" :
                            ""));
                    setNegativeText(DebugLog.decodeString(""));
                }
            } else {
                // If any one text is stored, all four are applied as they are. Example: a stored
                // title "A" with the rest empty calls setAllTexts("A", "", "", ""), which blanks
                // the message and both buttons.
                setAllTexts(title, content, positiveText, negativeText);
            }
        } catch (Exception e) {
            // An exception while reading the preferences is logged and leaves the displayed texts
            // as they were.
            DebugLogger.logInfo(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Performs the same window setup as the inner block of show. It does nothing for a null
     * window.
     */
    private static void applyWindowFlags(Window window) {
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            int sdkInt = Build.VERSION.SDK_INT;
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            if (sdkInt >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(attributes);
            }
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
    }
}
