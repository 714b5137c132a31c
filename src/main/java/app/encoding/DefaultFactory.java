/*
 * Routes each encoding request to a concrete Factory chosen by the format's enum ordinal, then
 * returns that factory's matrix for the same contents, format and hints. A new factory object is
 * built on every call. Ordinals 9, 12 and 13, and any above 15, have no case and raise
 * IllegalArgumentException with the format appended to the message.
 */
package app.encoding;

import app.sync2.DebugLog;
import app.barcode.Creator;
import app.barcode.Creator2;
import app.barcode.Creator3;
import app.barcode.Creator4;
import app.barcode.Creator5;
import app.barcode.Creator6;
import app.barcode.Creator7;
import app.barcode.Creator8;
import app.barcode.Creator9;
import app.format.FormatWriter;
import app.matrix.CodeMatrix;
import app.runtime.BarcodeWriter;
import app.symbol.SymbolWriter;
import app.sync2.DefaultCreator;

import java.util.EnumMap;

public final class DefaultFactory implements Factory {

    // Picks the factory for the requested format by its ordinal and delegates to it.
    @Override
    public final CodeMatrix create(String contents, ApiKey format, EnumMap hints) throws EncodingException {
        Factory factory;
        // Cases follow the declaration order of ApiKey, so reordering its constants changes which
        // factory runs; for example, ordinal 5 goes to BarcodeWriter.
        switch (format.ordinal()) {
            case 0:
                factory = new DefaultCreator();
                break;
            case 1:
                factory = new Creator();
                break;
            case 2:
                factory = new Creator2();
                break;
            case 3:
                factory = new Creator3();
                break;
            case 4:
                factory = new Creator4();
                break;
            case 5:
                factory = new BarcodeWriter();
                break;
            case 6:
                factory = new Creator5();
                break;
            case 7:
                factory = new Creator6();
                break;
            case 8:
                factory = new Creator7();
                break;
            case 10:
                factory = new FormatWriter();
                break;
            case 11:
                factory = new SymbolWriter();
                break;
            case 14:
                factory = new Creator8();
                break;
            case 15:
                factory = new Creator9();
                break;
            default:
                throw new IllegalArgumentException(DebugLog.decodeString("")
                        .concat(String.valueOf(format)));
        }
        // Any EncodingException from the chosen factory reaches the caller unchanged.
        return factory.create(contents, format, hints);
    }
}
