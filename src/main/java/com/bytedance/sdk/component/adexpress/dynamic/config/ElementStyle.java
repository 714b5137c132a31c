/*
 * Wraps one ElementData and serves its style values from one of the element's two DynamicConfig
 * objects. That config is chosen at construction from AdExpressContext and can be switched later
 * through selectSource. Most getters read a single field of that config, casting it to int or
 * parsing it as a color, while the text getters return the element's value only for matching type
 * codes. getLayoutType runs an ordered series of name and config checks, using isPlaceholder and
 * shouldUseFallback, to pick an integer layout code. Every config-backed getter dereferences
 * props, so props must be non-null when they are called.
 */
package com.bytedance.sdk.component.adexpress.dynamic.config;

import app.sync2.DebugLog;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;

import com.bytedance.sdk.component.adexpress.AdExpressContext;
import com.bytedance.sdk.component.adexpress.dynamic.layout.TextMeasurer;

public class ElementStyle {
    public String value;
    public int type;
    /**
     * The backing element; getLayoutType, isPlaceholder and selectSource read it again after
     * construction, while type, value and key are copied from it only once.
     */
    private ElementData source;
    /**
     * The config that all style getters read from; it is null only if the chosen config on the
     * element is null.
     */
    private DynamicConfig props;
    private String key;

    public ElementStyle(ElementData data) {
        source = data;
        type = data.getType();
        value = data.getValue();
        key = data.getKey();
        // Config mode 1 picks the alternate config; any other mode picks the primary one.
        if (AdExpressContext.getConfigMode() == 1) {
            props = data.getAlternateConfig();
        } else {
            props = data.getConfig();
        }
        // When the context is enabled, this overrides the mode choice above, so the primary config
        // is used in that case whatever the mode.
        if (AdExpressContext.isEnabled()) {
            props = data.getConfig();
        }
    }

    /**
     * 判断当前 source 是否为一个占位符
     */
    private boolean isPlaceholder() {
        // 若 AdExpressContext.isEnabled() 为真，并且 source 的名称包含以下任一字符串，则认为是占位符
        if (AdExpressContext.isEnabled()
                && (source.getName().contains(DebugLog.decodeString(""))
                || source.getName().contains(DebugLog.decodeString(""))
                || source.getName().contains(DebugLog.decodeString("")))) {
            return true;
        }
        // 否则，匹配固定的三个占位符常量之一
        return DebugLog.decodeString("").equals(source.getName())
                || DebugLog.decodeString("").equals(source.getName())
                || DebugLog.decodeString("").equals(source.getName());
    }

    /**
     * 判断是否应使用备用方案
     */
    private boolean shouldUseFallback() {
        // AdExpressContext.isEnabled() 为真时不使用备用方案
        if (AdExpressContext.isEnabled()) {
            return false;
        }

        // value 包含指定字符串，或 TextMeasurer.hasFontName() 为真时使用备用方案
        return (!TextUtils.isEmpty(value) && value.contains(DebugLog.decodeString("")))
                || TextMeasurer.hasFontName();
    }

    public String getFullName() {
        // Joins the element name, a decoded separator and the config's start delay into one
        // string.
        return source.getName() + DebugLog.decodeString("") + props.getStartDelay();
    }

    public int getBorderWidth() {
        // Casts the config value to int, dropping any fraction toward zero (12.9 becomes 12); the
        // next three getters work the same way.
        return (int) props.getPaddingRight();
    }

    public int getBorderHeight() {
        return (int) props.getShadowAlpha();
    }

    public int getPaddingLeft() {
        return (int) props.getPaddingBottom();
    }

    public int getPaddingTop() {
        return (int) props.getCornerRadius();
    }

    public float getFontSize() {
        return props.getShadowDx();
    }

    public String getText() {
        // Type code 0 exposes value as text and every other type yields the empty string; getTitle
        // (1), getContent (2 or 13) and getNumber (11) follow the same pattern for their own
        // codes.
        if (type == 0) {
            return value;
        } else {
            return "";
        }
    }

    public int getTextColor() {
        return parseColor(props.getVideoUrl());
    }

    public int getAlignment() {
        // The result stays 2 when the config string matches none of the three constants or is
        // null; getTextGravity maps 4 to center, 3 to right and anything else to left.
        int gravity = 2;
        String align = props.getImageUrl();
        if (DebugLog.decodeString("").equals(align)) {
            gravity = 2;
        } else if (DebugLog.decodeString("").equals(align)) {
            gravity = 4;
        } else if (DebugLog.decodeString("").equals(align)) {
            gravity = 3;
        }
        return gravity;
    }

    public String getContent() {
        String vv = "";
        if (type == 2 || type == 13) {
            vv = value;
        }
        return vv;
    }

    public String getTitle() {
        String vv = "";
        if (type == 1) {
            vv = value;
        }
        return vv;
    }

    public double getNumber() {
        // -1 stays as the result for types other than 11 and for a value that does not parse as a
        // double.
        double f = -1;
        if (type == 11) {
            try {
                f = Double.parseDouble(value);
                if (!AdExpressContext.isEnabled()) {
                    // Outside enabled mode the fraction is dropped toward zero, so 3.7 becomes 3.0
                    // and -2.5 becomes -2.0.
                    f = (int) f;
                }
            } catch (NumberFormatException e) {

            }
        }
        return f;
    }

    public int getBorderColor() {
        return parseColor(props.getTitle());
    }

    // 根据元素名称和样式配置返回类型
    public int getLayoutType() {
        // The checks below run in a fixed order and the first match wins: name matches come first,
        // then the type-10 style check, then placeholder handling, then one more name, and the
        // border string is consulted last.
        String border = props.getBorderColor();
        if (DebugLog.decodeString("").equals(source.getName()) || DebugLog.decodeString("").equals(source.getName())
                || TextUtils.equals(DebugLog.decodeString(""), source.getName())) {
            return 6;
        } else if (DebugLog.decodeString("").equals(source.getName()) || DebugLog.decodeString("").equals(source.getName())) {
            return 0;
        } else if (type == 10 && TextUtils.equals(props.getShadowColor(), DebugLog.decodeString(""))) {
            return 5;
        } else if (isPlaceholder() && shouldUseFallback()) {
            return 0;
        } else if (isPlaceholder()) {
            return 7;
        } else if (DebugLog.decodeString("").equals(source.getName())) {
            return 3;
        } else if (!TextUtils.isEmpty(border) && !border.equals(DebugLog.decodeString(""))) {
            // Element type 7 accepts a second border constant for code 4.
            if (border.equals(DebugLog.decodeString("")) || (source.getType() == 7 && TextUtils.equals(border, DebugLog.decodeString("")))) {
                // Code 11 needs enabled mode plus software rendering on the element's primary
                // config, which is read directly rather than through props.
                if (AdExpressContext.isEnabled() && source.getConfig() != null && source.getConfig().getSoftwareRender()) {
                    return 11;
                }
                return 4;
            } else if (border.equals(DebugLog.decodeString(""))) {
                return 1;
            } else if (border.equals(DebugLog.decodeString(""))) {
                return 2;
            }
            // A border string matching none of the constants falls back to the style name, which
            // can still yield code 2.
            String style = props.getShadowColor();
            if (DebugLog.decodeString("").equals(style)) {
                return 2;
            }
            return 0;
        }
        return 0;
    }

    public int getHighlightColor() {
        return parseColor(props.getCoverUrl());
    }

    /**
     * Takes the text between the first occurrence of one delimiter and the first of another,
     * splits it and expects exactly four floats. Any other piece count gives all zeros, while a
     * missing delimiter or a non-numeric piece makes substring or parseFloat throw.
     */
    public static float[] parseFloatQuad(String quad) {
        int ll = quad.indexOf(DebugLog.decodeString(""));
        int rr = quad.indexOf(DebugLog.decodeString(""));
        String[] subs = quad.substring(ll + 1, rr).split(DebugLog.decodeString(""));
        if (subs == null || subs.length != 4) {
            return new float[]{0, 0, 0, 0};
        }
        float[] value = new float[4];
        value[0] = Float.parseFloat(subs[0]);
        value[1] = Float.parseFloat(subs[1]);
        value[2] = Float.parseFloat(subs[2]);
        value[3] = Float.parseFloat(subs[3]);
        return value;
    }

    public void setOpacity(float alpha) {
        props.setOpacity(alpha);
    }

    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            // Null or empty input yields opaque black, the same result as any unrecognized format
            // at the end.
            return 0xff000000;
        }
        if (color.equals(DebugLog.decodeString(""))) {
            return Color.TRANSPARENT;
        }
        // A 7-character #RRGGBB or a 9-character #AARRGGBB string is handed to Color.parseColor.
        if (color.charAt(0) == '#' && color.length() == 7) { // #ffee33
            return Color.parseColor(color);
        }
        if (color.charAt(0) == '#' && color.length() == 9) { // #ff20ee33
            return Color.parseColor(color);
        }
        // The prefixed form carries four numbers: red, green and blue as 0-255 values, truncated
        // to int, and alpha as a 0-1 fraction.
        if (color.startsWith(DebugLog.decodeString(""))) {
            int l = color.indexOf(DebugLog.decodeString(""));
            int r = color.indexOf(DebugLog.decodeString(""));
            String[] subs = color.substring(l + 1, r).split(DebugLog.decodeString(""));
            if (subs == null || subs.length != 4) {
                return 0xff000000;
            }
            float red = Float.parseFloat(subs[0]);
            float green = Float.parseFloat(subs[1]);
            float blue = Float.parseFloat(subs[2]);
            float alpha = Float.parseFloat(subs[3]);
            // Alpha is scaled to 0-255 with rounding and placed in the top byte. For example,
            // components 255, 128, 0 with alpha 0.5 give 0.5*255+0.5 = 128.0, so the result is
            // 0x80FF8000.
            int value = (int) (alpha * 255 + 0.5f) << 24;
            value |= (int) red << 16;
            value |= (int) green << 8;
            value |= (int) blue;
            value |= 0;
            return value;
        }
        return 0xff000000;  // 默认黑色
    }

    /**
     * Points props at the alternate config for appearance 1 and at the primary one otherwise,
     * ignoring the enabled flag the constructor checks. A false result leaves props null, so the
     * other getters must not be called until a later call succeeds.
     */
    public boolean selectSource(int appearance) {
        if (source == null) {
            return false;
        }

        if (appearance == 1) {
            props = source.getAlternateConfig();
        } else {
            props = source.getConfig();
        }

        return props != null;
    }

    public String getSourceName() {
        return props.getTemplateId();
    }

    public String getStyleName() {
        return props.getShadowColor();
    }

    public boolean isEnabled() {
        return props.getEnabled();
    }

    public int getMaxWidth() {
        return props.getEndTime();
    }

    public int getMaxHeight() {
        return props.getStartTime();
    }

    public String getFontFamily() {
        return props.getBgColor();
    }

    public int getIndex() {
        return props.getType();
    }

    public int getRadius() {
        return props.getEndDelay();
    }

    public int getShadowRadius() {
        return props.getMaxRetry();
    }

    public int getLineHeight() {
        return props.getGravity();
    }

    public int getLetterSpacing() {
        return props.getContentHeight();
    }

    public String getImageUrl() {
        return props.getTextColor();
    }

    public boolean isClickable() {
        return props.getClipToBounds();
    }

    public int getTextGravity() {
        int align = getAlignment();
        if (align == 4) {
            return Gravity.CENTER;
        } else if (align == 3) {
            return Gravity.RIGHT;
        }
        return Gravity.LEFT;
    }

    public String getKey() {
        return key;
    }

    public double getWeight() {
        return props.getStartScale();
    }

    public float getWidth() {
        return props.getOpacity();
    }

    public float getHeight() {
        return props.getPaddingLeft();
    }

    public int getBorderStyle() {
        return props.getClickArea();
    }

    public int getLineCount() {
        return props.getCloseDelay();
    }

    public boolean isBold() {
        return props.getFullScreen();
    }

    public String getHint() {
        return props.getActionUrl();
    }

    public boolean isVisibleFlag() {
        return props.getClickable();
    }

    public int getMinWidth() {
        return props.getMinWidth();
    }

    public int getMinHeight() {
        return props.getPriority();
    }
}
