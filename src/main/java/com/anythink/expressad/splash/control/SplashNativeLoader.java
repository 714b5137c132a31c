/*
 * Builds an ATSplashNativeView for a splash view and reports the result through a
 * NativeViewLoadListener. loadNativeView uses the view's context, or the InitManager context when
 * that is null, and turns any Throwable thrown during construction or in onLoadSuccess into
 * onLoadFailed. createNativeView does the same with a context given by the caller and tolerates a
 * null listener.
 */
package com.anythink.expressad.splash.control;

import android.content.Context;

import decoder.StringDecoder2;

import com.anythink.core.common.config.InitManager;
import com.anythink.expressad.splash.listener.NativeViewLoadListener;
import com.anythink.expressad.splash.model.SplashNativeData;
import com.anythink.expressad.splash.view.ATSplashNativeView;
import com.anythink.expressad.splash.view.ATSplashView;

public final class SplashNativeLoader {

    /**
     * Same lazy holder idiom as SplashH5Loader, giving one shared instance.
     */
    public static final class NativeLoaderHolder {
        private static final SplashNativeLoader instance = new SplashNativeLoader();

        public static SplashNativeLoader getInstance() {
            return instance;
        }
    }

    private static SplashNativeLoader getInstance() {
        return NativeLoaderHolder.getInstance();
    }

    private SplashNativeLoader() { }

    /*
     * 实例化 ATSplashNativeView 并通过监听器回调结果
     *
     * context 为空时使用全局 Context
     */
    public static void loadNativeView(ATSplashView splashView,
                                      SplashNativeData splashCampaign,
                                      final NativeViewLoadListener listener) {
        // splashView and listener must be non-null here; unlike createNativeView, no null check
        // guards the listener.
        Context context = splashView.getContext();
        if (context == null) {
            context = InitManager.getInstance().getContext();
        }
        // A Throwable from inside onLoadSuccess is caught too, so the listener can receive
        // onLoadFailed after onLoadSuccess.
        try {
            listener.onLoadSuccess(new ATSplashNativeView(context, splashView, splashCampaign));
        } catch (Throwable th) {
            listener.onLoadFailed(StringDecoder2.decode(""));
        }
    }

    /**
     * Uses the context as given, with no fallback, and makes each callback only when the listener
     * is non-null.
     */
    private static void createNativeView(Context context, ATSplashView splashView, SplashNativeData splashCampaign,
                                         final NativeViewLoadListener listener) {
        try {
            ATSplashNativeView atSplashNativeView = new ATSplashNativeView(context, splashView, splashCampaign);
            if (listener != null) {
                listener.onLoadSuccess(atSplashNativeView);
            }

        } catch (Throwable th) {
            if (listener != null) {
                listener.onLoadFailed(StringDecoder2.decode(""));
            }
        }
    }
}
