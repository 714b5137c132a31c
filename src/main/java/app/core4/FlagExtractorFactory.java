/*
 * Completion listener that, after a successful task, activates Firebase Remote Config when app
 * settings exist and hands the activation result to a listener built from the node store and those
 * settings.
 */
package app.core4;

import ads.RouteNavigator;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import core.util.Lazy;
import app.launcher.ServiceLauncher;
import app.model2.Settings2;
import app.revenue.tracking.SyncPayloadHandler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;


public final class FlagExtractorFactory implements OnCompleteListener {
    public final int kind;

    public FlagExtractorFactory(int i) {
        this.kind = i;
    }

    @Override
    public final void onComplete(Task task) {
        Lazy<ServiceLauncher> lazy = ServiceLauncher.instance;
        if (task.isSuccessful()) {
            RouteNavigator.Companion.getClass();
            SyncPayloadHandler store = RouteNavigator.Companion.getInstance().nodeStore;
            // getClass serves as a null check: a missing store throws NullPointerException here.
            store.getClass();
            Settings2 settings = ServiceLauncher.Holder.getInstance().settings;
            // Without settings, or after a failed task, nothing is activated.
            if (settings != null) {
                FirebaseRemoteConfig.getInstance().activate().addOnCompleteListener(new com.applovin.exoplayer2.dispatch.Xm_2(store, settings));
            }
        }
    }
}
