package app.model3;

import app.util.BoolAppender;

import app.sync2.StringDecoder2;

public final class ItemHolder {
    public final TargetType target;
    public boolean selected;

    public ItemHolder(TargetType target, boolean selected) {
        this.target=target;
        this.selected=selected;
    }

    @Override
    public String toString() {
        return BoolAppender.appendAndClose(new StringBuilder().append(StringDecoder2.decodeString("")).append(this.target)
                .append(StringDecoder2.decodeString("")), this.selected, ')');
    }

    @Override
    public int hashCode() {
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
        if (this.target != other.target) {
            return false;
        }
        if (this.selected != other.selected) {
            return false;
        }
        return true;
    }
}
