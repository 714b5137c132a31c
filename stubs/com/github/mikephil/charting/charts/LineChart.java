// Stand-in for MPAndroidChart's LineChart (library not served): draws line data with axes and grid, scrolls
// sideways by dragging and reports the point a tap selects.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;

public class LineChart extends View {
    protected LineData mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected final ArrayList<Runnable> mJobs = new ArrayList<>();
    protected LineChartRenderer mRenderer;
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight mHighlighted;
    protected String mNoDataText = "No chart data available.";
    protected boolean mDragEnabled = true;
    protected boolean mTouchEnabled = true;
    protected boolean mScaleEnabled = true;
    protected final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mYMin;
    protected float mYMax;
    protected float mXMin;
    protected float mXMax;
    private float mLastTouchX;
    private float mDownX;
    private boolean mDragging;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
        mGridPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    public void setData(LineData data) {
        mData = data;
        mHighlighted = null;
        calcMinMax();
        invalidate();
    }

    public LineData getLineData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mHighlighted = null;
        invalidate();
    }

    public void setRenderer(LineChartRenderer renderer) {
        if (renderer != null) {
            mRenderer = renderer;
        }
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    // Scrolls so that the given x value is at the left edge, now or once the chart has its size.
    public void moveViewToX(final float xValue) {
        Runnable job = new Runnable() {
            @Override
            public void run() {
                float[] pts = new float[]{xValue, 0f};
                getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(pts);
                Matrix save = new Matrix(mViewPortHandler.getMatrixTouch());
                save.postTranslate(mViewPortHandler.contentLeft() - pts[0], 0f);
                mViewPortHandler.refresh(save, LineChart.this, true);
            }
        };
        if (mViewPortHandler.hasChartDimens()) {
            post(job);
        } else {
            mJobs.add(job);
        }
    }

    public float getLowestVisibleX() {
        float[] pts = new float[]{mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom()};
        mLeftAxisTransformer.pixelsToValue(pts);
        return Math.max(mXMin, pts[0]);
    }

    public float getHighestVisibleX() {
        float[] pts = new float[]{mViewPortHandler.contentRight(), mViewPortHandler.contentBottom()};
        mLeftAxisTransformer.pixelsToValue(pts);
        return Math.min(mXMax, pts[0]);
    }

    protected void calcMinMax() {
        if (mData == null) {
            return;
        }
        mXMin = mData.getXMin();
        mXMax = mData.getXMax();
        float yMin = Math.min(0f, mData.getYMin());
        float yMax = mData.getYMax();
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        // Room above the highest point for the value labels, rounded up to whole label steps.
        int labels = mAxisLeft.getLabelCount();
        float step = (float) Math.ceil((yMax - yMin) * 1.15f / (labels - 1));
        mYMin = yMin;
        mYMax = yMin + step * (labels - 1);
    }

    protected void prepareMatrices() {
        float labelWidth = mAxisLeft.isEnabled() ? mAxisLabelPaint.measureText(String.valueOf((int) mYMax)) + Utils.convertDpToPixel(8f) : 0f;
        float labelHeight = mAxisLabelPaint.getTextSize() + Utils.convertDpToPixel(8f);
        float top = Utils.convertDpToPixel(15f);
        float bottom = mXAxis.isEnabled() && mXAxis.getPosition() != XAxis.XAxisPosition.TOP ? labelHeight : Utils.convertDpToPixel(5f);
        if (mXAxis.isEnabled() && mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            top += labelHeight;
        }
        mViewPortHandler.restrainViewPort(labelWidth + Utils.convertDpToPixel(5f), top, Utils.convertDpToPixel(10f), bottom);
        float deltaX = Math.max(mXMax - mXMin, 1f);
        mLeftAxisTransformer.prepareMatrixValuePx(mXMin, deltaX, mYMax - mYMin, mYMin);
        mLeftAxisTransformer.prepareMatrixOffset();
        mRightAxisTransformer.prepareMatrixValuePx(mXMin, deltaX, mYMax - mYMin, mYMin);
        mRightAxisTransformer.prepareMatrixOffset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        if (w > 0 && h > 0) {
            prepareMatrices();
            mViewPortHandler.refresh(new Matrix(mViewPortHandler.getMatrixTouch()), this, false);
            for (Runnable job : new ArrayList<>(mJobs)) {
                post(job);
            }
            mJobs.clear();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        calcMinMax();
        prepareMatrices();
        drawAxes(canvas);
        canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        if (mHighlighted != null) {
            mRenderer.drawHighlighted(canvas, mHighlighted);
        }
        canvas.restore();
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
        if (mDescription.isEnabled() && mDescription.getText().length() > 0) {
            mAxisLabelPaint.setColor(mDescription.getTextColor());
            mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - Utils.convertDpToPixel(5f), getHeight() - Utils.convertDpToPixel(5f), mAxisLabelPaint);
        }
    }

    protected void drawAxes(Canvas canvas) {
        float left = mViewPortHandler.contentLeft();
        float right = mViewPortHandler.contentRight();
        float top = mViewPortHandler.contentTop();
        float bottom = mViewPortHandler.contentBottom();
        if (mAxisLeft.isEnabled()) {
            int count = mAxisLeft.getLabelCount();
            float step = (mYMax - mYMin) / (count - 1);
            mAxisLabelPaint.setColor(mAxisLeft.getTextColor());
            mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
            mGridPaint.setColor(mAxisLeft.getGridColor());
            for (int i = 0; i < count; i++) {
                float value = mYMin + step * i;
                float[] pt = new float[]{mXMin, value};
                mLeftAxisTransformer.pointValuesToPixel(pt);
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    canvas.drawLine(left, pt[1], right, pt[1], mGridPaint);
                }
                canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(value), left - Utils.convertDpToPixel(5f),
                        pt[1] + mAxisLabelPaint.getTextSize() / 3f, mAxisLabelPaint);
            }
            if (mAxisLeft.isDrawAxisLineEnabled()) {
                canvas.drawLine(left, top, left, bottom, mGridPaint);
            }
        }
        if (mXAxis.isEnabled()) {
            mAxisLabelPaint.setColor(mXAxis.getTextColor());
            mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
            mGridPaint.setColor(mXAxis.getGridColor());
            boolean atTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
            float labelY = atTop ? top - Utils.convertDpToPixel(5f) : bottom + mAxisLabelPaint.getTextSize() + Utils.convertDpToPixel(4f);
            for (int x = (int) Math.floor(mXMin); x <= (int) Math.ceil(mXMax); x++) {
                float[] pt = new float[]{x, mYMin};
                mLeftAxisTransformer.pointValuesToPixel(pt);
                if (pt[0] < left - 1f || pt[0] > right + 1f) {
                    continue;
                }
                if (mXAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(pt[0], top, pt[0], bottom, mGridPaint);
                }
                String label = mXAxis.getValueFormatter().getFormattedValue(x);
                if (label != null && label.length() > 0) {
                    canvas.drawText(label, pt[0], labelY, mAxisLabelPaint);
                }
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                canvas.drawLine(left, atTop ? top : bottom, right, atTop ? top : bottom, mGridPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastTouchX = event.getX();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mLastTouchX;
                if (!mDragging && Math.abs(event.getX() - mDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mDragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging && mDragEnabled) {
                    Matrix matrix = new Matrix(mViewPortHandler.getMatrixTouch());
                    matrix.postTranslate(dx, 0f);
                    mViewPortHandler.refresh(matrix, this, true);
                }
                mLastTouchX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    highlightAt(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // Selects the entry nearest to the tap (by x, then by y among the data sets) and tells the listener.
    protected void highlightAt(float px, float py) {
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = mData.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isHighlightEnabled()) {
                continue;
            }
            for (Entry e : set.getEntries()) {
                float[] pt = new float[]{e.getX(), e.getY()};
                getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
                float d = (float) Math.hypot(pt[0] - px, (pt[1] - py) / 4f);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = e;
                    bestSet = i;
                }
            }
        }
        if (best == null || bestDistance > Utils.convertDpToPixel(40f)) {
            mHighlighted = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mHighlighted = new Highlight(best.getX(), best.getY(), bestSet);
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(best, mHighlighted);
            }
        }
        invalidate();
    }
}
