package com.applovin.impl.a;

import app.sync2.DebugLog;
import text.TextAppender;

import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.s;
import com.applovin.impl.sdk.w;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class b {

    private final Set<k> d;
    private final String a;
    private final String c;
    private final List<h> b;

    private b(String id, List<h> trackers, String url, Set<k> set) {
        this.a = id;
        this.b = trackers;
        this.c = url;
        this.d = set;
    }

    public static b a(s node, e context, com.applovin.impl.sdk.n sdk) {
        try {
            String adAttribute = (String) node.b().get(DebugLog.decodeString(""));
            s child = node.c(DebugLog.decodeString(""));
            String cdataContent = child != null ? child.c() : null;
            List<s> children = node.a(DebugLog.decodeString(""));
            ArrayList<h> parsed = new ArrayList<>(children.size());
            Iterator<s> iterator = children.iterator();
            while (iterator.hasNext()) {
                s childNode = iterator.next();
                h entry = h.a(childNode, sdk);

                if (entry != null) {
                    parsed.add(entry);
                }
            }
            Map<String, Set<k>> trackersByType = CollectionUtils.map();
            m.a(node, trackersByType, context, sdk);

            Set<k> trackers = trackersByType.get(DebugLog.decodeString(""));

            return new b(adAttribute, parsed, cdataContent, trackers);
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

    public List<h> b() {
        return this.b;
    }

    public String c() {
        return this.c;
    }

    public Set<k> d() {
        return this.d;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(DebugLog.decodeString(""));
        TextAppender.appendString(builder, this.a, '\'', "");
        builder.append(this.b);
        builder.append('\'');
        builder.append(DebugLog.decodeString(""));
        TextAppender.appendString(builder, this.c, '\'', "");
        return builder.append(this.d).append('\'').append('}').toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if ((other != null) && (getClass() == other.getClass())) {
            b that = (b) other;

            if (this.a != null ? !this.a.equals(that.a) : that.a != null) {
                return false;
            }
            if (this.b != null ? !this.b.equals(that.b) : that.b != null) {
                return false;
            }

            if (this.c != null ? !this.c.equals(that.c) : that.c != null) {
                return false;
            }
            return this.d != null ? this.d.equals(that.d) : that.d == null;
        }

        return false;
    }

    @Override
    public int hashCode() {
        int hash1 = this.a != null ? this.a.hashCode() : 0;
        int hash2 = (hash1 * 31 + (this.b != null ? this.b.hashCode() : 0));
        hash2 = hash2 * 31 + (this.c != null ? this.c.hashCode() : 0);
        hash2 = hash2 * 31 + (this.d != null ? this.d.hashCode() : 0);
        return hash2;
    }
}
