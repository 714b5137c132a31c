/*
 * Contract for reading a TimeWindow from an extractor input at a given offset, plus a reset
 * method.
 */
package app.ads4;

import java.io.IOException;

public interface Fetcher {
    TimeWindow fetch(DefaultExtractorInput dataReader, long readOffset) throws IOException;

    void reset();
}
