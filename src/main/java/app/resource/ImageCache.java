package app.resource;

import logging.Logger2;

import app.sync2.StringDecoder2;

import imaging.PendingRequest;

import imaging.CacheDir;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class ImageCache {
    public final String baseUrl;
    public final Map<String, PendingRequest> bitmaps;
    public final Context context;
    public static final Object lock = new Object();

    public ImageCache(Drawable.Callback drawableCallback, String str, CacheDir cacheDir, Map<String, PendingRequest> map) {
        if (TextUtils.isEmpty(str) || str.charAt(str.length() - 1) == '/') {
            this.baseUrl = str;
        } else {
            this.baseUrl = str + "";
        }
        // Without a hosting view there is no context to load images with.
        if (!(drawableCallback instanceof View)) {
            Logger2.warn(StringDecoder2.decodeString(""));
            this.bitmaps = new HashMap<>();
            this.context = null;
            return;
        }
        this.context = ((View) drawableCallback).getContext();
        this.bitmaps = map;
    }

    public final void setBitmap(String str, Bitmap bitmap) {
        synchronized (lock) {
            this.bitmaps.get(str).bitmap = bitmap;
        }
    }
}
