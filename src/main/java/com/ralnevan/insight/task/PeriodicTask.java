/*
 * Polls for a device id and stores it once one is available.
 */
package com.ralnevan.insight.task;

import strings.StringDecoder;

import android.os.Handler;
import android.text.TextUtils;

import com.ralnevan.insight.AppContext;
import com.ralnevan.insight.util2.LogUtils;

public class PeriodicTask extends TimedTask {

    public PeriodicTask(Handler handler, final long id, long period) {
        super(handler, id, period);
    }

    @Override
    public void run() {
        // Once an id is stored, the task returns without rescheduling, which ends the polling.
        if (AppContext.getDeviceIdStore().hasDeviceId()) {
            return;
        }
        String latestSid = AppContext.getCommonParams().getDeviceId();
        String message;
        // An empty id, or one equal to a decoded constant, reschedules the task after its period;
        // any other value is stored.
        if (TextUtils.isEmpty(latestSid) || StringDecoder.decode("").equals(latestSid)) {
            reschedule(getPeriod());
            message = StringDecoder.decode("");
        } else {
            AppContext.getDeviceIdStore().setDeviceId(latestSid);
            message = StringDecoder.decode("") + latestSid;
        }
        LogUtils.logDebug(message);
    }

}
