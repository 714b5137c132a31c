package com.pritevik.healthly.lifestyle.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.pritevik.healthly.lifestyle.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.model3.TextStyle;
import app.sync2.DebugLog;
import app.viewmodel.SelectionViewModel;

/**
 * The health article screen. Opening it stops where it reads the app's ad config from the database; the article's own
 * texts (a heading and a paragraph per section, picked by topic) come from resources the screen pairs up.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoDetailActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearPreferences() {
        Stops.clearPreferences();
    }

    @Test
    public void openingAnArticleStopsAtTheConfigReadAfterTheListIsSetUp() {
        TextStyle topic = new TextStyle(2f, R.drawable.topic_0, app.getResources().getStringArray(R.array.a2)[2], 0, 0, 0);
        Intent intent = new Intent(app, InfoDetailActivity.class).putExtra(DebugLog.decodeString(""), topic);
        ActivityController<InfoDetailActivity> controller = Robolectric.buildActivity(InfoDetailActivity.class, intent);
        Throwable stop = assertThrows(IllegalArgumentException.class, controller::setup);
        Stops.assertAtDatabase(stop, InfoDetailActivity.class.getName(), "setupContent");
        assertTrue(controller.get().binding.listView.getAdapter() != null);
    }

    @Test
    public void everyTopicHasAParagraphForEachHeading() {
        String[] topics = app.getResources().getStringArray(R.array.a2);
        for (int topic = 0; topic < topics.length; topic++) {
            String[] headings = SelectionViewModel.getUnitLabels(topic);
            String[] paragraphs = SelectionViewModel.getRangeLabels(topic);
            assertTrue(topics[topic], headings.length > 0);
            assertEquals(topics[topic], headings.length, paragraphs.length);
        }
    }
}
