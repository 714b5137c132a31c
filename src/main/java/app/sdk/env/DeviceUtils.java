/*
 * Static helpers for device and runtime facts: cached instant-app detection, CPU architecture
 * detection with diagnostic reporting, and small Kotlin range, coroutine and number conversions.
 * detectCpuArch first inspects the header of a native library file. When no such file exists, it
 * falls back to system and Build ABI values. reportError gathers those same sources into one
 * message for the logger. The instant-app check keeps its cache in two static fields and runs
 * under the class lock.
 */
package app.sdk.env;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import kotlinx.coroutines.internal.DispatchedContinuation;

import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.coroutines.Continuation;

import app.ads4.Base64Encoder;
import app.ads4.ErrorLogger2;
import app.ads4.PatternFileFilter;
import app.ads4.SysProp;

import app.core3.LazyValue;
import app.core3.ResultSupplier;
import app.core3.SerializableSupplier;
import app.core3.Supplier;

import app.device.security.ApiLevels;

import app.logging.LogUtils;

import com.anythink.expressad.advanced.preload.MessageFormatUtils;

import app.sync2.CacheSettings;
import app.sync2.DebugLog;
import app.sync2.ServiceSupplier;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

public class DeviceUtils implements ServiceSupplier {
   /**
    * Application context and result of the last isInstantApp2 computation, used together as that
    * method's cache.
    */
   public static Context appContext;
   public static Boolean instantAppCache;
   public static final DeviceUtils INSTANCE = new DeviceUtils();

   public static synchronized boolean isInstantApp2(Context context) {
      Context applicationContext = context.getApplicationContext();
      // The cache is reused only for the same application context. Any other context recomputes
      // the answer and replaces both fields.
      if (appContext != null && instantAppCache != null && appContext == applicationContext) {
         return instantAppCache;
      } else {
         instantAppCache = null;
         // When ApiLevels.isAtLeastO() holds, the package manager answers directly. Otherwise the
         // code probes for a class by name, and finding that class counts as true.
         if (ApiLevels.isAtLeastO()) {
            instantAppCache = applicationContext.getPackageManager().isInstantApp();
         } else {
            try {
               context.getClassLoader().loadClass(DebugLog.decodeString(""));
               instantAppCache = Boolean.TRUE;
            } catch (ClassNotFoundException e) {
               instantAppCache = Boolean.FALSE;
            }
         }

         appContext = applicationContext;
         return instantAppCache;
      }
   }

   public static final IntRange newRange(int start, int endExclusive) {
      // endExclusive - 1 would overflow at Integer.MIN_VALUE, so that case returns the empty
      // range. For example, newRange(2, 5) gives 2..4.
      if (endExclusive <= Integer.MIN_VALUE) {
         IntRange empty = IntRange.Companion.getEMPTY();
         return IntRange.Companion.getEMPTY();
      } else {
         return new IntRange(start, endExclusive - 1);
      }
   }

   /**
    * Reuses the continuation claimed from a DispatchedContinuation when its state resets
    * successfully. Otherwise it creates a new one, passing mode argument 1 for non-dispatched
    * continuations and 2 for dispatched ones.
    */
   public static final CancellableContinuationImpl toResult(Continuation continuation) {
      if (!(continuation instanceof DispatchedContinuation)) {
         return new CancellableContinuationImpl(continuation, 1);
      } else {
         CancellableContinuationImpl provided = ((DispatchedContinuation)continuation).claimReusableCancellableContinuation$kotlinx_coroutines_core();
         Object valid = provided;
         if (provided != null) {
            valid = provided;
            if (!provided.resetStateReusable()) {
               valid = null;
            }
         }

         CancellableContinuationImpl result;
         if (valid == null) {
            result = new CancellableContinuationImpl(continuation, 2);
         } else {
            result = (CancellableContinuationImpl)valid;
         }

         return result;
      }
   }

   /**
    * Escapes bytes into a printable string. Quote, apostrophe, backslash and control bytes 7 to 13
    * get replacement strings, and printable ASCII 32 to 126 is copied as is. Any other byte
    * becomes a backslash followed by three octal digits.
    */
   public static String escapeBytes(byte[] bytes) {
      StringBuilder builder = new StringBuilder(bytes.length);

      for(int i = 0; i < bytes.length; ++i) {
         byte b = bytes[i];
         if (b != 34) {
            if (b != 39) {
               if (b != 92) {
                  switch(b) {
                  case 7:
                     builder.append(DebugLog.decodeString(""));
                     break;
                  case 8:
                     builder.append(DebugLog.decodeString(""));
                     break;
                  case 9:
                     builder.append(DebugLog.decodeString(""));
                     break;
                  case 10:
                     builder.append(DebugLog.decodeString(""));
                     break;
                  case 11:
                     builder.append(DebugLog.decodeString(""));
                     break;
                  case 12:
                     builder.append(DebugLog.decodeString(""));
                     break;
                  case 13:
                     builder.append(DebugLog.decodeString(""));
                     break;
                  default:
                     if (b >= 32 && b <= 126) {
                        builder.append((char)b);
                     } else {
                        // octal escape for non-printable bytes
                        builder.append('\\');
                        // Bytes are signed, so the top digit is masked to 0..3. Byte -1 gives
                        // (-1>>>6)&3=3, (-1>>>3)&7=7 and -1&7=7, producing \377, while byte 0
                        // produces \000.
                        builder.append((char)((b >>> 6 & 3) + 48));
                        builder.append((char)((b >>> 3 & 7) + 48));
                        builder.append((char)((b & 7) + 48));
                     }
                  }
               } else {
                  builder.append(DebugLog.decodeString(""));
               }
            } else {
               builder.append(DebugLog.decodeString(""));
            }
         } else {
            builder.append(DebugLog.decodeString(""));
         }
      }

      return builder.toString();
   }

   /**
    * Returns a supplier that is already a LazyValue or SerializableSupplier unchanged, so repeated
    * calls don't nest wrappers. Otherwise a Serializable supplier is wrapped in a
    * SerializableSupplier and any other in a LazyValue.
    */
   public static Supplier wrapSerializable(Supplier supplier) {
      if (!(supplier instanceof LazyValue) && !(supplier instanceof SerializableSupplier)) {
         return (Supplier)(supplier instanceof Serializable ? new SerializableSupplier(supplier) : new LazyValue(supplier));
      } else {
         return supplier;
      }
   }

   /**
    * Returns an architecture code and logs its name under 5018. Code 1000 is set when the library
    * directory is missing or holds no matching file, and it sends control to the ABI fallback.
    * Code 1 results when the header or ABI can't be matched.
    */
   public static final int detectCpuArch(Context context, ErrorLogger2 logger) {
      File libDir = new File(new File(context.getApplicationInfo().dataDir), DebugLog.decodeString(""));
      int arch;
      if (!libDir.exists()) {
         logger.log(5017, DebugLog.decodeString(""));
         arch = 1000;
      } else {
         // Flag 2 is Pattern.CASE_INSENSITIVE. listFiles may return null, and only the first
         // listed match is examined.
         File[] files = libDir.listFiles(new PatternFileFilter(Pattern.compile(DebugLog.decodeString(""), 2)));
         if (files != null && files.length != 0) {
            arch = 1;
            // reads the file header; the machine type sits in bytes 18 and 19
            try (FileInputStream stream = new FileInputStream(files[0])) {
               byte[] header = new byte[20];
               // A short read leaves arch at 1 without any report.
               if (stream.read(header) == 20) {
                  byte[] machine = new byte[]{0, 0};
                  // When byte 5 equals 2, the header is reported instead of decoded, and arch
                  // stays 1.
                  if (header[5] == 2) {
                     reportError(header, null, logger);
                  } else {
                     // Bytes 19 and 18 are placed into a big-endian short, so bytes 18 and 19 are
                     // read as a little-endian value. For example, 0x28 at byte 18 and 0 at byte
                     // 19 give 40, which maps to code 3.
                     machine[0] = header[19];
                     machine[1] = header[18];
                     short type = ByteBuffer.wrap(machine).getShort();
                     if (type == 3) {
                        arch = 5;
                     } else if (type == 40) {
                        arch = 3;
                     } else if (type == 62) {
                        arch = 7;
                     } else if (type == 183) {
                        arch = 6;
                     } else {
                        reportError(header, null, logger);
                     }
                  }
               }
            } catch (IOException e) {
               // A read failure is reported with the exception text and gives code 1, not the
               // fallback.
               reportError(null, e.toString(), logger);
               arch = 1;
            }
         } else {
            logger.log(5017, DebugLog.decodeString(""));
            arch = 1000;
         }
      }

      if (arch == 1000) {
         HashSet<String> known = new HashSet<>(Arrays.asList(new String[]{DebugLog.decodeString(""), DebugLog.decodeString("")}));
         String abi = System.getProperty(SysProp.ARCH.key);
         // The system property is kept only if it is non-empty and in the known set. Otherwise the
         // first entry of the reflected Build array is used, then CPU_ABI, then CPU_ABI2.
         if (TextUtils.isEmpty(abi) || !known.contains(abi)) {
            String[] abis = null;
            try {
               abis = (String[])Build.class.getField(DebugLog.decodeString("")).get(null);
            } catch (NoSuchFieldException e) {
               // Reflection failures are logged and leave abis null, which moves the lookup on to
               // CPU_ABI.
               logger.logException(2024, 0L, e);
            } catch (IllegalAccessException e) {
               logger.logException(2024, 0L, e);
            }

            if (abis != null && abis.length > 0) {
               abi = abis[0];
            } else {
               abi = Build.CPU_ABI;
               if (abi == null) {
                  abi = Build.CPU_ABI2;
               }
            }
         }

         // Matching ignores case, and an empty or unrecognized ABI is reported and yields code 1.
         if (TextUtils.isEmpty(abi)) {
            reportError(null, DebugLog.decodeString(""), logger);
            arch = 1;
         } else if (abi.equalsIgnoreCase(DebugLog.decodeString("")) || abi.equalsIgnoreCase(DebugLog.decodeString(""))) {
            arch = 5;
         } else if (abi.equalsIgnoreCase(DebugLog.decodeString(""))) {
            arch = 7;
         } else if (abi.equalsIgnoreCase(DebugLog.decodeString(""))) {
            arch = 6;
         } else if (abi.equalsIgnoreCase(DebugLog.decodeString("")) || abi.equalsIgnoreCase(DebugLog.decodeString(""))) {
            arch = 3;
         } else {
            reportError(null, abi, logger);
            arch = 1;
         }
      }

      String archName;
      // Codes other than 1, 3, 5, 6 and 7 take the default name.
      switch(arch) {
      case 1:
         archName = DebugLog.decodeString("");
         break;
      case 3:
         archName = DebugLog.decodeString("");
         break;
      case 5:
         archName = DebugLog.decodeString("");
         break;
      case 6:
         archName = DebugLog.decodeString("");
         break;
      case 7:
         archName = DebugLog.decodeString("");
         break;
      default:
         archName = DebugLog.decodeString("");
      }

      logger.log(5018, archName);
      return arch;
   }

   /**
    * Builds one diagnostic line from the system architecture property, the reflected Build array,
    * CPU_ABI and CPU_ABI2. The header bytes and the message are added when non-null, and the line
    * is logged under 4007. Reflection failures are skipped without logging.
    */
   public static final void reportError(byte[] header, String message, ErrorLogger2 logger) {
      StringBuilder builder = new StringBuilder();
      builder.append(DebugLog.decodeString(""));
      builder.append(System.getProperty(SysProp.ARCH.key));
      builder.append(DebugLog.decodeString(""));

      try {
         String[] abis = (String[])Build.class.getField(DebugLog.decodeString("")).get(null);
         if (abis != null) {
            builder.append(DebugLog.decodeString(""));
            builder.append(Arrays.toString(abis));
            builder.append(DebugLog.decodeString(""));
         }
      } catch (NoSuchFieldException | IllegalAccessException e) {
      }

      builder.append(DebugLog.decodeString(""));
      LogUtils.appendText(builder, Build.CPU_ABI, "");
      LogUtils.appendText(builder, Build.CPU_ABI2, "");
      if (header != null) {
         builder.append(DebugLog.decodeString(""));
         builder.append(Arrays.toString(header));
         builder.append(DebugLog.decodeString(""));
      }

      if (message != null) {
         MessageFormatUtils.appendToBuilder("", builder, message, "");
      }

      logger.log(4007, builder.toString());
   }

   /**
    * Clamps value into range and throws IllegalArgumentException on an empty range. With 0..10,
    * the value 12 becomes 10, -3 becomes 0, and 7 stays 7.
    */
   public static final int clampToRange(int value, IntRange range) {
      Intrinsics.checkNotNull(range, DebugLog.decodeString(""));
      // This branch compares through the range's own lessThanOrEquals. It returns start for a
      // value strictly below start and endInclusive for one strictly above endInclusive.
      if ((Object)range instanceof ClosedFloatingPointRange) {
         Comparable result = value;
         ClosedFloatingPointRange numericRange = (ClosedFloatingPointRange)(Object)range;
         Intrinsics.checkNotNull(result, DebugLog.decodeString(""));
         DebugLog.decodeString("");
         if (numericRange.isEmpty()) {
            throw new IllegalArgumentException(DebugLog.decodeString("") + numericRange + ".");
         }

         numericRange.getStart();
         if (numericRange.lessThanOrEquals(result, numericRange.getStart())) {
            numericRange.getStart();
            if (!numericRange.lessThanOrEquals(numericRange.getStart(), result)) {
               result = numericRange.getStart();
               return ((Number)result).intValue();
            }
         }

         numericRange.getEndInclusive();
         if (numericRange.lessThanOrEquals(numericRange.getEndInclusive(), result)) {
            numericRange.getEndInclusive();
            if (!numericRange.lessThanOrEquals(result, numericRange.getEndInclusive())) {
               result = numericRange.getEndInclusive();
            }
         }

         return ((Number)result).intValue();
      }

      if (range.isEmpty()) {
         throw new IllegalArgumentException(DebugLog.decodeString("") + range + ".");
      }

      if (value < ((Number)range.getStart()).intValue()) {
         value = ((Number)range.getStart()).intValue();
      } else if (value > ((Number)range.getEndInclusive()).intValue()) {
         value = ((Number)range.getEndInclusive()).intValue();
      }

      return value;
   }

   /**
    * Returns a progression from the range's first to its last value with the given step, and
    * throws IllegalArgumentException unless step is positive. When the range's own step is not
    * positive, the step is negated, so 10 down to 1 with step 3 yields 10, 7, 4, 1.
    */
   public static final IntProgression withStep(IntRange range, int step) {
      Intrinsics.checkNotNull(range, DebugLog.decodeString(""));
      boolean positive;
      if (step > 0) {
         positive = true;
      } else {
         positive = false;
      }

      Integer boxedStep = step;
      Intrinsics.checkNotNull(boxedStep, DebugLog.decodeString(""));
      if (!positive) {
         throw new IllegalArgumentException(DebugLog.decodeString("") + boxedStep + ".");
      } else {
         int first = range.getFirst();
         int last = range.getLast();
         if (range.getStep() <= 0) {
            step = -step;
         }

         return IntProgression.Companion.fromClosedRange(first, last, step);
      }
   }

   @Override
   public Object provideValue() {
      List registry = CacheSettings.registry;
      return ResultSupplier.INSTANCE.get().readFirstLong();
   }

   /**
    * Saturates rather than wraps: 3000000000L becomes Integer.MAX_VALUE, and -3000000000L becomes
    * Integer.MIN_VALUE.
    */
   public static int clampToInt(long value) {
      return value > 2147483647L ? Integer.MAX_VALUE : (value < -2147483648L ? Integer.MIN_VALUE : (int)value);
   }

   /**
    * Throws when the int cast changes the value. For example, 4294967301L casts to 5, which
    * differs, so it throws, while 5L returns 5.
    */
   public static int toIntExact(long value) {
      int narrowed = (int)value;
      if (narrowed != value) {
         Object[] args = new Object[]{value};
         String message = Base64Encoder.format(DebugLog.decodeString(""), args);
         throw new IllegalArgumentException(message);
      } else {
         return narrowed;
      }
   }
}
