package app.view;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.NativeAdLoader;
import app.model2.UserProfile;

@RunWith(RobolectricTestRunner.class)
public class ViewTreeTest {

    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final ViewTree tree = new ViewTree();

    /** A loaded ad is reused while it is younger than its unit's minutes and not consumed; else it leaves the store. */
    @Test
    public void findLoaderKeepsFreshAdsAndDropsStaleOrConsumedOnes() {
        UserProfile unit = new UserProfile("", 0, "", "", "", 0, 5, 0, 0);
        NativeAdLoader ad = new NativeAdLoader(host, unit, null);
        ad.loadedAt = System.currentTimeMillis() - 60_000L;
        tree.attach(unit, ad);
        assertSame(ad, tree.findLoader(unit));

        ad.consumed = true;
        assertNull(tree.findLoader(unit));
        ad.consumed = false;
        assertNull("a dropped ad stays out", tree.findLoader(unit));

        ad.loadedAt = System.currentTimeMillis() - 6 * 60_000L;
        tree.attach(unit, ad);
        assertNull(tree.findLoader(unit));
        ad.loadedAt = System.currentTimeMillis();
        assertNull(tree.findLoader(unit));
    }
}
