/*
 * Gives this element one edge that follows its children's anchors on a chosen side, inside a
 * constraint solver. When every counted child is fixed on that axis, computeMainSize derives a
 * size from the children and layout pins both edges to it. Otherwise layout ties each child's
 * anchor to this edge with rows and weighted constraints and then constrains the edge against the
 * parent. laidOut carries computeMainSize's result into layout, which clears it.
 */
package flexbox;

import app.sync2.DebugLog;

import flexbox.AdRecord.Edge;

import solver.Engine;
import solver.Row;
import solver.Variable;

public final class FlexLayout extends FlexContainer {
    /**
     * Chooses the side and indexes anchors: 0 left, 1 right, 2 top, 3 bottom. For any other value,
     * layout stops after creating the variables.
     */
    public int direction = 0;
    /**
     * Added to the size computed from the children and to each child's offset in layout.
     */
    public int crossOffset = 0;
    /**
     * When true, every child counts; when false, only children whose canLayout returns true count.
     */
    public boolean includeAll = true;
    /**
     * Set when computeMainSize fixes a size, reported by isWidthFixed and isHeightFixed, and
     * cleared by layout once it has been used.
     */
    public boolean laidOut = false;

    /**
     * Joins this layout's content with each child's content in child order.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(DebugLog.decodeString(""));
        sb.append(this.content);
        sb.append("");
        String sb2 = sb.toString();
        for (int i = 0; i < this.childCount; i++) {
            VideoResetTask videoResetTask = this.children[i];
            if (i > 0) {
                sb2 = sb2 + "";
            }
            StringBuilder sb3 = new StringBuilder();
            sb3.append(sb2);
            sb3.append(videoResetTask.content);
            sb2 = sb3.toString();
        }
        StringBuilder sb4 = new StringBuilder();
        sb4.append(sb2);
        sb4.append("");
        return sb4.toString();
    }

    @Override
    public final boolean canLayout() {
        return true;
    }

    @Override
    public final boolean isWidthFixed() {
        return this.laidOut;
    }

    @Override
    public final boolean isHeightFixed() {
        return this.laidOut;
    }

    /**
     * Returns 0 for directions 0 and 1, 1 for directions 2 and 3, and -1 for anything else.
     */
    public final int getAxisSign() {
        int i = this.direction;
        if (i == 0 || i == 1) {
            return 0;
        }
        return (i == 2 || i == 3) ? 1 : -1;
    }

    /**
     * Returns true and fixes the size only when every counted child is fixed on the axis (width
     * for directions 0 and 1, height for 2 and 3) and childCount is above zero.
     */
    public final boolean computeMainSize() {
        boolean z = false;
        boolean z2 = true;
        int i = 0;
        for (int i2 = 0; i2 < this.childCount; i2++) {
            VideoResetTask videoResetTask = this.children[i2];
            if (this.includeAll || videoResetTask.canLayout()) {
                int i3 = this.direction;
                if ((i3 == 0 || i3 == 1) && !videoResetTask.isWidthFixed()) {
                    z2 = false;
                } else {
                    int i4 = this.direction;
                    if ((i4 == 2 || i4 == 3) && !videoResetTask.isHeightFixed()) {
                        z2 = false;
                    }
                }
            }
        }
        // Example: direction 0, child LEFT sizes 10, 4 and 7, and crossOffset 2. The minimum 4
        // plus 2 gives 6, passed as both values to setDimensionsHorizontal. Directions 1 and 3
        // take the maximum, and the first counted child seeds the running value.
        if (!(!z2 || this.childCount <= 0)) {
            for (int i5 = 0; i5 < this.childCount; i5++) {
                VideoResetTask videoResetTask2 = this.children[i5];
                if (this.includeAll || videoResetTask2.canLayout()) {
                    if (!z) {
                        int i6 = this.direction;
                        if (i6 == 0) {
                            i = videoResetTask2.getAnchor(Edge.LEFT).getSize();
                        } else if (i6 == 1) {
                            i = videoResetTask2.getAnchor(Edge.RIGHT).getSize();
                        } else if (i6 == 2) {
                            i = videoResetTask2.getAnchor(Edge.TOP).getSize();
                        } else if (i6 == 3) {
                            i = videoResetTask2.getAnchor(Edge.BOTTOM).getSize();
                        }
                        z = true;
                    }
                    int i7 = this.direction;
                    if (i7 == 0) {
                        i = Math.min(i, videoResetTask2.getAnchor(Edge.LEFT).getSize());
                    } else if (i7 == 1) {
                        i = Math.max(i, videoResetTask2.getAnchor(Edge.RIGHT).getSize());
                    } else if (i7 == 2) {
                        i = Math.min(i, videoResetTask2.getAnchor(Edge.TOP).getSize());
                    } else if (i7 == 3) {
                        i = Math.max(i, videoResetTask2.getAnchor(Edge.BOTTOM).getSize());
                    }
                }
            }
            int i8 = this.crossOffset + i;
            int i9 = this.direction;
            if (i9 == 0 || i9 == 1) {
                setDimensionsHorizontal(i8, i8);
            } else {
                setDimensionsVertical(i8, i8);
            }
            this.laidOut = true;
            z = true;
        }
        return z;
    }

    @Override
    public final void layout(Engine engine, boolean z) {
        // Rebuilds anchors so indexes 0 to 3 match direction, then gives each anchor its solver
        // variable; this runs even when direction is out of range.
        AdRecord[] adRecordArr = this.anchors;
        adRecordArr[0] = this.left;
        adRecordArr[2] = this.top;
        adRecordArr[1] = this.right;
        adRecordArr[3] = this.bottom;
        for (AdRecord adRecord : this.anchors) {
            adRecord.variable = engine.variableOf(adRecord);
        }
        int i = this.direction;
        if (i < 0 || i >= 4) {
            return;
        }
        AdRecord adRecord2 = this.anchors[i];
        if (!this.laidOut) {
            computeMainSize();
        }
        // With a fixed size, both edges on the axis are set equal to widthValue or heightValue and
        // nothing else is added. Clearing laidOut makes the next call compute the size again.
        if (this.laidOut) {
            this.laidOut = false;
            int i2 = this.direction;
            if (i2 == 0 || i2 == 1) {
                engine.addEquals(this.left.variable, this.widthValue);
                engine.addEquals(this.right.variable, this.widthValue);
                return;
            } else if (i2 == 2 || i2 == 3) {
                engine.addEquals(this.top.variable, this.heightValue);
                engine.addEquals(this.bottom.variable, this.heightValue);
                return;
            } else {
                return;
            }
        }
        // Searches for a counted child that is fixed in size on the axis and has both of its
        // anchors on that axis connected to a peer; finding one ends the scan.
        boolean z2 = false;
        int i3 = 0;
        while (true) {
            if (i3 >= this.childCount) {
                break;
            }
            VideoResetTask videoResetTask = this.children[i3];
            if (this.includeAll || videoResetTask.canLayout()) {
                int i4 = this.direction;
                boolean z3 = (i4 == 0 || i4 == 1) && videoResetTask.sizeModes[0] == Kind.FIXED && videoResetTask.left.peer != null && videoResetTask.right.peer != null;
                if (z3 || ((i4 == 2 || i4 == 3) && videoResetTask.sizeModes[1] == Kind.FIXED && videoResetTask.top.peer != null && videoResetTask.bottom.peer != null)) {
                    z2 = true;
                    break;
                }
            }
            i3++;
        }
        boolean z5 = this.left.isPinned() || this.right.isPinned();
        boolean z6 = this.top.isPinned() || this.bottom.isPinned();
        int i2 = this.direction;
        // Stronger strength only when no child spans the axis and the matching side is pinned
        int i5 = (!z2 && ((i2 == 0 && z5) || ((i2 == 2 && z6) || ((i2 == 1 && z5) || (i2 == 3 && z6))))) ? 5 : 4;
        for (int i6 = 0; i6 < this.childCount; i6++) {
            VideoResetTask videoResetTask2 = this.children[i6];
            if (this.includeAll || videoResetTask2.canLayout()) {
                Variable variableOf = engine.variableOf(videoResetTask2.anchors[this.direction]);
                AdRecord adRecord3 = videoResetTask2.anchors[i2];
                adRecord3.variable = variableOf;
                AdRecord peer = adRecord3.peer;
                // The child's margin counts only when its anchor connects to this layout; a peer
                // on another element gives 0.
                int size = (peer != null && peer.owner == this) ? adRecord3.margin : 0;
                // Right and bottom add a greater-than row offset by crossOffset plus the margin,
                // while left and top add a lower-than row offset by crossOffset minus the margin.
                // For example, crossOffset 2 and margin 3 give 5 and -1. Each row gets its own
                // slack variable with strength 0.
                if (i2 != 0 && i2 != 2) {
                    Variable variable = adRecord2.variable;
                    int offset = this.crossOffset + size;
                    Row row = engine.createRow();
                    Variable slack = engine.createSlackVariable();
                    slack.strength = 0;
                    row.createRowGreaterThan(variable, variableOf, slack, offset);
                    engine.addRow(row);
                } else {
                    Variable variable = adRecord2.variable;
                    int offset = this.crossOffset - size;
                    Row row = engine.createRow();
                    Variable slack = engine.createSlackVariable();
                    slack.strength = 0;
                    row.createRowLowerThan(variable, variableOf, slack, offset);
                    engine.addRow(row);
                }
                // A constraint of strength 4 or 5, chosen above, then draws this edge toward the
                // child's anchor at crossOffset plus the margin.
                engine.addConstraint(adRecord2.variable, variableOf, this.crossOffset + size, i5);
            }
        }
        // The two edges on the axis are tied together at strength 8. The left anchor (directions 0
        // and 1) or the top anchor (2 and 3) is drawn to the parent's side opposite the direction
        // at strength 4, and to the same side at strength 0.
        if (i2 == 0) {
            engine.addConstraint(this.right.variable, this.left.variable, 0, 8);
            engine.addConstraint(this.left.variable, this.parent.right.variable, 0, 4);
            engine.addConstraint(this.left.variable, this.parent.left.variable, 0, 0);
        } else if (i2 == 1) {
            engine.addConstraint(this.left.variable, this.right.variable, 0, 8);
            engine.addConstraint(this.left.variable, this.parent.left.variable, 0, 4);
            engine.addConstraint(this.left.variable, this.parent.right.variable, 0, 0);
        } else if (i2 == 2) {
            engine.addConstraint(this.bottom.variable, this.top.variable, 0, 8);
            engine.addConstraint(this.top.variable, this.parent.bottom.variable, 0, 4);
            engine.addConstraint(this.top.variable, this.parent.top.variable, 0, 0);
        } else if (i2 == 3) {
            engine.addConstraint(this.top.variable, this.bottom.variable, 0, 8);
            engine.addConstraint(this.top.variable, this.parent.top.variable, 0, 4);
            engine.addConstraint(this.top.variable, this.parent.bottom.variable, 0, 0);
        }
    }
}
