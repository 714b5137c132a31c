/*
 * Decides whether a view counts as covered. A view is covered if it is hidden, mostly transparent,
 * or under a hidden parent. It is also covered if less than half of it is on screen. Finally, it
 * is covered if a later sibling of it or of any ancestor overlaps half its area and is opaque or
 * holds an opaque or WebView descendant. The recursive search reports through the static
 * coverFound flag, which isViewCovered resets after each use.
 */
package com.anythink.expressad.foundation.util;

import decoder.StringDecoder2;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public final class ViewVisibilityChecker {
	private static final String TAG = StringDecoder2.decodeString("");

	public static boolean isViewCovered(View targetView) {
		// 1. Verify visibility and measure view dimensions
		if (targetView.getVisibility() != View.VISIBLE) {
			DebugLogger.logError(TAG, StringDecoder2.decodeString(""));
			return true;
		}
		if (targetView.getAlpha()<0.5f){
			DebugLogger.logError(TAG, StringDecoder2.decodeString(""));
			return true;
		}

		// 检查父级是否可见
		if(targetView.getParent()!=null){
			if(targetView.getParent() instanceof ViewGroup){
				if(((ViewGroup) targetView.getParent()).getVisibility()!=View.VISIBLE){
					DebugLogger.logError(TAG, StringDecoder2.decodeString(""));
					return true;
				}
			}
		}

		// 3. 全局可见区域判断（核心）
		Rect viewRect = new Rect();
		boolean isGlobalVisible = targetView.getGlobalVisibleRect(viewRect);

		// 4. 可见面积>=View面积的1/2（必要）
		int viewVisibleW = viewRect.right - viewRect.left;
		int viewVisibleH = viewRect.bottom - viewRect.top;
		// Integer area test: a 100x80 view measures 8000, so a visible 60x70 = 4200 passes against
		// 4000, while 60x60 = 3600 fails.
		boolean isAreaValid = (viewVisibleW * viewVisibleH) >= (targetView.getMeasuredWidth() * targetView.getMeasuredHeight()/2);

		// 4. Final visibility determination requires all conditions
		boolean isVisible = isGlobalVisible && isAreaValid;
		DebugLogger.logError(TAG, StringDecoder2.decodeString("") + isGlobalVisible + StringDecoder2.decodeString("") + isAreaValid);
		DebugLogger.logError(TAG, StringDecoder2.decodeString("") + isVisible);
		if (!isVisible){
			return true;
		}

		// 5. Check if any opaque View covers this targetView
		ViewGroup parent;
		View currentView = targetView;

		while (currentView.getParent() instanceof ViewGroup) {
			parent = (ViewGroup) currentView.getParent();
			// Only later children are checked, since ViewGroup draws them over earlier ones by
			// default; an unfound view starts at the child count and checks none.
			int startIndex = indexOfChild(currentView, parent) + 1;

			for (int i = startIndex; i < parent.getChildCount(); i++) {
				View sibling = parent.getChildAt(i);

				if (sibling.getVisibility() != View.VISIBLE || !isOverlapping(targetView, sibling)) {
					continue;
				}

				if (sibling instanceof ViewGroup) {
					ViewGroup group = (ViewGroup) sibling;
					if (group.getChildCount() > 0) {
						DebugLogger.logError(TAG, StringDecoder2.decodeString(""));
						boolean isCovered = checkCoveringChildren(targetView, group);
						// The flag is reset after the search so it starts false for the next
						// sibling and the next call.
						coverFound = false;
						if (isCovered) {
							return true;
						}
						continue;
					}
				}

				if (hasOpaqueBackground(sibling)) {
					DebugLogger.logError(TAG, StringDecoder2.decodeString(""));
					return true;
				}
			}
			currentView = parent;
		}
		DebugLogger.logError(TAG, StringDecoder2.decodeString(""));
		return false;
	}

	/**
	 * Opaque means the view's alpha exceeds 0.5 and its background drawable's alpha, on the 0-255
	 * scale, is above 127.
	 */
	private static boolean hasOpaqueBackground(View view) {
		if (view.getAlpha()>0.5f) {
			Drawable background = view.getBackground();
			return background != null
					&& (background.getAlpha() > 127);
		}
		return false;
	}

	private static boolean coverFound = false;

	/**
	 * Depth-first search for a visible overlapping child that is a WebView or opaque. Nested
	 * results surface only through coverFound, so a find at any depth makes this call return true.
	 */
	private static boolean checkCoveringChildren(View targetView, ViewGroup parent){
		for(int i = 0; i < parent.getChildCount(); ++i){
			DebugLogger.logError(TAG, StringDecoder2.decodeString(""));
			View v = parent.getChildAt(i);
			if(v.getVisibility() == View.VISIBLE && isOverlapping(targetView, v)){
				// 不可见则不影响视窗覆盖关系
				if(v instanceof WebView && v.getVisibility() == View.VISIBLE){
					DebugLogger.logError(TAG, StringDecoder2.decodeString(""));
					coverFound = true;
				}
				if(hasOpaqueBackground(v)){
					DebugLogger.logError(TAG, StringDecoder2.decodeString(""));
					coverFound = true;
				}
				if(coverFound){
					break;
				}else if(v instanceof ViewGroup){
					checkCoveringChildren(targetView, (ViewGroup)v);
				}
			}
		}
		return coverFound;
	}

	/**
	 * The overlap must be at least half of v1's measured area: for a 100x100 v1, an 80x70 overlap
	 * gives 5600 * 2 = 11200 >= 10000.
	 */
	private static boolean isOverlapping(View v1, View v2){
		Rect isIVResult = new Rect();
		v1.getGlobalVisibleRect(isIVResult);
		Rect isIV2Result = new Rect();
		v2.getGlobalVisibleRect(isIV2Result);
		if(Rect.intersects(isIVResult, isIV2Result)){
			int isIntersectLen = Math.min(isIVResult.right, isIV2Result.right) - Math.max(isIVResult.left, isIV2Result.left);
			int isIntersectHei = Math.min(isIVResult.bottom, isIV2Result.bottom) - Math.max(isIVResult.top, isIV2Result.top);
			if(isIntersectLen * isIntersectHei * 2 >= (v1.getMeasuredWidth() * v1.getMeasuredHeight())){
				return true;
			}
		}
		return false;
	}

	// Index of the child in its parent, or the child count if it is absent
	private static int indexOfChild(View child, ViewGroup parent) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (parent.getChildAt(i) == child) {
				return i;
			}
		}
		return parent.getChildCount();
	}
}
