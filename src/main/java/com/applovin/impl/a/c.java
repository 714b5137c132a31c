package com.applovin.impl.a;

import app.sync2.DebugLog;

import com.applovin.impl.sdk.utils.s;
import com.applovin.impl.sdk.w;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class c {
    private final List<b> a;

    private c(List<b> ads) {
        this.a = ads;
    }

    public static c a(s node, c adList, e context, com.applovin.impl.sdk.n sdk) {
        try {
            List<b> ads;
            if (adList != null) {
                ads = adList.a();
            } else
                ads = new ArrayList<>();

            Iterator<s> iterator = node.a(DebugLog.decodeString("")).iterator();

            while (iterator.hasNext()) {
                s child = iterator.next();
                b parsedAd = b.a(child, context, sdk);

                if (parsedAd != null) {
                    ads.add(parsedAd);
                }

            }
            return new c(ads);
        } catch (Throwable t) {
            if (w.a()) {
                sdk.B().b(DebugLog.decodeString(""), DebugLog.decodeString(""), t);
            }
        }

        return null;
    }

    public List<b> a() {
        return this.a;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof c)) return false;

        c that = (c) other;
        return this.a.equals(that.a);

    }

    @Override
    public int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public String toString() {
        return DebugLog.decodeString("") + this.a + "'}";
    }
}
