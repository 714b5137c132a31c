/*
 * Parses the decimal digits of a substring into an int. It also provides a shared time zone
 * constant and a check for one character at a given index.
 */
package app.util7;

import app.sync2.DebugLog;

import java.util.TimeZone;

public final class ParseUtil {
   /**
    * TimeZone.getTimeZone falls back to GMT when it does not recognize the ID.
    */
   public static final TimeZone timeZone;

   static {
      DebugLog.decodeString("");
      String zoneId = DebugLog.decodeString("");
      timeZone = TimeZone.getTimeZone(zoneId);
   }

   public static int parseIntRange(int beginIndex, int endIndex, String value) throws NumberFormatException {
      int length = value.length();
      // Any out-of-range or reversed bounds throw NumberFormatException carrying the whole input
      // string.
      if (beginIndex >= 0 && endIndex <= length && beginIndex <= endIndex) {
         int index = beginIndex;
         int result;
         int next;
         // Accumulate negatively to cover the full int range
         if (index < endIndex) {
            next = index + 1;
            // Character.digit also accepts non-ASCII Unicode digits, and no sign character is
            // accepted, so "-5" throws.
            result = Character.digit(value.charAt(index), 10);
            if (result < 0) {
               StringBuilder message = new StringBuilder();
               message.append(DebugLog.decodeString(""));
               message.append(value.substring(beginIndex, endIndex));
               throw new NumberFormatException(message.toString());
            }

            result = -result;
            index = next;
         } else {
            // An empty range (begin equal to end) yields 0 rather than an error.
            result = 0;
         }

         while(index < endIndex) {
            next = index + 1;
            int digit = Character.digit(value.charAt(index), 10);
            if (digit < 0) {
               StringBuilder message = new StringBuilder();
               message.append(DebugLog.decodeString(""));
               message.append(value.substring(beginIndex, endIndex));
               throw new NumberFormatException(message.toString());
            }

            // For "123" the result goes -1, -12, -123, and the return gives 123; "2147483648"
            // reaches Integer.MIN_VALUE, whose negation stays Integer.MIN_VALUE.
            result = result * 10 - digit;
            index = next;
         }

         return -result;
      } else {
         throw new NumberFormatException(value);
      }
   }

   /**
    * Returns false when the index is at or past the end; a negative index makes charAt throw.
    */
   public static boolean hasCharAt(String value, int index, char expected) {
      return index < value.length() && value.charAt(index) == expected;
   }
}
