package app.alarm.ui;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The condition picker (a wheel of the saved conditions): it reads its entries when it is made. */
@RunWith(RobolectricTestRunner.class)
public class WheelPickerFragmentTest {

    @Test
    public void pickerStopsWhereItObservesTheConditionsInTheHiddenDatabase() {
        try {
            new WheelPickerFragment();
            fail("the conditions were read from a database with an empty name");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Cannot build a database with null or empty name"));
        }
    }
}
