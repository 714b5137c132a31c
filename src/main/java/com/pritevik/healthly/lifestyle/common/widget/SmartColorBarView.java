/*
 * Draws a vertical stack of rounded color bars with an indicator bitmap at their left, centered on
 * the bar at selectedIndex. The constructor picks one of two palettes and bar sizes from a styled
 * attribute, then fixes totalWidth and totalHeight, which onMeasure reports whatever the parent's
 * constraints. draw places the bitmap through getTriangleTop and each bar at its row offset.
 * selectedIndex has no setter, so a change shows only after a redraw.
 */
package com.pritevik.healthly.lifestyle.common.widget;

import kotlin.collections.CollectionsKt;

import app.sync2.ParcelWriter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.pritevik.healthly.lifestyle.R;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public final class SmartColorBarView extends View{

	public int selectedIndex;
	public final Paint paint;
	public Bitmap indicatorBitmap;
	public ArrayList<Integer> colors;
	public float spacing;
	public float barOffset;
	public float barHeight;
	public float barCornerRadius;
	public int totalWidth;
	public int totalHeight;

	public SmartColorBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		final ArrayList<Integer> arrayList = CollectionsKt.arrayListOf(
				R.color.ci,
				R.color.cj,
				R.color.ce,
				R.color.cg,
				R.color.ch,
				R.color.cf
		);
		final ArrayList<Integer> arrayList1 = CollectionsKt.arrayListOf(
				R.color.ci,
				R.color.cj,
				R.color.ch,
				R.color.cf
		);
		colors = arrayList;
		spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, context.getResources().getDisplayMetrics());
		indicatorBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.n_);
		final TypedArray typedArray = context.obtainStyledAttributes(attrs, ParcelWriter.ATTRS_SINGLE);
		// Attribute 0 chooses the style: 1 gives four colors, 21dp bars and 8dp corners, and any
		// other value gives six colors, 13dp bars and 10dp corners.
		int type = typedArray.getInt(0, 0);
		if (type == 1) {
			colors = arrayList1;
			barCornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.getResources().getDisplayMetrics());
			barOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, context.getResources().getDisplayMetrics());
			barHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21f, context.getResources().getDisplayMetrics());
		} else {
			colors = arrayList;
			barCornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.getResources().getDisplayMetrics());
			barOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, context.getResources().getDisplayMetrics());
			barHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13f, context.getResources().getDisplayMetrics());
		}
		// The bars span barOffset to the right of the bitmap, and the height is the bars plus the
		// gaps; for example, six 13dp bars with five 5dp gaps give 103px at density 1.
		totalWidth = (int) (indicatorBitmap.getWidth() + barOffset);
		float eSize = colors.size();
		float size = eSize * barHeight;
		totalHeight = (int) ((float) (colors.size() - 1) * spacing + size);
		typedArray.recycle();
	}

	/**
	 * Returns the bitmap's top so that its center meets the selected bar's center, (spacing +
	 * barHeight) * index + barHeight / 2; for index 2 in the six-bar style at density 1 that is
	 * 42.5 minus half the bitmap height. The last bar is measured up from totalHeight instead.
	 */
	private float getTriangleTop() {
		int i = selectedIndex;
		float v;
		if (i == 0) {
			v = barHeight / 2.0f;
			return v - indicatorBitmap.getHeight() / 2.0f;
		}
		int size = colors.size();
		if (i == size - 1) {
			v = totalHeight - barHeight / 2.0f;
		} else {
			float e = (spacing + barHeight) * i + barHeight / 2.0f;
			return e - indicatorBitmap.getHeight() / 2.0f;
		}
		return v - indicatorBitmap.getHeight() / 2.0f;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(totalWidth, totalHeight);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (canvas != null) {
			canvas.drawBitmap(indicatorBitmap, 0.0f,getTriangleTop(), paint);
		}

		int index = 0;
		for (Object o : colors) {
			int i = index + 1;
			// index goes negative only if the counter overflows, and in that case the Kotlin
			// helper throws.
			if (index < 0) {
				CollectionsKt.throwIndexOverflow();
				throw null;
			}
			int color = ((Number) o).intValue();
			paint.setColor(ContextCompat.getColor(getContext(), color));
			if (canvas != null) {
				// Each bar runs from the bitmap's right edge to totalWidth and sits one row
				// (barHeight + spacing) below the previous bar.
				float left = indicatorBitmap.getWidth();
				float top = (spacing + barHeight) * (float) index;
				float right = totalWidth;
				float bottom = (barHeight) + top;
				canvas.drawRoundRect(
						new RectF(
								left,
								top,
								right,
								bottom
						),
						barCornerRadius, barCornerRadius, paint);
			}
			index = i;
		}
	}
}
