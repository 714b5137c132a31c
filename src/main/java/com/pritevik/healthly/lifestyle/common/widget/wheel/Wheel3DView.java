package com.pritevik.healthly.lifestyle.common.widget.wheel;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A wheel whose entries turn on a drum: rows away from the middle tilt back and shrink.
 */
public class Wheel3DView extends WheelView {
    public final Camera camera = new Camera();
    public final Matrix matrix = new Matrix();

    public Wheel3DView(Context context) {
        this(context, null);
    }

    public Wheel3DView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Wheel3DView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawItem(Canvas canvas, String text, float centerX, float itemCenter, float centerY, boolean selected) {
        float radius = centerY;
        float distance = itemCenter - centerY;
        double angle = distance / radius;
        if (radius <= 0 || Math.abs(angle) >= Math.PI / 2) {
            return;
        }
        // Place the row on the drum and turn it by its angle round the horizontal axis.
        float y = centerY + (float) (radius * Math.sin(angle));
        camera.save();
        camera.rotateX((float) Math.toDegrees(-angle));
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -y);
        matrix.postTranslate(centerX, y);
        Paint paint = selected ? selectedPaint : textPaint;
        int alpha = paint.getAlpha();
        paint.setAlpha((int) (alpha * Math.cos(angle)));
        canvas.save();
        canvas.concat(matrix);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, centerX, y - (fm.ascent + fm.descent) / 2f, paint);
        canvas.restore();
        paint.setAlpha(alpha);
    }
}
