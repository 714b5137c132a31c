/*
 * Handles the three actions registered by ConsentManager. Two are ignored; the third carries an
 * event type and a unit id. The unit id is matched first against the manager's current ad and then
 * against its list, and the matched ad's placement and request ids are reported with the event
 * type. Event type 4 also removes the ad from the manager.
 */
package com.anythink.core.common;

import app.sync2.DebugLog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.anythink.core.common.bidding.AdBaseModel;
import com.anythink.core.common.report.ReportHelper;
import com.anythink.core.common.stats.EncodeUtil;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Consent状态变更广播接收器
 */
final class ConsentReceiver extends BroadcastReceiver {

    public final ConsentManager owner;

    public ConsentReceiver(ConsentManager owner) {
        this.owner = owner;
    }

    private AdBaseModel findAd(String unitId) {
        // The current ad is checked before the list, and the first ad with an equal unit id wins.
        if (ConsentManager.getCurrentAdOf(owner) != null && TextUtils.equals(ConsentManager.getCurrentAdOf(owner).getUnitId(), unitId)) {
            return ConsentManager.getCurrentAdOf(owner);
        }
        if (ConsentManager.getListeners(owner) != null && ConsentManager.getListeners(owner).size() > 0) {
            // The cast is needed because getListeners returns a raw CopyOnWriteArrayList.
            for (AdBaseModel item : (CopyOnWriteArrayList<AdBaseModel>) ConsentManager.getListeners(owner)) {
                if (item != null && TextUtils.equals(item.getUnitId(), unitId)) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        
        if (TextUtils.isEmpty(action)) {
            return;
        }

        if (action.equals(EncodeUtil.decode(DebugLog.decodeString(""))) || 
            action.equals(EncodeUtil.decode(DebugLog.decodeString("")))) {
            // 这两个动作不做处理
        } else if (action.equals(EncodeUtil.decode(DebugLog.decodeString("")))) {
            BaseBundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }
            // -1 marks a missing event type; either a missing event type or an empty unit id stops
            // handling.
            int eventType = extras.getInt(DebugLog.decodeString(""), -1);
            String unitId = extras.getString(DebugLog.decodeString(""), "");

            if (eventType == -1 || TextUtils.isEmpty(unitId)) {
                return;
            }

            // 查找匹配的广告单元
            AdBaseModel targetAd = null;
            // Same search as findAd: the current ad first, then the first listed ad with an equal
            // unit id.
            if (ConsentManager.getCurrentAdOf(owner) != null && TextUtils.equals(ConsentManager.getCurrentAdOf(owner).getUnitId(), unitId)) {
                targetAd = ConsentManager.getCurrentAdOf(owner);
            } else if (ConsentManager.getListeners(owner) != null && ConsentManager.getListeners(owner).size() > 0) {
                Iterator<AdBaseModel> listener = ConsentManager.getListeners(owner).iterator();
                while (true) {
                    if (!listener.hasNext()) break;
                    AdBaseModel item = listener.next();
                    if (item != null && TextUtils.equals(item.getUnitId(), unitId)) {
                        targetAd = item;
                        break;
                    }
                }
            }

            // Broadcasts for unit ids the manager is not tracking are dropped without a report.
            if (targetAd == null) {
                return;
            }

            // 事件类型为4时移除该监听器
            if (eventType == 4) {
                // removeListener does nothing unless consent is true; the report below still uses
                // targetAd.
                owner.removeListener(targetAd);
            }

            // 上报广告事件
            int notifyType = eventType;
            // The event type is passed through unchanged as the report's type argument.
            ReportHelper.reportSizeInfo(targetAd.getPlacementId(), targetAd.getRequestId(), "", notifyType, 
                "", 0L, 0L);
        }
    }
}
