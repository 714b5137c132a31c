package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.view.activity.InfoDetailActivity;
import com.pritevik.healthly.lifestyle.view.activity.MainActivity;
import com.pritevik.healthly.lifestyle.view.activity.Stops;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import app.alert.AlertCardManager;
import app.model3.ChartConfig;
import app.model3.TextStyle;
import app.sync2.DebugLog;

/**
 * The health-info tab: the topics under their two headings, the topic an alert marked, and opening an article. The main
 * screen is opened on its settings tab, so this tab is built but not resumed (resuming it stops at a hidden key).
 */
@RunWith(RobolectricTestRunner.class)
public class GridListFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearState() {
        Stops.clearPreferences();
        AlertCardManager.Companion.getInstance().lastAlertType = -1;
    }

    private GridListFragment tipsTab() {
        Intent intent = new Intent(app, MainActivity.class).putExtra(DebugLog.decodeString(""), ChartConfig.SETTINGS.value);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Stops.shown(main, GridListFragment.class);
    }

    private static String title(TextStyle item) {
        return item.fontName;
    }

    @Test
    public void topicsStandUnderTheirTwoHeadings() {
        List<TextStyle> items = tipsTab().viewModel.items.getValue();
        String[] topics = app.getResources().getStringArray(R.array.a2);
        assertEquals(topics.length + 2, items.size());
        assertEquals(app.getString(R.string.fu), title(items.get(0)));
        assertEquals(topics[0], title(items.get(1)));
        assertEquals(topics[3], title(items.get(4)));
        assertEquals(app.getString(R.string.ft), title(items.get(5)));
        assertEquals(topics[4], title(items.get(6)));
        assertEquals(topics[topics.length - 1], title(items.get(items.size() - 1)));
    }

    @Test
    public void tappingATopicOpensItsArticle() {
        RecyclerView list = tipsTab().binding.mRecyclerView;
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(2);
        second.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), next.getComponent().getClassName());
        TextStyle article = (TextStyle) next.getSerializableExtra(DebugLog.decodeString(""));
        assertEquals(1f, article.size, 0f);
        assertEquals(app.getResources().getStringArray(R.array.a2)[1], title(article));
    }

    @Test
    public void topicAnAlertMarkedLeadsItsGroupUntilItIsOpened() {
        AlertCardManager.Companion.getInstance().lastAlertType = 7;
        GridListFragment tab = tipsTab();
        List<TextStyle> items = tab.viewModel.items.getValue();
        assertEquals(app.getString(R.string.ft), title(items.get(5)));
        assertEquals(7f, items.get(6).size, 0f);
        assertTrue(items.get(6).underlined);
        assertEquals(4f, items.get(7).size, 0f);

        tab.binding.mRecyclerView.scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idle();
        tab.binding.mRecyclerView.findViewHolderForAdapterPosition(6).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        items = tab.viewModel.items.getValue();
        assertEquals(-1, AlertCardManager.Companion.getInstance().lastAlertType);
        assertEquals(4f, items.get(6).size, 0f);
        assertEquals(7f, items.get(9).size, 0f);
        assertFalse(items.get(9).underlined);
    }
}
