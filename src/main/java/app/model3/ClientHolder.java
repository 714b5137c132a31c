package app.model3;

import app.sync2.StringDecoder2;

import app.hash.HashUtil;

import app.text.TextAppender;

public final class ClientHolder {
    public int x;
    public int y;
    public int z;

    public ClientHolder(int x, int y, int z) {
        this.x=x;
        this.y=y;
        this.z=z;
    }

    public ClientHolder() {
        this(0, 0, 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder2.decodeString(""));
        TextAppender.appendInt(builder, this.x, "");
        TextAppender.appendInt(builder, this.y, "");
        return HashUtil.appendAndClose(builder, this.z, ')');
    }

    @Override
    public int hashCode() {
        return ((((0 * 31) + this.x) * 31) + this.y) * 31 + this.z;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClientHolder)) {
            return false;
        }
        ClientHolder other = (ClientHolder) o;
        if (this.x != other.x) {
            return false;
        }
        if (this.y != other.y) {
            return false;
        }
        if (this.z != other.z) {
            return false;
        }
        return true;
    }
}
