/*
 * Caches the battery charge status and level in static fields and refreshes them at most once per
 * 60 s. The values come from the sticky broadcast that registerReceiver returns when it is given a
 * null receiver. Each call returns a new BatteryState snapshot of the cached values and logs it.
 */
package com.bytedance.sdk.openadsdk.device;

import textutil.TextAppender;

import app.sync2.DebugLog;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.SystemClock;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;

import java.util.Objects;

public class BatteryInfo {
   /**
    * Stays 0.0 until the first successful read.
    */
   public static float level = 0.0f;
   private static long lastCheckTime = 0;
   /**
    * -1 means no read has succeeded yet; after a read it is 1 when charging and 0 otherwise.
    */
   public static int status = -1;
   
   public static class BatteryState {
      public final int status;
      public final float level;

      public BatteryState(int status, float level) {
         this.status = status;
         this.level = level;
      }
   }


   public static BatteryInfo.BatteryState getBatteryInfo() {
      // When no sticky intent is returned, lastCheckTime stays unchanged, so the next call tries
      // again instead of waiting 60 s.
      if (lastCheckTime == 0 || SystemClock.elapsedRealtime() - lastCheckTime > 60000L) {
         Intent intent = AppContextHolder.getContext().registerReceiver(null, new IntentFilter(DebugLog.decodeString("")));
         DebugLog.decodeString("");
         DebugLog.decodeString("");
         Objects.toString(intent);
         if (intent != null) {
            updateBatteryState(intent);
            lastCheckTime = SystemClock.elapsedRealtime();
         }
      }
      // Built from the static fields, so the stale cached values are returned when the refresh is
      // skipped or fails.
      BatteryInfo.BatteryState state = new BatteryInfo.BatteryState(status, level);
      String tag = DebugLog.decodeString("");
      StringBuilder sb = new StringBuilder();
      sb.append(DebugLog.decodeString(""));
      TextAppender.append(sb, state.status, "");
      Logger2.debug(tag, sb.append(state.level).toString());
      return state;
   }

   private static void updateBatteryState(Intent intent) {
      int chargeStatus = intent.getIntExtra(DebugLog.decodeString(""), -1);
      if (chargeStatus == BatteryManager.BATTERY_STATUS_CHARGING) {
         status = 1;
      } else {//电池充满，正在用电，未知状态，没有电池都弄个0
         status = 0;
      }
      // The raw level is multiplied by 100 as an int and then divided in float, giving a
      // percentage; for example, level 45 with scale 50 gives 4500 / 50 = 90.0.
      level = (float) (intent.getIntExtra(DebugLog.decodeString(""), -1) * 100) / intent.getIntExtra(DebugLog.decodeString(""), -1);
      String tag = DebugLog.decodeString("");
      StringBuilder sb = new StringBuilder();
      sb.append(DebugLog.decodeString(""));
      TextAppender.append(sb, status, "");
      Logger2.debug(tag, sb.append(level).toString());
   }
}
