package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.analytics3.ConfigManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmPlayerTest {

    /** Without Play services there is no advertising id: nothing is stored and no install profile is sent. */
    @Test
    public void withoutPlayServicesNoAdvertisingIdIsStored() {
        ConfigManager manager = new ConfigManager();
        new AlarmPlayer(manager, 1).run();
        assertEquals("", manager.baseUrl.get());
    }
}
