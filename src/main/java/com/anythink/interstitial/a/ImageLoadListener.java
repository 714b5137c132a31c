/*
 * Image-download callback for the interstitial info view that writes the result into an ImageView
 * held only through a weak reference. Both callbacks ignore a result whose URL differs from the
 * one requested, and they do nothing once the view has been collected. A failure shows the
 * fallback drawable resource; a success shows the downloaded bitmap.
 */
package com.anythink.interstitial.a;

import app.sync2.DebugLog;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * InterstitialController 图像加载回调
 */

final class ImageLoadListener implements com.anythink.core.common.res.b.a {
    public final InterstitialController controller;

    /**
     * weakReference.get()的返回值就是ImageView
     */
    public final WeakReference reference;
    public final String imageUrl;
    public final int defaultImageRes;
    public ImageLoadListener(InterstitialController interstitialController, WeakReference weakReference, String str, int i) {
        this.controller = interstitialController;
        this.reference = weakReference;// imageView的引用
        this.imageUrl = str;
        this.defaultImageRes = i;
    }

    @Override
    public final void onFail(String urlStr, String error) {
        DebugLog.decodeString("").concat(String.valueOf(error));

        ImageView imageView = (ImageView) this.reference.get();
        if (!TextUtils.equals(this.imageUrl, urlStr) || imageView == null) {
            return;
        }
        imageView.setImageResource(this.defaultImageRes);
    }

    @Override
    public final void onSuccess(String str, Bitmap bitmap) {
        ImageView imageView = (ImageView) this.reference.get();
        if (!TextUtils.equals(this.imageUrl, str) || imageView == null) {
            return;
        }
        imageView.setImageBitmap(bitmap);
    }
}
