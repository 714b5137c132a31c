/*
 * Encodes an EAN_8 code into a 67-entry boolean module array, which ExtractorOutput then renders
 * with the quiet zone of 9 from QuietZoneCreator. The create method accepts no other format. The
 * encode method accepts seven digits and appends a computed check digit, or eight digits whose
 * last digit must pass the check; every other length is rejected. The modules run in this order:
 * guard, four left digits, middle pattern, four right digits, closing guard.
 */
package app.barcode;

import app.sync2.DebugLog;

import app.ui.NumberFormatter;

import java.util.EnumMap;

public final class Creator extends QuietZoneCreator {
    @Override // app.barcode.ExtractorOutput, app.encoding.Factory
    public final app.matrix.CacheDir create(String str, app.codec.ApiKey format, EnumMap enumMap) throws app.encoding.EncodingException {
        if (format == app.codec.ApiKey.EAN_8) {
            return super.create(str, format, enumMap);
        }
        throw new IllegalArgumentException(DebugLog.decodeString("").concat(String.valueOf(format)));
    }

    @Override // app.barcode.ExtractorOutput
    public final boolean[] encode(String obj) {
        int length = obj.length();
        if (length == 7) {
            // Seven digits: the check digit is computed and appended
            int checkDigit;
            try {
                checkDigit = LocationRepository.computeCheckDigit(obj);
            } catch (app.encoding.SharedFailure e) {
                // The checked failure is rethrown unchecked so that encode keeps its plain
                // signature.
                throw new IllegalArgumentException(e);
            }
            obj = NumberFormatter.LogMessageBuilder.appendNumber(obj, checkDigit);
        } else if (length != 8) {
            throw new IllegalArgumentException(DebugLog.decodeString("").concat(String.valueOf(length)));
        } else {
            try {
                if (!LocationRepository.hasValidCheckDigit(obj)) {
                    throw new IllegalArgumentException(DebugLog.decodeString(""));
                }
            } catch (app.encoding.SharedFailure e2) {
                // Any failure while verifying becomes an IllegalArgumentException, just as a wrong
                // check digit does.
                throw new IllegalArgumentException(DebugLog.decodeString(""));
            }
        }
        boolean[] zArr = new boolean[67];
        // appendPattern returns how many modules it wrote, so each result advances the write
        // offset; the guard starts with a bar.
        int appendPattern = ExtractorOutput.appendPattern(zArr, 0, LocationRepository.guardPattern, true) + 0;
        for (int i = 0; i <= 3; i++) {
            // Left-half digits start with a space. Character.digit gives -1 for a non-digit, which
            // would fail this array index.
            appendPattern += ExtractorOutput.appendPattern(zArr, appendPattern, LocationRepository.digitWidths[Character.digit(obj.charAt(i), 10)], false);
        }
        // The middle pattern starts with a space and its width is added to the offset.
        int appendPattern2 = appendPattern + ExtractorOutput.appendPattern(zArr, appendPattern, LocationRepository.middlePattern, false);
        for (int i2 = 4; i2 <= 7; i2++) {
            // Right-half digits use the same widths but start with a bar, which swaps their colors
            // relative to the left half.
            appendPattern2 += ExtractorOutput.appendPattern(zArr, appendPattern2, LocationRepository.digitWidths[Character.digit(obj.charAt(i2), 10)], true);
        }
        ExtractorOutput.appendPattern(zArr, appendPattern2, LocationRepository.guardPattern, true);
        return zArr;
    }
}
