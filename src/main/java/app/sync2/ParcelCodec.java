/*
 * Validates, sanitizes and delivers Bundle-based event data. Names are checked by character rules,
 * reserved prefixes, blocked and allowed lists and code-point length limits, and each check
 * returns a numeric code where 0 means accepted. sanitizeParams and validateBundle walk the keys
 * in sorted order, drop entries that fail, and record only the first failure in the bundle through
 * setErrorCodeIfAbsent and putErrorInfo. Values are sized by checkValueSize and reshaped by
 * convertValue into Long, Double, String or Bundle[] forms, which putValue writes back. The send
 * methods wrap one value in a Bundle for a BinderInterface, and the lazily filled fields back
 * getApkVersion, getSecureRandom and nextId.
 */
package app.sync2;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicLong;

import javax.security.auth.x500.X500Principal;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

import app.availability.ApiAvailability;
import app.bundle.BundleWriter;
import app.common.Preconditions;
import app.core3.BinderInterface;
import app.sdk.env.AppContextProvider;

public final class ParcelCodec extends ComponentBase {
   /**
    * isValidKey consults these prefixes before any blocked or allowed list, so a name starting
    * with one of them is refused even when an allowed list contains it.
    */
   public static final String[] reservedPrefixes = new String[]{DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString("")};
   public static final String[] reservedNames = new String[]{DebugLog.decodeString("")};
   /**
    * Null until getApkVersion first runs; after that the cached quotient is returned without
    * asking the package again.
    */
   public Integer apkVersion = null;
   /**
    * Created on first use by getSecureRandom and then reused, so generateSessionId does not build
    * a new generator per call.
    */
   public SecureRandom secureRandom;
   /**
    * Zero means no nonce is set, and nextId then falls back to a time-seeded random value. The
    * same object also serves as the monitor for both branches of nextId.
    */
   public final AtomicLong sessionNonce = new AtomicLong(0L);
   /**
    * Incremented under the sessionNonce lock on each fallback call of nextId and added to that
    * call's random value.
    */
   public int sequence;

   public ParcelCodec(AppContext appContext) {
      super(appContext);
   }

   /**
    * The params bundle is new and empty, so setErrorCodeIfAbsent always stores errorCode here,
    * including an errorCode of 0. The name/value pair is added only when both the name and the
    * value are non-empty.
    */
   public static void sendEvent(EventListener listener, String name, int errorCode, String paramName, String paramValue, int length) {
      Bundle params = new Bundle();
      setErrorCodeIfAbsent(errorCode, params);
      if (!TextUtils.isEmpty(paramName) && !TextUtils.isEmpty(paramValue)) {
         params.putString(paramName, paramValue);
      }

      // The codes 6, 7 and 2 are the ones returned by validateEvent, validateSetting and
      // validateUserProperty for rejected names or values, so the length is attached only for
      // those failures.
      if (errorCode == 6 || errorCode == 7 || errorCode == 2) {
         params.putLong(DebugLog.decodeString(""), (long)length);
      }

      DebugLog.decodeString("");
      listener.onEvent(name, params);
   }

   /**
    * Bundle.getLong returns 0 for a missing key, so an explicit 0 also counts as absent. Only the
    * first non-zero error survives: if code 5 is stored and code 17 follows, the bundle keeps 5
    * and this returns false.
    */
   public static final boolean setErrorCodeIfAbsent(int errorCode, Bundle bundle) {
      if (bundle.getLong(DebugLog.decodeString("")) == 0L) {
         bundle.putLong(DebugLog.decodeString(""), (long)errorCode);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Reports whether two identities differ, preferring the first pair and using the fallbacks
    * otherwise. If both primaries are set, they are compared directly. If both are empty, the
    * fallbacks are compared when both are set, and otherwise the result is true only when
    * secondFallback is set. If only one primary is set, the result depends on the fallbacks; for
    * example, ("a", "", "x", "x") gives false.
    */
   public static boolean isDifferent(String first, String second, String firstFallback, String secondFallback) {
      boolean firstEmpty = TextUtils.isEmpty(first);
      boolean secondEmpty = TextUtils.isEmpty(second);
      if (!firstEmpty && !secondEmpty) {
         Preconditions.checkNotNull(first);
         return first.equals(second) ^ true;
      } else if (firstEmpty && secondEmpty) {
         return !TextUtils.isEmpty(firstFallback) && !TextUtils.isEmpty(secondFallback) ? firstFallback.equals(secondFallback) ^ true : TextUtils.isEmpty(secondFallback) ^ true;
      } else if (!firstEmpty) {
         if (TextUtils.isEmpty(secondFallback)) {
            return false;
         } else {
            return TextUtils.isEmpty(firstFallback) || !firstFallback.equals(secondFallback);
         }
      } else {
         return TextUtils.isEmpty(firstFallback) || !firstFallback.equals(secondFallback);
      }
   }

   /**
    * Converts each CacheRecord2 into its own Bundle, in list order. A null list gives an empty
    * list. Every element is cast to CacheRecord2, and every record's value must be non-null or
    * checkNotNull fails.
    */
   public static ArrayList toBundleList(List records) {
      if (records == null) {
         return new ArrayList(0);
      } else {
         ArrayList bundles = new ArrayList(records.size());
         Iterator iterator = records.iterator();

         while(iterator.hasNext()) {
            CacheRecord2 record = (CacheRecord2)iterator.next();
            Bundle bundle = new Bundle();
            bundle.putString(DebugLog.decodeString(""), record.name);
            bundle.putString(DebugLog.decodeString(""), record.source);
            bundle.putLong(DebugLog.decodeString(""), record.timestamp);
            bundle.putString(DebugLog.decodeString(""), record.value.key);
            Object value = record.value.getValue();
            Preconditions.checkNotNull(value);
            BundleWriter.putObject(bundle, value);
            bundle.putBoolean(DebugLog.decodeString(""), record.active);
            // The label and the before, after and extra parts are written only when present, and
            // each part's nested bundle is added only when that part has one.
            if (record.label != null) {
               bundle.putString(DebugLog.decodeString(""), record.label);
            }

            if (record.before != null) {
               bundle.putString(DebugLog.decodeString(""), record.before.name);
               if (record.before.bundle != null) {
                  bundle.putBundle(DebugLog.decodeString(""), record.before.bundle.toBundle());
               }
            }

            bundle.putLong(DebugLog.decodeString(""), record.ttl);
            if (record.after != null) {
               bundle.putString(DebugLog.decodeString(""), record.after.name);
               if (record.after.bundle != null) {
                  bundle.putBundle(DebugLog.decodeString(""), record.after.bundle.toBundle());
               }
            }

            bundle.putLong(DebugLog.decodeString(""), record.value.createdAt);
            bundle.putLong(DebugLog.decodeString(""), record.duration);
            if (record.extra != null) {
               bundle.putString(DebugLog.decodeString(""), record.extra.name);
               if (record.extra.bundle != null) {
                  bundle.putBundle(DebugLog.decodeString(""), record.extra.bundle.toBundle());
               }
            }

            bundles.add(bundle);
         }

         return bundles;
      }
   }

   // Checks a different service component depending on the platform version.
   public static boolean isServiceEnabled(Context context) {
      Preconditions.checkNotNull(context);
      // The platform level only selects which component name is looked up. In both branches a
      // missing package manager, a null ServiceInfo, a disabled service or NameNotFoundException
      // all give false.
      if (Build.VERSION.SDK_INT >= 24) {
         String className = DebugLog.decodeString("");

         try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
               ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, className), 0);
               if (serviceInfo != null && serviceInfo.enabled) {
                  return true;
               }
            }
         } catch (PackageManager.NameNotFoundException e) {
         }

         return false;
      } else {
         String className = DebugLog.decodeString("");

         try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
               ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, className), 0);
               if (serviceInfo != null && serviceInfo.enabled) {
                  return true;
               }
            }
         } catch (PackageManager.NameNotFoundException e) {
         }

         return false;
      }
   }

   /**
    * Treats a name as public unless it starts with an underscore, and one specific underscore name
    * also counts as public. An empty name fails checkNotEmptyString before charAt(0) is reached.
    * Callers count only public keys toward parameter limits.
    */
   public static boolean isNotPrivateName(String name) {
      Preconditions.checkNotEmptyString(name);
      return name.charAt(0) != '_' || name.equals(DebugLog.decodeString(""));
   }

   /**
    * The result is true only when a package manager exists and the receiver is found and enabled.
    * A null manager, a null info, a disabled receiver or NameNotFoundException each give false.
    */
   public static boolean isReceiverEnabled(Context context) {
      Preconditions.checkNotNull(context);
      boolean fallback = false;

      boolean result;
      try {
         PackageManager packageManager = context.getPackageManager();
         result = fallback;
         if (packageManager == null) {
            return result;
         }

         ActivityInfo receiverInfo = packageManager.getReceiverInfo(new ComponentName(context, DebugLog.decodeString("")), 0);
         result = fallback;
         if (receiverInfo != null) {
            result = fallback;
            if (receiverInfo.enabled) {
               result = true;
            }
         }
      } catch (PackageManager.NameNotFoundException e) {
         return false;
      }

      return result;
   }

   /**
    * Length is measured in code points, so a surrogate pair counts as one, and offsetByCodePoints
    * keeps a cut from splitting a pair. With maxLength 3, "abcde" becomes "abc" plus the suffix
    * when appendSuffix is true, or null when it is false. The suffixed result can therefore be
    * longer than maxLength.
    */
   public static String truncate(int maxLength, String text, boolean appendSuffix) {
      if (text == null) {
         return null;
      } else if (text.codePointCount(0, text.length()) > maxLength) {
         return appendSuffix ? text.substring(0, text.offsetByCodePoints(0, maxLength)).concat(DebugLog.decodeString("")) : null;
      } else {
         return text;
      }
   }

   /**
    * The identity test comes first, so a null value matches a null candidate. Otherwise equals
    * decides. A null candidates array fails checkNotNull.
    */
   public static boolean containsString(String value, String[] candidates) {
      Preconditions.checkNotNull(candidates);
      int count = candidates.length;

      for(int index = 0; index < count; ++index) {
         String candidate = candidates[index];
         boolean matches;
         if (value == candidate) {
            matches = true;
         } else if (value != null && value.equals(candidate)) {
            matches = true;
         } else {
            matches = false;
         }

         if (matches) {
            return true;
         }
      }

      return false;
   }

   /**
    * Copies the attribute's name, origin and creation time into the bundle. When the attribute is
    * null and overwrite is set, the three keys are cleared. An existing first key is kept unless
    * overwrite is true. A null name or origin removes its key instead of storing null.
    */
   public static void putIdentity(UserAttribute attribute, Bundle bundle, boolean overwrite) {
      if (bundle == null || attribute == null) {
         if (bundle != null && attribute == null && overwrite) {
            bundle.remove(DebugLog.decodeString(""));
            bundle.remove(DebugLog.decodeString(""));
            bundle.remove(DebugLog.decodeString(""));
            return;
         }
      } else {
         if (!bundle.containsKey(DebugLog.decodeString("")) || overwrite) {
            if (attribute.name != null) {
               bundle.putString(DebugLog.decodeString(""), attribute.name);
            } else {
               bundle.remove(DebugLog.decodeString(""));
            }

            if (attribute.origin != null) {
               bundle.putString(DebugLog.decodeString(""), attribute.origin);
            } else {
               bundle.remove(DebugLog.decodeString(""));
            }

            bundle.putLong(DebugLog.decodeString(""), attribute.creationTime);
            return;
         }

         overwrite = false;
      }

   }

   // Reads the last (at most eight) bytes as a big-endian value.
   public static long bytesToLong(byte[] bytes) {
      Preconditions.checkNotNull(bytes);
      boolean notEmpty;
      if (bytes.length > 0) {
         notEmpty = true;
      } else {
         notEmpty = false;
      }

      // An empty array fails this state check, so a zero-length input never yields 0 silently.
      Preconditions.checkStateOnly(notEmpty);
      long result = 0L;
      int shift = 0;

      // The loop walks backward from the last byte. Each byte is masked to its unsigned value and
      // shifted 8 bits further than the previous one. For example, {0x01, 0x02} gives 0x0102 =
      // 258. Bytes before the last eight are ignored.
      for(int index = bytes.length - 1; index >= 0 && index >= bytes.length - 8; --index) {
         result += ((long)bytes[index] & 255L) << shift;
         shift += 8;
      }

      return result;
   }

   /**
    * Writes the object into a pooled Parcel with flags 0 and returns the raw bytes. Recycling
    * happens in finally, so the parcel goes back to the pool even if writeToParcel throws. A null
    * input gives null.
    */
   public static byte[] marshall(Parcelable parcelable) {
      if (parcelable == null) {
         return null;
      } else {
         Parcel parcel = Parcel.obtain();

         byte[] data;
         try {
            parcelable.writeToParcel(parcel, 0);
            data = parcel.marshall();
         } finally {
            parcel.recycle();
         }

         return data;
      }
   }

   /**
    * Accepts a non-null, non-empty name whose first code point is a letter or underscore and whose
    * remaining code points are letters, digits or underscores. It steps by Character.charCount so
    * supplementary letters are read whole. For example, "_a1" passes, while "1a" and "a-b" fail
    * with a warning under kind.
    */
   public final boolean isValidEventName(String kind, String name) {
      if (name == null) {
         this.appContext.getAuthClient().errorLogDebug.logDebug(kind, DebugLog.decodeString(""));
         return false;
      } else if (name.length() == 0) {
         this.appContext.getAuthClient().errorLogDebug.logDebug(kind, DebugLog.decodeString(""));
         return false;
      } else {
         int codePoint = name.codePointAt(0);
         if (!Character.isLetter(codePoint)) {
            if (codePoint != '_') {
               this.appContext.getAuthClient().errorLogDebug.logWarning(kind, DebugLog.decodeString(""), name);
               return false;
            }

            // The value 95 is '_', so the assignment leaves codePoint unchanged and charCount
            // below yields 1.
            codePoint = 95;
         }

         int length = name.length();
         int offset = Character.charCount(codePoint);

         while(offset < length) {
            codePoint = name.codePointAt(offset);
            if (codePoint != 95 && !Character.isLetterOrDigit(codePoint)) {
               this.appContext.getAuthClient().errorLogDebug.logWarning(kind, DebugLog.decodeString(""), name);
               return false;
            }

            offset += Character.charCount(codePoint);
         }

         return true;
      }
   }

   /**
    * The checks run as syntax, then the reserved list, then length. Syntax failures and names over
    * 24 code points give 6, names in EventNames.RESERVED give 15 because there is no allowed list,
    * and 0 means valid.
    */
   public final int validateEvent(String name) {
      if (!this.isValidEventName(DebugLog.decodeString(""), name)) {
         return 6;
      } else if (!this.isValidKey(DebugLog.decodeString(""), EventNames.RESERVED, (String[])null, name)) {
         return 15;
      } else {
         return !this.isWithinLength(24, DebugLog.decodeString(""), name) ? 6 : 0;
      }
   }

   /**
    * Syntax failures and names over 40 code points give 2. Names in KEYS_PRIMARY give 13 unless
    * KEYS_SECONDARY also lists them. createEvent rejects any name for which this is non-zero.
    */
   public final int validateUserProperty(String name) {
      if (!this.isValidEventName(DebugLog.decodeString(""), name)) {
         return 2;
      } else if (!this.isValidKey(DebugLog.decodeString(""), Strings.KEYS_PRIMARY, Strings.KEYS_SECONDARY, name)) {
         return 13;
      } else {
         return !this.isWithinLength(40, DebugLog.decodeString(""), name) ? 2 : 0;
      }
   }

   @Override
   public final boolean checkPreconditions() {
      return true;
   }

   /**
    * Each send method wraps its value in a new Bundle under one key and passes it to onResult. A
    * RemoteException is only logged, so the caller gets no sign that delivery failed.
    */
   public final void sendBoolean(BinderInterface receiver, boolean value) {
      Bundle bundle = new Bundle();
      bundle.putBoolean(DebugLog.decodeString(""), value);

      try {
         receiver.onResult(bundle);
      } catch (RemoteException e) {
         this.appContext.getAuthClient().warnLog.logDebug(e, DebugLog.decodeString(""));
      }

   }

   /**
    * The caller's bundle is handed over as is, with no key added.
    */
   public final void sendBundle(BinderInterface receiver, Bundle bundle) {
      try {
         receiver.onResult(bundle);
      } catch (RemoteException e) {
         this.appContext.getAuthClient().warnLog.logDebug(e, DebugLog.decodeString(""));
      }

   }

   public final void sendByteArray(BinderInterface receiver, byte[] value) {
      Bundle bundle = new Bundle();
      bundle.putByteArray(DebugLog.decodeString(""), value);

      try {
         receiver.onResult(bundle);
      } catch (RemoteException e) {
         this.appContext.getAuthClient().warnLog.logDebug(e, DebugLog.decodeString(""));
      }

   }

   public final void sendInt(BinderInterface receiver, int value) {
      Bundle bundle = new Bundle();
      bundle.putInt(DebugLog.decodeString(""), value);

      try {
         receiver.onResult(bundle);
      } catch (RemoteException e) {
         this.appContext.getAuthClient().warnLog.logDebug(e, DebugLog.decodeString(""));
      }

   }

   public final void sendLong(BinderInterface receiver, long value) {
      Bundle bundle = new Bundle();
      bundle.putLong(DebugLog.decodeString(""), value);

      try {
         receiver.onResult(bundle);
      } catch (RemoteException e) {
         this.appContext.getAuthClient().warnLog.logDebug(e, DebugLog.decodeString(""));
      }

   }

   /**
    * Keys already present in target win. Only keys absent from target are copied, through the
    * identity manager's putValue. A null source does nothing, but target must be non-null.
    */
   public final void copyMissingValues(Bundle target, Bundle source) {
      if (source == null) {
         return;
      }

      for (String key : source.keySet()) {
         if (!target.containsKey(key)) {
            this.appContext.getIdentityManager().putValue(key, source.get(key), target);
         }
      }
   }

   public final void sendParcelableList(BinderInterface receiver, ArrayList values) {
      Bundle bundle = new Bundle();
      bundle.putParcelableArrayList(DebugLog.decodeString(""), values);

      try {
         receiver.onResult(bundle);
      } catch (RemoteException e) {
         this.appContext.getAuthClient().warnLog.logDebug(e, DebugLog.decodeString(""));
      }

   }

   /**
    * The arguments are in the order value, then receiver, unlike the other send methods.
    */
   public final void sendString(String value, BinderInterface receiver) {
      Bundle bundle = new Bundle();
      bundle.putString(DebugLog.decodeString(""), value);

      try {
         receiver.onResult(bundle);
      } catch (RemoteException e) {
         this.appContext.getAuthClient().warnLog.logDebug(e, DebugLog.decodeString(""));
      }

   }

   /**
    * Follows the same rules as isValidEventName except that the first code point must be a letter,
    * so a leading underscore is rejected here. checkUserPropertyName relies on this stricter rule.
    */
   public final boolean isValidParamName(String kind, String name) {
      if (name == null) {
         this.appContext.getAuthClient().errorLogDebug.logDebug(kind, DebugLog.decodeString(""));
         return false;
      } else if (name.length() == 0) {
         this.appContext.getAuthClient().errorLogDebug.logDebug(kind, DebugLog.decodeString(""));
         return false;
      } else {
         int codePoint = name.codePointAt(0);
         if (!Character.isLetter(codePoint)) {
            LogChannel channel = this.appContext.getAuthClient().errorLogDebug;
            String message = DebugLog.decodeString("");
            channel.logWarning(kind, message, name);
            return false;
         } else {
            int length = name.length();
            int offset = Character.charCount(codePoint);

            while(offset < length) {
               codePoint = name.codePointAt(offset);
               if (codePoint != 95 && !Character.isLetterOrDigit(codePoint)) {
                  LogChannel channel = this.appContext.getAuthClient().errorLogDebug;
                  String message = DebugLog.decodeString("");
                  channel.logWarning(kind, message, name);
                  return false;
               }

               offset += Character.charCount(codePoint);
            }

            return true;
         }
      }
   }

   /**
    * Returns 0 when the value is accepted. Other codes: 21 for a nested value where nesting is not
    * allowed, 20 when the key is not in StringPool.StringsSet, 25 when the uploader is available
    * and the version is below 200900, and 4 for an unsupported type. Code 17 means an over-long
    * list was shortened in params but kept. Nested bundles are checked through validateBundle.
    */
   public final int validateValue(String eventName, String key, Object value, Bundle params, List exemptKeys, boolean skipNameCheck, boolean allowNested) {
      this.ensureStarted();
      int result = 0;
      boolean nested = isArrayOrBundle(value);
      if (nested) {
         if (!allowNested) {
            return 21;
         }

         if (!containsString(key, StringPool.StringsSet)) {
            return 20;
         }

         BatchUploader uploader = this.appContext.getBatchUploader();
         uploader.ensureStarted();
         uploader.checkPreconditions();
         // The version test runs only when the uploader reports it is available. Both
         // ensureStarted and checkPreconditions are called on it first.
         if (uploader.checkAvailability() && uploader.appContext.getIdentityManager().getApkVersion() < 200900) {
            return 25;
         }

         boolean isArray = value instanceof Parcelable[];
         int count = 0;
         if (isArray) {
            count = ((Parcelable[])value).length;
         } else if (value instanceof ArrayList) {
            count = ((ArrayList)value).size();
         }

         // The warning logs the original count, for example 250, while params receives a 200-entry
         // copy under the same key.
         if (count > 200) {
            LogChannel channel = this.appContext.getAuthClient().warnLogDebug;
            String message = DebugLog.decodeString("");
            channel.logFormatted(DebugLog.decodeString(""), message, key, count);

            // Keeps only the first 200 entries.
            if (isArray) {
               Parcelable[] parcelables = (Parcelable[])value;
               if (parcelables.length > 200) {
                  params.putParcelableArray(key, Arrays.copyOf(parcelables, 200));
               }
            } else if (value instanceof ArrayList) {
               ArrayList list = (ArrayList)value;
               if (list.size() > 200) {
                  params.putParcelableArrayList(key, new ArrayList(list.subList(0, 200)));
               }
            }

            result = 17;
         }
      }

      int maxLength;
      // A prefix on either the event name or the key raises the text limit from 100 to 256 code
      // points.
      if (!hasPrefix(eventName) && !hasPrefix(key)) {
         maxLength = 100;
      } else {
         maxLength = 256;
      }

      // checkValueSize accepts null, numbers, booleans and text within the limit, which end here
      // with the current result, possibly 17. It returns false for arrays, lists and bundles, so
      // those reach the nested handling below.
      if (this.checkValueSize(DebugLog.decodeString(""), key, maxLength, value)) {
         return result;
      } else {
         // Without nesting permission, any value that failed the size check is reported as type
         // error 4.
         if (allowNested) {
            if (value instanceof Bundle) {
               this.validateBundle(eventName, key, (Bundle)value, exemptKeys, skipNameCheck);
               return result;
            }

            // Every element must be a Bundle. The first element that is not stops the walk with
            // code 4, after the earlier elements have already been validated.
            if (value instanceof Parcelable[]) {
               Parcelable[] parcelables = (Parcelable[])value;
               int count = parcelables.length;

               for(int index = 0; index < count; ++index) {
                  Parcelable parcelable = parcelables[index];
                  if (!(parcelable instanceof Bundle)) {
                     LogChannel channel = this.appContext.getAuthClient().warnLogDebug;
                     String message = DebugLog.decodeString("");
                     channel.logWarning(parcelable.getClass(), message, key);
                     return 4;
                  }

                  this.validateBundle(eventName, key, (Bundle)parcelable, exemptKeys, skipNameCheck);
               }

               return result;
            } else if (value instanceof ArrayList) {
               List list = (ArrayList)value;
               int count = list.size();

               for(int index = 0; index < count; ++index) {
                  Object item = list.get(index);
                  if (!(item instanceof Bundle)) {
                     LogChannel channel = this.appContext.getAuthClient().warnLogDebug;
                     Object type;
                     // A null list element has no class, so a fixed string is logged as its type
                     // instead.
                     if (item != null) {
                        type = item.getClass();
                     } else {
                        type = DebugLog.decodeString("");
                     }

                     String message = DebugLog.decodeString("");
                     channel.logWarning(type, message, key);
                     return 4;
                  }

                  this.validateBundle(eventName, key, (Bundle)item, exemptKeys, skipNameCheck);
               }

               return result;
            } else {
               return 4;
            }
         } else {
            return 4;
         }
      }
   }

   /**
    * Collects a fixed set of query parameters into a new Bundle. A null or non-hierarchical URI
    * gives null, and an UnsupportedOperationException from getQueryParameter is logged and also
    * gives null. Parameters in the extras group are read only when withExtras is set, and the
    * optional one only when withOptional is set.
    */
   public final Bundle parseUri(Uri uri, boolean withExtras, boolean withOptional) {
      if (uri != null) {
         String firstValue;
         String secondValue;
         String thirdValue;
         String fourthValue;
         String firstExtra;
         String secondExtra;
         String optionalValue;
         try {
            if (uri.isHierarchical()) {
               firstValue = uri.getQueryParameter(DebugLog.decodeString(""));
               secondValue = uri.getQueryParameter(DebugLog.decodeString(""));
               thirdValue = uri.getQueryParameter(DebugLog.decodeString(""));
               fourthValue = uri.getQueryParameter(DebugLog.decodeString(""));
               if (withExtras) {
                  firstExtra = uri.getQueryParameter(DebugLog.decodeString(""));
                  secondExtra = uri.getQueryParameter(DebugLog.decodeString(""));
               } else {
                  firstExtra = null;
                  secondExtra = null;
               }

               if (withOptional) {
                  optionalValue = uri.getQueryParameter(DebugLog.decodeString(""));
               } else {
                  optionalValue = null;
               }
            } else {
               firstValue = null;
               secondValue = null;
               thirdValue = null;
               fourthValue = null;
               firstExtra = null;
               secondExtra = null;
               optionalValue = null;
            }
         } catch (UnsupportedOperationException e) {
            this.appContext.getAuthClient().warnLog.logDebug(e, DebugLog.decodeString(""));
            return null;
         }

         // Only the first four values and the enabled extras and optional value keep the result
         // alive. A URI carrying only the five parameters read below still returns null.
         if (TextUtils.isEmpty(firstValue) && TextUtils.isEmpty(secondValue)
               && TextUtils.isEmpty(thirdValue) && TextUtils.isEmpty(fourthValue)
               && (!withExtras || TextUtils.isEmpty(firstExtra) && TextUtils.isEmpty(secondExtra))
               && (!withOptional || TextUtils.isEmpty(optionalValue))) {
            return null;
         }

         Bundle bundle = new Bundle();
         if (TextUtils.isEmpty(firstValue) ^ true) {
            bundle.putString(DebugLog.decodeString(""), firstValue);
         }

         if (TextUtils.isEmpty(secondValue) ^ true) {
            bundle.putString(DebugLog.decodeString(""), secondValue);
         }

         if (TextUtils.isEmpty(thirdValue) ^ true) {
            bundle.putString(DebugLog.decodeString(""), thirdValue);
         }

         if (TextUtils.isEmpty(fourthValue) ^ true) {
            bundle.putString(DebugLog.decodeString(""), fourthValue);
         }

         // These five parameters are always read once the bundle exists, and each is stored only
         // when it is non-empty.
         String value = uri.getQueryParameter(DebugLog.decodeString(""));
         if (TextUtils.isEmpty(value) ^ true) {
            bundle.putString(DebugLog.decodeString(""), value);
         }

         value = uri.getQueryParameter(DebugLog.decodeString(""));
         if (TextUtils.isEmpty(value) ^ true) {
            bundle.putString(DebugLog.decodeString(""), value);
         }

         value = uri.getQueryParameter(DebugLog.decodeString(""));
         if (TextUtils.isEmpty(value) ^ true) {
            bundle.putString(DebugLog.decodeString(""), value);
         }

         value = uri.getQueryParameter(DebugLog.decodeString(""));
         if (TextUtils.isEmpty(value) ^ true) {
            bundle.putString(DebugLog.decodeString(""), value);
         }

         value = uri.getQueryParameter(DebugLog.decodeString(""));
         if (TextUtils.isEmpty(value) ^ true) {
            bundle.putString(DebugLog.decodeString(""), value);
         }

         if (withExtras) {
            if (TextUtils.isEmpty(firstExtra) ^ true) {
               bundle.putString(DebugLog.decodeString(""), firstExtra);
            }

            if (TextUtils.isEmpty(secondExtra) ^ true) {
               bundle.putString(DebugLog.decodeString(""), secondExtra);
            }

            value = uri.getQueryParameter(DebugLog.decodeString(""));
            if (TextUtils.isEmpty(value) ^ true) {
               bundle.putString(DebugLog.decodeString(""), value);
            }

            value = uri.getQueryParameter(DebugLog.decodeString(""));
            if (TextUtils.isEmpty(value) ^ true) {
               bundle.putString(DebugLog.decodeString(""), value);
            }

            value = uri.getQueryParameter(DebugLog.decodeString(""));
            if (TextUtils.isEmpty(value) ^ true) {
               bundle.putString(DebugLog.decodeString(""), value);
            }
         }

         if (withOptional && (TextUtils.isEmpty(optionalValue) ^ true)) {
            bundle.putString(DebugLog.decodeString(""), optionalValue);
         }

         return bundle;
      } else {
         return null;
      }
   }

   /**
    * Three specific names get 2048, 256 and 100 code points, and any other name gets 36.
    * normalizeValue and validateSetting both take their limit from here.
    */
   public final int getMaxLength(String name) {
      if (DebugLog.decodeString("").equals(name)) {
         return 2048;
      } else if (DebugLog.decodeString("").equals(name)) {
         return 256;
      } else if (DebugLog.decodeString("").equals(name)) {
         return 100;
      } else {
         return 36;
      }
   }

   /**
    * One name truncates with a suffix, while others become null when too long. Bundle arrays are
    * not allowed here, so array values convert to null.
    */
   public final Object normalizeValue(Object value, String name) {
      return DebugLog.decodeString("").equals(name) ? this.convertValue(this.getMaxLength(name), value, true, false) : this.convertValue(this.getMaxLength(name), value, false, false);
   }

   /**
    * Checks the keys of one bundle nested inside a parameter. Iterating over a sorted TreeSet copy
    * keeps the order fixed and lets keys be removed from the bundle during the walk. Exempt keys
    * skip the name checks, and otherwise checkUserPropertyName runs unless skipNameCheck is set,
    * followed by checkReservedName.
    */
   public final void validateBundle(String eventName, String parentKey, Bundle bundle, List exemptKeys, boolean skipNameCheck) {
      if (bundle != null) {
         int count = 0;
         Iterator iterator = (new TreeSet(bundle.keySet())).iterator();

         while(iterator.hasNext()) {
            String key = (String)iterator.next();
            int code;
            if (exemptKeys != null && exemptKeys.contains(key)) {
               code = 0;
            } else {
               if (!skipNameCheck) {
                  code = this.checkUserPropertyName(key);
               } else {
                  code = 0;
               }

               if (code == 0) {
                  code = this.checkReservedName(key);
               }
            }

            if (code != 0) {
               // For code 3 the key itself is passed as the value, so putErrorInfo records its
               // length. For other name failures no length is stored.
               this.putErrorInfo(bundle, code, key, code == 3 ? key : null);
               bundle.remove(key);
            } else {
               // Values nested one level deeper get code 22. Other values go through validateValue
               // with nesting disallowed.
               if (isArrayOrBundle(bundle.get(key))) {
                  LogChannel channel = this.appContext.getAuthClient().warnLogDebug;
                  String message = DebugLog.decodeString("");
                  channel.logFormatted(eventName, message, parentKey, key);
                  code = 22;
               } else {
                  code = this.validateValue(eventName, key, bundle.get(key), bundle, exemptKeys, skipNameCheck, false);
               }

               // One specific key is kept even when its value failed. Every other failing entry is
               // recorded and removed.
               if (code != 0 && !DebugLog.decodeString("").equals(key)) {
                  this.putErrorInfo(bundle, code, key, bundle.get(key));
                  bundle.remove(key);
               } else if (isNotPrivateName(key) && !containsString(key, StringPool.StringsSmall) && ++count > 0) {
                  LogChannel channel = this.appContext.getAuthClient().errorLogDebug;
                  String message = DebugLog.decodeString("");
                  Pipeline2 pipeline = this.appContext.pipeline;
                  channel.logWarning(pipeline.formatName(eventName), message, pipeline.formatBundle(bundle));
                  setErrorCodeIfAbsent(23, bundle);
                  bundle.remove(key);
               }
            }
         }
      }

   }

   /**
    * Integer division drops the last three digits of the version code; for example, 201234567
    * becomes 201234. The first result is cached.
    */
   @EnsuresNonNull({"this.apkVersion"})
   public final int getApkVersion() {
      if (this.apkVersion == null) {
         Context context = this.appContext.appContext;
         this.apkVersion = ApiAvailability.getPackageVersionCode(context) / 1000;
      }

      return this.apkVersion;
   }

   /**
    * Syntax failures from the letter-first rule and names over 40 code points give 3. A reserved
    * prefix gives 14, since no lists are passed and only the prefixes apply.
    */
   public final int checkUserPropertyName(String name) {
      if (!this.isValidParamName(DebugLog.decodeString(""), name)) {
         return 3;
      } else if (!this.isValidKey(DebugLog.decodeString(""), (String[])null, (String[])null, name)) {
         return 14;
      } else {
         return !this.isWithinLength(40, DebugLog.decodeString(""), name) ? 3 : 0;
      }
   }

   /**
    * BigInteger with signum 1 reads the 16 random bytes as a non-negative number, so the format
    * never sees a minus sign. Locale.US fixes the digits regardless of the device locale.
    */
   public final String generateSessionId() {
      byte[] bytes = new byte[16];
      this.getSecureRandom().nextBytes(bytes);
      String format = DebugLog.decodeString("");
      Locale locale = Locale.US;
      Object[] args = new Object[]{new BigInteger(1, bytes)};
      return String.format(locale, format, args);
   }

   /**
    * Builds a new bundle and leaves the input unchanged. A value that sanitizeValue turns into
    * null is logged and dropped. Others are written by putValue, which stores only the types
    * convertValue produces. A null input gives an empty bundle.
    */
   public final Bundle sanitizeBundle(Bundle bundle) {
      Bundle sanitized = new Bundle();
      if (bundle != null) {
         Iterator iterator = bundle.keySet().iterator();

         while(iterator.hasNext()) {
            String key = (String)iterator.next();
            Object value = this.sanitizeValue(bundle.get(key), key);
            if (value == null) {
               LogChannel channel = this.appContext.getAuthClient().warnLogDebug;
               String message = DebugLog.decodeString("");
               channel.logDebug(this.appContext.pipeline.formatKey(key), message);
            } else {
               this.putValue(key, value, sanitized);
            }
         }
      }

      return sanitized;
   }

   /**
    * Zero is the value nextId reads as having no nonce, so a zero draw is redrawn once. If the
    * second draw is also zero, it is logged and zero is stored anyway.
    */
   public final void resetNonce() {
      this.ensureStarted();
      Random random = new SecureRandom();
      long candidate = random.nextLong();
      long nonce;
      if (candidate == 0L) {
         candidate = random.nextLong();
         nonce = candidate;
         if (candidate == 0L) {
            this.appContext.getAuthClient().warnLog.logInfo(DebugLog.decodeString(""));
            nonce = candidate;
         }
      } else {
         nonce = candidate;
      }

      this.sessionNonce.set(nonce);
   }

   /**
    * The primary id takes precedence, and the secondary id is examined only when the primary is
    * empty. A non-empty id is valid only if it matches its pattern. When both are empty the result
    * is false, logged only when appId is empty.
    */
   public final boolean isValidIdentity(String primaryId, String secondaryId) {
      if (!TextUtils.isEmpty(primaryId)) {
         Preconditions.checkNotNull(primaryId);
         if (primaryId.matches(DebugLog.decodeString(""))) {
            return true;
         } else {
            if (TextUtils.isEmpty(this.appContext.appId)) {
               LogChannel channel = this.appContext.getAuthClient().errorLogDebug;
               String message = DebugLog.decodeString("");
               channel.logDebug(Logger2.wrapString(primaryId), message);
            }

            return false;
         }
      } else if (TextUtils.isEmpty(secondaryId)) {
         if (TextUtils.isEmpty(this.appContext.appId)) {
            this.appContext.getAuthClient().errorLogDebug.logInfo(DebugLog.decodeString(""));
         }

         return false;
      } else {
         Preconditions.checkNotNull(secondaryId);
         if (secondaryId.matches(DebugLog.decodeString(""))) {
            return true;
         } else {
            LogChannel channel = this.appContext.getAuthClient().errorLogDebug;
            String message = DebugLog.decodeString("");
            channel.logDebug(Logger2.wrapString(secondaryId), message);
            return false;
         }
      }
   }

   // Compares the subject of the package's first signing certificate with a fixed principal;
   // when no certificate can be read the result is true.
   public final boolean matchesSigningPrincipal(Context context, String packageName) {
      X500Principal principal = new X500Principal(DebugLog.decodeString(""));

      try {
         PackageInfo packageInfo = AppContextProvider.forContext(context).getPackageInfo(64, packageName);
         if (packageInfo != null) {
            Signature[] signatures = packageInfo.signatures;
            if (signatures != null && signatures.length > 0) {
               Signature signature = signatures[0];
               // Only the first signature is examined. The certificate bytes are parsed and its
               // subject is compared with the fixed principal.
               return ((X509Certificate)CertificateFactory.getInstance(DebugLog.decodeString(""))
                     .generateCertificate(new ByteArrayInputStream(signature.toByteArray())))
                     .getSubjectX500Principal().equals(principal);
            }
         }
      } catch (CertificateException e) {
         this.appContext.getAuthClient().errorLog.logDebug(e, DebugLog.decodeString(""));
      } catch (PackageManager.NameNotFoundException e) {
         this.appContext.getAuthClient().errorLog.logDebug(e, DebugLog.decodeString(""));
      }

      return true;
   }

   /**
    * One key gets 256 code points with a suffix. Other keys get 256 with the prefix and 100
    * without, and become null when too long. Bundle arrays are allowed, so nested bundles are
    * sanitized recursively through convertValue.
    */
   public final Object sanitizeValue(Object value, String key) {
      if (DebugLog.decodeString("").equals(key)) {
         return this.convertValue(256, value, true, true);
      } else {
         int maxLength = hasPrefix(key) ? 256 : 100;
         return this.convertValue(maxLength, value, false, true);
      }
   }

   /**
    * ensureStarted runs on every call, before the lazy creation and before any reuse.
    */
   @EnsuresNonNull({"this.secureRandom"})
   public final SecureRandom getSecureRandom() {
      this.ensureStarted();
      if (this.secureRandom == null) {
         this.secureRandom = new SecureRandom();
      }

      return this.secureRandom;
   }

   /**
    * A null name fails first. Any reserved prefix then fails. After that, a name on the blocked
    * list fails unless the allowed list also contains it; for example, a blocked "x" with a null
    * allowed list is refused, while an allowed list holding "x" lets it pass.
    */
   public final boolean isValidKey(String kind, String[] blockedNames, String[] allowedNames, String name) {
      if (name == null) {
         this.appContext.getAuthClient().errorLogDebug.logDebug(kind, DebugLog.decodeString(""));
         return false;
      } else {
         String[] prefixes = reservedPrefixes;
         int count = prefixes.length;

         for(int index = 0; index < count; ++index) {
            String prefix = prefixes[index];
            if (name.startsWith(prefix)) {
               this.appContext.getAuthClient().errorLogDebug.logWarning(kind, DebugLog.decodeString(""), name);
               return false;
            }
         }

         if (blockedNames != null && containsString(name, blockedNames) && (allowedNames == null || !containsString(name, allowedNames))) {
            this.appContext.getAuthClient().errorLogDebug.logWarning(kind, DebugLog.decodeString(""), name);
            return false;
         } else {
            return true;
         }
      }
   }

   /**
    * Returns 0 when the value fits getMaxLength(name) and 7 otherwise. A null value gives 0, and
    * unsupported types such as arrays give 7 because checkValueSize returns false for them.
    */
   public final int validateSetting(Object value, String name) {
      return (DebugLog.decodeString("").equals(name) ? this.checkValueSize(DebugLog.decodeString(""), name, this.getMaxLength(name), value) : this.checkValueSize(DebugLog.decodeString(""), name, this.getMaxLength(name), value)) ? 0 : 7;
   }

   /**
    * Returns the same codes as checkUserPropertyName, but the syntax check is isValidEventName, so
    * a leading underscore is accepted here.
    */
   public final int checkReservedName(String name) {
      if (!this.isValidEventName(DebugLog.decodeString(""), name)) {
         return 3;
      } else if (!this.isValidKey(DebugLog.decodeString(""), (String[])null, (String[])null, name)) {
         return 14;
      } else {
         return !this.isWithinLength(40, DebugLog.decodeString(""), name) ? 3 : 0;
      }
   }

   /**
    * Counts code points rather than chars. For example, "ab" followed by one emoji is 3 code
    * points even though length() is 4.
    */
   public final boolean isWithinLength(int maxLength, String kind, String name) {
      if (name == null) {
         this.appContext.getAuthClient().errorLogDebug.logDebug(kind, DebugLog.decodeString(""));
         return false;
      } else if (name.codePointCount(0, name.length()) > maxLength) {
         this.appContext.getAuthClient().errorLogDebug.logFormatted(kind, DebugLog.decodeString(""), maxLength, name);
         return false;
      } else {
         return true;
      }
   }

   public final void sendByteArrayResult(BinderInterface receiver, byte[] value) {
      this.sendByteArray(receiver, value);
   }

   /**
    * Long and Double pass through unchanged. Integer, Byte and Short widen to Long, Boolean
    * becomes 1L or 0L, and Float widens to Double, so 0.1f becomes 0.10000000149011612. Text is
    * cut by truncate. Bundle arrays, when allowed, become a Bundle[] of sanitized, non-empty
    * bundles with non-Bundle elements dropped. Anything else gives null.
    */
   public final Object convertValue(int maxLength, Object value, boolean appendSuffix, boolean allowBundles) {
      if (value == null) {
         return null;
      } else if (!(value instanceof Long) && !(value instanceof Double)) {
         if (value instanceof Integer) {
            return (long)(Integer)value;
         } else if (value instanceof Byte) {
            return (long)(Byte)value;
         } else if (value instanceof Short) {
            return (long)(Short)value;
         } else if (value instanceof Boolean) {
            return true != (Boolean)value ? 0L : 1L;
         } else if (value instanceof Float) {
            return ((Float)value).doubleValue();
         } else if (!(value instanceof String) && !(value instanceof Character) && !(value instanceof CharSequence)) {
            if (allowBundles && (value instanceof Bundle[] || value instanceof Parcelable[])) {
               ArrayList bundles = new ArrayList();
               Parcelable[] parcelables = (Parcelable[])value;
               int count = parcelables.length;

               for(int index = 0; index < count; ++index) {
                  Parcelable parcelable = parcelables[index];
                  if (parcelable instanceof Bundle) {
                     Bundle sanitized = this.sanitizeBundle((Bundle)parcelable);
                     if (!sanitized.isEmpty()) {
                        bundles.add(sanitized);
                     }
                  }
               }

               return (Bundle[])bundles.toArray(new Bundle[bundles.size()]);
            } else {
               return null;
            }
         } else {
            return truncate(maxLength, value.toString(), appendSuffix);
         }
      } else {
         return value;
      }
   }

   /**
    * Only Long, String, Double and Bundle[] are stored, which are the forms convertValue produces.
    * Any other value is skipped, with a warning naming its type when the key is non-null. A null
    * bundle does nothing.
    */
   public final void putValue(String key, Object value, Bundle bundle) {
      if (bundle == null) {
         return;
      }

      if (value instanceof Long) {
         bundle.putLong(key, (Long)value);
      } else if (value instanceof String) {
         bundle.putString(key, String.valueOf(value));
      } else if (value instanceof Double) {
         bundle.putDouble(key, (Double)value);
      } else if (value instanceof Bundle[]) {
         bundle.putParcelableArray(key, (Bundle[])value);
      } else if (key != null) {
         String typeName;
         if (value != null) {
            typeName = value.getClass().getSimpleName();
         } else {
            typeName = null;
         }

         LogChannel channel = this.appContext.getAuthClient().warnLogDebug;
         String message = DebugLog.decodeString("");
         channel.logWarning(this.appContext.pipeline.formatKey(key), message, typeName);
      }

   }

   /**
    * A missing key reads as 0, so with an existing value of 5 and an amount of 3 the stored value
    * becomes 8. A non-zero existing value is logged before it is added.
    */
   public final void accumulateLong(Bundle bundle, long amount) {
      long existing = bundle.getLong(DebugLog.decodeString(""));
      if (existing != 0L) {
         this.appContext.getAuthClient().warnLog.logDebug(existing, DebugLog.decodeString(""));
      } else {
         existing = 0L;
      }

      bundle.putLong(DebugLog.decodeString(""), amount + existing);
   }

   public final long nextId() {
      // While no nonce is set, each id is a new Random seeded from nanoTime XOR currentTimeMillis,
      // plus the running sequence.
      if (this.sessionNonce.get() == 0L) {
         synchronized(this.sessionNonce) {
            ++this.sequence;
            long nanoTime = System.nanoTime();
            this.appContext.logger.getClass();
            long currentTime = System.currentTimeMillis();
            return (new Random(nanoTime ^ currentTime)).nextLong() + (long)this.sequence;
         }
      } else {
         synchronized(this.sessionNonce) {
            // Mapping -1 to 1 keeps the counter from passing through 0, which would switch later
            // calls to the fallback branch. For example, a nonce of -1 returns 1 and stores 2.
            this.sessionNonce.compareAndSet(-1L, 1L);
            return this.sessionNonce.getAndIncrement();
         }
      }
   }

   /**
    * An empty name gives null. A name rejected by validateUserProperty is logged and throws
    * IllegalArgumentException. The params are copied, so the caller's bundle is untouched. The
    * origin is stored under one key, and that key is exempt when sanitizeParams runs with name
    * checks skipped.
    */
   public final EventParcel createEvent(String name, Bundle params, String origin, long timestamp, boolean sanitize) {
      if (TextUtils.isEmpty(name)) {
         return null;
      } else if (this.validateUserProperty(name) != 0) {
         LogChannel channel = this.appContext.getAuthClient().errorLog;
         String message = DebugLog.decodeString("");
         channel.logDebug(this.appContext.pipeline.formatValue(name), message);
         throw new IllegalArgumentException();
      } else {
         Bundle copy;
         if (params != null) {
            copy = new Bundle(params);
         } else {
            copy = new Bundle();
         }

         copy.putString(DebugLog.decodeString(""), origin);
         Bundle result = this.sanitizeParams(name, copy, Collections.singletonList(DebugLog.decodeString("")), true);
         if (sanitize) {
            result = this.sanitizeBundle(result);
         }

         // sanitizeParams returns null only for null params, and copy is never null, so this check
         // holds.
         Preconditions.checkNotNull(result);
         return new EventParcel(name, new EventBundle(result), origin, timestamp);
      }
   }

   /**
    * Keys are visited in sorted order, and private underscore keys are not counted. For example,
    * with limit 2 and public keys a, b and c, only c is removed. The first key removed records
    * code 5.
    */
   public final void trimParams(EventSnapshot snapshot, int limit) {
      int count = 0;
      Iterator iterator = (new TreeSet(snapshot.params.keySet())).iterator();

      while(iterator.hasNext()) {
         String key = (String)iterator.next();
         if (isNotPrivateName(key) && ++count > limit) {
            StringBuilder builder = new StringBuilder();
            androidx.recyclerview.widget.s9CVfn_2.ufoLg("", builder, limit, "");
            LogChannel channel = this.appContext.getAuthClient().errorLogDebug;
            String message = builder.toString();
            Pipeline2 pipeline = this.appContext.pipeline;
            channel.logWarning(pipeline.formatName(snapshot.name), message, pipeline.formatBundle(snapshot.params));
            setErrorCodeIfAbsent(5, snapshot.params);
            snapshot.params.remove(key);
         }
      }

   }

   public final boolean checkPermission(String permission) {
      this.ensureStarted();
      // Zero is PackageManager.PERMISSION_GRANTED. Any other answer is logged with the permission
      // name.
      if (AppContextProvider.forContext(this.appContext.appContext).context.checkCallingOrSelfPermission(permission) == 0) {
         return true;
      } else {
         this.appContext.getAuthClient().debugLog.logDebug(permission, DebugLog.decodeString(""));
         return false;
      }
   }

   /**
    * Does nothing unless this is the bundle's first error. The name is stored cut to 40 code
    * points with a suffix. A length is stored only for text values, and it counts chars rather
    * than code points.
    */
   public final void putErrorInfo(Bundle bundle, int errorCode, String name, Object value) {
      if (setErrorCodeIfAbsent(errorCode, bundle)) {
         bundle.putString(DebugLog.decodeString(""), truncate(40, name, true));
         if (value != null && (value instanceof String || value instanceof CharSequence)) {
            bundle.putLong(DebugLog.decodeString(""), (long)value.toString().length());
         }
      }

   }

   /**
    * Works on a copy, so params is only read. Nested values are allowed only for event names in
    * Strings.KEYS_USER. Name failures are recorded and removed, as in validateBundle, and a null
    * params gives null.
    */
   public final Bundle sanitizeParams(String eventName, Bundle params, List exemptKeys, boolean skipNameCheck) {
      boolean allowNested = containsString(eventName, Strings.KEYS_USER);
      Bundle sanitized;
      if (params != null) {
         sanitized = new Bundle(params);
         int limit = this.appContext.settings.getLimit();
         int count = 0;
         Iterator iterator = (new TreeSet(params.keySet())).iterator();

         while(iterator.hasNext()) {
            String key = (String)iterator.next();
            int code;
            if (exemptKeys != null && exemptKeys.contains(key)) {
               code = 0;
            } else {
               if (!skipNameCheck) {
                  code = this.checkUserPropertyName(key);
               } else {
                  code = 0;
               }

               if (code == 0) {
                  code = this.checkReservedName(key);
               }
            }

            if (code != 0) {
               this.putErrorInfo(sanitized, code, key, code == 3 ? key : null);
               sanitized.remove(key);
            } else {
               // The original value is read from params, while any 200-entry copy is written into
               // sanitized. This keeps the shortened list even though the entry stays.
               int valueCode = this.validateValue(eventName, key, params.get(key), sanitized, exemptKeys, skipNameCheck, allowNested);
               // Code 17 keeps the entry and only records the error. Boolean.FALSE is passed so
               // that no length is stored.
               if (valueCode == 17) {
                  this.putErrorInfo(sanitized, 17, key, Boolean.FALSE);
               } else if (valueCode != 0 && !DebugLog.decodeString("").equals(key)) {
                  String errorName;
                  // Code 21 concerns nesting under the wrong event, so the event name is recorded
                  // instead of the key.
                  if (valueCode == 21) {
                     errorName = eventName;
                  } else {
                     errorName = key;
                  }

                  this.putErrorInfo(sanitized, valueCode, errorName, params.get(key));
                  sanitized.remove(key);
                  continue;
               }

               // Only entries that survive are counted. Each public key beyond the settings limit
               // is removed, and the first one removed records code 5.
               if (isNotPrivateName(key)) {
                  ++count;
                  if (count > limit) {
                     StringBuilder builder = new StringBuilder();
                     androidx.recyclerview.widget.s9CVfn_2.ufoLg("", builder, limit, "");
                     LogChannel channel = this.appContext.getAuthClient().errorLogDebug;
                     String message = builder.toString();
                     Pipeline2 pipeline = this.appContext.pipeline;
                     channel.logWarning(pipeline.formatName(eventName), message, pipeline.formatBundle(params));
                     setErrorCodeIfAbsent(5, sanitized);
                     sanitized.remove(key);
                  }
               }
            }
         }
      } else {
         sanitized = null;
      }

      return sanitized;
   }

   /**
    * Null, numbers and booleans always fit. Text fits when its code-point count is within
    * maxLength, though the logged length uses chars. Every other type, including bundles and
    * arrays, returns false.
    */
   public final boolean checkValueSize(String kind, String key, int maxLength, Object value) {
      if (value == null) {
         return true;
      } else if (!(value instanceof Long) && !(value instanceof Float) && !(value instanceof Integer) && !(value instanceof Byte) && !(value instanceof Short) && !(value instanceof Boolean) && !(value instanceof Double)) {
         if (!(value instanceof String) && !(value instanceof Character) && !(value instanceof CharSequence)) {
            return false;
         } else {
            String text = value.toString();
            if (text.codePointCount(0, text.length()) > maxLength) {
               LogChannel channel = this.appContext.getAuthClient().warnLogDebug;
               String message = DebugLog.decodeString("");
               channel.logFormatted(kind, message, key, text.length());
               return false;
            } else {
               return true;
            }
         }
      } else {
         return true;
      }
   }

   public static MessageDigest getMessageDigest() {
      // Makes up to two attempts and returns null when neither yields a digest, so callers must
      // handle null.
      for(int attempt = 0; attempt < 2; ++attempt) {
         try {
            MessageDigest digest = MessageDigest.getInstance(DebugLog.decodeString(""));
            if (digest != null) {
               return digest;
            }
         } catch (NoSuchAlgorithmException e) {
         }
      }

      return null;
   }

   /**
    * These are the kinds of value that validateValue and validateBundle treat as nested.
    */
   public static boolean isArrayOrBundle(Object value) {
      return value instanceof Parcelable[] || value instanceof ArrayList || value instanceof Bundle;
   }

   /**
    * A null or empty name never has the prefix.
    */
   public static boolean hasPrefix(String name) {
      return !TextUtils.isEmpty(name) && name.startsWith(DebugLog.decodeString(""));
   }
}
