package app.installreferrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse;
import com.android.installreferrer.api.InstallReferrerStateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReferrerServiceClientTest {

    /** No store service answers the (hidden) referrer intent: set-up is not supported; a closed client is a misuse. */
    @Test
    public void withoutTheStoreServiceTheSetUpIsNotSupported() {
        List<Integer> heard = new ArrayList<>();
        InstallReferrerStateListener listener = new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                heard.add(responseCode);
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                heard.add(-100);
            }
        };
        ReferrerServiceClient client = new ReferrerServiceClient(RuntimeEnvironment.getApplication());

        client.startConnection(listener);
        assertFalse(client.isReady());
        assertThrows(IllegalStateException.class, client::getInstallReferrer);

        client.endConnection();
        client.startConnection(listener);
        assertEquals(List.of(InstallReferrerResponse.FEATURE_NOT_SUPPORTED, InstallReferrerResponse.DEVELOPER_ERROR), heard);
    }
}
