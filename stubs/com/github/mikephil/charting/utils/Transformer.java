// Stand-in for MPAndroidChart's Transformer (library not served): maps chart values to pixels and back.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public class Transformer {
    protected final Matrix mMatrixValueToPx = new Matrix();
    protected final Matrix mMatrixOffset = new Matrix();
    protected final ViewPortHandler mViewPortHandler;
    private final Matrix mPixelToValue = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    // Values from (xMin, yMin) spanning (deltaX, deltaY) fill the content area.
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        float scaleX = mViewPortHandler.contentWidth() / (deltaX <= 0f ? 1f : deltaX);
        float scaleY = mViewPortHandler.contentHeight() / (deltaY <= 0f ? 1f : deltaY);
        mMatrixValueToPx.reset();
        mMatrixValueToPx.postTranslate(-xChartMin, -yChartMin);
        mMatrixValueToPx.postScale(scaleX, -scaleY);
    }

    public void prepareMatrixOffset() {
        mMatrixOffset.reset();
        mMatrixOffset.postTranslate(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom());
    }

    public void pointValuesToPixel(float[] pts) {
        mMatrixValueToPx.mapPoints(pts);
        mViewPortHandler.getMatrixTouch().mapPoints(pts);
        mMatrixOffset.mapPoints(pts);
    }

    public void pixelsToValue(float[] pixels) {
        mPixelToValue.reset();
        mMatrixOffset.invert(mPixelToValue);
        mPixelToValue.mapPoints(pixels);
        mViewPortHandler.getMatrixTouch().invert(mPixelToValue);
        mPixelToValue.mapPoints(pixels);
        mMatrixValueToPx.invert(mPixelToValue);
        mPixelToValue.mapPoints(pixels);
    }

    // Pixel positions (x, y pairs) of the entries from..to of the data set.
    public float[] generateTransformedValuesLine(LineDataSet data, float phaseX, float phaseY, int from, int to) {
        int count = (int) ((to - from) * phaseX) + 1;
        if (count < 0) {
            count = 0;
        }
        float[] values = new float[count * 2];
        for (int j = 0; j < count * 2; j += 2) {
            Entry e = data.getEntryForIndex(j / 2 + from);
            values[j] = e.getX();
            values[j + 1] = e.getY() * phaseY;
        }
        pointValuesToPixel(values);
        return values;
    }
}
