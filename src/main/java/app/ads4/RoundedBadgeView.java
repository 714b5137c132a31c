/*
 * Builds a small rounded badge from a ThemedItemList: a background in the item's dividerColor, an
 * optional title TextView and an ImageView to its right. The image shows a frame animation when
 * the item has more than one frame and a static drawable when it has exactly one. It stays empty
 * when frames is null or empty. The animation starts in onAttachedToWindow, so it plays only once
 * the view is attached.
 */
package app.ads4;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.sync2.StringDecoder;

import com.google.android.gms.ads.internal.client.zzay;

import java.util.ArrayList;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class RoundedBadgeView extends RelativeLayout {

    /**
     * Eight values give the x and y radii for each of the four corners, 5 each; RoundRectShape
     * treats them as pixels, not dp.
     */
    public static final float[] CORNER_RADII =
            new float[]{5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F};
    public AnimationDrawable frameAnimation;

    public RoundedBadgeView(Context context, ThemedItemList item, LayoutParams params) {
        super(context);
        cw.s9CVfn_2.OySf(item);
        ShapeDrawable backgroundShape = new ShapeDrawable(new RoundRectShape(CORNER_RADII, null, null));
        backgroundShape.getPaint().setColor(item.dividerColor);
        // Set layout and background
        setLayoutParams(params);
        setBackground(backgroundShape);
        // Layout params for the image, which is added after the title (left-to-right order)
        LayoutParams imageParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Create layout and add title if it's not empty
        if (!TextUtils.isEmpty(item.title)) {
            // The title is only added when it is non-empty. Otherwise the image gets no RIGHT_OF
            // rule and keeps its default position in the layout.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            TextView titleTextView = new TextView(context);
            // Set up title text view
            titleTextView.setLayoutParams(layoutParams);
            titleTextView.setId(1195835393);
            titleTextView.setTypeface(Typeface.DEFAULT);
            titleTextView.setText(item.title);
            titleTextView.setTextColor(item.accentColor);
            titleTextView.setTextSize(item.textSize);
            zzay.zzb();
            // 4 dp is converted to pixels for the left and right padding; top and bottom padding
            // stay 0.
            int paddingPx = ScreenUtils.dpToPx(context, 4);
            zzay.zzb();
            int paddingRightPx = ScreenUtils.dpToPx(context, 4);
            titleTextView.setPadding(paddingPx, 0, paddingRightPx, 0);
            addView(titleTextView);
            // The fixed id set on the title is what lets the image be placed RIGHT_OF it.
            imageParam.addRule(RIGHT_OF, titleTextView.getId());
        }
        // Create and add image or animation view
        ImageView imageHolder = new ImageView(context);
        imageHolder.setLayoutParams(imageParam);
        imageHolder.setId(1195835394);
        ArrayList flameFrames = item.frames;
        // More than one frame builds an AnimationDrawable, with each frame lasting
        // item.marginStart milliseconds. A frame that fails to convert is logged and skipped, so
        // the animation may hold fewer frames than the list.
        if (flameFrames != null && flameFrames.size() > 1) {
            frameAnimation = new AnimationDrawable();
            // Load frames and add them to the animation
            for (NativeImage frame : (ArrayList<NativeImage>) flameFrames) {
                try {
                    Drawable frameDrawable = (Drawable) HjiJDW.ufoLg_2.D5V3y(frame.zzf());
                    frameAnimation.addFrame(frameDrawable, item.marginStart);
                } catch (Exception e) {
                    AdLog.zzh(StringDecoder.DebugLog.decodeString(""), e);
                }
            }
            imageHolder.setBackground(frameAnimation);
        } else if (flameFrames != null && flameFrames.size() == 1) {
            try {
                imageHolder.setImageDrawable((Drawable) HjiJDW.ufoLg_2.D5V3y(((NativeImage) flameFrames.get(0)).zzf()));
            } catch (Exception e) {
                AdLog.zzh(StringDecoder.DebugLog.decodeString(""), e);
            }
        }
        addView(imageHolder);
    }

    @Override
    public final void onAttachedToWindow() {
        if (frameAnimation != null) {
            frameAnimation.start();
        }
        super.onAttachedToWindow();
    }
}
