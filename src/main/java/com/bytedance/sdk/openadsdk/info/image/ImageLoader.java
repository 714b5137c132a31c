/*
 * Builds and issues an image request from an a_2 (its a and b fields), a target size, a scale
 * type, a scene and the RGB_565 config, adding a bitmap transform. The request's outcome goes to
 * an ImageLoadCallback. On success, onImageResult wraps a byte-array or Bitmap payload in a b
 * holder, tagged with an extra size read from the result's map, and then calls onComplete.
 * Failures go through onImageError, which does not call onComplete. onLoadFinished is an empty
 * hook that runs once the builder chain returns, and subclasses override it.
 */
package com.bytedance.sdk.openadsdk.info.image;

import app.sync2.DebugLog;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.sdk.component.d.h;
import com.bytedance.sdk.component.d.k;
import com.bytedance.sdk.component.d.o;
import com.bytedance.sdk.openadsdk.core.m;
import com.bytedance.sdk.openadsdk.info.a_2;

import java.util.Map;

public class ImageLoader {

    /**
     * Uses CENTER_INSIDE and an extra of 0; with 0, the transform returns the bitmap unchanged.
     */
    public void loadImage(a_2 imageRequest, ImageLoadCallback callback, int width, int height, String scene) {
        loadImageWithScale(imageRequest, callback, width, height, ImageView.ScaleType.CENTER_INSIDE, scene, 0);
    }

    public void loadImageWithScale(a_2 imageRequest, final ImageLoadCallback callback, int width, int height, ImageView.ScaleType scaleType, String scene, final int extra) {
        // The flag passed by a(!TextUtils.isEmpty(scene)) is true only when a scene is given; null
        // or an empty scene gives false.
        com.bytedance.sdk.openadsdk.e.a.a(imageRequest.a)
                .a(imageRequest.b).a(width).b(height).b(scene).a(Bitmap.Config.RGB_565).a(scaleType).a(!TextUtils.isEmpty(scene)).a(new h() {
            @Override
            public Bitmap a(Bitmap bitmap) {
                // A zero or negative extra returns the decoded bitmap as is. A positive extra, for
                // example 8, is passed with the bitmap and m.a() to the adexpress transform.
                if (extra <= 0) {
                    return bitmap;
                }
                return com.bytedance.sdk.component.adexpress.c.a.a(m.a(), bitmap, extra);
            }
        }).a(new o() {
            @Override
            public void a(k kVar) {
                onImageResult(kVar, callback);
            }

            @Override
            public void a(int i, String s, Throwable throwable) {
                onImageError(i, s, throwable, callback);
            }
        });
        onLoadFinished();
    }

    public void onImageResult(k kVar, ImageLoadCallback callback) {
        if (callback != null) {
            Object object = kVar.b();
            // Read before branching so that both payload types carry the same value. It is 0 when
            // the map or key is missing.
            int extraFlag = getExtraSize(kVar);
            if (object instanceof byte[]) {
                callback.onSuccess(kVar.a(), new b((byte[]) object, extraFlag));
            } else if (object instanceof Bitmap) {
                // kVar.c() is passed as the second bitmap only when it is a Bitmap; otherwise null
                // is passed.
                Bitmap original = kVar.c() instanceof Bitmap ? (Bitmap) kVar.c() : null;
                callback.onSuccess(kVar.a(), new b((Bitmap) object, original, extraFlag));
            } else {
                // Any other payload, including null, is reported as an error with code 0, and
                // onComplete still follows.
                callback.onError(0, DebugLog.decodeString(""), null);
            }
        }
        // Every non-null callback that reaches this method gets onComplete, after either onSuccess
        // or the code-0 onError.
        if (callback != null) {
            callback.onComplete();
        }
    }

    private int getExtraSize(k image) {
        int extraSize = 0;
        Map extra = image.d();
        if (extra != null) {
            Object sizeObject = extra.get(DebugLog.decodeString(""));
            // A value that is not an Integer, for example a Long, is ignored and leaves the size
            // at 0.
            if (sizeObject != null && sizeObject instanceof Integer) {
                extraSize = (Integer) sizeObject;
            }
        }
        return extraSize;
    }

    public void onImageError(int i, String s, Throwable throwable, ImageLoadCallback c) {
        if (c != null) {
            c.onError(i, s, throwable);
        }
    }

    public void onLoadFinished() {
    }

    public static EmptyImageCallback createEmptyCallback() {
        return new EmptyImageCallback();
    }

    public interface ImageLoadCallback {
        void onSuccess(String uri, b imageInfo);

        void onError(int code, String msg, Throwable throwable);

        void onComplete();
    }

    public static class EmptyImageCallback implements ImageLoadCallback {

        @Override
        public void onSuccess(String uri, b imageInfo) {
        }

        @Override
        public void onError(int code, String msg, Throwable throwable) {
        }

        @Override
        public void onComplete() {
        }
    }
}
