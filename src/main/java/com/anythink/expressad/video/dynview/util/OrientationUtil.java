/*
 * Static helpers that read a campaign's ad settings to choose an activity orientation and a result
 * code, and that test the current screen orientation; no state is kept. Settings orientation 1
 * requests sensor portrait (7) and 2 requests sensor landscape (6). Any other value follows the
 * current configuration through isLandscape. getErrorCode maps the settings code and, for code 904
 * only, consults isTrueQueryFlag on the settings URL. buildLabel picks a label form from a prefix
 * of the device version string.
 */
package com.anythink.expressad.video.dynview.util;

import decoder.StringDecoder2;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.media.session.FNpy_2;
import android.support.v4.media.session.ufoLg_2;
import android.text.TextUtils;

import com.anythink.core.common.stats.DeviceInfo;
import com.anythink.expressad.foundation.model.Campaign;

import java.util.List;

public final class OrientationUtil {

    /**
     * Returns the flag of the first campaign in the list.
     */
    private static boolean hasFirstItemFlag(List<Campaign> campaignList) {
        // A null or empty list gives false, and only element 0 is consulted.
        if ((campaignList != null) && (campaignList.size() > 0)) {
            Campaign campaign = campaignList.get(0);
            if (campaign != null) {
                return campaign.hasFlag();
            }
        }

        return false;
    }

    /**
     * 获取广告素材视图方向
     */

    private static int getOrientationType(Campaign campaign) {
        if ((campaign != null) && (campaign.getAdSettings() != null)) {
            int type = campaign.getAdSettings().getOrientation();
            return type;
        }

        // A missing campaign or missing settings gives 1, the value that applyOrientation treats
        // as portrait.
        return 1;
    }

    /**
     * 根据orientation设置视图显示方向
     */
    private static void applyOrientation(Campaign campaign, Activity activity) {
        if ((campaign != null) && (campaign.getAdSettings() != null)) {
            int orientation = campaign.getAdSettings().getOrientation();
            // A null or finishing activity gets no orientation request.
            if ((activity != null) && (!activity.isFinishing())) {
                switch (orientation) {
                    case 1:
                        activity.setRequestedOrientation(7);
                        return;
                    case 2:
                        activity.setRequestedOrientation(6);
                        return;
                    // For example, code 0 on a device now in landscape requests 6, which holds
                    // landscape while still allowing both landscape sides.
                    default:
                        if (isLandscape(activity)) {
                            activity.setRequestedOrientation(6);
                        } else {
                            activity.setRequestedOrientation(7);
                        }
                }
            }
        }

    }

    /**
     * 根据orientation设置视图显示方向
     */
    private static void applyDefaultOrientation(Activity activity) {
        // There is no null check, so the activity must be non-null.
        if (isLandscape(activity))
            activity.setRequestedOrientation(6);
        else
            activity.setRequestedOrientation(7);
    }


    /**
     * 返回广告是否是横屏
     *
     * @param context 上下文context
     * @return boolean
     */
    public static boolean isLandscape(Context context) {
        // Only Configuration.ORIENTATION_LANDSCAPE (2) counts, so portrait, square and undefined
        // all return false.
        return context.getResources().getConfiguration().orientation == 2;
    }

    /**
     * The prefix tests run in order and the first match wins, so reordering branches changes which
     * label a version gets. Any version that matches none of them falls to the final else.
     * loopTime is appended in every branch.
     */
    private static String buildLabel(long loopTime, Context context) {
        String version = DeviceInfo.getVersion(context);
        if (version.startsWith(StringDecoder2.decodeString(""))) {
            // Inside the first prefix, one further substring test chooses between two label forms.
            if (version.contains(StringDecoder2.decodeString("")) || version.contains(StringDecoder2.decodeString(""))) {
                return ufoLg_2.OJoNCH("", new StringBuilder().append(loopTime));
            }

            return ufoLg_2.OJoNCH("", new StringBuilder().append(loopTime));
        } else if (version.startsWith(StringDecoder2.decodeString(""))) {
            return ufoLg_2.OJoNCH("", new StringBuilder().append(loopTime));
        } else if (version.startsWith(StringDecoder2.decodeString(""))) {
            return FNpy_2.OJoNCH((new StringBuilder(StringDecoder2.decodeString(""))), loopTime, "");
        } else if (version.startsWith(StringDecoder2.decodeString(""))) {
            return ufoLg_2.OJoNCH("", new StringBuilder().append(loopTime));
        } else if (version.startsWith(StringDecoder2.decodeString(""))) {
            return FNpy_2.OJoNCH((new StringBuilder(StringDecoder2.decodeString(""))), loopTime, "");
        } else if (version.startsWith(StringDecoder2.decodeString(""))) {
            return FNpy_2.OJoNCH((new StringBuilder(StringDecoder2.decodeString(""))), loopTime, "");
        } else if (version.startsWith(StringDecoder2.decodeString(""))) {
            return FNpy_2.OJoNCH((new StringBuilder(StringDecoder2.decodeString(""))), loopTime, "");
        } else {
            return FNpy_2.OJoNCH((new StringBuilder(StringDecoder2.decodeString(""))), loopTime, "");
        }

    }


    public static boolean isTrueQueryFlag(String queryUrl) {
        try {
            // A null or empty URL returns false before any parsing is tried.
            if (TextUtils.isEmpty(queryUrl)){
                return false;
            }
            Uri parseUri = Uri.parse(queryUrl);
            if (parseUri != null) {
                String q = parseUri.getQueryParameter(StringDecoder2.decodeString(""));
                // The parameter must be present, non-empty and exactly equal, with the same case,
                // to the expected value.
                return !TextUtils.isEmpty(q) && q.equals(StringDecoder2.decodeString(""));
            }

        } catch (Throwable e) {
            return false;
        }
        return false;
    }

    /**
     * Maps the campaign's settings code to a result code.
     */
    public static int getErrorCode(Campaign campaign){
        if(campaign!=null){
            if (campaign.getAdSettings() != null) {
                int intCode =  campaign.getAdSettings().getCode();
                // For example, 302 or 802 gives -3. Code 904 gives -3 when the URL flag is set and
                // -1 otherwise. Every other code gives 100, as does a missing campaign or missing
                // settings.
                switch (intCode){
                    case 302:
                    case 802:
                        return -3;
                    case 904:
                        return isTrueQueryFlag(campaign.getAdSettings().getUrl())?-3:-1 ;
                    default:
                        return 100;
                }
            }
        }
        return 100;
    }
}
