/*
 * Estimates the width and height of a text element in a dynamic ad layout, choosing a method from
 * the element's type key and its style JSON. measure checks type keys in order. Some types return
 * a fixed or JSON-given size, many build a display string from resources or a count and pass it to
 * measureSimple, and the rest are estimated with arithmetic on font size, letter spacing, line
 * height and line width. measureSimple and measureWithOptions read the font size from the JSON and
 * call measureInPixels, which lays out a TextView off-screen and converts its measured pixels to
 * dp. The static fontName, tested through hasFontName, steers the measureWithFallback path.
 */
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import strings.StringCombiner;

import app.sync2.DebugLog;

import android.text.TextUtils;
import android.widget.TextView;

import com.bytedance.sdk.component.adexpress.AdExpressContext;
import com.bytedance.sdk.component.adexpress.display.DisplayUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ResourceUtils;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class TextMeasurer {
   /**
    * Fixed, unmodifiable set of four type keys, built once in the static initializer; a type found
    * here makes measure return early with a placeholder size.
    */
   private static final Set<String> knownTypes;
   /**
    * When non-empty, measureWithFallback measures this string instead of a segment taken from the
    * text.
    */
   private static String fontName;

   /**
    * The first matching branch returns, so the order of checks decides the result; text must be
    * non-null because startsWith is called on it. multiLine, limitLines and maxLines only affect
    * the arithmetic estimate near the end.
    */
   public static LayoutModel.TextSize measure(String text, String type, String jsonStr, boolean multiLine, boolean limitLines, int maxLines) {
      LayoutModel.TextSize size = new LayoutModel.TextSize();
      // One type in this group takes a single JSON number as both width and height, giving a
      // square; a parse failure or any other type falls through to the 10 by 10 placeholder below.
      if (text.startsWith(DebugLog.decodeString("")) || knownTypes.contains(type)) {
         try {
            if (DebugLog.decodeString("").equals(type)) {
               size.height = size.width = (float)(new JSONObject(jsonStr)).optDouble(DebugLog.decodeString(""));
               return size;
            }
         } catch (Exception e) {
         }

         size.width = 10.0F;
         size.height = 10.0F;
         return size;
      }

      if (DebugLog.decodeString("").equals(type)) {
         // Outside alternate mode, text containing the marker or a set fontName sends measurement
         // through measureWithFallback, and fontName takes priority over the text.
         if (!AdExpressContext.isAlternateMode() && (!TextUtils.isEmpty(text) && text.contains(DebugLog.decodeString("")) || hasFontName())) {
            return hasFontName() ? measureWithFallback(size, text, jsonStr, fontName) : measureWithFallback(size, text, jsonStr, "");
         }

         // Otherwise a rough fixed size is used: 10 wide when the text equals one particular key,
         // else 20, and always 10 high.
         size.width = DebugLog.decodeString("").equals(text) ? 10.0F : 20.0F;
         size.height = 10.0F;
         // In alternate mode, if the type joined with the text contains the marker, a fixed string
         // is measured instead of returning the rough size.
         if (AdExpressContext.isAlternateMode() && StringCombiner.combine(type, text).contains(DebugLog.decodeString(""))) {
            return measureSimple(DebugLog.decodeString(""), jsonStr);
         }
         return size;
      }

      if (DebugLog.decodeString("").equals(type)) {
         // These two branches only prefix the text with a resource string and then fall through to
         // the checks that follow.
         text = ResourceUtils.getString(AdExpressContext.getContext(), DebugLog.decodeString("")) + text;
      }

      if (DebugLog.decodeString("").equals(type)) {
         text = ResourceUtils.getString(AdExpressContext.getContext(), DebugLog.decodeString("")) + text;
      }

      if (DebugLog.decodeString("").equals(type)) {
         // The count stays 0 when the text is not an integer, so "abc" is formatted as 0.
         int countInt = 0;

         try {
            countInt = Integer.parseInt(text);
         } catch (NumberFormatException e) {
         }

         String format = String.format(ResourceUtils.getString(AdExpressContext.getContext(), DebugLog.decodeString("")), countInt);
         return measureSimple(DebugLog.decodeString("") + format + DebugLog.decodeString(""), jsonStr);
      }

      if (DebugLog.decodeString("").equals(type)) {
         int countInt = 0;

         try {
            countInt = Integer.parseInt(text);
         } catch (NumberFormatException e) {
         }

         // The count is formatted with a DecimalFormat pattern, and the result then goes through
         // String.format with the same count as its argument.
         DecimalFormat df = new DecimalFormat(DebugLog.decodeString(""));
         String format = String.format(df.format(countInt), countInt);
         return measureSimple(DebugLog.decodeString("") + format + DebugLog.decodeString(""), jsonStr);
      }

      if (DebugLog.decodeString("").equals(type)) {
         String format = ResourceUtils.getString(AdExpressContext.getContext(), DebugLog.decodeString(""));
         return measureSimple(format, jsonStr);
      }

      // The two types excluded here skip this chain and measure a fixed string in the final else.
      if (!DebugLog.decodeString("").equals(type) && !TextUtils.equals(DebugLog.decodeString(""), type)) {
         if (TextUtils.equals(DebugLog.decodeString(""), type)) {
            String format = DebugLog.decodeString("") + ResourceUtils.getString(AdExpressContext.getContext(), DebugLog.decodeString(""));
            return measureSimple(format, jsonStr);
         } else if (TextUtils.equals(DebugLog.decodeString(""), type)) {
            String format = String.format(ResourceUtils.getString(AdExpressContext.getContext(), DebugLog.decodeString("")), DebugLog.decodeString(""));
            return measureSimple(DebugLog.decodeString("") + format, jsonStr);
         } else if (DebugLog.decodeString("").equals(type)) {
            String format = DebugLog.decodeString("") + ResourceUtils.getString(AdExpressContext.getContext(), DebugLog.decodeString(""));
            return measureSimple(format, jsonStr);
         } else if (DebugLog.decodeString("").equals(type)) {
            String format = ResourceUtils.getString(AdExpressContext.getContext(), DebugLog.decodeString(""));
            return measureSimple(format, jsonStr);
         } else if (DebugLog.decodeString("").equals(type)) {
            String format = DebugLog.decodeString("");
            return measureSimple(format, jsonStr);
         } else if (DebugLog.decodeString("").equals(type)) {
            String format = DebugLog.decodeString("");
            return measureSimple(format, jsonStr);
         } else if (TextUtils.equals(DebugLog.decodeString(""), type)) {
            String format = DebugLog.decodeString("");
            return measureSimple(format, jsonStr);
         } else if (DebugLog.decodeString("").equals(type)) {
            String format1 = DebugLog.decodeString("");
            return measureSimple(format1, jsonStr);
         } else {
            if (DebugLog.decodeString("").equals(type)) {
               try {
                  // Newlines become spaces and the text is measured on one line; if that throws,
                  // control falls through to the later checks.
                  return measureWithOptions(text.replace('\n', ' '), jsonStr, true);
               } catch (Exception e) {
               }
            }

            // Types outside this list are estimated with arithmetic, while the listed ones are
            // measured as raw text through a TextView in the else branch.
            if (!DebugLog.decodeString("").equals(type) && !DebugLog.decodeString("").equals(type) && !DebugLog.decodeString("").equals(type) && !DebugLog.decodeString("").equals(type) && !DebugLog.decodeString("").equals(type) && !DebugLog.decodeString("").equals(type) && !DebugLog.decodeString("").equals(type) && !DebugLog.decodeString("").equals(type) && !DebugLog.decodeString("").equals(type) && !DebugLog.decodeString("").equals(type) && !TextUtils.equals(DebugLog.decodeString(""), type) && !TextUtils.equals(DebugLog.decodeString(""), type)) {
               try {
                  JSONObject json = new JSONObject(jsonStr);
                  int length = text.length();
                  // optDouble yields NaN for a missing key, and NaN then carries through every
                  // product below.
                  float fontSize = (float)json.optDouble(DebugLog.decodeString(""));
                  float letterSpacing = (float)json.optDouble(DebugLog.decodeString(""));
                  float lineHeight = (float)json.optDouble(DebugLog.decodeString(""));
                  float lineWidth = (float)json.optDouble(DebugLog.decodeString(""));
                  // Spacing is counted only between characters: fontSize 14, letterSpacing 2 and 5
                  // characters give 16 * 5 - 2 = 78.
                  float textw = (fontSize + letterSpacing) * (float)length - letterSpacing;
                  Logger2.e(DebugLog.decodeString(""), DebugLog.decodeString("") + letterSpacing + DebugLog.decodeString("") + lineHeight + DebugLog.decodeString("") + lineWidth + DebugLog.decodeString("") + textw);
                  if (DebugLog.decodeString("").equals(type)) {
                     size.width = fontSize;
                     size.height = fontSize;
                  } else if (DebugLog.decodeString("").equals(type)) {
                     String format2 = DebugLog.decodeString("");
                     size = measureSimple(format2, jsonStr);
                     // This type keeps the height measured for a fixed string but sets the width
                     // to five font sizes.
                     size.width = fontSize * 5.0F;
                  } else if (DebugLog.decodeString("").equals(type)) {
                     size.width = fontSize;
                     size.height = fontSize;
                  } else {
                     if (multiLine) {
                        // With textw 78 and lineWidth 30, int(2.6) + 1 gives 3 lines. An exact fit
                        // such as 60 / 30 also gives 3, one more than needed. When limitLines is
                        // set and the count reaches maxLines, it is capped at maxLines.
                        int totalLine = (int)(textw / lineWidth) + 1;
                        totalLine = limitLines && totalLine >= maxLines ? maxLines : totalLine;
                        // Height is line height times font size times lines times 1.2, for example
                        // 1.0 * 14 * 3 * 1.2 = 50.4.
                        size.height = (float)(lineHeight * fontSize * totalLine * 1.2D);
                        // Wrapped text takes the full line width
                        size.width = lineWidth;
                     } else {
                        // A single line gets one line's height, and its width is clamped to
                        // lineWidth.
                        size.height = (float)(lineHeight * fontSize * 1.2D);
                        if (textw > lineWidth) {
                           textw = lineWidth;
                        }

                        size.width = textw;
                     }
                  }
               } catch (JSONException e) {
                  // On a JSON failure, size is returned as it stood before the estimate.
                  e.printStackTrace();
               }
            } else {
               size = measureSimple(text, jsonStr);
            }
         }

         return size;
      } else {
         return measureSimple(DebugLog.decodeString(""), jsonStr);
      }
   }

   /**
    * Returns the second piece of the text after a regex split, or an empty string when the text is
    * empty or splits into fewer than two pieces.
    */
   public static String parseSegment(String text) {
      if (TextUtils.isEmpty(text)) {
         return "";
      } else {
         String[] split = text.split(DebugLog.decodeString(""));
         return split != null && split.length >= 2 ? split[1] : "";
      }
   }

   /**
    * Gives a zero size when the text contains the marker. Otherwise it measures format, or, when
    * format is empty, the segment parsed from the text, and gives zero if that is empty too.
    */
   private static LayoutModel.TextSize measureWithFallback(LayoutModel.TextSize size, String text, String jsonStr, String format) {
      if (!text.contains(DebugLog.decodeString(""))) {
         String finalText = TextUtils.isEmpty(format) ? parseSegment(text) : format;
         if (!TextUtils.isEmpty(finalText)) {
            size = measureSimple(finalText, jsonStr);
         } else {
            size.width = 0.0F;
            size.height = 0.0F;
         }
      } else {
         size.width = 0.0F;
         size.height = 0.0F;
      }

      return size;
   }

   public static LayoutModel.TextSize measureSimple(String text, String jsonStr) {
      return measureWithOptions(text, jsonStr, false);
   }

   public static LayoutModel.TextSize measureWithOptions(String text, String jsonStr, boolean singleLine) {
      LayoutModel.TextSize size = new LayoutModel.TextSize();

      try {
         JSONObject json = new JSONObject(jsonStr);
         // A missing or non-numeric font size throws, is caught below, and leaves size at its
         // defaults; the cast truncates, so 13.7 is measured as 13.
         double fontSize = Double.parseDouble(json.optString(DebugLog.decodeString("")));
         int[] px = measureInPixels(text, (int)fontSize, singleLine);
         size.width = (float)px[0];
         size.height = (float)px[1];
         // This key defaults to 1, and only an exact 0 zeroes the height while keeping the width.
         if (json.optDouble(DebugLog.decodeString(""), 1.0D) == 0.0D) {
            size.height = 0.0F;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return size;
   }

   public static int[] measureInPixels(String text, int fontSize, boolean singleLine) {
      int[] dimensions = measureTextView(text, (float)fontSize, singleLine);
      // TextView reports pixels; both values are converted to dp for the layout model.
      return new int[]{DisplayUtils.pxToDp(AdExpressContext.getContext(), dimensions[0]), DisplayUtils.pxToDp(AdExpressContext.getContext(), dimensions[1])};
   }

   public static int[] measureTextView(String text, float fontSize, boolean singleLine) {
      try {
         TextView textView = new TextView(AdExpressContext.getContext());
         // setTextSize(float) takes scaled pixels, so the JSON font size is treated as sp.
         textView.setTextSize(fontSize);
         textView.setText(text);
         // Font padding is turned off so the measured height follows the text lines without extra
         // top and bottom space.
         textView.setIncludeFontPadding(false);
         if (singleLine) {
            textView.setSingleLine();
         }

         textView.measure(-2, -2);
         // Two pixels are added to each measured dimension; any exception during layout yields 0
         // by 0 instead.
         return new int[]{textView.getMeasuredWidth() + 2, textView.getMeasuredHeight() + 2};
      } catch (Exception e) {
         return new int[]{0, 0};
      }
   }

   public static String getFontName() {
      return fontName;
   }

   public static boolean hasFontName() {
      return !TextUtils.isEmpty(fontName);
   }

   static {
      knownTypes = Collections.unmodifiableSet(new HashSet(Arrays.asList(DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""))));
   }
}
