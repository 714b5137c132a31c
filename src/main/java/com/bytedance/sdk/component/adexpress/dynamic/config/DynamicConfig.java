/*
 * Holds several dozen display settings (strings, numbers, flags) plus a list of DynamicContext
 * items, all filled from JSON. The static factory c(JSONObject) reads each scalar with an opt call
 * and a fallback, then turns an optional JSON array into the item list. The factory also stores
 * two embedded JSON objects without applying them; ao() and ap() later pass them to the private
 * merge a(DynamicConfig, JSONObject), which overwrites only the fields whose keys it recognises.
 * Setters and getters share one- and two-letter names and differ only by parameter type, so Java
 * overload resolution decides which field each call writes.
 */
package com.bytedance.sdk.component.adexpress.dynamic.config;

import app.sync2.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Mutable holder with no synchronisation; every field keeps the Java default (0, false, null)
 * until the factory, a setter or the merge writes it.
 */
public class DynamicConfig {
    /**
     * The factory falls back to -1 for this field, so -1 rather than 0 marks a missing key in the
     * source JSON.
     */
    private int dataType;
    private int level;
    private String imageUrl;
    private String copyUrl;
    private String supportUrl;
    private String coverUrl;
    private String actionUrl;
    private String title;
    private String description;
    private String buttonText;
    private String buttonColor;
    private String textColor;
    private String bgColor;
    private String borderColor;
    private String shadowColor;
    private String mainText;
    private String subText;

    private boolean autoPlay;
    private String fallbackUrl;
    private int startTime;
    private int endTime;
    private int offsetX;
    private int offsetY;
    private String fontFamily;
    private int contentHeight;
    /**
     * Stays null when the JSON has no item array or when any element fails to parse; an array with
     * no elements gives an empty list instead.
     */
    private List<DynamicContext> items;
    private int startDelay;
    private int endDelay;
    private int clickArea;
    private int closeDelay;
    private boolean fullScreen;
    private boolean animated;
    private boolean softwareRender;
    /**
     * The factory falls back to 120 here, the only large int fallback it uses.
     */
    private int maxRetry;
    /**
     * Kept as raw JSON and not applied during parsing; ao() lays its keys over this instance's
     * fields.
     */
    private JSONObject eventConfig;
    /**
     * Same as eventConfig, but applied by ap().
     */
    private JSONObject exitEvent;
    private float marginRight;
    private float marginBottom;
    private float paddingRight;
    private float paddingBottom;
    private float cornerRadius;
    private float shadowAlpha;
    private float shadowDx;
    /**
     * Read with optDouble and no fallback, so NaN when missing or non-numeric; when positive it
     * also feeds into every parsed item.
     */
    private double startScale;
    private double endScale;
    private boolean clipToBounds;
    private String animationName;
    private String placement;
    private boolean enabled;
    private boolean hidden;
    private boolean dismissible;
    /**
     * The factory falls back to 1.2 for this field, not 0.
     */
    private double scale;
    private boolean loop;
    private int minWidth;
    private int height;
    private int marginTop;
    private int marginLeft;
    private int paddingTop;
    private int zIndex;
    private int duration;
    private boolean skippable;
    private boolean mute;
    private int repeatCount;
    private float opacity;
    private int gravity;
    private boolean clickable;
    private float paddingLeft;

    private int radius;
    private int borderWidth;
    private int contentWidth;

    /**
     * Written last among the scalar fields by the factory and never touched by the merge.
     */
    private int priority;
    private String templateId;
    private boolean forceLoad;

    /**
     * Getter letters do not line up with setter letters: a() reads dataType, while a(String),
     * a(float), a(double), a(boolean), a(List) and a(JSONObject) write other fields.
     */
    public int a() {
        return dataType;
    }

    public int b() {
        return priority;

    }

    public String c() {
        return templateId;
    }

    public float d() {
        return opacity;
    }

    public float e() {
        return paddingLeft;
    }

    public boolean f() {
        return clipToBounds;
    }

    public float g() {
        return paddingRight;
    }

    public float h() {
        return paddingBottom;
    }

    public float i() {
        return cornerRadius;
    }

    public float j() {
        return shadowAlpha;
    }

    public float k() {
        return shadowDx;
    }

    /**
     * Returns NaN when the source JSON lacked the key; NaN > 0 is false, which is what keeps the
     * factory's per-item offset from running in that case.
     */
    public double l() {
        return startScale;
    }

    public double m() {
        return endScale;
    }

    /**
     * n() reads copyUrl, whereas n(String) writes borderColor and n(int) writes offsetX.
     */
    public String n() {
        return copyUrl;
    }

    public String o() {
        return supportUrl;
    }

    public String p() {
        return coverUrl;
    }

    public String q() {
        return actionUrl;
    }

    public String r() {
        return title;
    }

    public String s() {
        return buttonText;
    }

    public String t() {
        return buttonColor;
    }

    public String u() {
        return textColor;
    }

    public String v() {
        return bgColor;
    }

    public String w() {
        return borderColor;
    }

    public String x() {
        return shadowColor;
    }

    public String y() {
        return mainText;
    }

    /**
     * Each setter letter is overloaded by parameter type; the argument type at the call site,
     * including any cast, is what picks the field.
     */
    public void a(int dataType) {
        this.dataType = dataType;
    }

    public void b(int priority){
        this.priority = priority;
    }

    /**
     * The factory reaches this overload through a (float) cast; without it the double from
     * optDouble would resolve to c(double) and overwrite scale instead of marginRight.
     */
    public void c(float marginRight) {
        this.marginRight = marginRight;
    }

    public void d(float marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void e(float paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void f(float paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void g(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void h(float shadowAlpha) {
        this.shadowAlpha = shadowAlpha;
    }

    public void i(float shadowDx) {
        this.shadowDx = shadowDx;
    }


    public void j(String buttonText) {
        this.buttonText = buttonText;
    }

    public void k(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public void l(String textColor) {
        this.textColor = textColor;
    }

    public void m(String bgColor) {
        this.bgColor = bgColor;
    }

    public void n(String borderColor) {
        this.borderColor = borderColor;
    }

    public void o(String shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void p(String mainText) {
        this.mainText = mainText;
    }

    public void q(String subText) {
        this.subText = subText;
    }

    public void r(String type) {
        this.placement = type;
    }

    public void s(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
    }

    public void t(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void u(int startDelay) {
        this.startDelay = startDelay;
    }

    public void v(int endDelay) {
        this.endDelay = endDelay;
    }

    public void w(int clickArea) {
        this.clickArea = clickArea;
    }

    public void x(int closeDelay) {
        this.closeDelay = closeDelay;
    }


    public void y(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    public void a(String templateId) {
        this.templateId = templateId;
    }

    public void b(float paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void c(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void d(String copyUrl) {
        this.copyUrl = copyUrl;
    }

    public void e(String supportUrl) {
        this.supportUrl = supportUrl;
    }

    public void f(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void g(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void h(String title) {
        this.title = title;
    }

    public void i(String description) {
        this.description = description;
    }

    public void j(int level) {
        this.level = level;
    }

    public void k(int maxCount) {
        this.repeatCount = maxCount;
    }

    public void l(int startTime) {
        this.startTime = startTime;
    }

    public void m(int endTime) {
        this.endTime = endTime;
    }

    public void n(int offsetX) {
        this.offsetX = offsetX;
    }

    public void o(int offsetY) {
        this.offsetY = offsetY;
    }

    public void p(int radius) {
        this.radius = radius;
    }

    public void q(int borderWidth) {
        this.borderWidth = borderWidth;
    }


    public void r(int contentWidth) {
        this.contentWidth = contentWidth;
    }

    public void s(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    public void t(int gravity) {
        this.gravity = gravity;
    }

    public void a(float opacity) {
        this.opacity = opacity;
    }

    public void b(double endScale) {
        this.endScale = endScale;
    }

    public void c(int minWidth) {
        this.minWidth = minWidth;
    }

    public void d(int height) {
        this.height = height;
    }

    public void e(int marginTop) {
        this.marginTop = marginTop;
    }

    public void f(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void g(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void h(int zIndex) {
        this.zIndex = zIndex;
    }

    public void i(int duration) {
        this.duration = duration;
    }

    public void j(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void k(boolean animated) {
        this.animated = animated;
    }

    public void l(boolean softwareRender) {
        this.softwareRender = softwareRender;
    }

    public void m(boolean forceLoad) {
        this.forceLoad = forceLoad;
    }

    public void a(boolean clipToBounds) {
        this.clipToBounds = clipToBounds;
    }

    public void b(String animationName) {
        this.animationName = animationName;
    }

    public void c(double scale) {
        this.scale = scale;
    }

    public void d(boolean loop) {
        this.loop = loop;
    }

    public void e(boolean dismissible) {
        this.dismissible = dismissible;
    }

    public void f(boolean skippable) {
        this.skippable = skippable;
    }

    public void g(boolean mute) {
        this.mute = mute;
    }

    public void h(boolean hidden) {
        this.hidden = hidden;
    }

    public void i(boolean enabled) {
        this.enabled = enabled;
    }

    public void a(double startScale) {
        this.startScale = startScale;
    }

    public void b(boolean clickable) {
        this.clickable = clickable;
    }

    public void c(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Returns null only for a null argument; otherwise a config is always returned, with missing
     * scalar keys set to each call's fallback and item-array failures caught. Order matters in one
     * place: startScale must be set before the item loop, because the loop reads it back through
     * l().
     */
    public static DynamicConfig c(JSONObject json) {
        if (json == null) {
            return null;
        }

        DynamicConfig config = new DynamicConfig();

        // Here b(String) writes animationName, while b(double), b(float), b(boolean),
        // b(JSONObject) and b(int) further down write endScale, paddingLeft, clickable, exitEvent
        // and priority.
        config.b(json.optString(DebugLog.decodeString(""), DebugLog.decodeString("")));
        config.n(json.optString(DebugLog.decodeString(""), DebugLog.decodeString("")));
        config.o(json.optString(DebugLog.decodeString(""), DebugLog.decodeString("")));
        config.c(json.optString(DebugLog.decodeString(""), DebugLog.decodeString("")));
        config.d(json.optString(DebugLog.decodeString(""), DebugLog.decodeString("")));
        config.e(json.optString(DebugLog.decodeString(""), DebugLog.decodeString("")));
        config.f(json.optString(DebugLog.decodeString(""), DebugLog.decodeString("")));
        config.g(json.optString(DebugLog.decodeString(""), ""));
        config.h(json.optString(DebugLog.decodeString(""), DebugLog.decodeString("")));
        config.i(json.optString(DebugLog.decodeString(""), DebugLog.decodeString("")));
        config.j(json.optString(DebugLog.decodeString(""), DebugLog.decodeString("")));
        config.k(json.optString(DebugLog.decodeString(""), DebugLog.decodeString("")));
        config.l(json.optString(DebugLog.decodeString(""), ""));
        config.m(json.optString(DebugLog.decodeString(""), ""));
        // The -1 fallback lets a missing key be told apart from an explicit 0 in dataType.
        config.a(json.optInt(DebugLog.decodeString(""), -1));
        config.p(json.optString(DebugLog.decodeString(""), DebugLog.decodeString("")));
        config.q(json.optString(DebugLog.decodeString(""), DebugLog.decodeString("")));
        // optDouble without a fallback yields NaN for a missing or non-numeric value, so
        // startScale and endScale may hold NaN afterwards.
        config.a(json.optDouble(DebugLog.decodeString("")));
        config.b(json.optDouble(DebugLog.decodeString("")));

        // The casts select the float overloads: d(float) writes marginBottom and c(float)
        // marginRight, while the later d(int) and c(int) calls write height and minWidth.
        config.d((float) json.optDouble(DebugLog.decodeString(""), 0));
        config.c((float) json.optDouble(DebugLog.decodeString(""), 0));
        config.a((float) json.optDouble(DebugLog.decodeString(""), 0));
        config.b((float) json.optDouble(DebugLog.decodeString(""), 0));

        // a(boolean) writes clipToBounds; autoPlay is written later through c(boolean).
        config.a(json.optBoolean(DebugLog.decodeString(""), false));
        config.i((float) json.optDouble(DebugLog.decodeString(""), 0));

        config.e((float) json.optDouble(DebugLog.decodeString(""), 0));
        config.f((float) json.optDouble(DebugLog.decodeString(""), 0));
        config.g((float) json.optDouble(DebugLog.decodeString(""), 0));
        config.h((float) json.optDouble(DebugLog.decodeString(""), 0));

        config.b(json.optBoolean(DebugLog.decodeString(""), false));
        config.c(json.optInt(DebugLog.decodeString(""), 0));
        // A missing key leaves scale at 1.2, the only explicit fallback other than 0 among the
        // double reads here.
        config.c(json.optDouble(DebugLog.decodeString(""), 1.2));
        config.h(json.optInt(DebugLog.decodeString(""), 0));
        config.c(json.optBoolean(DebugLog.decodeString(""), false));
        config.i(json.optInt(DebugLog.decodeString(""), 0));
        config.d(json.optBoolean(DebugLog.decodeString(""), false));
        config.j(json.optInt(DebugLog.decodeString(""), 0));
        // Unlike its neighbours this read passes no fallback, so the library's own optString
        // default applies for a missing key.
        config.r(json.optString(DebugLog.decodeString("")));
        config.e(json.optBoolean(DebugLog.decodeString(""), false));
        config.f(json.optBoolean(DebugLog.decodeString(""), false));
        config.g(json.optBoolean(DebugLog.decodeString(""), false));
        config.h(json.optBoolean(DebugLog.decodeString(""), false));
        config.s(json.optString(DebugLog.decodeString(""), ""));

        // With int arguments f, g, d and e write marginLeft, paddingTop, height and marginTop; the
        // same letters with float arguments above wrote paddingBottom, cornerRadius, marginBottom
        // and paddingRight.
        config.f(json.optInt(DebugLog.decodeString(""), 0));
        config.g(json.optInt(DebugLog.decodeString(""), 0));
        config.d(json.optInt(DebugLog.decodeString(""), 0));
        config.e(json.optInt(DebugLog.decodeString(""), 0));

        // k(int) writes repeatCount, and i(boolean) on the next line writes enabled.
        config.k(json.optInt(DebugLog.decodeString(""), 0));
        config.i(json.optBoolean(DebugLog.decodeString(""), false));
        config.l(json.optInt(DebugLog.decodeString(""), 0));
        config.m(json.optInt(DebugLog.decodeString(""), 0));
        config.n(json.optInt(DebugLog.decodeString(""), 0));
        config.o(json.optInt(DebugLog.decodeString(""), 0));
        config.p(json.optInt(DebugLog.decodeString(""), 0));
        config.q(json.optInt(DebugLog.decodeString(""), 0));

        config.t(json.optString(DebugLog.decodeString(""), DebugLog.decodeString("")));

        config.r(json.optInt(DebugLog.decodeString(""), 0));
        config.t(json.optInt(DebugLog.decodeString(""), 0));
        config.s(json.optInt(DebugLog.decodeString(""), 0));
        config.a(json.optString(DebugLog.decodeString(""), ""));
        config.u(json.optInt(DebugLog.decodeString(""), 0));

        config.v(json.optInt(DebugLog.decodeString(""), 0));
        config.y(json.optInt(DebugLog.decodeString(""), 120));
        // m(boolean) writes forceLoad; m(String) earlier wrote bgColor and m(int) wrote endTime.
        config.m(json.optBoolean(DebugLog.decodeString(""), false));

        // Both objects are stored as they are and have no effect on the fields until ao() or ap()
        // is called.
        config.a(json.optJSONObject(DebugLog.decodeString("")));
        config.b(json.optJSONObject(DebugLog.decodeString("")));

        config.w(json.optInt(DebugLog.decodeString(""), 0));
        config.j(json.optBoolean(DebugLog.decodeString(""), false));
        config.x(json.optInt(DebugLog.decodeString(""), 0));
        config.k(json.optBoolean(DebugLog.decodeString(""), false));
        config.l(json.optBoolean(DebugLog.decodeString(""), false));

        // b(int) writes priority; b(float) earlier wrote paddingLeft.
        config.b(json.optInt(DebugLog.decodeString(""), 0));

        // The whole item pass shares one try block: getJSONObject throws when an element is not a
        // JSON object, which leaves the loop before config.a(itemArr) runs, so items stays null
        // rather than holding the elements parsed so far. The exception is only printed and the
        // config is still returned.
        try {
            JSONArray items = json.optJSONArray(DebugLog.decodeString(""));
            if (items != null) {
                // A new list and a new DynamicContext per element, so no item shares state with
                // another.
                List<DynamicContext> itemArr = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject itemJSON = items.getJSONObject(i);
                    DynamicContext item = new DynamicContext();

                    // The DynamicContext setters are overloaded by argument type as well, so the
                    // same letter with a String, double, int or long argument is a different call.
                    item.d(itemJSON.optString(DebugLog.decodeString(""), ""));
                    item.a(itemJSON.optDouble(DebugLog.decodeString("")));
                    item.b(itemJSON.optDouble(DebugLog.decodeString("")));
                    item.c(itemJSON.optDouble(DebugLog.decodeString("")));
                    item.e(itemJSON.optString(DebugLog.decodeString(""), ""));
                    item.d(itemJSON.optDouble(DebugLog.decodeString("")));
                    item.f(itemJSON.optInt(DebugLog.decodeString(""), 0));
                    item.f(itemJSON.optString(DebugLog.decodeString(""), ""));
                    item.e(itemJSON.optDouble(DebugLog.decodeString("")));
                    item.a(itemJSON.optInt(DebugLog.decodeString(""), 0));
                    item.a(itemJSON.optLong(DebugLog.decodeString(""), 0));
                    item.b(itemJSON.optInt(DebugLog.decodeString(""), 0));
                    // This read falls back to 1 instead of 0.
                    item.c(itemJSON.optInt(DebugLog.decodeString(""), 1));
                    item.d(itemJSON.optInt(DebugLog.decodeString(""), 0));
                    item.e(itemJSON.optInt(DebugLog.decodeString(""), 0));
                    item.c(itemJSON.optString(DebugLog.decodeString(""), ""));
                    item.b(itemJSON.optString(DebugLog.decodeString(""), ""));
                    item.g(itemJSON.optInt(DebugLog.decodeString(""), 0));
                    item.h(itemJSON.optInt(DebugLog.decodeString(""), 0));
                    item.a(itemJSON.optString(DebugLog.decodeString(""), ""));

                    // Runs only when startScale is greater than zero; a missing key (NaN), zero or
                    // a negative value all skip it. The sum is a double, so this is a second call
                    // to the same item.d(double) overload used by the optDouble read above, made
                    // after it. Example: startScale 0.5 and item.n() giving 2.0 send 2.5 to
                    // item.d.
                    if (config.l() > 0) {
                        item.d((double) (item.n() + config.l()));
                    }


                    itemArr.add(item);
                }
                // An empty array still reaches this line, giving an empty list rather than null.
                config.a(itemArr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return config;
    }

    /**
     * Stores the given reference without copying; the factory passes the list it just built.
     */
    public void a(List<DynamicContext> items) {
        this.items = items;
    }

    public void b(JSONObject event) {
        this.exitEvent = event;
    }

    public void a(JSONObject event) {
        this.eventConfig = event;
    }

    /**
     * Overlays config0's key-value pairs on config, writing only fields whose key it recognises
     * and leaving all others unchanged; a null for either argument makes it a no-op. Indexes 1 to
     * 58 follow the factory's setter calls from animationName through contentHeight with dataType
     * left out, and 0 is forceLoad. dataType, priority, templateId, startDelay, endDelay,
     * clickArea, closeDelay, maxRetry, fullScreen, animated, softwareRender, the items and both
     * event objects cannot be changed this way.
     */
    private void a(DynamicConfig config, JSONObject config0) {
        if (config == null || config0 == null) {
            return;
        }

        // Keys are visited in the object's own iteration order; each key is handled on its own, so
        // that order has no effect on the result.
        Iterator<String> keys = config0.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // the key is matched by its hash first, then against the decoded name
            int index = -1;
            // A hash hit alone does not set the index; a different key that happens to share a
            // hash code fails the equals check and stays at -1.
            switch (key.hashCode()) {
                case -1965619659:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 2;
                    }
                    break;
                case -1885934767:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 8;
                    }
                    break;
                case -1822062213:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 30;
                    }
                    break;
                case -1821293778:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 0;
                    }
                    break;
                case -1813937113:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 35;
                    }
                    break;
                case -1501175880:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 26;
                    }
                    break;
                case -1422965251:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 1;
                    }
                    break;
                case -1383228885:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 54;
                    }
                    break;
                case -1224696685:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 4;
                    }
                    break;
                case -1221029593:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 20;
                    }
                    break;
                case -1065511464:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 5;
                    }
                    break;
                case -1063257157:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 55;
                    }
                    break;
                case -1046708884:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 23;
                    }
                    break;
                case -1044792121:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 45;
                    }
                    break;
                case -1019884910:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 41;
                    }
                    break;
                case -912366651:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 47;
                    }
                    break;
                case -848877971:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 58;
                    }
                    break;
                case -836058546:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 40;
                    }
                    break;
                case -734428249:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 34;
                    }
                    break;
                case -731417480:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 56;
                    }
                    break;
                case -709393864:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 17;
                    }
                    break;
                case -515807685:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 31;
                    }
                    break;
                case -321658193:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 50;
                    }
                    break;
                case -295409451:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 39;
                    }
                    break;
                case -289173127:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 46;
                    }
                    break;
                case -204859874:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 7;
                    }
                    break;
                case -148259282:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 38;
                    }
                    break;
                case -51738487:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 12;
                    }
                    break;
                case 115029:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 53;
                    }
                    break;
                case 3076010:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 42;
                    }
                    break;
                case 3317767:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 51;
                    }
                    break;
                case 90130308:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 28;
                    }
                    break;
                case 92903173:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 37;
                    }
                    break;
                case 94842723:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 6;
                    }
                    break;
                case 108511772:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 52;
                    }
                    break;
                case 113126854:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 19;
                    }
                    break;
                case 164611121:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 18;
                    }
                    break;
                case 202355100:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 25;
                    }
                    break;
                case 247204452:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 48;
                    }
                    break;
                case 365601008:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 24;
                    }
                    break;
                case 428975654:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 16;
                    }
                    break;
                case 439444041:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 57;
                    }
                    break;
                case 713848971:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 27;
                    }
                    break;
                case 722830999:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 9;
                    }
                    break;
                case 737768677:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 10;
                    }
                    break;
                case 747804969:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 36;
                    }
                    break;
                case 791643104:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 33;
                    }
                    break;
                case 975087886:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 44;
                    }
                    break;
                case 1110826708:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 15;
                    }
                    break;
                case 1188229042:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 29;
                    }
                    break;
                case 1332036739:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 13;
                    }
                    break;
                case 1332055696:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 14;
                    }
                    break;
                case 1349188574:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 21;
                    }
                    break;
                case 1360828714:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 3;
                    }
                    break;
                case 1490178922:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 11;
                    }
                    break;
                case 1761274325:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 49;
                    }
                    break;
                case 1824903757:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 22;
                    }
                    break;
                case 1970934485:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 43;
                    }
                    break;
                case 2111078717:
                    if (key.equals(DebugLog.decodeString(""))) {
                        index = 32;
                    }
                    break;
                default:
                    break;
            }
            // Values are read with opt calls and no fallback, so a recognised key with a value of
            // the wrong type still overwrites its field: optInt and optBoolean give 0 and false,
            // optDouble gives NaN. A number with a fraction is truncated for int fields, so 2.9
            // becomes 2.
            switch (index) {
                case 0:
                    config.m(config0.optBoolean(key));
                    break;
                case 1:
                    config.b(config0.optString(key));
                    break;
                case 2:
                    config.n(config0.optString(key));
                    break;
                case 3:
                    config.o(config0.optString(key));
                    break;
                case 4:
                    config.c(config0.optString(key));
                    break;
                case 5:
                    config.d(config0.optString(key));
                    break;
                case 6:
                    config.e(config0.optString(key));
                    break;
                case 7:
                    config.f(config0.optString(key));
                    break;
                case 8:
                    config.g(config0.optString(key));
                    break;
                case 9:
                    config.h(config0.optString(key));
                    break;
                case 10:
                    config.i(config0.optString(key));
                    break;
                case 11:
                    config.j(config0.optString(key));
                    break;
                case 12:
                    config.k(config0.optString(key));
                    break;
                case 13:
                    config.l(config0.optString(key));
                    break;
                case 14:
                    config.m(config0.optString(key));
                    break;
                case 15:
                    config.p(config0.optString(key));
                    break;
                case 16:
                    config.q(config0.optString(key));
                    break;
                case 17:
                    // Changing startScale here does not touch the items; the offset the factory
                    // applied to them used the value read at parse time.
                    config.a(config0.optDouble(key));
                    break;
                case 18:
                    config.b(config0.optDouble(key));
                    break;
                case 19:
                    config.d((float) config0.optDouble(key));
                    break;
                case 20:
                    // As in the factory, this cast keeps the call on c(float); without it the call
                    // would resolve to c(double) and overwrite scale, which case 31 handles.
                    config.c((float) config0.optDouble(key));
                    break;
                case 21:
                    config.a((float) config0.optDouble(key));
                    break;
                case 22:
                    config.b((float) config0.optDouble(key));
                    break;
                case 23:
                    config.a(config0.optBoolean(key));
                    break;
                case 24:
                    config.i((float) config0.optDouble(key));
                    break;
                case 25:
                    config.e((float) config0.optDouble(key));
                    break;
                case 26:
                    config.f((float) config0.optDouble(key));
                    break;
                case 27:
                    config.g((float) config0.optDouble(key));
                    break;
                case 28:
                    config.h((float) config0.optDouble(key));
                    break;
                case 29:
                    config.b(config0.optBoolean(key));
                    break;
                case 30:
                    // c(int) writes minWidth, and case 31 below uses c(double) for scale.
                    config.c(config0.optInt(key));
                    break;
                case 31:
                    config.c(config0.optDouble(key));
                    break;
                case 32:
                    config.h(config0.optInt(key));
                    break;
                case 33:
                    config.c(config0.optBoolean(key));
                    break;
                case 34:
                    config.i(config0.optInt(key));
                    break;
                case 35:
                    config.d(config0.optBoolean(key));
                    break;
                case 36:
                    config.j(config0.optInt(key));
                    break;
                case 37:
                    config.r(config0.optString(key));
                    break;
                case 38:
                    config.e(config0.optBoolean(key));
                    break;
                case 39:
                    config.f(config0.optBoolean(key));
                    break;
                case 40:
                    config.g(config0.optBoolean(key));
                    break;
                case 41:
                    config.h(config0.optBoolean(key));
                    break;
                case 42:
                    // s(String) writes fallbackUrl, while case 58 uses s(int) for contentHeight.
                    config.s(config0.optString(key));
                    break;
                case 43:
                    config.f(config0.optInt(key));
                    break;
                case 44:
                    config.g(config0.optInt(key));
                    break;
                case 45:
                    config.d(config0.optInt(key));
                    break;
                case 46:
                    config.e(config0.optInt(key));
                    break;
                case 47:
                    config.k(config0.optInt(key));
                    break;
                case 48:
                    config.i(config0.optBoolean(key));
                    break;
                case 49:
                    config.l(config0.optInt(key));
                    break;
                case 50:
                    config.m(config0.optInt(key));
                    break;
                case 51:
                    config.n(config0.optInt(key));
                    break;
                case 52:
                    config.o(config0.optInt(key));
                    break;
                case 53:
                    config.p(config0.optInt(key));
                    break;
                case 54:
                    config.q(config0.optInt(key));
                    break;
                case 55:
                    config.t(config0.optString(key));
                    break;
                case 56:
                    config.r(config0.optInt(key));
                    break;
                case 57:
                    config.t(config0.optInt(key));
                    break;
                case 58:
                    config.s(config0.optInt(key));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * clickable is written by b(boolean), both in the factory and in merge case 29.
     */
    public boolean A() {
        return clickable;
    }

    public int B() {
        return minWidth;
    }

    public int C() {
        return height;
    }

    public int D() {
        return marginTop;
    }

    public int E() {
        return marginLeft;
    }

    public int F() {
        return paddingTop;
    }

    public double G() {
        return scale;
    }

    public int H() {
        return zIndex;
    }

    /**
     * autoPlay is written by c(boolean), in the factory and in merge case 33.
     */
    public boolean I() {
        return autoPlay;
    }

    public int J() {
        return duration;
    }

    public boolean K() {
        return loop;
    }

    /**
     * level is written by j(int), in the factory and in merge case 36.
     */
    public int L() {
        return level;
    }

    public String M() {
        return placement;
    }

    public boolean N() {
        return dismissible;
    }

    public boolean O() {
        return skippable;
    }

    public boolean P() {
        return mute;
    }

    public boolean Q() {
        return hidden;
    }

    public String R() {
        return fallbackUrl;
    }

    /**
     * repeatCount comes from k(int), in the factory and in merge case 47.
     */
    public int S() {
        return repeatCount;
    }

    public boolean T() {
        return enabled;
    }

    public int U() {
        return startTime;
    }

    public int V() {
        return endTime;
    }

    public int W() {
        return offsetX;
    }

    public int X() {
        return offsetY;
    }

    public int Y() {
        return radius;
    }

    public int Z() {
        return borderWidth;
    }

    public String aa() {
        return fontFamily;
    }

    public int ab() {
        return contentWidth;
    }

    public int ac() {
        return contentHeight;
    }

    public int ad() {
        return gravity;
    }

    /**
     * Returns the stored reference itself, or null when parsing found no array or stopped on a bad
     * element, so callers must check for null before iterating.
     */
    public List<DynamicContext> ae() {
        return items;
    }

    public int af() {
        return startDelay;
    }

    public int ag() {
        return endDelay;
    }

    public int ah() {
        return clickArea;
    }


    public boolean ai() {
        return fullScreen;
    }

    public int aj() {
        return closeDelay;
    }

    public boolean ak() {
        return animated;
    }

    public boolean al() {
        return softwareRender;
    }

    /**
     * Only the factory and the y(int) setter write maxRetry; the merge never changes it.
     */
    public int am() {
        return maxRetry;
    }

    /**
     * forceLoad is written by m(boolean), in the factory and in merge case 0.
     */
    public boolean an() {
        return forceLoad;
    }

    /**
     * Applies eventConfig to this instance in place and does nothing while eventConfig is null;
     * calling it again writes the same values again. If both ao() and ap() run, the later call
     * wins for keys found in both objects.
     */
    public void ao() {
        a(this, eventConfig);
    }


    /**
     * Same merge with exitEvent; it does not undo what ao() wrote for keys that exitEvent lacks,
     * so running both leaves a mix of the two objects.
     */
    public void ap() {
        a(this, exitEvent);
    }

    /**
     * subText is written by q(String), in the factory and in merge case 16; q(int) writes
     * borderWidth instead.
     */
    public String z() {
        return subText;
    }

}
