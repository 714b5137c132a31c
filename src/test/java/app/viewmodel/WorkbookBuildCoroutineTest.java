package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.bloodsugar.room.AlertDaoHolder;
import app.bloodsugar.room.DatabaseHolder;
import app.enums.StatusLevel;
import app.health.db.DatabaseManager;
import app.model.Reading;
import app.model3.GlucoseUnit;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.common.room.HealthDatabase;
import com.pritevik.healthly.lifestyle.common.room.RoomFiles;

import core.util.SynchronizedLazy;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The settings' export of the readings to a workbook (SettingsFragment's export row launches this coroutine). */
@RunWith(RobolectricTestRunner.class)
public class WorkbookBuildCoroutineTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HealthDatabase db;
    private Object previous;

    @After
    public void restore() {
        if (db != null) {
            ((SynchronizedLazy<?>) DatabaseManager.lazyInstance).value = previous;
            db.close();
        }
    }

    private static void export(StatusViewModel model) throws InterruptedException {
        // runBlocking joins the work the coroutine hands to the IO dispatcher, on the main thread as the app's scope would.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new WorkbookBuildCoroutine(model, null));
    }

    /** As the app runs: the readings come from the health database, which Room's builder refuses (hidden name); the
     *  failure ends the export with the progress still shown. */
    @Test
    public void theExportStopsAtTheHealthDatabase() {
        StatusViewModel model = new StatusViewModel();
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> export(model));
        assertTrue(e.getMessage(), e.getMessage().startsWith("Cannot build a database with null or empty name"));
        assertEquals(Boolean.TRUE, model.isLoading.getValue());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The database manager the app would have, its readings dao on a file holding the given readings. */
    private void giveReadings(Reading... readings) throws Exception {
        RoomFiles.prepare("export.db", 2, "", RoomFiles.READINGS);
        db = RoomFiles.open(HealthDatabase.class, "export.db");
        for (Reading reading : readings) {
            db.mainDao().insert(reading);
        }
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        DatabaseManager manager = (DatabaseManager) unsafe.getClass().getMethod("allocateInstance", Class.class)
                .invoke(unsafe, DatabaseManager.class);
        setField(manager, "sleepDao", new DatabaseHolder(db.mainDao()));
        setField(manager, "waterDao", new AlertDaoHolder(db.noteDao()));
        SynchronizedLazy<?> lazy = (SynchronizedLazy<?>) DatabaseManager.lazyInstance;
        previous = lazy.value;
        lazy.value = manager;
    }

    private static void setField(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private static int width(String text) {
        return Math.min(15000, text.getBytes(StandardCharsets.UTF_8).length * 256 + 200);
    }

    /** With no readings the workbook holds the header row, each column as wide as its longest text. Its folder's name
     *  is hidden (""), so the export empties the files folder itself first; the share sheet's provider authority is
     *  hidden too, so nothing is shared. */
    @Test
    public void withoutReadingsTheWorkbookHoldsTheHeaderRow() throws Exception {
        giveReadings();
        File old = new File(app.getFilesDir(), "old.txt");
        assertTrue(old.createNewFile());
        StatusViewModel model = new StatusViewModel();
        export(model);

        assertEquals(Boolean.FALSE, model.isLoading.getValue());
        assertFalse(old.exists());
        File file = new File(app.getFilesDir(), "_");
        try (XSSFWorkbook workbook = new XSSFWorkbook(new FileInputStream(file))) {
            XSSFSheet sheet = workbook.getSheetAt(0);
            assertEquals(0, sheet.getLastRowNum());
            XSSFRow header = sheet.getRow(0);
            int[] titles = {R.string.kx, R.string.l2, R.string.kv, R.string.ku, R.string.l3};
            for (int i = 0; i < titles.length; i++) {
                String title = app.getString(titles[i]);
                assertEquals(title, header.getCell(i).getStringCellValue());
                assertEquals(width(title), sheet.getColumnWidth(i));
            }
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A reading's row needs its condition's ranges, whose query is hidden SQL: the export fails and says so. */
    @Test
    public void aReadingsRowStopsAtItsConditionAndTheFailureIsShown() throws Exception {
        giveReadings(new Reading(0L, 120f, GlucoseUnit.MG_DL.code, 1000L, StatusLevel.FASTING.value));
        StatusViewModel model = new StatusViewModel();
        export(model);

        assertEquals(Boolean.FALSE, model.isLoading.getValue());
        assertEquals(app.getString(R.string.ib), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(app.getFilesDir(), "_").exists());
    }
}
