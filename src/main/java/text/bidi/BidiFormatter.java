/*
 * Wraps text in Unicode directional marks and embeddings so it displays in the right order inside
 * a left-to-right or right-to-left context. unicodeWrap gets the overall direction from a
 * heuristic. When flag 2 is set it prepends a mark chosen from the entry direction. It embeds the
 * text between an embedding start and PDF when the text's direction differs from the context, and
 * then appends a mark chosen from the exit direction. getEntryDirection and getExitDirection walk
 * the text forward and backward through DirectionalityEstimator, which steps over surrogate pairs
 * and caches the directionality of chars below 1792.
 */
package text.bidi;

import android.text.SpannableStringBuilder;

import java.util.Locale;

public final class BidiFormatter {
    /**
     * U+200E LEFT-TO-RIGHT MARK; U+200F on the next line is RIGHT-TO-LEFT MARK.
     */
    public static final String LRM_STRING = Character.toString('\u200e');
    public static final String RLM_STRING = Character.toString('\u200f');
    /**
     * Both shared instances set flag 2, so unicodeWrap prepends a leading mark when one is needed.
     */
    public static final BidiFormatter LTR = new BidiFormatter(false, 2, AlarmSettings.DEFAULT_HEURISTIC);
    public static final BidiFormatter RTL = new BidiFormatter(true, 2, AlarmSettings.DEFAULT_HEURISTIC);
    /**
     * Only bit 2 is tested, and only by unicodeWrap, to decide whether a leading mark is added.
     */
    public final int flags;
    public final boolean isRtlContext;
    public final VideoResetTask textDirectionHeuristic;

    public BidiFormatter(boolean isRtlContext, int flags, AlarmSettings.DefaultHeuristic textDirectionHeuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.textDirectionHeuristic = textDirectionHeuristic;
    }

    // Returns -1 for left-to-right, 1 for right-to-left and 0 when the start of the text has no strong direction.
    public static int getEntryDirection(CharSequence charSequence) {
        DirectionalityEstimator directionalityEstimator = new DirectionalityEstimator(charSequence);
        directionalityEstimator.index = 0;
        int firstNonEmptyEmbeddingLevel = 0;
        int embeddingDirection = 0;
        int embeddingLevel = 0;
        while (true) {
            int index = directionalityEstimator.index;
            // Scanning continues while chars remain and no non-neutral char has yet been found
            // inside an embedding.
            if (index < directionalityEstimator.length && firstNonEmptyEmbeddingLevel == 0) {
                byte directionality;
                // A high surrogate is read as a full code point, and the index advances by its
                // char count, which is 2 for a valid pair and 1 for a lone surrogate.
                if (Character.isHighSurrogate(directionalityEstimator.lastChar = directionalityEstimator.text.charAt(index))) {
                    int codePoint = Character.codePointAt(directionalityEstimator.text, directionalityEstimator.index);
                    directionalityEstimator.index = Character.charCount(codePoint) + directionalityEstimator.index;
                    directionality = Character.getDirectionality(codePoint);
                } else {
                    directionalityEstimator.index++;
                    char c = directionalityEstimator.lastChar;
                    directionality = c < 1792 ? DirectionalityEstimator.directionalityCache[c] : Character.getDirectionality(c);
                }
                if (directionality != 0) {
                    if (directionality != 1 && directionality != 2) {
                        // Boundary-neutral chars (directionality 9) are skipped without changing
                        // any state.
                        if (directionality == 9) {
                            continue;
                        }
                        // LRE and LRO (14, 15) open a level with direction -1, RLE and RLO (16,
                        // 17) open a level with direction 1, and PDF (18) closes a level and
                        // clears the direction.
                        switch (directionality) {
                            case 14:
                            case 15:
                                embeddingLevel++;
                                embeddingDirection = -1;
                                continue;
                            case 16:
                            case 17:
                                embeddingLevel++;
                                embeddingDirection = 1;
                                continue;
                            case 18:
                                embeddingLevel--;
                                embeddingDirection = 0;
                                continue;
                            default:
                                break;
                        }
                    } else if (embeddingLevel == 0) {
                        return 1;
                    }
                } else if (embeddingLevel == 0) {
                    return -1;
                }
                // Weak and neutral chars, and strong chars inside an embedding, arrive here. At
                // level 0 this stores 0 and scanning goes on; inside an embedding it ends the
                // forward scan.
                firstNonEmptyEmbeddingLevel = embeddingLevel;
                continue;
            }
            // There is no strong char at the top level and nothing inside an embedding, so for
            // example an empty string or "123" gives 0.
            if (firstNonEmptyEmbeddingLevel == 0) {
                return 0;
            }
            // Example: for RLE followed by "ab", the RLE sets level 1 and direction 1, and then
            // 'a' sets the stored level to 1. The result is 1, even though the embedded letters
            // are left-to-right.
            if (embeddingDirection != 0) {
                return embeddingDirection;
            }
            // The last mark seen was a PDF, so this scans backward for the initiator that opened
            // the stored level. Each PDF met raises the level, and each initiator at a different
            // level lowers it.
            while (directionalityEstimator.index > 0) {
                switch (directionalityEstimator.previousDirectionality()) {
                    case 14:
                    case 15:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return -1;
                        }
                        break;
                    case 16:
                    case 17:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return 1;
                        }
                        break;
                    case 18:
                        embeddingLevel++;
                        continue;
                    default:
                        continue;
                }
                embeddingLevel--;
            }
            return 0;
        }
    }

    public static BidiFormatter getDefaultInstance() {
        Locale locale = Locale.getDefault();
        // read only to force class initialization
        int initMarker = TextUtils.INIT_MARKER;
        // A layout direction of 1 selects RTL, and any other value selects LTR.
        return TextUtils.LayoutDirectionResolver.getLayoutDirectionFromLocale(locale) != 1 ? LTR : RTL;
    }

    // Returns -1 for left-to-right, 1 for right-to-left and 0 when the end of the text has no strong direction.
    public static int getExitDirection(CharSequence charSequence) {
        DirectionalityEstimator directionalityEstimator = new DirectionalityEstimator(charSequence);
        directionalityEstimator.index = directionalityEstimator.length;
        int embeddingLevel = 0;
        int lastNonEmptyEmbeddingLevel = 0;
        while (true) {
            if (directionalityEstimator.index <= 0) {
                // Reaching the start with no strong char at level 0 and no enclosing embedding
                // gives 0, as for an empty string or "12".
                return 0;
            }
            switch (directionalityEstimator.previousDirectionality()) {
                case 0:
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    // A strong char inside an embedding records the level of the last content, but
                    // only the first one met counts, because later chars come earlier in the text.
                    if (lastNonEmptyEmbeddingLevel != 0) {
                        break;
                    } else {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                    }
                case 1:
                case 2:
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    if (lastNonEmptyEmbeddingLevel != 0) {
                        break;
                    } else {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                    }
                case 9:
                    break;
                // Example: for "a", RLE, "b", PDF, walking backward the PDF raises the level to 1
                // and 'b' records level 1. The RLE then matches that level, so the text ends
                // right-to-left and the result is 1.
                case 14:
                case 15:
                    // An initiator whose level does not hold the recorded content is just left, so
                    // the level drops by one.
                    if (lastNonEmptyEmbeddingLevel != embeddingLevel) {
                        embeddingLevel--;
                        break;
                    } else {
                        return -1;
                    }
                case 16:
                case 17:
                    if (lastNonEmptyEmbeddingLevel != embeddingLevel) {
                        embeddingLevel--;
                        break;
                    } else {
                        return 1;
                    }
                // Walking backward, a PDF marks the end of an embedding, so the level rises by
                // one.
                case 18:
                    embeddingLevel++;
                    break;
                default:
                    if (lastNonEmptyEmbeddingLevel != 0) {
                        break;
                    } else {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                    }
            }
        }
    }

    public final SpannableStringBuilder unicodeWrap(CharSequence charSequence, VideoResetTask videoResetTask) {
        // A null input gives null, with no marks added.
        if (charSequence == null) {
            return null;
        }
        int length = charSequence.length();
        // The heuristic must be an AlarmSettings.DirectionalityHeuristic, or this cast throws
        // ClassCastException.
        boolean isRtl = ((AlarmSettings.DirectionalityHeuristic) videoResetTask).isRtl(charSequence, length);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String mark = "";
        if ((this.flags & 2) != 0) {
            AlarmSettings.DirectionalityHeuristic directionalityHeuristic = isRtl ? AlarmSettings.RTL_HEURISTIC : AlarmSettings.LTR_HEURISTIC;
            boolean isRtl2 = directionalityHeuristic.isRtl(charSequence, charSequence.length());
            // In a left-to-right context, LRM is prepended when the re-evaluated text is
            // right-to-left or begins right-to-left. In a right-to-left context, RLM is prepended
            // when the text is left-to-right or begins left-to-right. Otherwise nothing is added.
            spannableStringBuilder.append((!this.isRtlContext && (isRtl2 || getEntryDirection(charSequence) == 1)) ? LRM_STRING : (this.isRtlContext && (!isRtl2 || getEntryDirection(charSequence) == -1)) ? RLM_STRING : "");
        }
        // Text whose direction differs from the context is isolated. It goes between RLE (U+202B)
        // or LRE (U+202A) and PDF (U+202C), so a right-to-left word in a left-to-right context
        // becomes RLE, the word, then PDF.
        if (isRtl != this.isRtlContext) {
            spannableStringBuilder.append(isRtl ? '\u202b' : '\u202a');
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append('\u202c');
        } else {
            spannableStringBuilder.append(charSequence);
        }
        AlarmSettings.DirectionalityHeuristic directionalityHeuristic2 = isRtl ? AlarmSettings.RTL_HEURISTIC : AlarmSettings.LTR_HEURISTIC;
        boolean isRtl3 = directionalityHeuristic2.isRtl(charSequence, charSequence.length());
        // Unlike the leading mark, the trailing mark does not depend on flags. It mirrors the
        // leading rule but uses the exit direction, so the text that follows is not pulled into
        // the wrapped text's direction.
        if (!this.isRtlContext && (isRtl3 || getExitDirection(charSequence) == 1)) {
            mark = LRM_STRING;
        } else if (this.isRtlContext && (!isRtl3 || getExitDirection(charSequence) == -1)) {
            mark = RLM_STRING;
        }
        spannableStringBuilder.append(mark);
        return spannableStringBuilder;
    }

    public static final class DirectionalityEstimator {
        /**
         * Holds the directionality of every char below 1792, filled once at class load, so common
         * chars skip Character.getDirectionality.
         */
        public static final byte[] directionalityCache = new byte[1792];
        public char lastChar;
        /**
         * Holds the position between chars. The forward scan reads the char at index and then
         * advances, while previousDirectionality reads the char before index.
         */
        public int index;
        public final CharSequence text;
        public final int length;

        static {
            for (int i = 0; i < 1792; i++) {
                directionalityCache[i] = Character.getDirectionality(i);
            }
        }

        public DirectionalityEstimator(CharSequence charSequence) {
            this.text = charSequence;
            this.length = charSequence.length();
        }

        /**
         * Steps back one code point and requires index greater than 0. A low surrogate makes it
         * read the full code point before index and move back by its char count, which is 2 for a
         * valid pair and 1 for a lone surrogate.
         */
        public final byte previousDirectionality() {
            this.lastChar = this.text.charAt(this.index - 1);
            if (Character.isLowSurrogate(this.lastChar)) {
                int codePointBefore = Character.codePointBefore(this.text, this.index);
                this.index -= Character.charCount(codePointBefore);
                return Character.getDirectionality(codePointBefore);
            }
            this.index--;
            char c = this.lastChar;
            return c < 1792 ? directionalityCache[c] : Character.getDirectionality(c);
        }
    }
}
