/*
 * Holds a flat record of string values and converts it to and from JSON. The static factory
 * a(String) builds an instance through the private constructor and copies each key present in a
 * JSON text into its matching field. a() writes the same twenty-five fields back out under decoded
 * keys. The public constructor sets only A and B, and neither conversion reads or writes those
 * two, nor c, y or z.
 */
package com.anythink.core.common.e;

import strings.StringDecoder2;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The parser and a() handle the fields in the same order: a and b, then d through x, then C and D.
 * A field added to one side should be added to the other at the same position.
 */
public final class h extends q {

    /**
     * Every field starts null. Because a() leaves null fields out of its output, a null field and
     * a missing key end up looking the same there.
     */
    public String a;
    public String b;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
    public String j;
    public String k;


    public String l;
    public String m;
    public String n;
    public String o;
    public String p;
    public String q;
    public String r;
    public String s;
    public String t;
    public String u;
    public String v;
    public String w;
    public String x;
    public String C;
    public String D;


    /**
     * A and B are filled only by the two-argument constructor and are not part of the JSON form in
     * either direction.
     */
    public String A;
    public String B;


    /**
     * c, y and z are never assigned or read anywhere in this class.
     */
    public String c;
    public String y;
    public String z;

    /**
     * Called only from a(String), so a parsed instance starts with every field null.
     */
    private h() {
    }

    // Fields stay unset when the input is empty or a key is absent.
    public static h a(String json) {
        h info = new h();
        // Returning the fresh instance for null or empty input means the caller always gets a
        // non-null object, even when there is nothing to parse.
        if (TextUtils.isEmpty(json)) {
            return info;
        }
        try {
            // If the text is malformed, this constructor throws and control jumps to the catch
            // with no field set.
            JSONObject jsonObject = new JSONObject(json);
            // The has() check means an absent key leaves the field null rather than the empty
            // fallback. optString turns a non-string value into its text, so a number 12 is stored
            // as "12".
            if (jsonObject.has(StringDecoder2.decodeString(""))) {
                info.a = jsonObject.optString(StringDecoder2.decodeString(""), "");
            }
            if (jsonObject.has(StringDecoder2.decodeString(""))) {
                info.b = jsonObject.optString(StringDecoder2.decodeString(""), "");
            }
            if (jsonObject.has(StringDecoder2.decodeString(""))) {
                info.d = jsonObject.optString(StringDecoder2.decodeString(""), "");
            }
            if (jsonObject.has(StringDecoder2.decodeString(""))) {
                info.e = jsonObject.optString(StringDecoder2.decodeString(""), "");
            }
            if (jsonObject.has(StringDecoder2.decodeString(""))) {
                info.f = jsonObject.optString(StringDecoder2.decodeString(""), "");
            }
            if (jsonObject.has(StringDecoder2.decodeString(""))) {
                info.g = jsonObject.optString(StringDecoder2.decodeString(""), "");
            }
            if (jsonObject.has(StringDecoder2.decodeString(""))) {
                info.h = jsonObject.optString(StringDecoder2.decodeString(""), "");
            }
            if (jsonObject.has(StringDecoder2.decodeString(""))) {
                info.i = jsonObject.optString(StringDecoder2.decodeString(""), "");
            }
            if (jsonObject.has(StringDecoder2.decodeString(""))) {
                info.j = jsonObject.optString(StringDecoder2.decodeString(""), "");
            }
            if (jsonObject.has(StringDecoder2.decodeString(""))) {
                info.k = jsonObject.optString(StringDecoder2.decodeString(""), "");
            }
            if (jsonObject.has(StringDecoder2.decodeString(""))) {
                info.l = jsonObject.optString(StringDecoder2.decodeString(""), "");
            }
            if (jsonObject.has(StringDecoder2.decodeString(""))) {
                info.m = jsonObject.optString(StringDecoder2.decodeString(""), "");
            }
            if (jsonObject.has(StringDecoder2.decodeString(""))) {
                info.n = jsonObject.optString(StringDecoder2.decodeString(""), "");
            }
            if (jsonObject.has(StringDecoder2.decodeString(""))) {
                info.o = jsonObject.optString(StringDecoder2.decodeString(""), "");
            }
            if (jsonObject.has(StringDecoder2.decodeString(""))) {
                info.p = jsonObject.optString(StringDecoder2.decodeString(""), "");
            }
            if (jsonObject.has(StringDecoder2.decodeString(""))) {
                info.q = jsonObject.optString(StringDecoder2.decodeString(""), "");
            }
            if (jsonObject.has(StringDecoder2.decodeString(""))) {
                info.r = jsonObject.optString(StringDecoder2.decodeString(""), "");
            }
            if (jsonObject.has(StringDecoder2.decodeString(""))) {
                info.s = jsonObject.optString(StringDecoder2.decodeString(""), "");
            }
            if (jsonObject.has(StringDecoder2.decodeString(""))) {
                info.t = jsonObject.optString(StringDecoder2.decodeString(""), "");
            }
            if (jsonObject.has(StringDecoder2.decodeString(""))) {
                info.u = jsonObject.optString(StringDecoder2.decodeString(""), "");
            }
            if (jsonObject.has(StringDecoder2.decodeString(""))) {
                info.v = jsonObject.optString(StringDecoder2.decodeString(""), "");
            }
            if (jsonObject.has(StringDecoder2.decodeString(""))) {
                info.w = jsonObject.optString(StringDecoder2.decodeString(""), "");
            }
            if (jsonObject.has(StringDecoder2.decodeString(""))) {
                info.x = jsonObject.optString(StringDecoder2.decodeString(""), "");
            }
            if (jsonObject.has(StringDecoder2.decodeString(""))) {
                info.C = jsonObject.optString(StringDecoder2.decodeString(""), "");
            }
            if (jsonObject.has(StringDecoder2.decodeString(""))) {
                info.D = jsonObject.optString(StringDecoder2.decodeString(""), "");
            }
        } catch (Throwable e) {
            // Any failure partway through is logged and swallowed. Fields copied before it keep
            // their values, and the partly filled object is still returned.
            e.printStackTrace();
        }
        return info;
    }

    /**
     * All other fields stay null, so a() on such an instance writes only the keys whose fields
     * were assigned directly afterwards.
     */
    public h(String tag, String extraTag) {
        this.A = tag;
        this.B = extraTag;
    }

    /**
     * Builds a new JSONObject on each call. put with a null value stores nothing, so only fields
     * holding a string appear, and a field set to "" still appears with an empty value.
     */
    @Override
    public final JSONObject a() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder2.decodeString(""), a);
            jsonObject.put(StringDecoder2.decodeString(""), b);
            jsonObject.put(StringDecoder2.decodeString(""), d);
            jsonObject.put(StringDecoder2.decodeString(""), e);
            jsonObject.put(StringDecoder2.decodeString(""), f);

            jsonObject.put(StringDecoder2.decodeString(""), g);
            jsonObject.put(StringDecoder2.decodeString(""), h);
            jsonObject.put(StringDecoder2.decodeString(""), i);
            jsonObject.put(StringDecoder2.decodeString(""), j);
            jsonObject.put(StringDecoder2.decodeString(""), k);
            jsonObject.put(StringDecoder2.decodeString(""), l);
            jsonObject.put(StringDecoder2.decodeString(""), m);
            jsonObject.put(StringDecoder2.decodeString(""), n);
            jsonObject.put(StringDecoder2.decodeString(""), o);
            jsonObject.put(StringDecoder2.decodeString(""), p);
            jsonObject.put(StringDecoder2.decodeString(""), q);
            jsonObject.put(StringDecoder2.decodeString(""), r);
            jsonObject.put(StringDecoder2.decodeString(""), s);
            jsonObject.put(StringDecoder2.decodeString(""), t);
            jsonObject.put(StringDecoder2.decodeString(""), u);
            jsonObject.put(StringDecoder2.decodeString(""), v);
            jsonObject.put(StringDecoder2.decodeString(""), w);
            jsonObject.put(StringDecoder2.decodeString(""), x);
            jsonObject.put(StringDecoder2.decodeString(""), C);
            jsonObject.put(StringDecoder2.decodeString(""), D);
        } catch (Exception e) {
            // If a put throws, the remaining fields are skipped and the returned object holds only
            // the keys written before the failure.
            e.printStackTrace();
        }
        return jsonObject;
    }
}
