package com.applovin.impl.a;

import app.sync2.DebugLog;
import text.TextAppender;

import android.net.Uri;

import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.s;
import com.applovin.impl.sdk.w;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class d {

    private final Set<k> e;
    private final Map<String, Set<k>> f;
    private Uri c;
    private i d;
    private int a;
    private int b;

    private d() {
        this.e = new HashSet<>();
        this.f = CollectionUtils.map();
    }

    public static d a(s node, d creative, e context, com.applovin.impl.sdk.n sdk) {
        if (node == null) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }
        if (sdk == null) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }
        try {
            d creative1 = creative != null ? creative : new d();
            if ((creative1.a == 0) && (creative1.b == 0)) {

                int width = StringUtils.parseInt((String) node.b().get(DebugLog.decodeString("")));
                int height = StringUtils.parseInt((String) node.b().get(DebugLog.decodeString("")));

                if ((width > 0) && (height > 0)) {

                    creative1.a = width;
                    creative1.b = height;
                }
            }
            creative1.d = i.a(node, creative1.d, sdk);
            if (creative1.c == null) {
                s child = node.b(DebugLog.decodeString(""));
                if (child != null) {
                    String str = child.c();
                    if (StringUtils.isValidString(str)) {

                        creative1.c = Uri.parse(str);
                    }
                }
            }
            m.a(node.a(DebugLog.decodeString("")), creative1.e, context, sdk);


            m.a(node, creative1.f, context, sdk);
            return creative1;
        } catch (Throwable t) {
            if (w.a()) {
                sdk.B().b(DebugLog.decodeString(""), DebugLog.decodeString(""), t);
            }
        }
        return null;
    }

    public Uri a() {
        return this.c;
    }

    public i b() {
        return this.d;
    }

    public Set<k> c() {
        return this.e;
    }

    public Map<String, Set<k>> d() {
        return this.f;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(DebugLog.decodeString(""));
        TextAppender.appendInt(builder, this.a, "");
        TextAppender.appendInt(builder, this.b, "");
        return builder.append(this.c).append(DebugLog.decodeString("")).append(this.d)
                .append(DebugLog.decodeString("")).append(this.e)
                .append(DebugLog.decodeString("")).append(this.f).append('}').toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if ((other instanceof d)) {

            d that = (d) other;
            if (this.a != that.a) return false;
            if (this.b != that.b) return false;
            if (this.c != null ? !this.c.equals(that.c) : that.c != null) {
                return false;
            }
            if (this.d != null ? !this.d.equals(that.d) : that.d != null)
                return false;
            if (this.e != null ? !this.e.equals(that.e) : that.e != null) {
                return false;
            }
            return this.f != null ? this.f.equals(that.f) : that.f == null;
        }

        return false;
    }

    @Override
    public int hashCode() {
        int hash = this.a * 31 + this.b;
        hash = hash * 31 + (this.c != null ? this.c.hashCode() : 0);
        hash = hash * 31 + (this.d != null ? this.d.hashCode() : 0);
        hash = hash * 31 + (this.e != null ? this.e.hashCode() : 0);
        hash = hash * 31 + (this.f != null ? this.f.hashCode() : 0);
        return hash;
    }
}
