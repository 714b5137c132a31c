/*
 * Places a tree of layout nodes inside a root rectangle. layout measures the tree through a
 * DynamicLayoutMeasurer and builds a LayoutResult for the root. layoutItem then walks each node's
 * rows recursively: it stacks rows top to bottom and nodes left to right inside the parent's
 * padded area, and it shares out leftover space by alignment strings from the config. Nodes with
 * sort order 1 or 2 leave the flow and are placed by resolvePosition against the parent, or by
 * resolveSize against the root size or the Extent given to setListener. Each computed box is
 * written back onto its LayoutNode, and the finished tree is logged.
 */
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import decoder.StringDecoder2;

import android.support.v4.media.session.ufoLg_2;
import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.dynamic.config.DynamicConfig;
import com.bytedance.sdk.component.adexpress.dynamic.config.LayoutNode;
import com.bytedance.sdk.component.adexpress.dynamic.config.LayoutResult;
import com.bytedance.sdk.component.adexpress.dynamic.config.Position;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 布局引擎。
 * <p>
 * 基于测量缓存计算节点布局。
 * </p>
 */
public class LayoutEngine {
    
    /**
     * The root of the most recent result tree; each layout call replaces it.
     */
    public LayoutResult rootItem;
    
    /**
     * Caches measured sizes by node and by row. layoutItem only reads these caches, so measuring
     * has to run before it.
     */
    public DynamicLayoutMeasurer measurer = new DynamicLayoutMeasurer();
    /**
     * The last non-null tree passed to layout. It is reused when layout gets null and supplies the
     * size for sort-order-2 nodes.
     */
    private LayoutNode root;
    /**
     * Container size read by resolveSize; it has to be set before a tree with sort-order-2 nodes
     * is laid out.
     */
    private Extent listener;

    public void setListener(Extent listener) {
        this.listener = listener;
    }

    /**
     * 清理布局引擎缓存。
     */
    public void clear() {
        measurer.clearCaches();
    }

    /**
     * 执行布局。
     */
    public void layout(LayoutNode rootNode, float top, float left) {
        // A null argument lays out the previously stored tree again, so at least one earlier call
        // must have passed a tree.
        if (rootNode != null) {
            root = rootNode;
        }
        rootNode = root;
        float width = rootNode.getWidth();
        float height = rootNode.getHeight();
        float remaining;
        // Height cap for measuring: the node's own height when the button text matches a decoded
        // constant, otherwise a fixed 65536.
        if (TextUtils.equals(rootNode.getSource().getConfig().getButtonText(), StringDecoder2.decodeString(""))) {
            remaining = height;
        } else {
            remaining = 65536;
        }

        // Clearing first keeps sizes measured for an earlier tree or earlier dimensions from being
        // reused.
        measurer.clearCaches();
        measurer.getOrMeasure(rootNode, width, remaining);
        DynamicLayoutMeasurer.Size rootSize = measurer.getCachedNodeSize(rootNode);
        LayoutResult result = new LayoutResult();

        // The second argument becomes x and the third becomes y.
        result.x = top;
        result.y = left;
        // If the measurer cached no size for the root, the node's own width and height are kept.
        result.width = rootSize != null ? rootSize.width : width;
        result.height = rootSize != null ? rootSize.height : height;
        result.key = StringDecoder2.decodeString("");
        // The root's remaining is fixed at 1280, while each child gets its row's leftover width
        // instead.
        result.remaining = 1280;
        result.node = rootNode;

        result.node.setLeft(result.x);
        result.node.setTop(result.y);
        result.node.setWidth(result.width);
        result.node.setHeight(result.height);
        result = layoutItem(result, 0);

        rootItem = result;

        logItem(rootItem);
    }

    /**
     * Builds one debug line per result from the node name, width, height, x and y, then recurses
     * depth first into every non-empty row in order.
     */
    public void logItem(LayoutResult item) {
        if (item == null) {
            return;
        }
        String sss = StringDecoder2.decodeString("");
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder2.decodeString(""));
        builder.append(item.node.getSource().getName());
        builder.append(StringDecoder2.decodeString(""));
        ufoLg_2.MYTYb1x(builder, item.width, "");
        ufoLg_2.MYTYb1x(builder, item.height, "");
        ufoLg_2.MYTYb1x(builder, item.x, "");
        Logger2.debug(sss, builder.append(item.y).toString());
        List<List<LayoutResult>> rows = item.rows;
        if (rows != null && rows.size() > 0) {
            for (List<LayoutResult> results : rows) {
                if (results != null && results.size() > 0) {
                    for (LayoutResult result : results) {
                        logItem(result);
                    }
                }
            }
        }
    }

    /**
     * 递归计算单个节点的布局。
     */
    public LayoutResult layoutItem(LayoutResult parent, float top) {
        // Returns the parent unchanged when it has no node, or no rows after trimming. Otherwise
        // it fills parent.rows and returns the same object.
        LayoutNode node = parent.node;
        if (node == null) {
            return parent;
        }
        node.trimEmptyRows();
        List<List<LayoutNode>> nodeRows = node.getRows();
        if (nodeRows == null || nodeRows.size() <= 0) {
            return parent;
        }
        DynamicConfig config = node.getSource().getConfig();
        // Insets, by use: shadow alpha is the top, corner radius the bottom, paddingLeft (from
        // getPaddingRight) is taken off the width, and paddingRight (from getPaddingBottom) shifts
        // minX and is also taken off the width.
        float paddingTop = config.getShadowAlpha();
        float paddingBottom = config.getCornerRadius();

        float paddingLeft = config.getPaddingRight();
        float paddingRight = config.getPaddingBottom();
        float paddingHorizontal = config.getPaddingLeft();


        float col_ver_gravity = 0;
        float col_ver_between = 0;

        // The headline string drives horizontal distribution inside each row; the label string
        // drives vertical distribution of the rows.
        String LocationRow = config.getHeadline();//横轴
        String LocationCol = config.getLabel();//竖轴

        float minX = parent.x + paddingRight;
        float minY = parent.y + paddingTop;
        float maxWidth = parent.width - paddingRight - paddingLeft;
        float maxHeight = parent.height - paddingTop - paddingBottom;
        // The extra inset comes off twice on both axes, but minX and minY are not shifted by it.
        // Example: parent width 300, paddingRight 10, paddingLeft 20, inset 5 gives 300 - 10 - 20
        // - 10 = 260.
        maxWidth -= paddingHorizontal * 2;
        maxHeight -= paddingHorizontal * 2;

        Position colPosition = new Position(minX, minY);
        if (parent.rows == null) {
            parent.rows = new ArrayList<>();
        }

        // Sum of the cached row heights; a row with no cached size adds nothing.
        float totalHeight = 0;
        for (List<LayoutNode> row : nodeRows) {
            DynamicLayoutMeasurer.Size size = measurer.getCachedListSize(row);
            if (size == null) {
                continue;
            }
            totalHeight += size.height;
        }
        // Slack is shared only when the rows fit. Four decoded constants choose between: half the
        // slack above; all of it above; slack / (rows + 1) above and between rows; or slack /
        // (rows - 1) between rows only, skipped for one row. Example: maxHeight 200, total 140, 3
        // rows, third case gives 60 / 4 = 15 before WeightAllocator.allocate.
        if (totalHeight < maxHeight) {
            //有赘余
            if (TextUtils.equals(LocationCol, StringDecoder2.decodeString(""))) {
                col_ver_gravity = (maxHeight - totalHeight) / 2;
            } else if (TextUtils.equals(LocationCol, StringDecoder2.decodeString(""))) {
                col_ver_gravity = maxHeight - totalHeight;
            } else if (TextUtils.equals(LocationCol, StringDecoder2.decodeString(""))) {
                col_ver_gravity = WeightAllocator.allocate((maxHeight - totalHeight) / (nodeRows.size() + 1));
                col_ver_between = col_ver_gravity;
            } else if (TextUtils.equals(LocationCol, StringDecoder2.decodeString(""))) {
                if (nodeRows.size() > 1) {
                    col_ver_between = WeightAllocator.allocate((maxHeight - totalHeight) / (nodeRows.size() - 1));
                }
            }
        }
        colPosition.y += col_ver_gravity;
        for (int i = 0; i < nodeRows.size(); i++) {
            List<LayoutNode> row = nodeRows.get(i);
            // Results are stored at slot i + 1. For a fresh list the first row adds 1 - 0 + 1 = 2
            // lists, so slot 0 stays empty.
            int index = i + 1;

            if (index >= parent.rows.size()) {
                int size = index - parent.rows.size() + 1;
                for (int j = 0; j < size; j++) {
                    parent.rows.add(new ArrayList<>());
                }
            }
            // Skips nodes whose connector matches a decoded constant and nodes with sort order 1
            // or 2. It only feeds remainingWidth, which each child result carries.
            float row_hor_total = 0;
            for (LayoutNode node1 : row) {
                DynamicConfig nodeConfig = node1.getSource().getConfig();
                String connector = nodeConfig.getConnector();
                int order = nodeConfig.getSortOrder();
                if (TextUtils.equals(connector, StringDecoder2.decodeString(""))) {
                    continue;
                }
                if (order == 1) {
                    continue;
                }
                if (order == 2) {
                    continue;
                }
                DynamicLayoutMeasurer.Size size = measurer.getCachedNodeSize(node1);
                if (size == null) {
                    continue;
                }
                row_hor_total += size.width;
            }
            // Clamped at 0 when the row is wider than the area.
            float remainingWidth = Math.max(maxWidth - row_hor_total, 0);
            // Counts every in-flow node whatever its connector; this width, not row_hor_total,
            // drives horizontal distribution.
            float rowWidth = 0;
            for (LayoutNode node1 : row) {
                DynamicConfig nodeConfig = node1.getSource().getConfig();
                int order = nodeConfig.getSortOrder();
                if (order == 1) {
                    continue;
                }
                if (order == 2) {
                    continue;
                }
                DynamicLayoutMeasurer.Size size = measurer.getCachedNodeSize(node1);
                if (size == null) {
                    continue;
                }
                rowWidth += size.width;
            }
            float row_hor_gravity = 0;
            float row_hor_between = 0;
            // The same four choices as the vertical case, applied to the row's slack. The divisors
            // use row.size(), which also counts out-of-flow nodes.
            if (rowWidth < maxWidth) {
                //有赘余
                if (TextUtils.equals(LocationRow, StringDecoder2.decodeString(""))) {
                    row_hor_gravity = (maxWidth - rowWidth) / 2;
                } else if (TextUtils.equals(LocationRow, StringDecoder2.decodeString(""))) {
                    row_hor_gravity = maxWidth - rowWidth;
                } else if (TextUtils.equals(LocationRow, StringDecoder2.decodeString(""))) {
                    row_hor_gravity = WeightAllocator.allocate((maxWidth - rowWidth) / (row.size() + 1));
                    row_hor_between = row_hor_gravity;
                } else if (TextUtils.equals(LocationRow, StringDecoder2.decodeString(""))) {
                    if (row.size() > 1) {
                        row_hor_between = WeightAllocator.allocate((maxWidth - rowWidth) / (row.size() - 1.0f));
                    }
                }
            }

            colPosition.x += row_hor_gravity;

            // Row height is the tallest cached height among in-flow nodes; sort-order-1 and
            // sort-order-2 nodes count as 0.
            float max = 0;
            for (LayoutNode node1 : row) {
                DynamicLayoutMeasurer.Size s = measurer.getCachedNodeSize(node1);
                float w = 0;
                if (s != null) {
                    w = measurer.getCachedNodeSize(node1).height;
                }
                DynamicConfig config1 = node1.getSource().getConfig();
                if (config1.getSortOrder() == 1) {
                    w = 0;
                }
                if (config1.getSortOrder() == 2) {
                    w = 0;
                }
                max = Math.max(max, w);
            }
            for (LayoutNode node1 : row) {
                DynamicLayoutMeasurer.Size size = measurer.getCachedNodeSize(node1);
                DynamicConfig nodeConfig = node1.getSource().getConfig();

                float nodeMarginTop = nodeConfig.getMarginTop();
                float nodeMarginLeft = nodeConfig.getMarginLeft();

                float nodePaddingTop = nodeConfig.getPaddingTop();
                float nodePaddingLeft = nodeConfig.getPaddingHorizontal();

                float nodeWidth = size == null ? 0 : size.width;
                float nodeHeight = size == null ? 0 : size.height;

                // When the parent node's type matches a decoded constant, the value passed to
                // children becomes this row's slot index, i + 1.
                if (TextUtils.equals(node.getType(), StringDecoder2.decodeString(""))) {
                    top = index;
                }

                // In-flow nodes share the mutable colPosition. Out-of-flow nodes get a new
                // Position built from their size minus their own left margin and padding.
                Position resolvedPosition = colPosition;

                if (nodeConfig.getSortOrder() == 1) {
                    resolvedPosition = resolvePosition(parent, nodeConfig, nodeWidth - nodeMarginLeft - nodePaddingLeft, nodeHeight - nodeMarginTop - nodePaddingTop);
                }

                if (nodeConfig.getSortOrder() == 2) {
                    // Sort-order-2 positions come from the root's cached size or the Extent, not
                    // offset by the parent's origin.
                    resolvedPosition = resolveSize(nodeConfig, measurer.getCachedNodeSize(root), new DynamicLayoutMeasurer.Size(nodeWidth - nodeMarginLeft - nodePaddingLeft, nodeHeight - nodeMarginTop - nodePaddingTop));
                }

                float curRow_col_ver_gravity = 0;
                // Cross-axis alignment reads the parent's config and applies only when this node
                // is shorter than the row. Two decoded constants, matched by hash then equals, add
                // half or all of the gap. Example: row 40, node 30 gives 5 or 10.
                String relative = config.getVerticalAlign();
                if (max > nodeHeight && !TextUtils.equals(relative, StringDecoder2.decodeString(""))) {
                    int hashCode = relative.hashCode();
                    if (hashCode == -1364013995 && relative.equals(StringDecoder2.decodeString(""))) {
                        curRow_col_ver_gravity = (max - nodeHeight) / 2.0f;
                    } else if (hashCode == 1742952711 && relative.equals(StringDecoder2.decodeString(""))) {
                        curRow_col_ver_gravity = max - nodeHeight;
                    }
                }
                LayoutResult result = new LayoutResult();

                // x adds only the padding, while width loses both margin and padding; y adds the
                // margin, while height loses margin and padding. Example: cursor 10, size 100,
                // margin 4, padding 6 gives x 16, width 90.
                result.x = resolvedPosition.x + nodePaddingLeft;
                result.y = resolvedPosition.y + nodeMarginTop + curRow_col_ver_gravity;
                result.width = nodeWidth - nodeMarginLeft - nodePaddingLeft;
                result.height = nodeHeight - nodeMarginTop - nodePaddingTop;
                // Each key appends a decoded separator and the child's type to the parent's key,
                // so it carries all ancestor keys.
                result.key = parent.key + StringDecoder2.decodeString("") + node1.getType();
                result.parent = parent;
                result.node = node1;
                result.remaining = remainingWidth;
                result.rowNodes = row;

                result.node.setLeft(result.x);
                result.node.setTop(result.y);
                result.node.setWidth(result.width);
                result.node.setHeight(result.height);


                // The child subtree is laid out before the result is stored, so parent.rows only
                // receives finished results.
                result = layoutItem(result, top);
                parent.rows.get(index).add(result);

                // Out-of-flow nodes do not move the cursor.
                if (nodeConfig.getSortOrder() == 1) {
                    continue;
                }
                if (nodeConfig.getSortOrder() == 2) {
                    continue;
                }
                // The cursor moves by the full measured width, margins included, plus the row
                // spacing.
                colPosition.x += nodeWidth + row_hor_between;
            }
            // Resets to the left edge, so the next row's own horizontal offset is added from
            // there, then moves down past the tallest node plus the row spacing.
            colPosition.x = minX;
            colPosition.y += max + col_ver_between;
        }
        return parent;
    }

    /**
     * 按容器或根节点尺寸计算子节点位置。
     */
    private Position resolveSize(DynamicConfig config, DynamicLayoutMeasurer.Size parent, DynamicLayoutMeasurer.Size node) {

        // offsetX and radius are the default x and y; offsetY and borderWidth are the right and
        // bottom offsets. Without the dismissible flag, the skippable flag anchors x to the far
        // edge, otherwise x is 0. The mute and hidden flags do the same for y.
        float width = config.getOffsetX();
        float height = config.getRadius();

        float offsetX = config.getOffsetY();
        float offsetY = config.getBorderWidth();

        boolean leftAuto = config.getDismissible();
        boolean topAuto = config.getSkippable();

        boolean rightAuto = config.getMute();
        boolean bottomAuto = config.getHidden();

        if (!leftAuto) {
            if (topAuto) {
                // A zero Extent width falls back to the root width. Example: root 360, offset 12,
                // node 100 gives x = 360 - 12 - 100 = 248.
                float wl = listener.width == 0 ? parent.width : listener.width;
                width = wl - offsetX - node.width;
            } else {
                width = 0;
            }
        }
        if (!rightAuto) {
            if (bottomAuto) {
                float wl = listener.height == 0 ? parent.height : listener.height;
                height = wl - offsetY - node.height;
            } else {
                height = 0;
            }
        }
        return new Position(width, height);
    }

    /**
     * 解析子节点位置。
     */
    private Position resolvePosition(LayoutResult parent, DynamicConfig config, float nodeWidth, float nodeHeight) {
        // Starts at the parent's origin, so an unmatched placement, or an axis with no matching
        // flag, leaves the node at the parent's top-left.
        float width = parent.x;
        float height = parent.y;

        float offsetX = config.getOffsetX();
        float radius = config.getRadius();
        float rightOffset = config.getOffsetY();
        float offsetY = config.getBorderWidth();
        boolean leftAuto = config.getDismissible();
        boolean topAuto = config.getSkippable();

        boolean rightAuto = config.getMute();
        boolean bottomAuto = config.getHidden();
        String locate = config.getPlacement();

        float w = parent.width;
        float h = parent.height;
        // Each axis is pinned to the near edge plus offsetX or radius, or to the far edge minus
        // getOffsetY or getBorderWidth, as the flags choose.
        if (TextUtils.equals(locate, StringDecoder2.decodeString(""))) {
            if (leftAuto) {
                width = parent.x + offsetX;
            } else if (topAuto) {
                width = parent.x + w - rightOffset - nodeWidth;
            }
            if (rightAuto) {
                height = parent.y + radius;
            } else if (bottomAuto) {
                height = parent.y + h - offsetY - nodeHeight;
            }
        } else if (TextUtils.equals(locate, StringDecoder2.decodeString(""))) {
            // Centered horizontally, for example parent x 20, width 300, node 100 gives 20 + 100 =
            // 120; y follows the flags.
            width = parent.x + (w - nodeWidth) / 2;
            if (rightAuto) {
                height = parent.y + radius;
            } else if (bottomAuto) {
                height = parent.y + h - offsetY - nodeHeight;
            }
        } else if (TextUtils.equals(locate, StringDecoder2.decodeString(""))) {
            // Centered vertically; x follows the flags.
            height = parent.y + (h - nodeHeight) / 2;
            if (leftAuto) {
                width = parent.x + offsetX;
            } else if (topAuto) {
                width = parent.x + w - rightOffset - nodeWidth;
            }
        } else if (TextUtils.equals(locate, StringDecoder2.decodeString(""))) {
            // Centered on both axes.
            width = parent.x + (w - nodeWidth) / 2;
            height = parent.y + (h - nodeHeight) / 2;
        }
        return new Position(width, height);
    }

    /**
     * 布局容器几何信息。
     */
    public static class Extent {
        /**
         * resolveSize reads width and height; a zero value on either axis makes it use the root's
         * measured size there.
         */
        public float width;
        public float height;
        public float margin;
    }
}
