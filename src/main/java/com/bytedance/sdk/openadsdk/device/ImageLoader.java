/*
 * Sends image requests to the DownloadManager's image loader with CENTER_INSIDE scaling and turns
 * its callbacks into ImageCallback calls. A valid result goes to onSuccess, while an invalid
 * result or an error goes to onFailure, and the loader's completion goes to onStart.
 * decodeDrawable separately turns raw bytes into a Drawable, with a transparent fallback.
 */
package com.bytedance.sdk.openadsdk.device;

import app.sync2.DebugLog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.info.DownloadManager;
import com.bytedance.sdk.openadsdk.info.ImageRequest;
import com.bytedance.sdk.openadsdk.info.image.ImageResult;
import com.bytedance.sdk.openadsdk.info.image.ImageLoadCallback;

public class ImageLoader {
   /**
    * Overload that passes 0 as the last argument.
    */
   public static void loadImage(ImageRequest imageRequest, int i, int i2, final ImageCallback imageCallback, String str) {
      loadImage(imageRequest, i, i2, imageCallback, str, 0);
   }

   /**
    * The page, totalPage, str and i3 arguments are passed to loadImageWithScale unchanged.
    */
   public static void loadImage(ImageRequest imageRequest, int page, int totalPage, final ImageCallback imageCallback, String str, int i3) {
      Logger2.e(DebugLog.decodeString(""), DebugLog.decodeString("") + imageRequest);
      DownloadManager.getInstance().getImageLoader().loadImageWithScale(imageRequest, new ImageLoadCallback() {
         @Override
         public void onSuccess(String str, ImageResult wrappedImage) {
            // An invalid result falls through to onFailure; the return stops onFailure from also
            // running after onSuccess.
            if (wrappedImage.isValid()) {
               if (imageCallback != null) {
                  imageCallback.onSuccess(wrappedImage);
                  return;
               }
            }
            if (imageCallback != null) {
               imageCallback.onFailure();
            }
         }

         @Override
         public void onError(int i, String str, Throwable th) {
            if (imageCallback != null) {
               imageCallback.onFailure();
            }
         }

         // The loader's completion is reported to the caller as onStart.
         @Override
         public void onComplete() {
            if (imageCallback != null) {
               imageCallback.onStart();
            }
         }
      }, page, totalPage, ImageView.ScaleType.CENTER_INSIDE, str, i3);
   }

   /**
    * Callers may pass a null callback; every call to it is guarded.
    */
   public interface ImageCallback {
      void onFailure();

      void onSuccess(ImageResult imageHolder);

      void onStart();
   }

   /**
    * Decodes the bytes into a drawable, or returns a transparent one when they are
    * empty or cannot be decoded.
    */
   public static Drawable decodeDrawable(byte[] byteArray, int defaultError) {
      if (byteArray != null && byteArray.length > 0) {
         // Any Throwable thrown while decoding or wrapping, including an OutOfMemoryError, is
         // replaced by the transparent ColorDrawable(0).
         try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            return new BitmapDrawable(bitmap);
         } catch (Throwable th) {
            return new ColorDrawable(0);
         }
      } else {
         return new ColorDrawable(0);
      }
   }
}
