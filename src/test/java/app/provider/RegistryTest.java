package app.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.ironsource.IronSourceAdProvider;
import ads.RouteNavigator;
import app.sync2.DebugLog;

@RunWith(RobolectricTestRunner.class)
public class RegistryTest {

    /**
     * The Application registers AdMob, AnyThink and ironSource under their platform names. The names are hidden (""),
     * so each registration replaces the one before: ironSource, the last, is asked for every ad unit.
     */
    @Test
    public void theApplicationsNetworksServeUnitsByPlatformName() {
        Registry registry = RouteNavigator.Companion.getInstance().registry;
        assertEquals(1, registry.providers.size());
        assertTrue(registry.providers.get(DebugLog.decodeString("")) instanceof IronSourceAdProvider);
    }
}
