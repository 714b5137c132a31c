/*
 * Measures a tree of layout nodes into width and height Size values. Nodes whose q() is true are
 * sized by resolveSize, which measures text through nativeMeasure; other nodes go through
 * measureNodeLayout, which lays out their p() rows through measureList and measureChildren and
 * recurses into children via getOrMeasure. Results are kept in three maps: sizeCache for raw
 * measurements keyed by node key plus bounds, nodeCache keyed by node key alone, and listCache
 * keyed by the joined keys of a row. nodeCache and listCache ignore the bounds, so any remeasure
 * at new bounds must first evict entries through removeListCache or removeNodeCache, and
 * clearCaches empties all three.
 */
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import android.support.v4.media.session.ufoLg_2;
import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.dynamic.config.f;
import com.bytedance.sdk.component.adexpress.dynamic.config.h;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.logging.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class DynamicLayoutMeasurer {

    /**
     * Sizes of single nodes keyed only by the node's b() key, so a hit is returned whatever bounds
     * the caller passes; getOrMeasure treats a stored 0×0 as absent.
     */
    public Map<String, Size> nodeCache = new HashMap<>();

    /**
     * Row sizes keyed by buildListKey; like nodeCache it ignores bounds, so measureList reuses an
     * entry until removeListCache drops it.
     */
    public Map<String, Size> listCache = new HashMap<>();

    /**
     * Raw measureNode results keyed by node key plus both bounds, so one node measured at two
     * widths gets two entries; only clearCaches empties it.
     */
    public Map<String, Size> sizeCache = new HashMap<>();

    /**
     * Mutable width/height pair shared by every measuring method; the no-arg constructor leaves
     * both at 0, which getOrMeasure and measureList read as not yet measured.
     */
    public static class Size {
        public float width;
        public float height;


        public Size(float width, float height) {
            this.width = width;
            this.height = height;
        }

        public Size() {
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(""));
            ufoLg_2.MYTYb1x(builder, width, "");
            return builder.append(height).append('}').toString();
        }
    }

    /**
     * Text-measurement inputs that nativeMeasure turns into JSON; maxWidth is the only field taken
     * from the caller's bounds rather than the node config.
     */
    public static class MeasureParams {
        public float fontSize;   // 字体大小
        public int maxLines;     // 最大行数
        public double lineHeight; // 行高倍数
        public float maxWidth;    // 最大宽度
        public int minLines;     // 最小行数

        /**
         * A JSONException is printed and the partly filled object still returned, so callers never
         * see the exception.
         */
        public static JSONObject toJson(MeasureParams params) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), params.fontSize);
                jsonObject.put(StringDecoder.decode(""), params.maxLines);
                jsonObject.put(StringDecoder.decode(""), params.lineHeight);
                jsonObject.put(StringDecoder.decode(""), params.maxWidth);
                jsonObject.put(StringDecoder.decode(""), params.minLines);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }
    }

    /**
     * Reads font size, line limits, line height, two flags and minimum width from the node config,
     * packs them with maxWidth into MeasureParams and returns what nativeMeasure yields for the
     * node's c() text; maxHeight is not passed on, so any height limit is applied later by
     * measureClamped.
     */
    private Size measureNode(h node, float maxWidth, float maxHeight) {
        Size nodeSize = new Size();
        f config = node.i().e();
        node.i().c();
        config.I();

        float fontSize = config.k();
        int maxLines = config.H();
        double lineHeight = config.G();
        int minLines = config.J();
        boolean noMultiple = config.A();
        boolean noHyphen = config.K();
        int minWidth = config.B();
        MeasureParams params = new MeasureParams();
        params.fontSize = fontSize;
        params.maxLines = maxLines;
        params.minLines = minLines;
        params.lineHeight = lineHeight;
        params.maxWidth = maxWidth;
        Size measureSize = nativeMeasure(node.i().c(), params ,
                noMultiple, noHyphen, minWidth, node);

        nodeSize = measureSize;
        return nodeSize;
    }


    /**
     * Computes the box for a node taking the q() path in measureNodeLayout: width is chosen by the
     * scroll mode, height by the textAlign mode, with content measured through measureClamped
     * inside the total insets where a mode needs it.
     */
    public Size resolveSize(h node, float parentAvailableWidth, float parentAvailableHeight) {
        // Either early return gives an empty box before any measurement, so such nodes never reach
        // nativeMeasure.
        if (TextUtils.isEmpty(node.i().c()) && node.i().e().R() == null) {
            return new Size(0, 0);
        }
        if (TextUtils.equals(node.i().b(), StringDecoder.decode(""))) {
            return new Size(0, 0);
        }
        float byParentWidth = node.g();
        float byParentHeight = node.h();
        StringDecoder.decode("");
        StringDecoder.decode("");
        f config = node.i().e();
        String scroll = config.t();
        String textAlign = config.s();
        float paddingHorizontal = node.l();
        float paddingVertical = node.m();
        float totalHorizontal = node.n();
        float totalVertical = node.o();
        // In this scroll mode the width is capped at g(); if textAlign also matches, the content
        // height is measured inside the width minus total horizontal insets and the vertical
        // insets are added back.
        if (TextUtils.equals(scroll, StringDecoder.decode(""))) {
            parentAvailableWidth = Math.min(byParentWidth, parentAvailableWidth);
            if (TextUtils.equals(textAlign, StringDecoder.decode(""))) {
                byParentHeight = measureClamped(node, parentAvailableWidth - totalHorizontal, parentAvailableHeight - totalVertical).height + totalVertical;
            }
        } else if (TextUtils.equals(scroll, StringDecoder.decode(""))) {
            Size quietPixel = measureClamped(node, parentAvailableWidth - totalHorizontal, parentAvailableHeight - totalVertical);
            parentAvailableWidth = quietPixel.width + totalHorizontal;
            if (TextUtils.equals(textAlign, StringDecoder.decode(""))) {
                byParentHeight = quietPixel.height + totalVertical;
            }
        } else if (!TextUtils.equals(scroll, StringDecoder.decode(""))) {
            parentAvailableWidth = byParentWidth;
        } else if (TextUtils.equals(textAlign, StringDecoder.decode(""))) {
            byParentHeight = measureClamped(node, parentAvailableWidth - totalHorizontal, parentAvailableHeight - totalVertical).height + totalVertical;
        }

        float resultHeight;
        float resultWidth;
        // byParentHeight acts as a ratio here: width 200, ratio 2 and vertical padding 10 give
        // height 110; if the available height were 60, width becomes round(50 * 2) plus horizontal
        // padding and height pins at 60.
        if (TextUtils.equals(textAlign, StringDecoder.decode(""))) {
            //根据宽度等比例计算高度
            // 先计算可用宽度（减去边距）
            float availableWidth = parentAvailableWidth - paddingHorizontal;

            // 将符合比例的高度取整
            float result = Math.round(availableWidth / byParentHeight) + paddingVertical;

            // 判断是否需要使用剩余可用高度进行等比例缩放
            if (result > parentAvailableHeight) {
                // 减去纵向边距后剩余的可用高度
                float availableHeight = parentAvailableHeight - paddingVertical;

                // 按高度值乘以比例系数，并取整
                resultWidth = Math.round(availableHeight * byParentHeight);

                // 加上横向边距，确保总布局正确
                resultWidth += paddingHorizontal;
                resultHeight = parentAvailableHeight;
            } else {
                resultWidth = parentAvailableWidth;
                resultHeight = result;
            }
        } else if (TextUtils.equals(textAlign, StringDecoder.decode(""))) {
            // h() plus vertical padding, capped: 80 + 10 against 60 available gives 60.
            float stretchHeight = byParentHeight + paddingVertical;
            resultHeight = Math.min(stretchHeight, parentAvailableHeight);
            resultWidth = parentAvailableWidth;

        } else if (!TextUtils.equals(textAlign, StringDecoder.decode(""))) {
            resultWidth = parentAvailableWidth;
            resultHeight = byParentHeight;

        } else {
            resultWidth = parentAvailableWidth;
            resultHeight = parentAvailableHeight;
        }

        Size size = new Size();
        size.width = resultWidth;
        size.height = resultHeight;
        return size;
    }


    /**
     * Returns the cached measurement cut down to the bounds, e.g. content 250×40 within 200×100
     * becomes 200×40; a null config yields 0×0 without measuring.
     */
    public Size measureClamped(h node, float parentAvailableWidth, float parentAvailableHeight) {
        Size size = new Size();
        f config = node.i().e();
        if (config == null) {
            return size;
        }
        Size nodeSize = measureCached(node, parentAvailableWidth, parentAvailableHeight);
        size.width = Math.min(nodeSize.width, parentAvailableWidth);
        size.height = Math.min(nodeSize.height, parentAvailableHeight);
        return size;
    }


    private Size measureCached(h node, float maxWidth, float maxHeight) {
        // The key joins node key and both bounds, so a hit skips nativeMeasure only for the exact
        // same bounds.
        String key = node.b() + StringDecoder.decode("") + maxWidth + StringDecoder.decode("") + maxHeight;
        if (sizeCache.containsKey(key)) {
            return sizeCache.get(key);
        }
        Size size = measureNode(node, maxWidth, maxHeight);
        sizeCache.put(key, size);
        return size;
    }

    /**
     * Without this, nodeCache and listCache entries stay in use for any reused node key whatever
     * the new bounds.
     */
    public void clearCaches() {
        sizeCache.clear();
        nodeCache.clear();
        listCache.clear();
    }

    /**
     * A null node returns null; a missing or 0×0 nodeCache entry is measured by measureNodeLayout
     * and stored, so a node that truly measures 0×0 is remeasured on every call.
     */
    public Size getOrMeasure(h node, float parentAvailableWidth, float parentAvailableHeight) {
        if (node == null) return null;

        Size cached = getCachedNodeSize(node);
        if (cached == null || (cached.width == 0 && cached.height == 0)) {
            Size measured = measureNodeLayout(node, parentAvailableWidth, parentAvailableHeight);
            cacheNodeSize(node, measured);
            return measured;
        }
        return cached;
    }


    /**
     * Main recursion for a node: picks an outer width, derives the inner width result1 and height
     * result2 from the modes, measures rows within them, then may redistribute rows and adds the
     * insets back.
     */
    public Size measureNodeLayout(h root, float parentAvailableWidth, float parentAvailableHeight) {

        Size result = new Size();
        float childRatio = 0;
        // Non-positive bounds return 0×0 at once, which stops recursion once allocations run out.
        if (parentAvailableHeight <= 0 || parentAvailableWidth <= 0) {
            result.width = 0;
            result.height = 0;
            return result;
        }
        if (root.q()) {
            return resolveSize(root, parentAvailableWidth, parentAvailableHeight);
        }

        float byParentWidth = root.g();
        float byParentHeight = root.h();
        float totalHorizontal = root.n();
        float totalVertical = root.o();
        f config = root.i().e();
        String scroll = config.t();
        String textAlign = config.s();
        float resultWidth;
        // For either of two scroll values the node takes all available width; otherwise its g()
        // width capped by the available width, e.g. g() 120 within 300 gives 120.
        if (TextUtils.equals(scroll, StringDecoder.decode("")) ||
                TextUtils.equals(scroll, StringDecoder.decode(""))) {

            resultWidth = parentAvailableWidth;
        } else {
            float resultWidth1 = Math.min(byParentWidth, parentAvailableWidth);
            resultWidth = resultWidth1;
        }

        float result1 = resultWidth - totalHorizontal;

        float result2;
        // Ratio case: inner width 180, ratio 3 and vertical insets 10 give 70; against 50
        // available, the inner width becomes round(40 * 3) = 120 and the height 50.
        if (TextUtils.equals(textAlign, StringDecoder.decode(""))) {
            // 按宽度等比例计算高度
            result2 = Math.round(result1 / byParentHeight) + totalVertical;
            if (result2 > parentAvailableHeight) {
                // 高度超出时，按剩余可用高度反算宽度
                result1 = Math.round((parentAvailableHeight - totalVertical) * byParentHeight);
                result2 = parentAvailableHeight;
            }
        } else if (!TextUtils.equals(textAlign, StringDecoder.decode("")) &&
                !TextUtils.equals(textAlign, StringDecoder.decode(""))) {
            result2 = Math.min(byParentHeight, parentAvailableHeight);
        } else {
            result2 = parentAvailableHeight;
        }
        // Height left for rows after vertical insets; it is the shared budget passed to every row.
        float availableMainAxisSize = result2 - totalVertical;

        List<List<h>> rows = root.p();
        result.width = 0;
        // 统计弹性行的数量，并取非弹性行的最大宽度
        for (List<h> row : rows) {
            Size rowSize = measureList(row, result1, availableMainAxisSize);
            if (containsFlexChild(row)) {
                childRatio += 1;
            } else {
                result.width = Math.max(result.width, rowSize.width);
            }
            result.height += rowSize.height;
        }

        // In this scroll mode the width wraps the content; the rows are evicted before remeasuring
        // at the widest fixed row width because measureList would otherwise return the old cached
        // sizes.
        if (TextUtils.equals(scroll, StringDecoder.decode(""))) {
            if (childRatio == rows.size()) {
                // 每一行都是弹性对象,则表示此宽度为跟父布局一致
                result.width = parentAvailableWidth;
            } else {
                // 按非弹性行的最大宽度重新测量每一行
                for (List<h> row : rows) {
                    removeListCache(row);
                    measureList(row, result.width, availableMainAxisSize);
                }
            }
        } else {
            // Other modes keep the inner width computed above, which may have been reduced by the
            // ratio case.
            result.width = result1;
        }
        // In this mode a stack that fits shrinks the height to its content; an overflowing stack
        // is split over the budget by distributeRows.
        if (TextUtils.equals(textAlign, StringDecoder.decode(""))) {
            if (result.height <= parentAvailableHeight) {
                availableMainAxisSize = result.height;
            } else {
                distributeRows(rows, result.width, availableMainAxisSize);
            }
        } else if ((TextUtils.equals(textAlign, StringDecoder.decode(""))
                || TextUtils.equals(textAlign, StringDecoder.decode(""))) && availableMainAxisSize < result.height) {
            distributeRows(rows, result.width, availableMainAxisSize);
        }
        // Insets are added back so the result is the outer box, e.g. rows 90 high with vertical
        // insets 10 give 100.
        result.height = availableMainAxisSize + totalVertical;
        result.width += totalHorizontal;
        return result;
    }


    /**
     * Single source of node identity for both node caches and row keys; two nodes with the same
     * b() share one cache entry.
     */
    private String getNodeKey(h node) {
        return node.b();
    }


    /**
     * Row counterpart of getOrMeasure: a missing or 0×0 listCache entry triggers measureChildren
     * and the result is stored.
     */
    private Size measureList(List<h> list, float parentAvailableWidth, float parentAvailableHeight) {
        Size cached = getCachedListSize(list);
        if (cached == null || (cached.width == 0 && cached.height == 0)) {
            Size measured = measureChildren(list, parentAvailableWidth, parentAvailableHeight);
            cacheListSize(list, measured);
            return measured;
        }
        return cached;
    }

    /**
     * Evicts a row and, through removeNodeCache, every node and nested row below it, so the next
     * measure recomputes the whole subtree; null or empty lists are ignored and sizeCache is left
     * alone since its keys include the bounds.
     */
    private void removeListCache(List<h> list) {
        if (null != list && list.size() > 0) {
            String key = buildListKey(list);
            listCache.remove(key);
            for (h child : list) {
                removeNodeCache(child);
            }
        }
    }

    /**
     * Mutually recursive with removeListCache; recursion depth follows the nesting of p() rows.
     */
    private void removeNodeCache(h child) {
        String childKey = getNodeKey(child);
        nodeCache.remove(childKey);
        List<List<h>> grandChildren = child.p();
        if (null != grandChildren && grandChildren.size() > 0) {
            for (List<h> grandChild : grandChildren) {
                removeListCache(grandChild);
            }
        }
    }

    /**
     * First checks whether any row has a flex child under the strict test; if none does, the
     * per-row test below also counts a second textAlign value as flexible.
     */
    private void distributeRows(List<List<h>> rows, float maxWidth, float maxHeight) {
        if (null == rows || rows.size() <= 0) return;
        boolean hasFlex = false;
        for (List<h> rowList : rows) {
            if (hasFlexChild(rowList, false)) {
                hasFlex = true;
            }
        }

        List<FlexItem> flexItems = new ArrayList<>();
        for (List<h> children : rows) {
            FlexItem flexItem = new FlexItem();
            boolean hasFlex2 = hasFlexChild(children, !hasFlex);
            Size listSize = measureList(children, maxWidth, maxHeight);
            // Flexible rows enter with size 1 and fixed false, the others with their measured
            // height and fixed true.
            flexItem.size = hasFlex2 ? 1 : listSize.height;
            flexItem.fixed = !hasFlex2;
            flexItems.add(flexItem);
        }
        List<FlexItem> allocatedItems = j.a(maxHeight, flexItems);

        // 分配后高度变化的行需要重新测量
        for (int i = 0; i < rows.size(); ++i) {
            FlexItem flexItem = flexItems.get(i);
            if (flexItem.size != allocatedItems.get(i).size) {
                List<h> children = rows.get(i);
                removeListCache(children);
                measureList(children, maxWidth, allocatedItems.get(i).size);
            }
        }
    }

    /**
     * Lays out one row horizontally: children whose config L() is 1 or 2 are only measured, the
     * rest get widths from j.a and a shared row height.
     */
    private Size measureChildren(List<h> nodeList, float maxWidth, float maxHeight) {
        buildListKey(nodeList);

        Size ret = new Size();
        List<h> hasChildrenChildNode = new ArrayList<>();
        List<h> removeChildrenChildNode = new ArrayList<>();
        for (h child : nodeList) {
            f config = child.i().e();

            if (config.L() == 1 || config.L() == 2) {
                hasChildrenChildNode.add(child);
            }
            if (config.L() != 1 && config.L() != 2) {
                removeChildrenChildNode.add(child);
            }
        }
        // These children are measured with the full row bounds only to fill nodeCache; their sizes
        // play no part in this row.
        for (h child : hasChildrenChildNode) {
            getOrMeasure(child, maxWidth, maxHeight);
        }

        // A row holding only such children returns 0×0, which measureList will not accept as a
        // cache hit later.
        if (removeChildrenChildNode.size() <= 0) {
            return ret;
        }
        //计算宽度
        List<Float> rangeWidth = new ArrayList<>();
        // First pass at the full row width; these natural widths are compared with the allocations
        // below.
        for (h child : removeChildrenChildNode) {
            Size childSize = getOrMeasure(child, maxWidth, maxHeight);
            rangeWidth.add(childSize.width);
        }

        List<FlexItem> flexItems = new ArrayList<>();
        for (int i = 0; i < removeChildrenChildNode.size(); ++i) {
            h child = removeChildrenChildNode.get(i);

            String scroll = child.i().e().t();
            float cellWidth = child.g();
            // A child is flexible when its scroll matches one value; for another value it is
            // flexible only if one of its rows contains a flex child.
            boolean hasFlex = TextUtils.equals(scroll, StringDecoder.decode(""));
            if (TextUtils.equals(scroll, StringDecoder.decode(""))) {
                List<List<h>> rows = child.p();

                // 任意一行含有弹性子项即视为弹性
                hasFlex = false;
                if (null != rows && rows.size() > 0) {
                    for (List<h> row : rows) {
                        if (containsFlexChild(row)) {
                            hasFlex = true;
                            break;
                        }
                    }
                }
            }
            FlexItem flexItem = new FlexItem();
            // Flexible children enter with their g() width and keep the measured width in
            // fixedSize; fixed ones enter with the measured width and fixedSize 0.
            flexItem.size = hasFlex ? cellWidth : rangeWidth.get(i);
            flexItem.fixed = !hasFlex;
            flexItem.fixedSize = hasFlex ? rangeWidth.get(i) : 0;
            flexItems.add(flexItem);
        }
        shrinkFlexItems(flexItems, maxWidth, removeChildrenChildNode);

        List<FlexItem> weightAllocator = j.a(maxWidth, flexItems);

        float totalWidth = 0;
        // Children whose allocation differs from the first measured width are evicted so the
        // height pass measures them at the new width instead of reusing nodeCache.
        for (int i = 0; i < removeChildrenChildNode.size(); ++i) {
            float cellWidth = weightAllocator.get(i).size;
            totalWidth += cellWidth;

            if (rangeWidth.get(i) != weightAllocator.get(i).size) {
                removeNodeCache(removeChildrenChildNode.get(i));
            }
        }

        boolean isFixHeight = false;

        // isFixHeight becomes true only when every child passes isFixedSize; fixed, fixed, loose
        // gives false.
        int index = 0;
        for (h child : removeChildrenChildNode) {
            index++;
            boolean isFixed = isFixedSize(child);
            if (!isFixed) {
                isFixHeight = false;
                break;
            } else if (index == removeChildrenChildNode.size()) {
                isFixHeight = true;
            }
        }

        List<Float> rangeHeight = new ArrayList<>();
        // If all children are fixed-size the row height starts at the full bound; otherwise it
        // starts at 0 and grows to the tallest non-fixed child.
        float maxHeight1 = isFixHeight ? maxHeight : 0;
        for (int i = 0; i < removeChildrenChildNode.size(); ++i) {
            h child = removeChildrenChildNode.get(i);

            Size childSize = getOrMeasure(child, weightAllocator.get(i).size, maxHeight);
            boolean isFixed = isFixedSize(child);
            if (!isFixed) {
                maxHeight1 = Math.max(maxHeight1, childSize.height);
            }
            rangeHeight.add(childSize.height);
        }

        // 固定尺寸的子项按行内最大高度重新测量
        if (!isFixHeight) {
            for (int i = 0; i < removeChildrenChildNode.size(); ++i) {
                h child = removeChildrenChildNode.get(i);
                boolean isFixed = isFixedSize(child);
                if (!isFixed) {
                    continue;
                }
                // E.g. a fixed-size child measured 30 high in a row whose tallest loose child is
                // 48 is evicted and remeasured with height bound 48.
                if (rangeHeight.get(i) != maxHeight1) {
                    removeNodeCache(child);
                    getOrMeasure(child, weightAllocator.get(i).size, maxHeight1);
                }
            }
        }

        // Row size is the sum of the allocated widths and the row height chosen above.
        ret.width = totalWidth;
        ret.height = maxHeight1;
        return ret;
    }


    /**
     * Checks direct children for the flex scroll value first, and only then looks into children
     * with another scroll value.
     */
    private boolean containsFlexChild(List<h> children) {
        // 子节点中是否有弹性节点
        boolean hasFlexChild = false;
        for (h child : children) {
            f config = child.i().e();
            String scroll = config.t();
            if (TextUtils.equals(scroll, StringDecoder.decode(""))) {
                hasFlexChild = true;
                break;
            }
        }
        if (hasFlexChild) {
            return true;
        }
        // 递归检查嵌套的子节点
        boolean hasFlexChild2 = false;
        for (h child : children) {
            f config = child.i().e();
            String scroll = config.t();
            if (TextUtils.equals(scroll, StringDecoder.decode(""))) {
                List<List<h>> rows = child.p();
                if (null == rows) {
                    continue;
                }
                // For such a child, every one of its rows must contain a flex child to set the
                // flag; the first row without one sets it to false.
                int index = 0;
                for (List<h> row : rows) {
                    index++;
                    if (!containsFlexChild(row)) {
                        hasFlexChild2 = false;
                        break;
                    }
                    if (index == rows.size()) {
                        hasFlexChild2 = true;
                    }
                }
            }
        }

        return hasFlexChild2;
    }

    /**
     * Keys are concatenated in row order, so the same nodes in a different order give a different
     * key, and an empty list gives an empty key.
     */
    private String buildListKey(List<h> children) {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < children.size(); ++i) {
            h child = children.get(i);
            String childKey = getNodeKey(child);
            if (i < children.size() - 1) {
                LogUtils.appendText(key, childKey, "");
            } else {
                key.append(childKey);
            }
        }
        return key.toString();
    }

    /**
     * One textAlign value always counts as flexible, a second only when allChildFlexible is true;
     * if no direct child matches, each child's nested rows are checked via hasNestedFlex,
     * returning on the first hit.
     */
    private boolean hasFlexChild(List<h> rowList, boolean allChildFlexible) {
        boolean hasFlexChild = false;
        for (h node : rowList) {
            f config = node.i().e();
            // 是否有子元素为弹性元素
            String fillWidth = config.s();
            boolean isFillBox = TextUtils.equals(fillWidth, StringDecoder.decode(""));
            boolean grapBox = allChildFlexible && TextUtils.equals(fillWidth, StringDecoder.decode(""));
            if (isFillBox || grapBox) {
                hasFlexChild = true;
                break;
            }
        }

        if (hasFlexChild) {
            return true;
        }

        for (h node : rowList) {
            // 递归判断这一行的嵌套元素中是否包含弹性元素
            hasFlexChild = hasNestedFlex(node);
            // 一旦发现嵌套元素中有弹性元素，退出递归
            if (hasFlexChild) {
                return true;
            }
        }

        return false;
    }

    /**
     * Public read of nodeCache; returns null when the node has never been cached.
     */
    public Size getCachedNodeSize(h child) {
        String childKey = getNodeKey(child);
        return nodeCache.get(childKey);
    }

    /**
     * A null child is not fixed; otherwise true for one textAlign value or when hasNestedFlex
     * holds. Mutually recursive with hasNestedFlex, each step one nesting level deeper.
     */
    private boolean isFixedSize(h child) {
        if (null == child) return false;
        f config = child.i().e();
        String fillText = config.s();
        if (TextUtils.equals(fillText, StringDecoder.decode(""))) {
            return true;
        }
        boolean hasFlexibleChild = hasNestedFlex(child);
        if (hasFlexibleChild) {
            return true;
        }
        return false;
    }

    private double randomSeed = Math.random();

    private Size nativeMeasure(String content, MeasureParams params,
                               boolean noMultiple, boolean noHyphen, int minWidth, h child) {
        // Passes text, the node's i().b() value, the JSON form of params and the flags to k.a and
        // returns its Size unchanged; caching is done by measureCached.
        JSONObject jsonObject = MeasureParams.toJson(params);
        String jsonString = jsonObject.toString();
        Size measureSize = k.a(content, child.i().b(), jsonString, noMultiple, noHyphen, minWidth);
        return measureSize;
    }

    /**
     * q() nodes, nodes with any other textAlign and nodes without rows give false; one row needs
     * every child fixed-size (an empty row gives true), several rows need any row passing the
     * loose hasFlexChild test.
     */
    private boolean hasNestedFlex(h node) {
        if (node.q()) {
            return false;
        }
        f config = node.i().e();
        String textAlign = config.s();
        if (!TextUtils.equals(textAlign, StringDecoder.decode(""))) {
            return false;
        }
        // 递归判断这一行的嵌套元素中是否包含弹性元素
        List<List<h>> rows = node.p();
        if (null == rows || rows.size() <= 0) {
            return false;
        }
        if (rows.size() == 1) {
            // 只有一行时，所有子项都需是固定尺寸
            for (h row : rows.get(0)) {
                boolean fixedSize = isFixedSize(row);
                if (!fixedSize) {
                    return false;
                }
            }
            return true;
        } else {
            for (List<h> childNodes : rows) {
                if (hasFlexChild(childNodes, true)) {
                    return true;
                }
            }
            return false;
        }
    }

    // 固定子项总宽度超出容器宽度时，均分缩减
    private void shrinkFlexItems(List<FlexItem> flexItems, float totalWidth, List<h> removeChildrenChildNode) {
        // 第一步：计算当前所有 `fixed` 元素的总宽度
        float fixedSumSize = 0;
        // Only fixed items count toward the overflow; flexible items are never shrunk here.
        for (FlexItem item : flexItems) {
            if (item.fixed) {
                fixedSumSize += item.size;
            }
        }
        // 判断固定宽度元素是否超出容器宽度
        if (fixedSumSize > totalWidth) {
            // 第二步：筛选出 `fixed` 元素中满足条件的数量
            int fixedWithoutTextOrTitleCount = 0;
            // Only fixed items whose node s() is true are shrunk; other fixed items keep their
            // width even when the row overflows.
            for (int i = 0; i < removeChildrenChildNode.size(); ++i) {
                if (flexItems.get(i).fixed &&
                        removeChildrenChildNode.get(i).s()) {
                    fixedWithoutTextOrTitleCount++;
                }
            }

            // 第三步：如果有符合条件的 `fixed` 元素，且总宽度超出了容器宽度，则均分超出的宽度
            if (fixedWithoutTextOrTitleCount > 0) {
                // 计算需要减少的总宽度
                float totalReduction = fixedSumSize - totalWidth;
                // The excess is split evenly and rounded up to three decimals, so the total cut
                // can overshoot slightly: excess 10 over 3 items gives 3.334 each, 10.002 in all.
                float reductionPerItem = (float) (Math.ceil(totalReduction / fixedWithoutTextOrTitleCount * 1000.0F) / 1000.0);

                // 第四步：对每个符合条件的 `fixed` 元素按均分的方式减少宽度
                for (int i = 0; i < removeChildrenChildNode.size(); ++i) {
                    FlexItem item = flexItems.get(i);
                    if (item.fixed &&
                            removeChildrenChildNode.get(i).s()) {
                        // Items are changed in place, so the list later handed to j.a carries the
                        // reduced widths.
                        item.size -= reductionPerItem;
                    }
                }
            }
        }

    }


    /**
     * Unit passed to j.a: size is the width or height to allocate, fixed is set for non-flexible
     * children or rows, and fixedSize holds a flexible child's measured width.
     */
    public static class FlexItem implements Cloneable {
        public boolean fixed = false;
        public float fixedSize = 0;
        public float size = 0;


        @Override
        public Object clone() {
            FlexItem flexItem = null;
            try {
                flexItem = (FlexItem) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return flexItem;
        }
    }

    private void cacheNodeSize(h child, Size childSize) {
        String childKey = getNodeKey(child);
        // Overwrites any earlier entry for the key, including 0×0 results that getOrMeasure later
        // ignores.
        nodeCache.put(childKey, childSize);
    }

    public Size getCachedListSize(List<h> child) {
        // The key is rebuilt on every call, so lookup cost grows with the row's length.
        String childKey = buildListKey(child);
        return listCache.get(childKey);
    }

    private void cacheListSize(List<h> child, Size childSize) {
        // Same key scheme as getCachedListSize, so a size stored here is found for any list
        // holding the same node keys in the same order.
        String childKey = buildListKey(child);
        listCache.put(childKey, childSize);
    }


}
