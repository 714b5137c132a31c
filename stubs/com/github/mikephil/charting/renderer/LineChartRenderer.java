// Stand-in for MPAndroidChart's LineChartRenderer (library not served): draws the lines, fills, circles, values and the highlight.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChartRenderer {
    protected final LineChart mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final XBounds mXBounds = new XBounds();
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // The range of entry indices of a data set that lies in the visible x range.
    public static class XBounds {
        public int min;
        public int max;
        public int range;

        public void set(LineChart chart, LineDataSet dataSet) {
            float low = Math.max(0f, chart.getLowestVisibleX());
            float high = Math.max(0f, chart.getHighestVisibleX());
            int count = dataSet.getEntryCount();
            int lo = 0;
            while (lo < count - 1 && dataSet.getEntryForIndex(lo).getX() < low - 1f) {
                lo++;
            }
            int hi = count - 1;
            while (hi > lo && dataSet.getEntryForIndex(hi).getX() > high + 1f) {
                hi--;
            }
            min = lo;
            max = Math.max(lo, hi);
            range = max - min;
        }
    }

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mCirclePaintInner.setStyle(Paint.Style.FILL);
        mValuePaint.setColor(Color.rgb(63, 63, 63));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    public boolean isDrawingValuesAllowed(LineChart chart) {
        return chart.getLineData() != null && chart.getLineData().getEntryCount() < 100 * mViewPortHandler.getScaleX();
    }

    public boolean shouldDrawValues(LineDataSet set) {
        return set.isVisible() && (set.isDrawValuesEnabled() || set.isDrawIconsEnabled());
    }

    public void applyValueTextStyle(LineDataSet set) {
        mValuePaint.setTypeface(set.getValueTypeface());
        mValuePaint.setTextSize(set.getValueTextSize());
    }

    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    protected void drawDataSet(Canvas c, LineDataSet set) {
        Transformer trans = mChart.getTransformer(set.getAxisDependency());
        mXBounds.set(mChart, set);
        float[] pts = trans.generateTransformedValuesLine(set, mAnimator.getPhaseX(), mAnimator.getPhaseY(), mXBounds.min, mXBounds.max);
        if (pts.length < 4) {
            return;
        }
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        boolean cubic = set.getMode() == LineDataSet.Mode.CUBIC_BEZIER || set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER;
        for (int j = 2; j < pts.length; j += 2) {
            float prevX = pts[j - 2];
            float prevY = pts[j - 1];
            if (cubic) {
                float dx = (pts[j] - prevX) * set.getCubicIntensity() * 2f;
                path.cubicTo(prevX + dx, prevY, pts[j] - dx, pts[j + 1], pts[j], pts[j + 1]);
            } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                path.lineTo(pts[j], prevY);
                path.lineTo(pts[j], pts[j + 1]);
            } else {
                path.lineTo(pts[j], pts[j + 1]);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(pts[pts.length - 2], mViewPortHandler.contentBottom());
            fill.lineTo(pts[0], mViewPortHandler.contentBottom());
            fill.close();
            Drawable drawable = set.getFillDrawable();
            c.save();
            c.clipPath(fill);
            if (drawable != null) {
                drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                        (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
                drawable.draw(c);
            } else {
                c.drawColor(set.getColor() & 0x55FFFFFF);
            }
            c.restore();
        }
        if (set.getLineWidth() > 0f) {
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            c.drawPath(path, mRenderPaint);
        }
    }

    public void drawValues(Canvas c) {
        if (!isDrawingValuesAllowed(mChart)) {
            return;
        }
        List<LineDataSet> dataSets = mChart.getLineData().getDataSets();
        for (LineDataSet set : dataSets) {
            if (!shouldDrawValues(set) || set.getEntryCount() < 1) {
                continue;
            }
            applyValueTextStyle(set);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            int offset = (int) (set.getCircleRadius() * 1.75f);
            if (!set.isDrawCirclesEnabled()) {
                offset /= 2;
            }
            mXBounds.set(mChart, set);
            float[] positions = trans.generateTransformedValuesLine(set, mAnimator.getPhaseX(), mAnimator.getPhaseY(), mXBounds.min, mXBounds.max);
            ValueFormatter formatter = set.getValueFormatter();
            for (int j = 0; j < positions.length; j += 2) {
                float x = positions[j];
                float y = positions[j + 1];
                if (!mViewPortHandler.isInBoundsRight(x)) {
                    break;
                }
                if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)) {
                    continue;
                }
                Entry entry = set.getEntryForIndex(j / 2 + mXBounds.min);
                if (set.isDrawValuesEnabled()) {
                    mValuePaint.setColor(set.getValueTextColor(j / 2));
                    c.drawText(formatter.getFormattedValue(entry.getY()), x, y - offset, mValuePaint);
                }
            }
        }
    }

    public void drawExtras(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || !set.isDrawCirclesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            float[] pts = trans.generateTransformedValuesLine(set, mAnimator.getPhaseX(), mAnimator.getPhaseY(), mXBounds.min, mXBounds.max);
            float radius = set.getCircleRadius();
            float holeRadius = radius / 2f;
            for (int j = 0; j < pts.length; j += 2) {
                if (!mViewPortHandler.isInBoundsRight(pts[j])) {
                    break;
                }
                if (!mViewPortHandler.isInBoundsLeft(pts[j]) || !mViewPortHandler.isInBoundsY(pts[j + 1])) {
                    continue;
                }
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getCircleColor(j / 2));
                c.drawCircle(pts[j], pts[j + 1], radius, mRenderPaint);
                mRenderPaint.setStyle(Paint.Style.STROKE);
                if (set.isDrawCircleHoleEnabled()) {
                    mCirclePaintInner.setColor(set.getCircleHoleColor());
                    c.drawCircle(pts[j], pts[j + 1], holeRadius, mCirclePaintInner);
                }
            }
        }
    }

    public void drawHighlighted(Canvas c, Highlight h) {
        LineData data = mChart.getLineData();
        if (data == null || h == null || h.getDataSetIndex() >= data.getDataSetCount()) {
            return;
        }
        LineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
        if (!set.isHighlightEnabled() || !set.isDrawHighlightIndicatorsEnabled()) {
            return;
        }
        float[] pt = new float[]{h.getX(), h.getY() * mAnimator.getPhaseY()};
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
        h.setDraw(pt[0], pt[1]);
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        c.drawLine(pt[0], mViewPortHandler.contentTop(), pt[0], mViewPortHandler.contentBottom(), mHighlightPaint);
        c.drawLine(mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1], mHighlightPaint);
    }
}
