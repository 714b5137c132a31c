package app.resource;

import com.airbnb.lottie.utils.Logger;

import app.sync2.DebugLog;

import com.airbnb.lottie.LottieImageAsset;

import com.airbnb.lottie.ImageAssetDelegate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class ImageCache {
    public final String baseUrl;
    public final Map<String, LottieImageAsset> bitmaps;
    public final Context context;
    public static final Object lock = new Object();

    public ImageCache(Drawable.Callback drawableCallback, String str, ImageAssetDelegate cacheDir, Map<String, LottieImageAsset> map) {
        if (TextUtils.isEmpty(str) || str.charAt(str.length() - 1) == '/') {
            this.baseUrl = str;
        } else {
            this.baseUrl = str + "";
        }
        // Without a hosting view there is no context to load images with.
        if (!(drawableCallback instanceof View)) {
            Logger.warning(DebugLog.decodeString(""));
            this.bitmaps = new HashMap<>();
            this.context = null;
            return;
        }
        this.context = ((View) drawableCallback).getContext();
        this.bitmaps = map;
    }

    public final void setBitmap(String str, Bitmap bitmap) {
        synchronized (lock) {
            this.bitmaps.get(str).setBitmap(bitmap);
        }
    }
}
