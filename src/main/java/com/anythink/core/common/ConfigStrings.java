/*
 * Produces configuration strings by layering sources. Each getter decodes a default, mostly chosen
 * by isFeatureEnabled. It then replaces that default with the matching value from the app's
 * BidConfig, or from the OfferInfo returned by SettingsResolver, when that object exists and the
 * value is not empty. The settings are looked up again on every call, so changes show up on the
 * next call. Every method is static, and the singleton returned by getInstance holds no state.
 */
package com.anythink.core.common;

import decoder.StringDecoder2;
import resolver.SettingsResolver;

import android.support.v4.media.session.FNpy_2;
import android.text.TextUtils;

import com.anythink.core.cache.OfferInfo;
import com.anythink.core.cache.PlacementConfig;
import com.anythink.core.common.bidding.BidConfig;
import com.anythink.core.common.config.InitManager;

public class ConfigStrings {
    private static volatile ConfigStrings instance;

    /**
     * Returns true only when both the coppa flag and the gdpr flag of InitManager are set. For
     * example, coppa true and gdpr false gives false, so callers decode the second literal of
     * their ternary.
     */
    private static boolean isFeatureEnabled() {
        return (InitManager.getInstance().isCoppaFlag() && InitManager.getInstance().isGdprFlag()) ? true : ((false)) ;
    }

    private ConfigStrings() {
    }

    private static String identity(String s) {
        return s;
    }

    // Returns the fallback when the value is empty
    private static String orDefault(String value, String fallback) {
        // A null value counts as empty too, so a missing value and an empty one both fall back.
        if (TextUtils.isEmpty(value)) {
            return fallback;
        }
        return value;
    }

    public static String getPlaceholder() {
        return StringDecoder2.decodeString(isFeatureEnabled() ? "" : "");
    }

    public static String getNetworkValueA() {
        // The default is decoded before bidConfig is checked, so it is returned both when there is
        // no BidConfig and when its value is empty.
        BidConfig bidConfig = FNpy_2.ufoLg().getAppSettings(InitManager.getInstance().getAppKey()).getBidConfig();
        String string = StringDecoder2.decodeString(isFeatureEnabled() ? "" : "");
        if (bidConfig != null) {
            string = orDefault(bidConfig.getNetworkValueA(), string);
        }
        return string;
    }


    public static String getNetworkValueB() {
        BidConfig bidConfig = FNpy_2.ufoLg().getAppSettings(InitManager.getInstance().getAppKey()).getBidConfig();
        String string = StringDecoder2.decodeString(isFeatureEnabled() ? "" : "");
        if (bidConfig != null) {
            string = orDefault(bidConfig.getNetworkValueB(), string);
        }
        return string;
    }


    public static String getNetworkValueD() {
        BidConfig bidConfig = FNpy_2.ufoLg().getAppSettings(InitManager.getInstance().getAppKey()).getBidConfig();
        String string = StringDecoder2.decodeString(isFeatureEnabled() ? "" : "");
        if (bidConfig != null) {
            string = orDefault(bidConfig.getNetworkValueD(), string);
        }
        return string;
    }


    /**
     * These suffix getters read no settings; their result depends only on isFeatureEnabled.
     */
    public static String getSuffixC() {
        return StringDecoder2.decodeString(isFeatureEnabled() ? "" : "");
    }

    public static String getSuffixD() {
        return StringDecoder2.decodeString(isFeatureEnabled() ? "" : "");
    }

    public static String getSuffixE() {
        return StringDecoder2.decodeString(isFeatureEnabled() ? "" : "");
    }

    public static ConfigStrings getInstance() {
        if (instance == null) {
            synchronized (ConfigStrings.class) {
                if (instance == null) {
                    instance = new ConfigStrings();
                }
            }
        }
        return instance;
    }


    public static String getAppValueO() {
        OfferInfo offerInfo = SettingsResolver.resolveSettings(FNpy_2.ufoLg());
        String string = StringDecoder2.decodeString(isFeatureEnabled() ? "" : "");
        if (offerInfo != null) {
            string = orDefault(offerInfo.getAppValueO(), string);
        }
        return string;
    }

    public static String getAppValueT() {
        OfferInfo offerInfo = SettingsResolver.resolveSettings(FNpy_2.ufoLg());
        // Unlike its sibling getters, this default does not depend on isFeatureEnabled.
        String string = StringDecoder2.decodeString("");
        if (offerInfo != null) {
            string = orDefault(offerInfo.getAppValueT(), string);
        }
        return string;
    }


    public static String getAppValueX() {
        OfferInfo offerInfo = SettingsResolver.resolveSettings(FNpy_2.ufoLg());
        String string = StringDecoder2.decodeString(isFeatureEnabled() ? "" : "");

        if (offerInfo != null) {
            string = orDefault(offerInfo.getAppValueX(), string);
        }
        return string;
    }


    public static String getAppValueAc() {
        OfferInfo offerInfo = SettingsResolver.resolveSettings(FNpy_2.ufoLg());
        String string = StringDecoder2.decodeString(isFeatureEnabled() ? "" : "");
        if (offerInfo != null) {
            string = orDefault(offerInfo.getAppValueAc(), string);
        }
        return string;
    }

    /**
     * PlacementConfig getValue() 的实际值
     */
    public static String getValueP(PlacementConfig placementStrategy) {
        return placementStrategy.getValue();
    }

    /**
     * PlacementConfig getOverrideValue() 的实际值，为空时使用 BidConfig 的值
     */
    public static String resolveValue(PlacementConfig placementStrategy, boolean value) {
        // When value is false, the override is never read and checkOverride is not called.
        if (value) {
            String override = placementStrategy.getOverrideValue();
            // checkOverride runs after the override is read and before it is tested. So it runs
            // even when the override is empty and the BidConfig path is taken.
            placementStrategy.checkOverride();
            if (!TextUtils.isEmpty(override)) {
                return override;
            }
        }
        // This is the same fallback as getNetworkValueA, but it reads network value C from
        // BidConfig.
        BidConfig bidConfig = FNpy_2.ufoLg().getAppSettings(InitManager.getInstance().getAppKey()).getBidConfig();
        String string = StringDecoder2.decodeString(isFeatureEnabled() ? "" : "");
        if (bidConfig != null) {
            string = orDefault(bidConfig.getNetworkValueC(), string);
        }
        return string;
    }

    public static String getTextOrEmpty(PlacementConfig placementStrategy) {
        String text = placementStrategy.getText();
        // A null text becomes an empty string here rather than a decoded default, so callers need
        // no null check.
        return TextUtils.isEmpty(text) ? "" : text;
    }
}
