/*
 * Builds DynViewConfig objects that describe dynamic ad views, either from one campaign or from a
 * list of campaigns. Each public method first rejects null input, then picks a view type, a
 * view-name label and a template type, and fills a DynViewConfig.Builder. Single-campaign builders
 * also read the unit's reward count from SettingManager, and list builders add screen width and
 * height. Any exception inside a builder is logged under logTag and turned into a null result.
 * Nothing is shared between calls except the static labels, so the methods can be called in any
 * order.
 */
package com.anythink.expressad.video.dynview.layout;

import Rq.lTqGMF_2;

import android.content.Context;
import android.view.View;

import com.anythink.core.common.config.InitManager;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.SystemUtils;
import com.anythink.expressad.foundation.util.ThreadUtils;
import com.anythink.expressad.video.dynview.DynViewConfig;
import com.anythink.expressad.video.dynview.util.OrientationUtil;
import com.anythink.expressad.videocommon.setting.SettingManager;
import com.anythink.expressad.videocommon.setting.VideoAdConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Only static helpers, and every public method returns null rather than throwing, so callers must
 * null-check the result.
 */
public final class DynViewFactory {
    /**
     * 打log用
     */
    private static final String logTag =
            lTqGMF_2.MYTYb1x("");

    private static final String primaryKindLabel =
            lTqGMF_2.MYTYb1x("");

    private static final String secondaryKindLabel = lTqGMF_2.MYTYb1x("");

    /**
     * 创建固定类型(3)的视图配置
     *
     * @param contentView
     * @param campaignEx
     * @return DynViewConfig 视图配置
     */
    public static DynViewConfig createFixedTypeViewConfig(View contentView, Campaign campaignEx) {
        // A null campaign gives null. contentView is not checked, so a null view throws inside the
        // try, is logged and also gives null.
        if (campaignEx == null) {
            return null;
        }
        try {
            String unitId = campaignEx.getUnitId();
            // The value 3 is used as view type, as template type and as the key for labelForType,
            // which has its own case 3.
            int adType = 3;
            // Stays 0 when the settings lookup returns null.
            int rewardedSetting =
                    0;
            String viewName =
                    labelForType(adType);
            // The reward count comes from the per-unit video settings, looked up by the SDK app id
            // and this campaign's unit id.
            VideoAdConfig videoAdConfig =
                    SettingManager.getInstance().getSettingsWithDefault(SdkContext.getInstance().getAppId(), unitId, false);
            if (videoAdConfig != null) {
                rewardedSetting = videoAdConfig.getRewardCount();
            }
            // The builder takes a list, so the single campaign is wrapped in a one-element list.
            List<Campaign> campaigns = new ArrayList<>();
            campaigns.add(campaignEx);
            // Orientation is read from the content view's own context, not from a separately
            // passed one.
            return new DynViewConfig
                    .Builder()
                    .setViewName(viewName)
                    .setViewType(adType)
                    .setCampaigns(campaigns)
                    .setContext(contentView.getContext())
                    .setView(contentView)
                    .setRewardCount(rewardedSetting)
                    .setOrientation(ThreadUtils.getOrientation(contentView.getContext()))
                    .setTemplateType(adType)
                    .build();
        } catch (Exception e) {
            DebugLogger.logError(logTag, e.getMessage());
            return null;
        }
    }

    /**
     * Flow-list config: view type is fixed at 5, and template type is copied from the first
     * campaign's royalty type.
     */
    public static DynViewConfig createFlowListConfig(Context context, List<Campaign> campaignExList) {
        if (campaignExList == null) {
            return null;
        }

        // An empty list returns null before any screen metrics are read; createListConfig, by
        // contrast, accepts an empty list.
        if (campaignExList.size() == 0) {
            return null;
        }

        try {
            // Width and height come from the application context held by InitManager, not from the
            // context argument.
            float width =
                    SystemUtils.getScreenWidth(InitManager.getInstance().getContext());
            float height =
                    SystemUtils.getScreenHeight(InitManager.getInstance().getContext());
            int royaltyType = 0;
            // Only the first element decides the royalty type; if it is null the value stays 0.
            if (campaignExList.get(0) != null) {
                royaltyType = campaignExList.get(0).getRoyaltyType();
                campaignExList.get(0).getTemplateUrl();
                campaignExList.get(0).getLogoUrl();
            }
            // An orientation of 1 selects the first label and any other value selects the second.
            int requestType = ThreadUtils.getOrientation(context);
            String cardType = lTqGMF_2.MYTYb1x(requestType == 1 ? ""
                    : "");

            // Royalty type and template type get the same number; for example, a first campaign
            // with royalty type 2 gives template type 2.
            return new DynViewConfig
                    .Builder()
                    .setViewName(cardType)
                    .setViewType(5)
                    .setContext(context)
                    .setHeight(height)
                    .setWidth(width)
                    .setCampaigns(campaignExList)
                    .setOrientation(requestType)
                    .setExtraInfo("")
                    .setRoyaltyType(royaltyType)
                    .setTemplateType(royaltyType)
                    .build();
        } catch (Exception e) {
            // Exceptions fall through to the final return null.
            DebugLogger.logError(logTag, e.getMessage());
        }

        return null;
    }

    /**
     * 创建类型指定的视图配置，视图类型通过adType指定。
     *
     * @param context
     * @param campaign
     * @param adType
     * @return
     */
    public static DynViewConfig createTypedConfig(Context context, Campaign campaign, int adType) {
        // No campaigns or view are attached here. View type is fixed at 4, and adType only sets
        // the template type.
        if (campaign == null) {
            return null;
        }

        try {
            int requestType = ThreadUtils.getOrientation(context);

            String cardType = lTqGMF_2.MYTYb1x(requestType == 1 ? ""
                    : "");

            return new DynViewConfig
                    .Builder()
                    .setViewName(cardType)
                    .setViewType(4)
                    .setContext(context)
                    .setOrientation(requestType)
                    .setExtraInfo("")
                    .setRoyaltyType(campaign.getRoyaltyType())
                    .setTemplateType(adType)
                    .build();
        } catch (Exception e) {
            DebugLogger.logError(logTag, e.getMessage());
        }

        return null;
    }

    /**
     * 创建DynViewConfig
     *
     * @param contentView
     * @param campaignEx
     * @return DynViewConfig
     */
    public static DynViewConfig createViewConfig(View contentView, Campaign campaignEx) {
        // Type 102 is used when the campaign has no reward template; otherwise the template's type
        // and URL are used.
        if (campaignEx == null) {
            return null;
        }

        try {
            int adType = 102;
            String logoUrl = "";
            String unitId = campaignEx.getUnitId();
            if (campaignEx.getRewardTemplate() != null) {
                adType = campaignEx.getRewardTemplate().getTemplateType();
                logoUrl = campaignEx.getRewardTemplate().getUrl();
            }
            // 102 has no case of its own in labelForType, so it gets the default label.
            String viewName =
                    labelForType(adType);
            // With no reward template, the empty URL is what reaches isTrueQueryFlag.
            boolean queryFlag = OrientationUtil.isTrueQueryFlag(logoUrl);
            int rewardedSetting =
                    0;
            VideoAdConfig videoAdConfig =
                    SettingManager.getInstance().getSettingsWithDefault(SdkContext.getInstance().getAppId(), unitId, false);
            if (videoAdConfig != null) {
                rewardedSetting = videoAdConfig.getRewardCount();
            }
            List<Campaign> campaigns = new ArrayList<>();
            campaigns.add(campaignEx);
            return new DynViewConfig
                    .Builder()
                    .setViewName(viewName)
                    .setViewType(adType)
                    .setCampaigns(campaigns)
                    .setContext(contentView.getContext())
                    .setView(contentView)
                    .setRewardCount(rewardedSetting)
                    .setOrientation(ThreadUtils.getOrientation(contentView.getContext()))
                    .setTemplateType(adType)
                    .setQueryFlag(queryFlag)
                    .setExtraInfo("")
                    .setRoyaltyType(campaignEx.getRoyaltyType())
                    .build();
        } catch (Exception e) {
            DebugLogger.logError(logTag, e.getMessage());
            return null;
        }
    }

    /**
     * 创建DynViewConfig
     *
     * @param context
     * @param campaignExList
     * @return DynViewConfig
     */
    public static DynViewConfig createListConfig(Context context,
                                                 List<Campaign> campaignExList) {
        // Only null is rejected. An empty list still builds a config, with orientation taken from
        // the screen in the default branch.
        if (campaignExList == null) {
            return null;
        }

        try {
            String cardType;
            // adType starts at 1 and ends up as the orientation passed to the builder, not as a
            // view type.
            int adType = 1;
            float screenWidth =
                    SystemUtils.getScreenWidth(InitManager.getInstance().getContext());
            float screenHeight =
                    SystemUtils.getScreenHeight(InitManager.getInstance().getContext());
            // The first campaign's reward-template orientation overrides the starting value; for
            // example, orientation 2 goes to case 2.
            if (campaignExList.size() > 0 && campaignExList.get(0) != null) {
                Campaign campaignEx = campaignExList.get(0);
                if (campaignEx != null) {
                    if (campaignEx.getRewardTemplate() != null) {
                        adType =
                                campaignEx.getRewardTemplate().getOrientation();
                    }
                }
                campaignExList.get(0).getTemplateUrl();
                campaignExList.get(0).getLogoUrl();
            }
            switch (adType) {
                case 1:
                    // 竖屏
                    cardType =
                            lTqGMF_2.MYTYb1x("");
                    break;
                case 2:
                    // 横屏
                    cardType =
                            lTqGMF_2.MYTYb1x("");
                    break;
                // Any value other than 1 or 2 (for example 0) is resolved from the current screen:
                // landscape gives 2 and otherwise 1. The orientation handed to the builder is
                // therefore always 1 or 2.
                default:
                    if (OrientationUtil.isLandscape(context)) {
                        cardType =
                                lTqGMF_2.MYTYb1x("");
                        adType = 2;
                    } else {
                        cardType =
                                lTqGMF_2.MYTYb1x("");
                        adType = 1;
                    }
                    break;
            }

            // View type is fixed at 1, and the whole list is passed on unchanged.
            return new DynViewConfig
                    .Builder()
                    .setContext(context)
                    .setViewName(cardType)
                    .setViewType(1)
                    .setHeight(screenHeight)
                    .setWidth(screenWidth)
                    .setCampaigns(campaignExList)
                    .setOrientation(adType)
                    .setExtraInfo("")
                    .build();
        } catch (Exception e) {
            DebugLogger.logError(logTag, e.getMessage());
            return null;
        }
    }

    /**
     * Maps template types 802, 302, 904 and 3 to their own labels, and every other value to the
     * default label. The default case is written first, but a switch still matches the numbered
     * cases before it.
     */
    private static String labelForType(int adType) {
        switch (adType) {
            default:
                return lTqGMF_2.MYTYb1x("");
            case 802:
                return lTqGMF_2.MYTYb1x("");
            case 302:
                return lTqGMF_2.MYTYb1x("");
            case 904:
                return lTqGMF_2.MYTYb1x("");
            case 3:
                return lTqGMF_2.MYTYb1x("");
        }

    }
}
