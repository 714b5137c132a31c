/*
 * Contract for a media extractor. sniff checks the input format, setOutput binds the output, and
 * read and seek then drive extraction.
 */
package app.ads4;

import java.io.IOException;

public interface StreamExtractor {
    int read(BufferedStreamReader input, PositionHolder integer) throws IOException, InterruptedException;

    void seek(long j, long j2);

    void setOutput(ExtractorOutput extractorOutput);

    boolean sniff(BufferedStreamReader input) throws IOException, InterruptedException;
}
