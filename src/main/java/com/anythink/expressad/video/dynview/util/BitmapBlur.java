/*
 * Makes blurred and solid-colour bitmaps. A lazily created singleton sits next to static methods.
 * blur copies the source through RenderScript's intrinsic blur into a new ARGB_8888 bitmap of the
 * same size, using the context held by InitManager. createColorBitmap fills a 100x100 bitmap with
 * one of two parsed colours.
 */
package com.anythink.expressad.video.dynview.util;

import decoder.StringDecoder2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.anythink.core.common.config.InitManager;
import com.anythink.expressad.ExpressConfig;

public class BitmapBlur {
    /**
     * Volatile lets double-checked locking publish the instance only once it is fully built.
     */
    private volatile static BitmapBlur instance;

    public static BitmapBlur getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating one.
        if (null == instance) {
            synchronized (BitmapBlur.class) {
                if (null == instance) {
                    instance = new BitmapBlur();
                }
            }
        }
        return instance;
    }

    public static Bitmap blur(Bitmap bmp, int blurRadius) {

        try {
            // ARGB_8888 matches the four unsigned byte channels of the U8_4 element used by the
            // blur script.
            Bitmap blurBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
            RenderScript rs = RenderScript.create(InitManager.getInstance().getContext());
            ScriptIntrinsicBlur blurIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation in = Allocation.createFromBitmap(rs, bmp);
            Allocation out = Allocation.createFromBitmap(rs, blurBitmap);
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25, so 18 lies inside that
            // range.
            blurIntrinsic.setRadius(18);
            blurIntrinsic.setInput(in);
            blurIntrinsic.forEach(out);
            // The blurred pixels live in the output allocation until they are copied back into
            // blurBitmap.
            out.copyTo(blurBitmap);
            rs.destroy();
            return blurBitmap;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Bitmap createColorBitmap(int type) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_4444);
            // A type of 1 selects the first colour; every other value selects the second.
            if (type == 1) {
                bitmap.eraseColor(Color.parseColor(StringDecoder2.decodeString("")));
            } else {
                bitmap.eraseColor(Color.parseColor(StringDecoder2.decodeString("")));
            }
        } catch (Exception e) {
            if (ExpressConfig.debugEnabled) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
