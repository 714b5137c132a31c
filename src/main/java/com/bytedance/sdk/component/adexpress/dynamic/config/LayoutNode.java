/*
 * Holds one node of a layout tree: its position, size, weight and margins, the ElementData it
 * renders, a parent link, a flat child list and a separate list of rows of nodes. Setters and
 * getters only store and return fields. The derived sizes and checks read the element's primary
 * DynamicConfig on each call, so source must be set before any of them runs. trimEmptyRows
 * rebuilds the rows list without null or empty rows.
 */
package com.bytedance.sdk.component.adexpress.dynamic.config;

import text.TextAppender;

import app.sync2.DebugLog;

import android.support.v4.media.session.ufoLg_2;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class LayoutNode {
    private float left;
    private float top;
    private float width;
    private float height;
    private float weight;
    /**
     * Stored by setType and returned by getType; toString prints it quoted.
     */
    private String label;
    private float marginLeft;
    private float marginTop;
    /**
     * Stored by setLabel and returned by getLabel.
     */
    private String text;
    private ElementData source;
    private LayoutNode parent;
    /**
     * Rows of nodes kept apart from children; only trimEmptyRows changes it after it is set.
     */
    private List<List<LayoutNode>> rows;
    /**
     * isLeaf treats a null or empty list as a leaf, and toString prints this list.
     */
    private List<LayoutNode> children;

    public String getLabel() {
        return text;
    }

    public String getType() {
        return label;
    }

    public float getMarginLeft() {
        return marginLeft;
    }

    public float getMarginTop() {
        return marginTop;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getWidth() {
        return width;
    }

    public int getHorizontalSpace() {
        DynamicConfig prop = source.getConfig();
        return prop.getMarginLeft() + prop.getPaddingTop();
    }

    public int getVerticalSpace() {
        DynamicConfig prop = source.getConfig();
        return prop.getHeight() + prop.getMarginTop();
    }

    public float getTotalWidth() {
        DynamicConfig prop = source.getConfig();
        // Twice the config's paddingLeft is added to the horizontal space and two more config
        // values. For example, paddingLeft 2, horizontal space 10, and 3 and 4 for the others give
        // 4+10+3+4 = 21.
        float total = 2 * prop.getPaddingLeft();
        total += getHorizontalSpace() + prop.getPaddingBottom() + prop.getCornerRadius();
        return total;
    }

    public float getTotalHeight() {
        DynamicConfig prop = source.getConfig();
        // For example, vertical space 8, 1 and 2 for the other two values and paddingLeft 2 give
        // 11+4 = 15.
        float heightTemp = getVerticalSpace() + prop.getShadowAlpha() + prop.getPaddingRight();
        return heightTemp + 2 * prop.getPaddingLeft();
    }

    //删除空行
    public void trimEmptyRows() {
        // A null or empty rows list is left as it is. Otherwise a new list replaces it, keeping
        // the surviving rows in order; the row lists themselves are shared, not copied.
        if (rows != null && rows.size() > 0) {
            ArrayList<List<LayoutNode>> nds = new ArrayList<>();
            for (List<LayoutNode> bks : rows) {
                if (bks != null && bks.size() > 0) {
                    nds.add(bks);
                }
            }
            rows = nds;
        }
    }

    public boolean isEmptyText() {
        // TextUtils.equals also counts two nulls as equal, so a null button color only matches a
        // null constant.
        return TextUtils.equals(source.getConfig().getButtonColor(), DebugLog.decodeString(""));
    }

    public boolean isInvalid() {
        // True when any of the four config values is negative.
        return source.getConfig().getRadius() < 0 || source.getConfig().getBorderWidth() < 0 ||
                source.getConfig().getOffsetX() < 0 || source.getConfig().getOffsetY() < 0;
    }

    @Override
    public String toString() {
        // Builds a brace-delimited description: the quoted type label, the five geometry numbers
        // appended through a helper, then the source element and the children list, which prints
        // as "null" when unset.
        StringBuilder builder = new StringBuilder();
        builder.append(DebugLog.decodeString(""));
        TextAppender.appendQuoted(builder, label, '\'', "");
        ufoLg_2.MYTYb1x(builder, left, "");
        ufoLg_2.MYTYb1x(builder, top, "");
        ufoLg_2.MYTYb1x(builder, width, "");
        ufoLg_2.MYTYb1x(builder, height, "");
        ufoLg_2.MYTYb1x(builder, weight, "");
        return builder.append(source).append(DebugLog.decodeString("")).append(children).append('}')
                .toString();
    }

    public void setLabel(String label) {
        this.text = label;
    }

    public void setType(String label) {
        this.label = label;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setMarginLeft(float left) {
        this.marginLeft = left;
    }

    public void setMarginTop(float top) {
        this.marginTop = top;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setSource(ElementData source) {
        this.source = source;
    }

    public void setRows(List<List<LayoutNode>> rows) {
        this.rows = rows;
    }

    public void setChildren(List<LayoutNode> children) {
        this.children = children;
    }

    public void setParent(LayoutNode parent) {
        this.parent = parent;
    }

    /**
     * This is the only getter for the height set by setHeight.
     */
    public float getHeightValue() {
        return height;
    }

    public ElementData getSource() {
        return source;
    }

    public List<LayoutNode> getChildren() {
        return children;
    }

    public LayoutNode getParent() {
        return parent;
    }

    public List<List<LayoutNode>> getRows() {
        return rows;
    }

    public boolean isLeaf() {
        return children == null || children.size() <= 0;
    }
}
