package app.availability;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionedIdTest {

    /** Without a version the legacy code counts; the id crosses a parcel unchanged. */
    @Test
    public void theLegacyCodeStandsInAndTheIdSurvivesAParcel() {
        VersionedId legacy = new VersionedId("feature", 7, -1L);
        assertEquals(7L, legacy.getVersionCode());
        assertEquals(new VersionedId("feature", 0, 7L), legacy);

        Parcel parcel = Parcel.obtain();
        legacy.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        VersionedId read = VersionedId.CREATOR.createFromParcel(parcel);
        assertEquals("feature", read.key);
        assertEquals(7L, read.getVersionCode());
        assertEquals(legacy.hashCode(), read.hashCode());
    }
}
