package com.pritevik.healthly.lifestyle.common.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

import wheel.OnWheelChangedListener;

/**
 * A vertical wheel of text entries: drag or fling it, it settles on one entry and reports its index.
 */
public class WheelView extends View {
    public static final int VISIBLE_ITEMS = 5;

    public final List<String> entries = new ArrayList<>();
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final OverScroller scroller;
    public VelocityTracker velocityTracker;
    public OnWheelChangedListener listener;
    public int itemHeight;
    public int currentIndex;
    // Scroll position in pixels: currentIndex * itemHeight when settled.
    public float offset;
    public float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.GRAY);
        selectedPaint.setTextSize(textSize * 1.2f);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setFakeBoldText(true);
        selectedPaint.setColor(Color.BLACK);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, getResources().getDisplayMetrics()));
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, getResources().getDisplayMetrics());
    }

    public void setEntries(List<?> list) {
        entries.clear();
        if (list != null) {
            for (Object item : list) {
                entries.add(String.valueOf(item));
            }
        }
        scroller.forceFinished(true);
        setCurrentIndex(Math.min(currentIndex, Math.max(entries.size() - 1, 0)));
    }

    public void setOnWheelChangedListener(OnWheelChangedListener onWheelChangedListener) {
        this.listener = onWheelChangedListener;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int index) {
        if (entries.isEmpty()) {
            currentIndex = 0;
            offset = 0f;
        } else {
            currentIndex = Math.max(0, Math.min(index, entries.size() - 1));
            offset = currentIndex * itemHeight;
        }
        invalidate();
    }

    // Selects the entry at the given position.
    public void setAlarmSelectValue(int index) {
        setCurrentIndex(index);
    }

    // Selects the entry that shows the given number, if there is one.
    public void setSelectValue(int value) {
        for (int i = 0; i < entries.size(); i++) {
            String entry = entries.get(i).trim();
            try {
                if (Integer.parseInt(entry) == value) {
                    setCurrentIndex(i);
                    return;
                }
            } catch (NumberFormatException e) {
                if (entry.equals(String.valueOf(value))) {
                    setCurrentIndex(i);
                    return;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = itemHeight * 3;
        }
        int height = itemHeight * VISIBLE_ITEMS;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (entries.isEmpty()) {
            return;
        }
        int first = (int) Math.floor((offset - centerY) / itemHeight) - 1;
        int last = (int) Math.ceil((offset + centerY) / itemHeight) + 1;
        for (int i = Math.max(first, 0); i <= Math.min(last, entries.size() - 1); i++) {
            float itemCenter = centerY + i * itemHeight - offset;
            drawItem(canvas, entries.get(i), centerX, itemCenter, centerY, i == Math.round(offset / itemHeight));
        }
    }

    // Draws one entry centred at itemCenter; distance from the middle of the view is itemCenter - centerY.
    public void drawItem(Canvas canvas, String text, float centerX, float itemCenter, float centerY, boolean selected) {
        Paint paint = selected ? selectedPaint : textPaint;
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, centerX, itemCenter - (fm.ascent + fm.descent) / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (entries.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = clampOffset(offset + lastY - event.getY());
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                scroller.fling(0, (int) offset, 0, velocity, 0, 0, 0, (entries.size() - 1) * itemHeight);
                settle(scroller.getFinalY());
                return true;
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.recycle();
                velocityTracker = null;
                settle((int) offset);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public float clampOffset(float value) {
        return Math.max(0f, Math.min(value, (entries.size() - 1) * itemHeight));
    }

    // Scrolls to the entry nearest to the target position and reports it.
    public void settle(int targetOffset) {
        int index = Math.round(clampOffset(targetOffset) / itemHeight);
        scroller.forceFinished(true);
        scroller.startScroll(0, (int) offset, 0, index * itemHeight - (int) offset, 250);
        boolean changed = index != currentIndex;
        currentIndex = index;
        postInvalidateOnAnimation();
        if (changed && listener != null) {
            listener.onChanged(index);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            postInvalidateOnAnimation();
        }
    }
}
