/*
 * Base for the one-dimensional encoders. Subclasses supply encode, which turns content into a
 * boolean module array, and create scales that array into a CacheDir at least 200 wide and 200
 * high. appendPattern is the shared helper that writes runs of alternating color.
 */
package app.barcode;

import app.sync2.DebugLog;

import java.util.EnumMap;

public abstract class ExtractorOutput implements app.encoding.Factory {

    /**
     * Writes each width as a run from position i, starting in startColor and flipping after each
     * run, and returns the total written. For example, widths 1,2 from 0 starting true give
     * true,false,false and return 3.
     */
    public static int appendPattern(boolean[] target, int i, int[] pattern, boolean startColor) {
        int i3 = 0;
        for (int i4 : pattern) {
            for (int i5 = 0; i5 < i4; i5++) {
                target[i + i5] = startColor;
            }
            i += i4;
            i3 += i4;
            startColor = !startColor;  // Flip color
        }
        return i3;
    }


    @Override
    public app.matrix.CacheDir create(String content, app.codec.ApiKey format,
                              EnumMap hints) throws app.encoding.EncodingException {
        // Empty content is rejected before encode is called.
        if (content.isEmpty()) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        } else {
            int quietZone = getQuietZone(); // Default quiet zone
            if (hints.containsKey(app.codec.HintKey.MARGIN)) {
                // A MARGIN hint replaces the quiet zone; its string form must parse as an int, or
                // parseInt throws.
                quietZone = Integer.parseInt(hints.get(app.codec.HintKey.MARGIN).toString());
            }
            boolean[] encodedData = encode(content);
            int codeLength = encodedData.length;
            int totalWidth = codeLength + quietZone;
            int targetWidth = Math.max(200, totalWidth);
            int targetHeight = Math.max(1, 200);
            // Integer scaling: for example 67 modules plus 9 make 76, so the width stays 200, the
            // scale is 2 and the padding is (200-134)/2 = 33 on each side.
            int scale = targetWidth / totalWidth;
            int sidePadding = (targetWidth - codeLength * scale) / 2;
            app.matrix.CacheDir matrix = new app.matrix.CacheDir(targetWidth, targetHeight);
            int currentX = sidePadding;
            for (int i = 0; i < codeLength; i++) {
                if (encodedData[i]) {
                    // Each bar fills scale columns over the full height; spaces are left unset.
                    matrix.setRegion(currentX, 0, scale, targetHeight);
                }
                currentX += scale;
            }
            return matrix;
        }
    }

    public abstract boolean[] encode(String content);

    public int getQuietZone() {
        return 10; // Default quiet zone
    }
}
