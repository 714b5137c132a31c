/*
 * Visits the direct children of a view for a ViewVisitor and reports a view's on-screen bounds as
 * JSON. For the root, children are grouped by getZ() and visited from lowest Z to highest, keeping
 * child order within each Z. Below the root, children are visited in plain child order. A view
 * that is not a ViewGroup has no children and is skipped. The handler receives this walker, so it
 * can go deeper by calling visitChildren again.
 */
package app.ads4;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

public final class ViewTreeWalker implements ViewWalker {
  /**
   * Reused by every getBounds call as the getLocationOnScreen output, holding x and then y.
   */
  public final int[] location = new int[2];

  @Override
  public void visitChildren(View view, JSONObject intStringMap,
      ViewHandler viewHandler, boolean isRoot, boolean isReplacedMap) {
    if (!(view instanceof ViewGroup)) {
      return;
    }
    ViewGroup viewGroup = (ViewGroup) view;
    if (isRoot) {
      // Visit children grouped by ascending Z order.
      HashMap map = new HashMap();
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        View childAt = viewGroup.getChildAt(i);
        // Children with equal Z share one list, filled in child order.
        ArrayList list = (ArrayList) map.get(Float.valueOf(childAt.getZ()));
        if (list == null) {
          list = new ArrayList();
          map.put(Float.valueOf(childAt.getZ()), list);
        }
        list.add(childAt);
      }
      ArrayList zValues = new ArrayList(map.keySet());
      // Float keys sort by number; for example, children A at Z 4, B at Z 0 and C at Z 4 are
      // visited as B, then A, then C.
      Collections.sort(zValues);
      int size = zValues.size();
      for (int i2 = 0; i2 < size; i2++) {
        ArrayList viewsAtZ = (ArrayList) map.get((Float) zValues.get(i2));
        int viewCount = viewsAtZ.size();
        for (int i3 = 0; i3 < viewCount; i3++) {
          ((ViewVisitor) viewHandler).visit((View) viewsAtZ.get(i3),
              this, intStringMap, isReplacedMap);
        }
      }
      return;
    }
    for (int i4 = 0; i4 < viewGroup.getChildCount(); i4++) {
      ((ViewVisitor) viewHandler).visit(viewGroup.getChildAt(i4),
          this, intStringMap, isReplacedMap);
    }
  }

  @Override
  public JSONObject getBounds(View view) {
    if (view == null) {
      // A null view gives zero position and size instead of an error.
      return ViewBounds.toJson(0, 0, 0, 0);
    }
    int width = view.getWidth();
    int height = view.getHeight();
    // The position comes from the screen location, while width and height are the view's own
    // laid-out size.
    view.getLocationOnScreen(this.location);
    int[] coords = this.location;
    return ViewBounds.toJson(coords[0], coords[1], width, height);
  }
}
