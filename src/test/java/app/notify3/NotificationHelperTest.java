package app.notify3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.view.activity.StartActivity;

import app.launcher.ServiceLauncher;
import app.model3.ChartConfig;
import app.sync2.DebugLog;

/** The resident notification of the monitoring service and the three places its buttons open. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void assertOpens(View views, int button, ChartConfig place) {
        views.findViewById(button).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(place.value, started.getIntExtra(DebugLog.decodeString(""), -1));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                started.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    private View apply(RemoteViews views) {
        return views.apply(app, new FrameLayout(app));
    }

    @Test
    public void residentNotificationIsOngoingAndItsButtonsOpenRecordHistoryAndList() {
        // The factory the Application hands to the service launcher.
        Notification notification = ServiceLauncher.Holder.getInstance().timer.createNotification();

        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(R.drawable.k6, notification.getSmallIcon().getResId());
        assertEquals(app.getString(R.string.app_name), notification.getChannelId());
        assertEquals(R.layout.fd, notification.contentView.getLayoutId());
        assertEquals(R.layout.f_, notification.bigContentView.getLayoutId());

        View big = apply(notification.bigContentView);
        assertEquals(app.getString(R.string.jy), ((TextView) big.findViewById(R.id.wx)).getText().toString());
        assertEquals(app.getString(R.string.jw), ((TextView) big.findViewById(R.id.w2)).getText().toString());
        assertEquals(app.getString(R.string.jx), ((TextView) big.findViewById(R.id.wk)).getText().toString());
        assertOpens(big, R.id.mj, ChartConfig.BLOOD_SUGAR_RECORD);
        assertOpens(big, R.id.md, ChartConfig.BLOOD_SUGAR_HISTORY);
        assertOpens(big, R.id.mc, ChartConfig.LIST);

        View compact = apply(notification.contentView);
        assertOpens(compact, R.id.lf, ChartConfig.BLOOD_SUGAR_RECORD);
        assertOpens(compact, R.id.lb, ChartConfig.BLOOD_SUGAR_HISTORY);
        assertOpens(compact, R.id.ky, ChartConfig.LIST);
    }

    @Test
    public void itsChannelIsNeverCreatedBecauseTheServiceNameIsHidden() {
        new NotificationHelper().createNotification();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(manager.getNotificationChannel(app.getString(R.string.app_name)));
        assertTrue(manager.getNotificationChannels().isEmpty());
    }
}
