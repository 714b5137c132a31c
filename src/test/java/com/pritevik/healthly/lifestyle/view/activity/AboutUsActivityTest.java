package com.pritevik.healthly.lifestyle.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.binding.TextQuadBinding;
import app.launcher.ServiceLauncher;
import app.sync2.DebugLog;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The Application has set the app's settings: the links' record is read from the ad database, whose name is hidden. */
    @Test
    public void theAboutScreenStopsWhereItReadsItsLinksFromTheAdDatabase() {
        ActivityController<AboutUsActivity> controller = Robolectric.buildActivity(AboutUsActivity.class, new Intent(app, AboutUsActivity.class));
        RuntimeException stop = assertThrows(RuntimeException.class, controller::setup);
        String trace = Log.getStackTraceString(stop);
        assertTrue(trace, trace.contains("Cannot build a database with null or empty name"));
        assertTrue(trace, trace.contains("at app.tables.CounterTable.<init>"));
        assertTrue(trace, trace.contains("at com.pritevik.healthly.lifestyle.view.activity.AboutUsActivity.setupContent"));
        assertFalse(controller.get().binding.textOne.hasOnClickListeners());
    }

    /** No stored link record: each link opens its hidden address as a new task. */
    private void assertOpensLink(TextView link) {
        assertTrue((link.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        link.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugLog.decodeString(""), opened.getAction());
        assertEquals(Uri.parse(DebugLog.decodeString("")), opened.getData());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** Without the app's settings the ad database is not read: the links open their default addresses. */
    @Test
    public void withoutSettingsTheLinksOpenTheirAddressesAndBackCloses() {
        ServiceLauncher.Holder.getInstance().settings = null;
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class, new Intent(app, AboutUsActivity.class)).setup().get();
        TextQuadBinding binding = activity.binding;
        assertEquals(DebugLog.decodeString(""), binding.labelTwo.getText().toString());
        assertOpensLink(binding.textOne);
        assertOpensLink(binding.textTwo);

        binding.labelOne.performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
