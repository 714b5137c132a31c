package com.applovin.impl.a;

import app.sync2.DebugLog;
import text.TextAppender;

import com.applovin.impl.sdk.utils.s;
import com.applovin.impl.sdk.w;

public class h {
    private final String a;
    private final String b;

    private h(String event, String url) {
        this.a = event;
        this.b = url;
    }

    public static h a(s node, com.applovin.impl.sdk.n sdk) {
        if (node == null) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }
        if (sdk == null) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }

        try {
            String adAttribute = (String) node.b().get(DebugLog.decodeString(""));
            String cdataContent = node.c();

            return new h(adAttribute, cdataContent);
        } catch (Throwable t) {
            if (w.a()) {
                sdk.B().b(DebugLog.decodeString(""), DebugLog.decodeString(""), t);
            }
        }
        return null;
    }

    public String a() {
        return this.a;
    }

    public String b() {
        return this.b;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if ((other != null) && (getClass() == other.getClass())) {
            h that = (h) other;
            if (this.a != null ? !this.a.equals(that.a) : that.a != null) {
                return false;
            }
            return this.b != null ? this.b.equals(that.b) : that.b == null;
        }

        return false;
    }

    @Override
    public int hashCode() {
        int result = this.a != null ? this.a.hashCode() : 0;
        result = result * 31 + (this.b != null ? this.b.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(DebugLog.decodeString(""));
        TextAppender.appendString(builder, this.a, '\'', "");
        return builder.append(this.b).append('\'').append('}').toString();
    }
}
