package app.model;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.pritevik.healthly.lifestyle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tag's name: the built-in tags are shown in the app's language, the user's own as typed. */
@RunWith(RobolectricTestRunner.class)
public class LabelItemTest {

    @Test
    public void builtInTagsAreTranslatedOwnTagsKeepTheirName() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        String[] builtIn = resources.getStringArray(R.array.e);
        assertEquals(builtIn[2], new LabelItem(1L, "exercise", 0, true, 2).getDisplayLabel());
        assertEquals("Coffee", new LabelItem(2L, "Coffee", 1, false, 2).getDisplayLabel());
        // An index the list does not have falls back to the stored name.
        assertEquals("old", new LabelItem(3L, "old", 2, true, builtIn.length).getDisplayLabel());
    }
}
