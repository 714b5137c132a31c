package app.core4;

import android.net.Uri;
import android.os.Bundle;

import ads.RouteNavigator;
import config.ConfigFetcher;
import core.util.Lazy;
import app.crash.CrashReporter;
import app.launcher.ServiceLauncher;
import app.model2.Settings2;
import prefs.FeatureToggle;
import sqlite.PathHolder;
import startup.Initializer;
import app.revenue.tracking.SyncPayloadHandler;

import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.support.g;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.l.h;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Map;

public final class FlagExtractorFactory implements mapping.ApiKey, g_2.a, h, l, OnCompleteListener, com.facebook.internal.FKW3iJB_2.FNpy_2 {
    public final int kind;

    public FlagExtractorFactory(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        ((g.a) obj).c();
    }

    @Override
    public final Object apply(Object obj) {
        PathHolder holder = (PathHolder) obj;
        return null;
    }

    @Override
    public final h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.g.g.ufoLg();
    }

    @Override
    public final h_2[] a(Uri uri, Map map) {
        return com.applovin.exoplayer2.e.ufoLg_2.FNpy(this, uri, map);
    }

    @Override
    public final g_2 fromBundle(Bundle bundle) {
        return ab.e.FNpy(bundle);
    }


    @Override
    public final void onComplete(Task task) {
        Lazy<ServiceLauncher> lazy = ServiceLauncher.instance;
        if (task.isSuccessful()) {
            RouteNavigator.accessor.getClass();
            SyncPayloadHandler store = RouteNavigator.Accessor.getInstance().nodeStore;
            store.getClass();
            Settings2 settings = ServiceLauncher.Holder.getInstance().settings;
            if (settings != null) {
                ConfigFetcher.getInstance().getTask().addOnCompleteListener(new com.applovin.exoplayer2.dispatch.Xm_2(store, settings));
            }
        }
    }
    @Override
    public final void OJoNCH(boolean value)
    {
        switch(this.kind)
        {
            case 5:
                if (value) {
                    FeatureToggle.flag = true;
                    return;

                }

                FeatureToggle prefs = FeatureToggle.instance;
                return;




            default:
                if (value) {

                    Initializer bannerManager = Initializer.instance;
                    if(!CrashReporter.isReported(Initializer.class))
                    {
                        try {
                            Initializer.enabled = true;
                            bannerManager.init();
                        } catch(Throwable throwable) {
                            CrashReporter.report(throwable, Initializer.class);
                        }
                    }
                    return;
                }

                return;

        }
    }
}
