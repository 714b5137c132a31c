/*
 * Holds a sorted set of supported audio encodings and, given a format, picks an encoding and
 * channel count it can play. selectFormat maps the format's placement string to an encoding and
 * falls back between related encodings. It then checks the result against this set and
 * CHANNEL_MASKS, derives a channel count from the format, the platform or the map, and adjusts
 * that count for the SDK level. equals and hashCode depend only on the channel array.
 */
package app.ads4;

import android.util.Pair;

import app.sync2.StringDecoder;
import com.anythink.expressad.advanced.preload.ufoLg_2;

import java.util.ArrayList;
import java.util.Arrays;

public final class AudioChannelMask {
    // maps an encoding to its maximum channel count
    public static final ImmutableMapImpl CHANNEL_MASKS;
    /**
     * A mask that supports only encoding 2.
     */
    public static final AudioChannelMask MONO;
    public final int[] channels;

    static {
        int[] set1 = {2};

        MONO = new AudioChannelMask(set1);

        int[] set2 = new int[3];
        set2[0] = 2;
        set2[1] = 5;
        set2[2] = 6;

        new AudioChannelMask(set2);

        // Every value entered is 6 or 8: encodings 5, 17, 7 and 18 map to 6, and 6, 8 and 14 map
        // to 8. Any encoding absent here, including 0, makes selectFormat return null.
        MapBuilder builder = new MapBuilder(4);

        Integer key5 = 5;
        Integer val6 = 6;
        builder.put(key5, val6);

        Integer key17 = 17;
        builder.put(key17, val6);

        Integer key7 = 7;
        builder.put(key7, val6);

        Integer key18 = 18;
        builder.put(key18, val6);

        Integer val8 = 8;
        builder.put(val6, val8);

        builder.put(val8, val8);

        Integer key14 = 14;
        builder.put(key14, val8);

        ImmutableMapImpl result = builder.build();
        CHANNEL_MASKS = result;
    }

    public AudioChannelMask(int[] channels) {
        // The input is copied and then sorted. The copy keeps later changes to the caller's array
        // out, and the sort is required because selectFormat uses Arrays.binarySearch on this
        // array.
        int[] copy = Arrays.copyOf(channels, channels.length);
        this.channels = copy;
        Arrays.sort(this.channels);
    }

    public final Pair selectFormat(AdSettings2 format) {
        String mime = format.placement;
        mime.getClass();

        String secondaryMime = format.mediationId;

        ArrayList list = MimeTypes.ENTRIES;
        int monoReplacement = 2;
        int adjusted = 8;
        int idx;

        // The hash switch plus the equals check turns the placement string into an index from 0 to
        // 8, or -1 when it matches none of the decoded constants. The second switch then turns
        // that index into an encoding number.
        switch (mime.hashCode()) {
            case -2123537834:
                if (mime.equals(StringDecoder.decode(""))) {
                    idx = 4;
                    break;
                }
                idx = -1;
                break;
            case -1095064472:
                if (mime.equals(StringDecoder.decode(""))) {
                    idx = 6;
                    break;
                }
                idx = -1;
                break;
            case -53558318:
                if (mime.equals(StringDecoder.decode(""))) {
                    idx = 1;
                    break;
                }
                idx = -1;
                break;
            case 187078296:
                if (mime.equals(StringDecoder.decode(""))) {
                    idx = 2;
                    break;
                }
                idx = -1;
                break;
            case 187078297:
                if (mime.equals(StringDecoder.decode(""))) {
                    idx = 5;
                    break;
                }
                idx = -1;
                break;
            case 1504578661:
                if (mime.equals(StringDecoder.decode(""))) {
                    idx = 3;
                    break;
                }
                idx = -1;
                break;
            case 1504831518:
                if (mime.equals(StringDecoder.decode(""))) {
                    idx = 0;
                    break;
                }
                idx = -1;
                break;
            case 1505942594:
                if (mime.equals(StringDecoder.decode(""))) {
                    idx = 7;
                    break;
                }
                idx = -1;
                break;
            case 1556697186:
                if (mime.equals(StringDecoder.decode(""))) {
                    idx = 8;
                    break;
                }
                idx = -1;
                break;
            default:
                idx = -1;
                break;
        }

        int candidate;
        switch (idx) {
            case 0:
                candidate = 9;
                break;
            case 1:
                // For index 1 the encoding comes from looking up mediationId in MimeTypes. A null
                // mediationId or a failed lookup gives 0, which is not a key of CHANNEL_MASKS and
                // so ends in null.
                if (secondaryMime == null) {
                    candidate = 0;
                } else {
                    ResultCodeMapper adapter = MimeTypes.lookup(secondaryMime);
                    if (adapter == null) {
                        candidate = 0;
                    } else {
                        candidate = adapter.toErrorCode();
                    }
                }
                break;
            case 2:
                candidate = 5;
                break;
            case 3:
                candidate = 6;
                break;
            case 4:
                candidate = 18;
                break;
            case 5:
                candidate = 17;
                break;
            case 6:
                candidate = 7;
                break;
            case 7:
                candidate = 8;
                break;
            case 8:
                candidate = 14;
                break;
            default:
                candidate = 0;
                break;
        }

        ImmutableMapBase channelMaxMap = CHANNEL_MASKS;
        // Encodings missing from the map, such as the default 0, are rejected before any search of
        // the channel array.
        if (!channelMaxMap.containsKey(candidate)) {
            return null;
        }

        // fall back to a supported encoding when the preferred one is missing
        if (candidate == 18) {
            // Encoding 18 is kept only if this mask contains it; otherwise it is replaced by 6.
            // For example, a mask of {2, 5, 6} turns 18 into 6.
            int validMask18 = Arrays.binarySearch(channels, 18);
            boolean passHighChannel = validMask18 >= 0;

            if (!passHighChannel) {
                candidate = 6;
            } else {
                candidate = 18;
            }
        }

        if (candidate == 8) {
            // In the same way, 8 drops to 7 when the mask lacks 8.
            int binSearchResult = Arrays.binarySearch(channels, 8);
            boolean passHighChannel = binSearchResult >= 0;

            if (!passHighChannel) {
                candidate = 7;
            }
        }

        // After fallback, the chosen encoding must itself be in the mask. For MONO every path ends
        // in null, since 2 is not a key of CHANNEL_MASKS.
        int finalSearchResult = Arrays.binarySearch(channels, candidate);
        boolean finalMaskValid = finalSearchResult >= 0;
        if (!finalMaskValid) {
            return null;
        }

        // A known refreshRate is used as the channel count unless the encoding is 18, and values
        // above 8 reject the format. When refreshRate is -1, or for encoding 18, the count is
        // derived instead.
        int probe = format.refreshRate;
        if (probe != -1 && candidate != 18) {
            if (probe > 8) {
                return null;
            }
        } else {
            // A missing cacheTtl is treated as 48000 before asking Api29Audio on SDK 29 and later.
            // Older SDKs use the CHANNEL_MASKS value. For example, with refreshRate -1 and
            // encoding 6 on SDK 28, the count is 8.
            int sampleRate = format.cacheTtl;
            if (sampleRate == -1) {
                sampleRate = 48000;
            }

            if (DeviceUtil.SDK_INT >= 29) {
                probe = Api29Audio.maxChannelCount(candidate, sampleRate);
            } else {
                Integer fallback = (Integer) channelMaxMap.getOrDefault(candidate, 0);
                fallback.getClass();
                probe = fallback;
            }
        }

        int sdk = DeviceUtil.SDK_INT;
        // On SDK 28 and below, a count of 7 becomes 8 and counts of 3, 4 or 5 become 6. Later SDKs
        // keep the count as it is.
        if (sdk <= 28) {
            if (probe != 7) {
                if (probe == 3 || probe == 4 || probe == 5) {
                    adjusted = 6;
                } else {
                    adjusted = probe;
                }
            }
        } else {
            adjusted = probe;
        }

        // Only on SDK 26 or lower, on a DEVICE matching a decoded constant, is a count of 1
        // replaced by 2 before DeviceUtil.adjustChannelCount.
        boolean skipAdjust = sdk > 26 || !StringDecoder.decode("").equals(DeviceUtil.DEVICE) || adjusted != 1;

        int finalChannels = DeviceUtil.adjustChannelCount(skipAdjust ? adjusted : monoReplacement);

        // A zero count from adjustChannelCount rejects the format. Otherwise the pair holds the
        // encoding first and the channel count second.
        if (finalChannels == 0) {
            return null;
        }

        return Pair.create(candidate, finalChannels);
    }

    @Override
    public final boolean equals(Object o) {
        boolean isThis = this == o;
        if (isThis) {
            return true;
        }

        boolean isInstance = o instanceof AudioChannelMask;
        if (!isInstance) {
            return false;
        }

        AudioChannelMask other = (AudioChannelMask) o;
        int[] thisChannels = this.channels;
        int[] otherChannels = other.channels;
        if (Arrays.equals(thisChannels, otherChannels)) {
            return true;
        }

        return false;
    }

    @Override
    public final String toString() {
        String toStr = Arrays.toString(channels);
        String result = ufoLg_2.ufoLg("", new StringBuilder(), toStr, "");

        return result;
    }

    @Override
    public final int hashCode() {
        // The array hash times 31 plus a fixed 8; this stays consistent with equals, which
        // compares only the channel arrays.
        int hashCode = Arrays.hashCode(channels);

        hashCode = hashCode * 31;

        hashCode += 8;

        return hashCode;
    }
}
