package com.pritevik.healthly.lifestyle.view.activity;

import app.sync2.DebugLog;

import android.os.Handler;
import android.os.Looper;

import com.pritevik.healthly.lifestyle.R;

import ads.AppOpenAdLambda;
import ads.RouteNavigator;
import app.ad.AppOpenAdLoader;
import app.ad.BaseAdLoader;
import app.base.BaseActivity;
import app.binding.ProgressBarBinding;
import app.bloodsugar.ads.StartMessageHandler;
import app.bloodsugar.ads.StartObserver;
import app.model2.KeyValue;
import app.model2.UserProfile;
import app.viewmodel.SplashViewModel;
import callbacks.ProgressCallback;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The launcher: a splash whose progress runs while the app-open ad loads, then the next screen (or the ad first).
 */
public final class StartActivity extends BaseActivity<ProgressBarBinding, SplashViewModel> {
    public static final int DEFAULT_CODE = 0;
    public BaseAdLoader authResult;
    public final Handler handler = new Handler(Looper.getMainLooper(), new StartMessageHandler(this));

    public StartActivity() {
        super(R.layout.af, SplashViewModel.class);
    }

    @Override
    public final void setupContent() {
        final SplashViewModel model = this.viewModel;
        if (model == null) {
            return;
        }
        model.actionType = getIntent().getIntExtra(DebugLog.decodeString(""), DEFAULT_CODE);
        model.progress.observe(this, new StartObserver(new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object progress) {
                if (progress != null && (Integer) progress >= 100 && !model.navigated) {
                    model.navigated = true;
                    model.isDone.setValue(Boolean.TRUE);
                    handler.sendEmptyMessage(DEFAULT_CODE);
                }
                return Unit.INSTANCE;
            }
        }));
        model.logEvent(DebugLog.decodeString(""));
        model.startProgress();

        RouteNavigator navigator = RouteNavigator.Companion.getInstance();
        ProgressCallback callback = new ProgressCallback() {
            @Override
            public void onResponse(AppOpenAdLoader ad) {
                authResult = ad;
                model.speedUpProgress();
            }

            @Override
            public void onUpdate(KeyValue record) {
                model.speedUpProgress();
            }

            @Override
            public void onAdvance(UserProfile user) {
                model.navigateNext();
            }

            @Override
            public void onDone(UserProfile user) {
            }
        };
        BuildersKt.launch(navigator.cache, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new AppOpenAdLambda(this, getLifecycle(), navigator, callback, DebugLog.decodeString(""), null));
    }
}
