package com.bytedance.sdk.openadsdk.device;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdConfig;
import com.bytedance.sdk.openadsdk.core.model.KeywordSet;

public class KeywordHighlighter {

   /**
    * Changes the text only when debug logging is on and the text is not empty; otherwise it
    * returns the input unchanged, which includes null.
    */
   public static String highlightKeywords(String keyword) {
      if (!Logger2.isDebugEnabled()) {
         return keyword;
      }
      if (TextUtils.isEmpty(keyword)) {
         return keyword;
      }
      // The keywords and the replacement text come from the current AdConfig settings each time
      // the method is called.
      KeywordSet paramsList = new KeywordSet(AdConfig.getInstance().getSettings());
      StringBuilder stringBuilder = new StringBuilder(keyword);
      for (String keyword1 : paramsList.getKeywords()) {
         // Checks the growing builder, not the original text, so text appended for an earlier
         // keyword can make a later keyword match.
         if (stringBuilder.toString().contains(keyword1)) {
            // The first match adds the first marker before the replacement; later matches find
            // that marker already present and add the second marker instead. The first branch also
            // runs at the first match when the input already holds the marker.
            if (stringBuilder.toString().contains(DebugLog.decodeString("oA=="))) {
               stringBuilder.append(DebugLog.decodeString("hw=="));
               stringBuilder.append(paramsList.getReplacement());
            } else {
               stringBuilder.append(DebugLog.decodeString("oA=="));
               stringBuilder.append(paramsList.getReplacement());
            }
         }
      }
      return stringBuilder.toString();
   }

}
