/*
 * Picks an extractor for a stream and then delegates to it. extract wraps the data source in a
 * fresh input at the given position. On the first call it asks the factory for candidates, and if
 * there are several, each one sniffs the input in turn. The first that accepts is kept, and the
 * peek offset is rewound between tries. The chosen extractor is initialised with the output once,
 * then reused on later calls without selecting again.
 */
package app.ads4;

import android.net.Uri;

import java.io.EOFException;
import java.io.IOException;
import java.util.Map;

public final class ExtractorSniffer implements Marker {
    /**
     * Replaced on every extract call; while it is null, getPosition reports -1.
     */
    public DefaultExtractorInput input;
    public Extractor selectedExtractor;
    public final ExtractorFactory extractorFactory;

    public final void extract(DataSource dataSource, Uri uri, Map responseHeaders, long position, long length, ExtractorOutput output) throws IOException {
        this.input = new DefaultExtractorInput(dataSource, position, length);
        if (this.selectedExtractor != null) {
        } else {
            Extractor[] extractors = this.extractorFactory.createExtractors(uri, responseHeaders);
            // A single candidate is taken without sniffing it.
            if (extractors.length == 1) {
                this.selectedExtractor = extractors[0];
            } else {
                int i = 0;
                while (true) {
                    if (i >= extractors.length) {
                        break;
                    }
                    Extractor extractor = extractors[i];
                    try {
                        if (extractor.sniff(this.input)) {
                            this.selectedExtractor = extractor;
                            this.input.peekOffset = 0;
                            break;
                        }
                    } catch (EOFException e) {
                        // Running out of input only rules out this extractor.
                    } catch (Throwable th) {
                        // Sniffing may only peek: unless an extractor was chosen, the read
                        // position must still equal the start position. The peek offset is reset
                        // before the error is rethrown.
                        Preconditions2.checkState((this.selectedExtractor != null) || this.input.position == position);
                        this.input.peekOffset = 0;
                        throw th;
                    }
                    Preconditions2.checkState((this.selectedExtractor != null) || this.input.position == position);
                    this.input.peekOffset = 0;
                    i++;
                }
                // No candidate accepted the input, so the error message lists the simple class
                // names of all candidates, joined by a separator.
                if (this.selectedExtractor == null) {
                    int i2 = Util.NO_OFFSET;
                    StringBuilder sb = new StringBuilder();
                    for (int i3 = 0; i3 < extractors.length; i3++) {
                        sb.append(extractors[i3].getClass().getSimpleName());
                        if (i3 < extractors.length - 1) {
                            sb.append(StringTable.StringLookup.decodeString(""));
                        }
                    }
                    String sb2 = sb.toString();
                    throw new ParserException2(com.anythink.expressad.advanced.c.ufoLg_2.ufoLg("", new StringBuilder(), sb2, ""));
                }
            }
            // Runs only right after a selection, so the chosen extractor is initialised a single
            // time.
            this.selectedExtractor.init(output);
        }
    }

    public final long getPosition() {
        DefaultExtractorInput defaultExtractorInput = this.input;
        if (defaultExtractorInput != null) {
            return defaultExtractorInput.position;
        }
        return -1;
    }

    public ExtractorSniffer(ExtractorFactory extractorFactory) {
        this.extractorFactory = extractorFactory;
    }
}
