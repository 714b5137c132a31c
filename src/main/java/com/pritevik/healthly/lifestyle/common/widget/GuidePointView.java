/*
 * Draws a horizontal row of rounded indicator points, painting the one at currentIndex with the
 * select paint and the rest with the normal paint. The constructor converts the point size to
 * pixels, reads the colors and point count from styled attributes, and then derives minWidth,
 * which onMeasure uses for wrap-content style widths. currentIndex is a plain field with no
 * setter, so a change shows only after the view is invalidated.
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
 * 引导指示点
 */
public final class GuidePointView extends View {

	/**
	 * 指引索引
	 */
	public int currentIndex;
	/**
	 * 未选中画笔
	 */
	public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * 选择画笔
	 */
	public final Paint mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * 指引个数
	 */
	public int pointCount = 3;
	/**
	 * 指引点高度
	 */
	public float pointHeight = 5.0f;
	/**
	 * 指引点宽度
	 */
	public float pointWidth = 5.0f;

	/**
	 * 最小宽度
	 */
	public float minWidth;

	public GuidePointView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// These dp values replace the 5px field defaults, so the points end up 6dp tall and 14dp
		// wide.
		pointHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, context.getResources().getDisplayMetrics());
		pointWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, context.getResources().getDisplayMetrics());

		final TypedArray typedArray = context.obtainStyledAttributes(attrs, ParcelWriter.ATTRS_TRIPLE);
		final int white = ContextCompat.getColor(context, R.color.tr);
		final int select = ContextCompat.getColor(context, R.color.tq);
		int color1 = typedArray.getColor(1, white);
		int color2 = typedArray.getColor(2, select);
		mPaint.setColor(color1);
		mSelectPaint.setColor(color2);
		// Attribute 0 gives the point count, defaulting to 3, and it must be read before minWidth,
		// which depends on it.
		pointCount = typedArray.getInt(0, 3);
		minWidth = getViewMinWith();
		typedArray.recycle();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		int count = pointCount;
		for (int i = 0; i < count; i++) {
			final float v = (float) i;
			// Each point starts i times (height plus width) from the left, so the gap between
			// points equals the point height; at density 1 the left edges are 0, 20 and 40.
			float v1 = v * pointHeight + v * pointWidth;
			float v2 = v1 + pointWidth;
			if (canvas != null) {
				canvas.drawRoundRect(
						v1,
						0.0f,
						v2, pointHeight,
						10.0f,
						10.0f,
						i == currentIndex ? mSelectPaint : mPaint
				);
			}
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int hh = (int) minWidth;
		final int hh1 = (int) pointHeight;
		int wMode = MeasureSpec.getMode(widthMeasureSpec);
		int wSize = MeasureSpec.getSize(widthMeasureSpec);
		int hMode = MeasureSpec.getMode(heightMeasureSpec);
		int hSize = MeasureSpec.getSize(heightMeasureSpec);
		// AT_MOST sides shrink to the content, minWidth wide and pointHeight tall; when neither
		// side is AT_MOST, the size from super.onMeasure stays.
		if (wMode == MeasureSpec.AT_MOST && hMode == MeasureSpec.AT_MOST) {
			setMeasuredDimension(hh, hh1);
			return;
		}
		if (wMode == MeasureSpec.AT_MOST) {
			setMeasuredDimension(
					hh,
					hSize);
			return;
		}
		if (hMode == MeasureSpec.AT_MOST) {
			setMeasuredDimension(
					wSize,
					hh1);
			return;
		}
	}

	private float getViewMinWith() {
		// Adds the width of all points to the gaps between them, so 3 points at density 1 give
		// 3*14 + 2*6 = 54.
		return pointCount * pointWidth + (pointCount - 1) * pointHeight;
	}
}
