/*
 * Scores one ad entry against a request configuration and a support bitmask, and does all of the
 * work in the constructor so that the final fields can be read cheaply later. The constructor
 * reads the inherited entry's width, height, rate, size hint and type. From these it derives limit
 * checks, an area, the position of the type in the preferred list and a kind from a fixed set of
 * types. It then combines the support flags with those checks into a rank of 0, 1 or 2. getSize
 * exposes that rank, and isSameSlot matches specs on type and two flag bits.
 */
package app.ads4;

public final class AdRequestSpec extends ChunkSlot {
    public final boolean isBounded;
    public final boolean nonNegative;
    public final boolean flagged;
    public final int sizeHint;
    public final int area;
    public final int bitCount;
    public final int matchIndex;
    public final boolean isSecure;
    public final boolean isFast;
    public final int kind;
    public final int rank;
    public final RequestConfig3 config;

    public AdRequestSpec(int slotIndex, Params params, int entryIndex,
                         RequestConfig3 requestConfig3, int supportFlags, boolean checkLimits) {
        super(slotIndex, params, entryIndex);
        this.config = requestConfig3;
        // Mask tested for rank 2 is 24 (bits 0x08 and 0x10) when extendedFlags is set, otherwise
        // 16 alone; for example supportFlags 0x08 qualifies only with extendedFlags.
        int multiImpresion = requestConfig3.extendedFlags ? 24 : 16;
        boolean bounded = false;
        // With checkLimits off, isBounded stays false, which drops rank to 0 unless allowUnbounded
        // is set.
        if (checkLimits) {
            AdSettings2 adSettings2 = this.entry;
            int width = adSettings2.width;
            // -1 means the rate is not set
            bounded = adSettings2.rate == -1.0f || adSettings2.rate <= 2.1474836E9f;
        }
        this.isBounded = bounded;
        boolean withinLimits = false;
        if (checkLimits) {
            AdSettings2 adSettings22 = this.entry;
            int width = adSettings22.width;
            // Each of width, height, rate and sizeHint must be the -1 unset marker or
            // non-negative; the first field that fails leaves withinLimits false.
            if (width == -1 || width >= 0) {
                int height = adSettings22.height;
                if (height == -1 || height >= 0) {
                    float rate = adSettings22.rate;
                    if (rate == -1.0f || rate >= 0.0f) {
                        int hint = adSettings22.sizeHint;
                        withinLimits = hint == -1 || hint >= 0;
                    }
                }
            }
        }
        this.nonNegative = withinLimits;
        this.flagged = Flags.isSupported(supportFlags, false);
        AdSettings2 adSettings23 = this.entry;
        this.sizeHint = adSettings23.sizeHint;
        int width = adSettings23.width;
        // Area is -1 when either dimension is unset, otherwise the product; for example 320 by 50
        // gives 16000.
        this.area = (width == -1 || adSettings23.height == -1) ? -1 : width * adSettings23.height;
        this.bitCount = Integer.bitCount(0);
        // Index of the first preferred type equal to the entry's type, or Integer.MAX_VALUE if none
        int tagIdx;
        for (tagIdx = 0; tagIdx < requestConfig3.preferredTypes.size(); tagIdx++) {
            String str = this.entry.type;
            // A null entry type never matches, so it always ends with the largest index.
            if (str != null && str.equals(requestConfig3.preferredTypes.get(tagIdx))) {
                break;
            }
        }
        // A loop that ends without a break leaves tagIdx equal to the list size, which is then
        // replaced so that no match gets the largest int.
        if (tagIdx >= requestConfig3.preferredTypes.size()) {
            tagIdx = Integer.MAX_VALUE;
        }
        this.matchIndex = tagIdx;
        // isSecure and isFast each test a single bit of supportFlags, 0x80 and 0x40.
        this.isSecure = (supportFlags & 0x80) == 128;
        this.isFast = (supportFlags & 0x40) == 64;
        String str2 = this.entry.type;
        int kindValue;
        if (str2 != null) {
            int typeIndex = -1;
            // The hash comparison chooses one candidate, and equals then confirms it; a matching
            // hash with different text leaves typeIndex at -1 and kind at 0.
            int hashCode2 = str2.hashCode();
            if (hashCode2 != -1662735862) {
                if (hashCode2 != -1662541442) {
                    if (hashCode2 != 1331836730) {
                        if (hashCode2 == 1599127257 && str2.equals(StringDecoder.DebugLog.decodeString(""))) {
                            typeIndex = 2;
                        }
                    } else if (str2.equals(StringDecoder.DebugLog.decodeString(""))) {
                        typeIndex = 3;
                    }
                } else if (str2.equals(StringDecoder.DebugLog.decodeString(""))) {
                    typeIndex = 1;
                }
            } else if (str2.equals(StringDecoder.DebugLog.decodeString(""))) {
                typeIndex = 0;
            }
            // Known types map to 4..1, anything else to 0
            if (typeIndex == 0) {
                kindValue = 4;
            } else if (typeIndex == 1) {
                kindValue = 3;
            } else if (typeIndex == 2) {
                kindValue = 2;
            } else if (typeIndex == 3) {
                kindValue = 1;
            } else {
                kindValue = 0;
            }
        } else {
            kindValue = 0;
        }
        this.kind = kindValue;
        // 0: not eligible, 1: eligible, 2: eligible and fully within limits
        int rankValue = 1;
        if (Flags.isSupported(supportFlags, requestConfig3.allowPartialSupport)) {
            if (this.isBounded || requestConfig3.allowUnbounded) {
                // Rank 2 needs every one of these: flagged, all limits non-negative or unset,
                // bounded, a set sizeHint and at least one bit from the multiImpresion mask.
                if (Flags.isSupported(supportFlags, false) && this.nonNegative && this.isBounded && this.entry.sizeHint != -1 && (supportFlags & multiImpresion) != 0) {
                    rankValue = 2;
                }
            } else {
                rankValue = 0;
            }
        } else {
            rankValue = 0;
        }
        this.rank = rankValue;
    }

    @Override
    public final boolean isSameSlot(ChunkSlot other) {
        // The cast requires other to be an AdRequestSpec; any other ChunkSlot subtype throws
        // ClassCastException here.
        AdRequestSpec spec = (AdRequestSpec) other;
        if (Util.areEqual(this.entry.type, spec.entry.type)) {
            if (this.isSecure == spec.isSecure && this.isFast == spec.isFast) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int getSize() {
        // Size reported to ChunkSlot callers is the 0 to 2 rank computed in the constructor.
        return this.rank;
    }
}
