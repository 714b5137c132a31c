/*
 * Pairs an AppLanguage with a mutable selected flag, and both fields take part in equality,
 * hashing and the debug text.
 */
package app.model3;

import app.sync2.DebugLog;
import app.text.BoolAppender;


public final class ItemHolder {
    public final AppLanguage target;
    public boolean selected;

    public ItemHolder(AppLanguage target, boolean selected) {
        this.target=target;
        this.selected=selected;
    }

    @Override
    public String toString() {
        return BoolAppender.appendAndClose(new StringBuilder().append(DebugLog.decodeString("")).append(this.target)
                .append(DebugLog.decodeString("")), this.selected, ')');
    }

    @Override
    public int hashCode() {
        // target must be non-null here, because its hashCode is called directly. selected adds 1
        // or 0, so flipping it on a stored instance changes its hash and strands it in a
        // hash-based collection.
        return this.target.hashCode() * 31 + (this.selected ? 1 : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ItemHolder)) {
            return false;
        }
        ItemHolder other = (ItemHolder) o;
        // target is compared by reference, not with equals.
        if (this.target != other.target) {
            return false;
        }
        if (this.selected != other.selected) {
            return false;
        }
        return true;
    }
}
