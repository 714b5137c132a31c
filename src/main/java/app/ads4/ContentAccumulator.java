/*
 * Gathers text fragments with optional bounds and keeps fingerprints of them that track the
 * highest score seen. addText appends fragments under the lock. updateScore computes a score from
 * the running totals and, when it beats bestScore, refreshes signature, textSummary and locations
 * through TextFingerprinter and ShingleEncoder. equals and hashCode rest on signature alone, so
 * two accumulators with the same fingerprint compare equal whatever their lists hold.
 */
package app.ads4;

import com.google.android.gms.ads.internal.zzt;

import java.util.ArrayList;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class ContentAccumulator {

    public final TextFingerprinter tokenIndex;
    public final ShingleEncoder scorer;
    public final boolean useFixedScore;
    public final int weightA;
    public final int weightB;
    public final int maxLength;

    public final ArrayList primaryTexts = new ArrayList();
    public final ArrayList candidateTexts = new ArrayList();
    public final ArrayList candidateBounds = new ArrayList();
    /**
     * Guards the three lists, the counters and the derived strings; addText and updateScore both
     * hold it.
     */
    public final Object lock = new Object();

    public int totalLength = 0;
    public int currentCount = 0;
    public int bestScore;
    public int pendingCount = 0;

    public String signature = "";
    public String textSummary = "";
    public String locations = "";

    public ContentAccumulator(int weightA, int weightB, int maxLength, int windowSize,
                              int shingleSize, int maxResults, int tokenizerLimit, boolean useFixedScore) {
        this.weightA = weightA;
        this.weightB = weightB;
        this.maxLength = maxLength;
        this.useFixedScore = useFixedScore;
        this.tokenIndex = new TextFingerprinter(windowSize);
        this.scorer = new ShingleEncoder(shingleSize, maxResults, tokenizerLimit);
    }

    /**
     * Joins parts with single spaces, stops once the text passes 100 characters, and cuts the
     * result to 100. For ["ab", "cd"] it builds "ab cd ", drops the trailing space and returns "ab
     * cd".
     */
    public static final String joinTruncated(ArrayList parts) {
        if (parts.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        int size = parts.size();
        for (int i = 0; i < size; i++) {
            sb.append((String) parts.get(i));
            sb.append(' ');
            if (sb.length() > 100) {
                break;
            }
        }
        // The list is non-empty here, so the builder always ends with an appended space, which
        // this removes.
        sb.deleteCharAt(sb.length() - 1);
        String result = sb.toString();
        return result.length() < 100 ? result : result.substring(0, 100);
    }

    public final void updateScore() {
        synchronized (lock) {
            int segments = totalLength;
            int textIndex = currentCount;
            // With weightA 2, weightB 10, totalLength 50 and currentCount 3, the score is
            // 50*2+3*10 = 130; with useFixedScore it is just weightB.
            int combinedScore = useFixedScore ? weightB : (segments * weightA + textIndex * weightB);
            // The comparison is strictly greater, so an equal score keeps the earlier
            // fingerprints. bestScore starts at 0, so a zero or negative score never triggers a
            // refresh.
            if (combinedScore > bestScore) {
                bestScore = combinedScore;
                if (!zzt.zzo().getUserSettings().zzM()) {
                    signature = tokenIndex.fingerprint(primaryTexts);
                    textSummary = tokenIndex.fingerprint(candidateTexts);
                }

                if (!zzt.zzo().getUserSettings().zzN()) {
                    locations = scorer.encodeTokens(candidateTexts, candidateBounds);
                }
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ContentAccumulator)) {
            return false;
        }

        if (other == this) {
            return true;
        }

        String signature = ((ContentAccumulator) other).signature;
        return signature != null && signature.equals(this.signature);
    }

    @Override
    public String toString() {
        int segments = this.currentCount;
        int score = this.bestScore;
        int length = this.totalLength;
        String joinedPrimary = joinTruncated(this.primaryTexts);
        String joinedCandidates = joinTruncated(this.candidateTexts);
        String sig = this.signature;
        String summary = this.textSummary;
        String locs = this.locations;
        String prefix = StringTable.StringLookup.decodeString("");
        String mid1 = StringTable.StringLookup.decodeString("");
        String mid2 = StringTable.StringLookup.decodeString("");
        String mid3 = StringTable.StringLookup.decodeString("");
        String mid4 = StringTable.StringLookup.decodeString("");
        String mid5 = StringTable.StringLookup.decodeString("");
        String mid6 = StringTable.StringLookup.decodeString("");
        return prefix + segments + mid1 + score + mid2 + length + mid3 + joinedPrimary + mid4 + joinedCandidates + mid5 + sig + mid6 + summary + StringTable.StringLookup.decodeString("") + locs;
    }

    public final void addText(String text, boolean isValid, float dx, float dy, float dw, float dh) {
        // Fragments shorter than maxLength are dropped, so maxLength 3 rejects "ab" but keeps
        // "abc".
        if (text == null || text.length() < this.maxLength) {
            return;
        }

        synchronized (lock) {
            primaryTexts.add(text);
            totalLength += text.length();
            if (isValid) {
                candidateTexts.add(text);
                // The last argument is the fragment's index in candidateTexts, which ties each
                // bounds entry to its text.
                candidateBounds.add(new FloatBox(dx, dy, dw, dh, candidateTexts.size() - 1));
            }
        }
    }

    @Override
    public int hashCode() {
        return signature.hashCode();
    }
}
