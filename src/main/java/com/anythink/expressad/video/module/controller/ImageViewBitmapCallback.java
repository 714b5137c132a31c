/*
 * Receives the result of an image load and, if the target ImageView still exists, shows the bitmap
 * on it and makes the view visible. The view is held only through a weak reference, so a pending
 * load does not keep it reachable.
 */
package com.anythink.expressad.video.module.controller;

import app.sync2.DebugLog;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.anythink.expressad.ExpressConfig;
import com.anythink.expressad.foundation.common.image.ImageLoadListener;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DebugLogger;

import java.lang.ref.WeakReference;

public class ImageViewBitmapCallback implements ImageLoadListener {
    public static final String TAG = DebugLog.decodeString("");
    public WeakReference<ImageView> imageRef;
    private String unitId;
    private Campaign campaign;

    public ImageViewBitmapCallback(ImageView imageView) {
        this.imageRef = new WeakReference<>(imageView);
    }

    public ImageViewBitmapCallback(ImageView imageView, Campaign campaign, String unitId) {
        this.imageRef = new WeakReference<>(imageView);
        this.campaign = campaign;
        this.unitId = unitId;
    }


    @Override
    public void onBitmapLoaded(Bitmap bitmap, String s) {
        try {
            // A null bitmap is logged but execution continues. The check below then returns before
            // touching the view.
            if (bitmap == null) {
                DebugLogger.logError(TAG, DebugLog.decodeString(""));
            }

            if (imageRef != null && imageRef.get() != null) {
                // A recycled bitmap cannot be drawn, so it is skipped and the view keeps its
                // current content and visibility.
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }
                imageRef.get().setImageBitmap(bitmap);
                imageRef.get().setVisibility(View.VISIBLE);
            }
        } catch (Throwable e) {
            if (ExpressConfig.debugEnabled) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadError(String s, String s1) {

    }
}
