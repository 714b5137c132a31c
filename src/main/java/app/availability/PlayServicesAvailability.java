/*
 * Turns a status code for the Google Play services package into something the user can act on: an
 * alert dialog, or a system notification. createErrorDialog builds the dialog, picking its button
 * label from the code and wiring the click listener. showErrorDialogFragment then hosts that
 * dialog in a fragment. The two showErrorDialog variants first get a resolution intent from the
 * superclass, then wrap it in a click listener and feed both helpers in that order.
 * showErrorNotification builds and posts a notification, creating or renaming its channel on newer
 * API levels. The availability lookups simply forward to ApiAvailability.
 */
package app.availability;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.fragment.app.FragmentActivity;

import com.applovin.sdk.R;

import api.manager.DialogLifecycleCallback;
import api.manager.LifecycleHost;
import app.collection.SimpleMap;
import app.device.security.ApiLevels;
import app.device.security.FeatureChecks;
import app.gms.DialogClickListener;
import app.gms.GmsErrorStrings;
import app.gms.Preconditions;
import app.gms.ResolutionClickListener;
import app.gms.StartIntentTask;
import app.notification.Notifications;
import app.sync2.DebugLog;

/**
 * Final subclass of ApiAvailability whose instance methods add user-facing error reporting on top
 * of the inherited availability checks.
 */
public final class PlayServicesAvailability extends ApiAvailability
{
    public static final String ERROR_DIALOG_THEME_KEY = DebugLog.decodeString("");
    /**
     * Monitor entered just before the notification channel is looked up in showErrorNotification.
     */
    public static final Object LOCK = new Object();
    /**
     * Shared instance created once at class load.
     */
    public static final PlayServicesAvailability INSTANCE2 = new PlayServicesAvailability();

    /**
     * Returns null for code 0, so callers must null-check before showing. Any other code yields a
     * dialog with a message, an optional title and a single positive button that runs the given
     * listener.
     */
    public static AlertDialog createErrorDialog(Context paramContext, int paramInt, DialogClickListener paramDialogClickListener, DialogInterface.OnCancelListener paramOnCancelListener) {
        if (paramInt == 0)
            return null;
        TypedValue typedValue = new TypedValue();
        // Resolves the current theme's alertDialogTheme attribute so its resource entry name can
        // be compared below.
        paramContext.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, typedValue, true);
        String resourceEntryName;
        resourceEntryName = paramContext.getResources().getResourceEntryName(typedValue.resourceId);
        AlertDialog.Builder builder = null;
        if (DebugLog.decodeString("").equals(resourceEntryName)) {
            // When the entry name matches, the builder gets the explicit theme argument 5;
            // otherwise the default builder below uses the context theme.
            builder = new AlertDialog.Builder(paramContext, 5);
        }
        if (builder == null) {
            builder = new AlertDialog.Builder(paramContext);
        }
        builder.setMessage(GmsErrorStrings.getErrorMessage(paramContext, paramInt));
        if (paramOnCancelListener != null) {
            builder.setOnCancelListener(paramOnCancelListener);
        }
        Resources resources = paramContext.getResources();
        String notificationChannelGroup;
        // Codes 1, 2 and 3 get the install, update and enable labels respectively; every other
        // nonzero code falls back to the platform OK label.
        switch (paramInt) {
            default:
                notificationChannelGroup = resources.getString(android.R.string.ok);
                break;
            case 3:
                notificationChannelGroup = resources.getString(R.string.common_google_play_services_enable_button);
                break;

            case 2:
                notificationChannelGroup = resources.getString(R.string.common_google_play_services_update_button);
                break;

            case 1:
                notificationChannelGroup = resources.getString(R.string.common_google_play_services_install_button);
                break;
        }

        if (notificationChannelGroup != null) {
            builder.setPositiveButton(notificationChannelGroup, paramDialogClickListener);
        }
        String errorText = GmsErrorStrings.getErrorText(paramContext, paramInt);
        // The title is optional: when no text exists for the code, the dialog shows the message
        // alone.
        if (errorText != null)
            builder.setTitle(errorText);
        Object[] formatArgs = {paramInt};
        String.format(DebugLog.decodeString(""), formatArgs);
        new IllegalArgumentException();
        DebugLog.decodeString("");
        return builder.create();
    }

    /**
     * Throws NullPointerException if the dialog is null. Clearing the dialog's own cancel and
     * dismiss listeners hands those events to the fragment, which stores the optional cancel
     * listener and shows the dialog under the given tag.
     */
    public static void showErrorDialogFragment(Activity paramActivity, AlertDialog paramAlertDialog, String paramString, DialogInterface.OnCancelListener paramOnCancelListener) {
        // Use the AndroidX fragment manager when available, otherwise fall back to the platform one.
        supportFragment: {
            try {
                if (!(paramActivity instanceof FragmentActivity)) {
                    break supportFragment;
                }
            } catch (NoClassDefFoundError noClassDefFoundError) {
                // NoClassDefFoundError means the AndroidX fragment classes are absent at runtime,
                // so the platform fragment path is used instead.
                break supportFragment;
            }
            androidx.fragment.app.FragmentManager supportFragmentManager = ((FragmentActivity) paramActivity).getSupportFragmentManager();
            SupportErrorDialogFragment supportErrorDialogFragment = new SupportErrorDialogFragment();
            String message = DebugLog.decodeString("");
            if (paramAlertDialog == null) {
                throw new NullPointerException(message);
            }
            paramAlertDialog.setOnCancelListener(null);
            paramAlertDialog.setOnDismissListener(null);
            supportErrorDialogFragment.dialog = paramAlertDialog;
            if (paramOnCancelListener != null) {
                supportErrorDialogFragment.cancelListener = paramOnCancelListener;
            }
            supportErrorDialogFragment.show(supportFragmentManager, paramString);
            return;
        }
        // Platform path, reached for activities that are not FragmentActivity or when AndroidX is
        // unavailable. It applies the same listener hand-off to ErrorDialogFragment.
        FragmentManager fragmentManager = paramActivity.getFragmentManager();
        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
        String message = DebugLog.decodeString("");
        if (paramAlertDialog == null) {
            throw new NullPointerException(message);
        }
        paramAlertDialog.setOnCancelListener(null);
        paramAlertDialog.setOnDismissListener(null);
        errorDialogFragment.dialog = paramAlertDialog;
        if (paramOnCancelListener != null) {
            errorDialogFragment.cancelListener = paramOnCancelListener;
        }
        errorDialogFragment.show(fragmentManager, paramString);
    }

    @TargetApi(20)
    public final void showErrorNotification(Context paramContext, int paramInt, PendingIntent paramPendingIntent) {
        Object[] formatArgs = {paramInt, null};
        String.format(DebugLog.decodeString(""), formatArgs);
        new IllegalArgumentException();
        DebugLog.decodeString("");
        // Code 18 does not notify now; it schedules message 1 on an AvailabilityHandler after
        // 120000 ms, that is two minutes.
        if (paramInt == 18) {
            new AvailabilityHandler(this, paramContext).sendEmptyMessageDelayed(1, 120000L);
            return;
        }
        if (paramPendingIntent == null) {
            if (paramInt == 6) {
                DebugLog.decodeString("");
                DebugLog.decodeString("");
            }
            return;
        }
        String str;
        // Code 6 takes its title from a localized string lookup; other codes use the error text,
        // and a missing title falls back to the ticker string.
        if (paramInt == 6) {
            SimpleMap<String, String> stringCache = GmsErrorStrings.stringCache;
            str = GmsErrorStrings.getLocalizedString(paramContext,
                    DebugLog.decodeString(""));
        } else {
            str = GmsErrorStrings.getErrorText(paramContext, paramInt);
        }
        if (str == null)
            str = paramContext.getResources().getString(R.string.common_google_play_services_notification_ticker);
        String str2;
        // Codes 6 and 19 get a body formatted with the app's name; all other codes use the plain
        // error message.
        if (paramInt != 6 && paramInt != 19) {
            str2 = GmsErrorStrings.getErrorMessage(paramContext, paramInt);
        } else {
            str2 = GmsErrorStrings.formatErrorString(paramContext, DebugLog.decodeString(""), GmsErrorStrings.getAppName(paramContext));
        }
        Resources resources = paramContext.getResources();
        Object systemService = paramContext.getSystemService(DebugLog.decodeString(""));
        Preconditions.checkNotNull(systemService);
        NotificationManager notificationManager = (NotificationManager) systemService;
        Notifications.NotificationBuilder notificationBuilder = new Notifications.NotificationBuilder(paramContext, null);
        notificationBuilder.autoCancel = true;
        // Flag 16 is set together with the autoCancel field, so tapping the notification dismisses
        // it.
        notificationBuilder.setFlag(16, true);
        notificationBuilder.contentTitle = Notifications.NotificationBuilder.fromHtml(str);
        Notifications.BigTextStyle bigTextStyle = new Notifications.BigTextStyle();
        bigTextStyle.bigText = Notifications.NotificationBuilder.fromHtml(str2);
        notificationBuilder.setStyle(bigTextStyle);
        // When the base feature is present, the app's own icon and priority 2 are used. The intent
        // becomes an action button if the compat workaround is needed, and the content intent
        // otherwise.
        if (FeatureChecks.hasBaseFeature(paramContext)) {
            notificationBuilder.notification.icon = paramContext.getApplicationInfo().icon;
            notificationBuilder.priority = 2;
            if (FeatureChecks.needsCompatWorkaround(paramContext)) {
                Notifications.NotificationAction notificationAction = new Notifications.NotificationAction(resources.getString(R.string.common_open_on_phone), paramPendingIntent);
                notificationBuilder.actions.add(notificationAction);
            } else {
                notificationBuilder.contentIntent = paramPendingIntent;
            }
        } else {
            // Other devices get the system warning icon, a ticker, the current time and the body
            // as plain content text, with the intent as the content intent.
            notificationBuilder.notification.icon = android.R.drawable.stat_sys_warning;
            notificationBuilder.notification.tickerText = Notifications.NotificationBuilder.fromHtml(resources.getString(R.string.common_google_play_services_notification_ticker));
            notificationBuilder.notification.when = System.currentTimeMillis();
            notificationBuilder.contentIntent = paramPendingIntent;
            notificationBuilder.contentText = Notifications.NotificationBuilder.fromHtml(str2);
        }
        if (ApiLevels.isAtLeastO()) {
            boolean bool = ApiLevels.isAtLeastO();
            Preconditions.checkStateOnly(bool);
            synchronized (LOCK) {}
            String channelId = DebugLog.decodeString("");
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
            String channelName = paramContext.getResources().getString(R.string.common_google_play_services_notification_channel_name);
            // A missing channel is created with importance 4. An existing one is re-registered
            // only when its stored name differs from the current resource string, for example
            // after a locale change.
            if (notificationChannel == null) {
                notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelName, 4));
            } else if (!channelName.contentEquals(notificationChannel.getName())) {
                notificationChannel.setName(channelName);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            notificationBuilder.channelId = channelId;
        }
        Notification notification = notificationBuilder.build();
        int notificationId;
        // Each group shares a fixed ID, so a newer notification replaces the earlier one. Codes 1
        // to 3 use 10436 and also clear ClientConstants.enabled; every other code uses 39789.
        if (paramInt != 1 && paramInt != 2 && paramInt != 3) {
            notificationId = 39789;
        } else {
            ClientConstants.enabled.set(false);
            notificationId = 10436;
        }
        notificationManager.notify(notificationId, notification);
    }

    /**
     * The click listener starts the resolution intent through the lifecycle host. The callback
     * serves as the cancel listener for both the dialog and its fragment. Code 0 shows nothing,
     * because createErrorDialog returns null.
     */
    public final void showErrorDialogWithIntentListener(Activity paramActivity, LifecycleHost paramLifecycleHost, int paramInt, DialogLifecycleCallback paramDialogLifecycleCallback) {
        Intent intent = super.getErrorResolutionIntent(paramActivity, DebugLog.decodeString(""), paramInt);
        AlertDialog alertDialog = createErrorDialog(paramActivity, paramInt, new StartIntentTask(intent, paramLifecycleHost), paramDialogLifecycleCallback);
        if (alertDialog == null)
            return;
        showErrorDialogFragment(paramActivity, alertDialog, DebugLog.decodeString(""), paramDialogLifecycleCallback);
    }

    /**
     * Same flow as showErrorDialogWithIntentListener, but the button's intent is launched by a
     * ResolutionClickListener bound to the activity.
     */
    public final void showErrorDialog(Activity paramActivity, int paramInt, DialogInterface.OnCancelListener paramOnCancelListener) {
        Intent intent = super.getErrorResolutionIntent(paramActivity, DebugLog.decodeString(""), paramInt);
        AlertDialog alertDialog = createErrorDialog(paramActivity, paramInt, new ResolutionClickListener(paramActivity, intent), paramOnCancelListener);
        if (alertDialog == null)
            return;
        showErrorDialogFragment(paramActivity, alertDialog, DebugLog.decodeString(""), paramOnCancelListener);
    }

    public final int getPlayServicesErrorCode(Context paramContext) {
        // Checks availability against the shared ApiAvailability.clientVersion rather than a
        // caller-supplied version.
        return getApkAvailability(paramContext, ApiAvailability.clientVersion);
    }

    @Override
    public final int getApkAvailability(Context paramContext, int paramInt) {
        return super.getApkAvailability(paramContext, paramInt);
    }

    @Override
    public final Intent getErrorResolutionIntent(Context paramContext, String paramString, int paramInt) {
        return super.getErrorResolutionIntent(paramContext, paramString, paramInt);
    }

}
