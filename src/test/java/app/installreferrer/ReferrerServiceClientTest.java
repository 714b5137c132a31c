package app.installreferrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import app.launcher.ServiceLauncher;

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

    /** The app's set-up (ConfigManager.initialize, run by the Application) asks the store through this client: where the
     *  store's service answers the (hidden) intent, it is bound. */
    @Test
    public void theAppsSetUpBindsTheStoreServiceThroughThisClient() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo store = new PackageInfo();
        store.packageName = ReferrerServiceClient.servicePackage;
        store.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(store);
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = ReferrerServiceClient.servicePackage;
        service.serviceInfo.name = ReferrerServiceClient.serviceClass;
        Intent intent = new Intent(ReferrerServiceClient.serviceAction)
                .setComponent(new ComponentName(ReferrerServiceClient.servicePackage, ReferrerServiceClient.serviceClass));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, service);

        ServiceLauncher.Holder.getInstance().store.initialize();
        assertTrue(shadowOf(app).getBoundServiceConnections().get(0) instanceof ReferrerServiceClient.ReferrerServiceConnection);
    }
}
