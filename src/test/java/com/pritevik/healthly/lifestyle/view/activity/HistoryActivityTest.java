package com.pritevik.healthly.lifestyle.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritevik.healthly.lifestyle.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import app.binding.RecordDetailBinding;
import app.base.BindingViewHolder;
import app.model.Schedule;
import app.ui.adapter.ItemListAdapter;

/**
 * The two history screens. Both stop at the database as they open (the count that sizes their pages); the second
 * tracker's rows are shown here from given checks through the screen's paging adapter.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearPreferences() {
        Stops.clearPreferences();
    }

    @Test
    public void checkHistoryStopsAtTheDatabaseAsItsViewModelCountsTheChecks() {
        Intent intent = new Intent().setClassName(app, HistoryActivity.class.getName());
        // ViewModelProvider's factory hands on the constructor's failure as it is.
        Throwable stop = assertThrows(InvocationTargetException.class,
                () -> Robolectric.buildActivity(HistoryActivity.class, intent).setup());
        Stops.assertAtDatabase(stop, "app.viewmodel.RecordPagingViewModel", "<init>");
    }

    @Test
    public void readingHistoryStopsAtTheDatabaseAsItLooksUpTheChosenCondition() {
        Intent intent = new Intent().setClassName(app, BloodSugarHistoryActivity.class.getName());
        Throwable stop = assertThrows(IllegalArgumentException.class,
                () -> Robolectric.buildActivity(BloodSugarHistoryActivity.class, intent).setup());
        Stops.assertAtDatabase(stop, "app.viewmodel.BloodSugarHistoryViewModel", "updateData");
    }

    @Test
    public void checkRowsShowTheValuesAndTheLevelOfEachPagedCheck() {
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host, RecyclerView.VERTICAL, false));
        ItemListAdapter adapter = new ItemListAdapter(null);
        list.setAdapter(adapter);
        host.setContentView(list);

        Schedule high = new Schedule(1L, 1_699_999_980_000L, 150, 95, 70, 4, "");
        Schedule normal = new Schedule(2L, 1_699_990_000_000L, 115, 75, 64, 0, "");
        adapter.submitData(host.getLifecycle(), PagingData.from(Arrays.asList(high, normal)));
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);

        assertEquals(2, adapter.getItemCount());
        RecordDetailBinding.RecordDetailBinding2 first =
                (RecordDetailBinding.RecordDetailBinding2) ((BindingViewHolder) list.findViewHolderForAdapterPosition(0)).binding;
        first.executePendingBindings();
        assertEquals("150", first.portionView.getText().toString());
        assertEquals("95", first.nameView.getText().toString());
        assertEquals(app.getString(R.string.kh), first.noteText.getText().toString());
        RecordDetailBinding.RecordDetailBinding2 second =
                (RecordDetailBinding.RecordDetailBinding2) ((BindingViewHolder) list.findViewHolderForAdapterPosition(1)).binding;
        second.executePendingBindings();
        assertEquals(app.getString(R.string.kq), second.noteText.getText().toString());
    }
}
