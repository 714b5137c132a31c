package com.pritevik.healthly.lifestyle.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding.TextQuadBinding;
import app.sync2.DebugLog;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** No stored link record: each link opens its hidden address as a new task. */
    private void assertOpensLink(TextView link) {
        assertTrue((link.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        link.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugLog.decodeString(""), opened.getAction());
        assertEquals(Uri.parse(DebugLog.decodeString("")), opened.getData());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void theLinksOpenTheirAddressesAndBackCloses() {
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
