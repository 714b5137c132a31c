/*
 * Draws a horizontal pill-shaped progress bar: a full-width track first, then a fill whose width
 * is progress / maxProgress of the view width. Both colors come from styled attributes with
 * resource defaults. setPercent updates progress and requests a redraw, while maxProgress stays at
 * 100 unless the field is set directly.
 */
package com.pritevik.healthly.lifestyle.common.widget;

import app.sync2.ParcelWriter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.pritevik.healthly.lifestyle.R;

import androidx.core.content.ContextCompat;

/**
 * 进度条
 */
public final class SmartProgressBar extends View {

	public int progress = 50;
	public int maxProgress = 100;
	public Paint trackPaint;
	public Paint progressPaint;

	public SmartProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		final TypedArray typedArray = context.obtainStyledAttributes(attrs, ParcelWriter.ATTRS_PAIR);
		final int color1 = typedArray.getColor(0, ContextCompat.getColor(context, R.color.c6));
		final int color2 = typedArray.getColor(1, ContextCompat.getColor(context, R.color.ck));

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color1);
		trackPaint = paint;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color2);
		progressPaint = paint;
		typedArray.recycle();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (canvas != null) {
			int width = getWidth();
			int height = getHeight();
			float f = width;
			// Float division sets the fill width, so progress 50 of 100 on a 200px view gives
			// 100px; maxProgress must be nonzero.
			float percent = ((float) progress / maxProgress) * f;
			/* 绘制底部 */
			final Paint paint = trackPaint;
			if(paint != null)
			canvas.drawRoundRect(0, 0, width, height, height / 2f, height / 2f, paint);
			if(progressPaint != null)
			canvas.drawRoundRect(0, 0, percent, height, height / 2f, height / 2f, progressPaint);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 460f, getContext().getResources().getDisplayMetrics());
		final int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getContext().getResources().getDisplayMetrics());
		int wMode = MeasureSpec.getMode(widthMeasureSpec);
		int wSize = MeasureSpec.getSize(widthMeasureSpec);
		int hMode = MeasureSpec.getMode(heightMeasureSpec);
		int hSize = MeasureSpec.getSize(heightMeasureSpec);
		// Wrap-content style sides default to 460dp by 10dp; when neither side is AT_MOST, the
		// size from super.onMeasure is kept.
		if (wMode == MeasureSpec.AT_MOST && hMode == MeasureSpec.AT_MOST){
			setMeasuredDimension(w, h);
			return;
		}
		if (wMode == MeasureSpec.AT_MOST) {
			setMeasuredDimension(
					w,
					hSize);
			return;
		}
		if (hMode == MeasureSpec.AT_MOST) {
			setMeasuredDimension(
					wSize,
					h);
			return;
		}
	}

	public void setPercent(int p) {
		// Redraws only when the value actually changes, so repeated calls with the same percent
		// cost nothing.
		if (p != progress) {
			progress = p;
			invalidate();
		}
	}

	public ProgressListener getListener() {
		return null;
	}

	public void setListener(ProgressListener listener) {
	}

	public interface ProgressListener {

		public void onProgressChanged();
	}
}
