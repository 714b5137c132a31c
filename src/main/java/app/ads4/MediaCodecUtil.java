/*
 * Finds the decoders for a MIME type in the device codec list, skipping codecs excluded by SDK
 * level, device, model or manufacturer, and caches the result per MIME type and secure flag.
 * getDecoderInfos is the synchronized entry point: it chooses a lister by SDK level, delegates the
 * scan to getDecoderInfosInternal, stores an unmodifiable list in decoderCache and returns the
 * first entry. At class load, static tables map AVC profile and level numbers to single-bit flags
 * and fill a string-keyed flag map.
 */
package app.ads4;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.media.MediaCodecInfo;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

@TargetApi(16) @SuppressLint("InlinedApi") public final class MediaCodecUtil {
  public static final Pattern profilePattern;
  /**
   * Keyed by DecoderQuery. Each value is an unmodifiable List of DecoderInfo, possibly empty.
   */
  public static final HashMap decoderCache;
  public static int maxDecodableFrameSize;
  public static final SparseIntArray avcProfiles;
  public static final SparseIntArray avcLevels;
  public static final HashMap featureFlags;

  static {
    StringTable.StringLookup.decodeString("");
    StringTable.StringLookup.decodeString("");
    profilePattern = Pattern.compile(StringTable.StringLookup.decodeString(""));
    decoderCache = new HashMap();
    maxDecodableFrameSize = -1;
    avcProfiles = new SparseIntArray();
    // Maps profile numbers 66, 77, 88 and 100 to the single-bit flags 1, 2, 4 and 8.
    avcProfiles.put(66, 1);
    avcProfiles.put(77, 2);
    avcProfiles.put(88, 4);
    avcProfiles.put(100, 8);
    avcLevels = new SparseIntArray();
    // Each level maps to the next power of two, except that 2 is skipped: 10 maps to 1, 11 to 4,
    // 12 to 8, and so on up to 52, which maps to 65536.
    avcLevels.put(10, 1);
    avcLevels.put(11, 4);
    avcLevels.put(12, 8);
    avcLevels.put(13, 16);
    avcLevels.put(20, 32);
    avcLevels.put(21, 64);
    avcLevels.put(22, 128);
    avcLevels.put(30, 256);
    avcLevels.put(31, 512);
    avcLevels.put(32, 1024);
    avcLevels.put(40, 2048);
    avcLevels.put(41, 4096);
    avcLevels.put(42, 8192);
    avcLevels.put(50, 16384);
    avcLevels.put(51, 32768);
    avcLevels.put(52, 65536);
    featureFlags = new HashMap();
    // Each MapChain.Link.put call receives the current key and returns the key for the next call,
    // so the calls must stay in this order. The key left after the last call is mapped to 2097152
    // directly. The values run through the even powers of two from 1 to 16777216, then the odd
    // powers from 2 to 524288.
    String key = StringTable.StringLookup.decodeString("");
    key = MapChain.Link.put(1, featureFlags, key, "");
    key = MapChain.Link.put(4, featureFlags, key, "");
    key = MapChain.Link.put(16, featureFlags, key, "");
    key = MapChain.Link.put(64, featureFlags, key, "");
    key = MapChain.Link.put(256, featureFlags, key, "");
    key = MapChain.Link.put(1024, featureFlags, key, "");
    key = MapChain.Link.put(4096, featureFlags, key, "");
    key = MapChain.Link.put(16384, featureFlags, key, "");
    key = MapChain.Link.put(65536, featureFlags, key, "");
    key = MapChain.Link.put(262144, featureFlags, key, "");
    key = MapChain.Link.put(1048576, featureFlags, key, "");
    key = MapChain.Link.put(4194304, featureFlags, key, "");
    key = MapChain.Link.put(16777216, featureFlags, key, "");
    key = MapChain.Link.put(2, featureFlags, key, "");
    key = MapChain.Link.put(8, featureFlags, key, "");
    key = MapChain.Link.put(32, featureFlags, key, "");
    key = MapChain.Link.put(128, featureFlags, key, "");
    key = MapChain.Link.put(512, featureFlags, key, "");
    key = MapChain.Link.put(2048, featureFlags, key, "");
    key = MapChain.Link.put(8192, featureFlags, key, "");
    key = MapChain.Link.put(32768, featureFlags, key, "");
    key = MapChain.Link.put(131072, featureFlags, key, "");
    key = MapChain.Link.put(524288, featureFlags, key, "");
    featureFlags.put(key, 2097152);
    featureFlags.put(StringTable.StringLookup.decodeString(""), 8388608);
    featureFlags.put(StringTable.StringLookup.decodeString(""), 33554432);
  }

  /**
   * Holds the class lock for the whole lookup, so the plain HashMap cache is read and written here
   * by one caller at a time. Returns the first decoder found, or null when the cached list is
   * empty.
   */
  public static DecoderInfo getDecoderInfos(String mimeType, boolean secure) throws DecoderQueryException {
    synchronized (MediaCodecUtil.class) {
      DecoderQuery key = new DecoderQuery(mimeType, secure);
      HashMap cache = decoderCache;
      Object decoderInfos = (List) cache.get(key);
      if (decoderInfos == null) {
        // SDK 21 and above use MediaCodecListerV21, which receives the secure flag; older SDKs use
        // MediaCodecLister.
        ArrayList newDecoderInfos = MediaCodecUtil.getDecoderInfosInternal(key, MediaUtil.sdkInt >= 21 ? new MediaCodecListerV21(secure) : new MediaCodecLister());
        // Retry with the legacy codec list when no secure decoder was found.
        if (secure && newDecoderInfos.isEmpty() && MediaUtil.sdkInt >= 21 && MediaUtil.sdkInt <= 23) {
          // The legacy result replaces the empty list, so whatever it finds, even nothing, is
          // cached for this secure key.
          newDecoderInfos = getDecoderInfosInternal(key, new MediaCodecLister());
          if (!newDecoderInfos.isEmpty()) {
            String unsecureDecoderName = ((DecoderInfo) newDecoderInfos.get(0)).name;
            StringTable.StringLookup.decodeString("");
            StringTable.StringLookup.decodeString("");
            StringTable.StringLookup.decodeString("");
          }
        }

        decoderInfos = Collections.unmodifiableList(newDecoderInfos);
        // An empty list is cached as well, so a type with no decoder is not scanned again on the
        // next call.
        cache.put(key, decoderInfos);
      }

      // Only the first match, in codec-list order, is returned.
      return ((List) decoderInfos).isEmpty() ? null : (DecoderInfo) ((List) decoderInfos).get(0);
    }
  }

  /**
   * Walks every codec in codecList, skips encoders and a set of excluded decoders, and adds a
   * DecoderInfo for each codec whose supported types match mimeType ignoring case. Any exception
   * that escapes the scan is wrapped in DecoderQueryException.
   */
  public static ArrayList getDecoderInfosInternal(DecoderQuery key, CodecList codecList) throws DecoderQueryException {
    try {
      ArrayList decoderInfos = new ArrayList();
      String mimeType = key.mimeType;
      int numberOfCodecs = codecList.getCodecCount();
      // When the list does not expose secure decoders itself, the branch below derives secure
      // entries by appending a suffix to a base codec name.
      boolean secureDecodersExplicit = codecList.isSecure();

      for (int i = 0; i < numberOfCodecs; ++i) {
        MediaCodecInfo codecInfo = codecList.getCodecInfo(i);
        String codecName = codecInfo.getName();
        if (!codecInfo.isEncoder()) {
          // With an implicit secure list, codecs whose names end in this suffix are skipped here.
          // The else-if branch below builds secure names from base codecs instead.
          if (!secureDecodersExplicit && codecName.endsWith(StringTable.StringLookup.decodeString("")))
            continue;
          // Each rule below drops a codec by exact name, but only when the SDK condition and any
          // device, model-prefix or manufacturer condition also match. The rules are independent,
          // and the first one that matches moves on to the next codec.
          if (MediaUtil.sdkInt < 21 && (StringTable.StringLookup.decodeString("").equals(codecName) || StringTable.StringLookup.decodeString("").equals(codecName) || StringTable.StringLookup.decodeString("").equals(codecName) || StringTable.StringLookup.decodeString("").equals(codecName) || StringTable.StringLookup.decodeString("").equals(codecName) || StringTable.StringLookup.decodeString("").equals(codecName)))
            continue;
          if (MediaUtil.sdkInt < 18 && StringTable.StringLookup.decodeString("").equals(codecName))
            continue;
          if (MediaUtil.sdkInt < 18 && StringTable.StringLookup.decodeString("").equals(codecName) && StringTable.StringLookup.decodeString("").equals(MediaUtil.device))
            continue;
          // Applies only on SDK 16, for one codec name combined with a list of device names or one
          // device prefix.
          if (MediaUtil.sdkInt == 16 && StringTable.StringLookup.decodeString("").equals(codecName) && (StringTable.StringLookup.decodeString("").equals(MediaUtil.device) || StringTable.StringLookup.decodeString("").equals(MediaUtil.device) || StringTable.StringLookup.decodeString("").equals(MediaUtil.device) || StringTable.StringLookup.decodeString("").equals(MediaUtil.device) || StringTable.StringLookup.decodeString("").equals(MediaUtil.device) || MediaUtil.device.startsWith(StringTable.StringLookup.decodeString("")) || StringTable.StringLookup.decodeString("").equals(MediaUtil.device) || StringTable.StringLookup.decodeString("").equals(MediaUtil.device) || StringTable.StringLookup.decodeString("").equals(MediaUtil.device) || StringTable.StringLookup.decodeString("").equals(MediaUtil.device) || StringTable.StringLookup.decodeString("").equals(MediaUtil.device) || StringTable.StringLookup.decodeString("").equals(MediaUtil.device)))
            continue;
          if (MediaUtil.sdkInt == 16 && StringTable.StringLookup.decodeString("").equals(codecName) && (StringTable.StringLookup.decodeString("").equals(MediaUtil.device) || StringTable.StringLookup.decodeString("").equals(MediaUtil.device) || StringTable.StringLookup.decodeString("").equals(MediaUtil.device) || StringTable.StringLookup.decodeString("").equals(MediaUtil.device)))
            continue;
          // Requires SDK 19 or lower, a single manufacturer and one of five device prefixes.
          if (MediaUtil.sdkInt <= 19 && StringTable.StringLookup.decodeString("").equals(codecName) && StringTable.StringLookup.decodeString("").equals(MediaUtil.manufacturer) && (MediaUtil.device.startsWith(StringTable.StringLookup.decodeString("")) || MediaUtil.device.startsWith(StringTable.StringLookup.decodeString("")) || MediaUtil.device.startsWith(StringTable.StringLookup.decodeString("")) || MediaUtil.device.startsWith(StringTable.StringLookup.decodeString("")) || MediaUtil.device.startsWith(StringTable.StringLookup.decodeString("")))) {
            continue;
          }

          if (MediaUtil.sdkInt <= 19 && MediaUtil.device.startsWith(StringTable.StringLookup.decodeString("")) && StringTable.StringLookup.decodeString("").equals(codecName))
            continue;

          for (String supportedType : codecInfo.getSupportedTypes()) {
            if (supportedType.equalsIgnoreCase(mimeType)) {
              try {
                MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(supportedType);
                // isAdaptive is the result of codecList.matchesName for these capabilities and
                // drives the branching below.
                boolean isAdaptive = codecList.matchesName(mimeType, capabilities);
                boolean stub = false;
                // stub is set for two codec names on two models at SDK 22 or lower, and is passed
                // on to DecoderInfo.
                if (MediaUtil.sdkInt <= 22 && (MediaUtil.model.equals(StringTable.StringLookup.decodeString("")) || MediaUtil.model.equals(StringTable.StringLookup.decodeString(""))) && (StringTable.StringLookup.decodeString("").equals(codecName) || StringTable.StringLookup.decodeString("").equals(codecName))) {
                  stub = true;
                }

                // A codec is added as-is when the list is explicit and isAdaptive equals the
                // requested secure flag, or when the list is implicit and a non-secure decoder was
                // requested. For example, an explicit list with a secure request adds the codec
                // when isAdaptive is true and skips it when false.
                if (secureDecodersExplicit && key.secure == isAdaptive || !secureDecodersExplicit && !key.secure) {
                  decoderInfos.add(new DecoderInfo(codecName, mimeType, capabilities, stub, false));
                } else if (!secureDecodersExplicit && isAdaptive) {
                  String secureName = codecName + StringTable.StringLookup.decodeString("");
                  decoderInfos.add(new DecoderInfo(secureName, mimeType, capabilities, stub, true));
                  return decoderInfos;
                }
              } catch (Exception e) {
                // On SDK above 23, or when nothing has been found yet, the failure is rethrown and
                // wrapped by the outer catch. Otherwise this type is skipped and the entries found
                // so far are kept.
                if (MediaUtil.sdkInt > 23 || decoderInfos.isEmpty()) {
                  StringTable.StringLookup.decodeString("");
                  StringTable.StringLookup.decodeString("");
                  StringTable.StringLookup.decodeString("");
                  StringTable.StringLookup.decodeString("");
                  throw e;
                }

                StringTable.StringLookup.decodeString("");
                StringTable.StringLookup.decodeString("");
                StringTable.StringLookup.decodeString("");
              }
            }
          }
        }
      }

      return decoderInfos;
    } catch (Exception e) {
      throw new DecoderQueryException(e);
    }
  }
}
