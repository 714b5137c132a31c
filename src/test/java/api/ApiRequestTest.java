package api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.analytics3.ReferrerListener;
import app.analytics.ResourceKey;
import okhttp3.OkHttpClient;

/** The profile send: its address is hidden (""), so it is refused before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    private final OkHttpClient client = new OkHttpClient();

    @Test
    public void theProfileSendReportsTheRefusedAddressToItsListener() {
        List<String> heard = new ArrayList<>();
        new ProfileRequest(client, "id", true, "referrer").send(new ReferrerListener() {
            @Override
            public void onReferrerReceived(String referrer) {
                heard.add("answer " + referrer);
            }

            @Override
            public void onReferrerResult(ResourceKey key) {
                heard.add("failure " + key.index);
            }
        });
        assertEquals(List.of("failure -1"), heard);
    }
}
