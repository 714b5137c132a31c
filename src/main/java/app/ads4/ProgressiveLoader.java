/*
 * Loads one media stream from a URI and feeds it through an extractor into the output, resuming
 * each pass from the saved position. Each pass opens the source, reads custom response headers
 * into a StreamInfo on the host and may wrap the source for ranged reads. It then reads extractor
 * steps while a shared latch allows it. The host controls pacing: after each chunk past the host's
 * interval, the loader clears the latch and waits until the host sets it again. Setting the
 * volatile cancelled flag stops both loops between steps.
 */
package app.ads4;

import android.net.Uri;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ProgressiveLoader {
    public final Uri uri;
    public final CountingDataSource dataSource;
    public final ExtractorOutput output;

    public LoadTask pendingRequest;
    public final FlagHolder2 host;
    /**
     * Written from another thread and checked before each outer pass and each extractor step, but
     * not inside a blocking wait.
     */
    public volatile boolean cancelled;
    public boolean dirty;
    public final ExtractorHolder extractorFactory;
    public final OneShotLatch loadCondition;
    /**
     * Holds the offset for the next pass. The extractor writes seek targets here, and the finally
     * block saves the read position here.
     */
    public final TimestampHolder positionHolder;
    /**
     * Stays true until the first pass seeks the extractor to startPositionUs, so that seek happens
     * once per loader.
     */
    public boolean firstLoad;
    public DataSpec2 dataSpec;
    public long startPositionUs;

    public ProgressiveLoader(FlagHolder2 host, Uri uri, DataSource dataSource, ExtractorHolder extractorFactory, ExtractorOutput output, OneShotLatch loadCondition) {
        this.host = host;
        this.uri = uri;
        this.dataSource = new CountingDataSource(dataSource);
        this.extractorFactory = extractorFactory;
        this.output = output;
        this.loadCondition = loadCondition;
        this.positionHolder = new TimestampHolder();
        this.firstLoad = true;
        Processor.idCounter.getAndIncrement();
        // The initial spec starts at offset 0; load rebuilds the spec from the saved position on
        // every pass.
        this.dataSpec = createDataSpec(0L);
    }

    public final void load() throws IOException {
        int result = 0;
        while (result == 0 && !this.cancelled) {
            try {
                long j = this.positionHolder.timestampMs;
                DataSpec2 dataSpec = createDataSpec(j);
                this.dataSpec = dataSpec;
                long length = this.dataSource.open(dataSpec);
                // An open result of -1 means the length is unknown, and it stays -1.
                if (length != -1) {
                    // The open length counts from the start offset, so adding the offset gives an
                    // absolute end. For example, offset 4000 with 6000 bytes left gives 10000.
                    length += j;
                    FlagHolder2 host = this.host;
                    host.handler.post(new StartedCallback(host, 4));
                }
                FlagHolder2 host2 = this.host;
                CountingDataSource dataSource = this.dataSource;
                StreamInfo info = null;
                boolean hasInfo = false;

                Map<String, List<String>> headers = dataSource.getResponseHeaders();

                String headerValue0;

                // Invalid numeric header values are logged and ignored
                List<String> minLoadHeader = headers.get(Strings.StringDecoder.decodeString(""));
                int minLoadIntervalUs = -1;
                if (minLoadHeader != null) {
                    headerValue0 = minLoadHeader.get(0);
                    try {
                        // The header value is scaled by 1000; for example, "5" gives 5000, while
                        // "0" or "-3" are logged and reset to -1.
                        minLoadIntervalUs = Integer.parseInt(headerValue0) * 1000;
                        if (minLoadIntervalUs > 0) {
                            hasInfo = true;
                        } else {
                            Strings.StringDecoder.decodeString("");
                            Strings.StringDecoder.decodeString("");
                            Logs.log();
                            minLoadIntervalUs = -1;
                        }
                    } catch (NumberFormatException e) {
                        Strings.StringDecoder.decodeString("");
                        Strings.StringDecoder.decodeString("").concat(String.valueOf(headerValue0));
                        Logs.log();
                    }
                }

                List<String> placementHeader = headers.get(Strings.StringDecoder.decodeString(""));
                String placement = null;
                if (placementHeader != null) {
                    hasInfo = true;
                    placement = placementHeader.get(0);
                }

                List<String> adTypeHeader = headers.get(Strings.StringDecoder.decodeString(""));
                String adType = null;
                if (adTypeHeader != null) {
                    hasInfo = true;
                    adType = adTypeHeader.get(0);
                }

                List<String> eventTypeHeader = headers.get(Strings.StringDecoder.decodeString(""));
                String eventType = null;
                if (eventTypeHeader != null) {
                    hasInfo = true;
                    eventType = eventTypeHeader.get(0);
                }

                List<String> rewardedHeader = headers.get(Strings.StringDecoder.decodeString(""));
                boolean isRewarded = false;
                if (rewardedHeader != null) {
                    hasInfo = true;
                    // Any value other than the one fixed string counts as false.
                    isRewarded = rewardedHeader.get(0).equals(Strings.StringDecoder.decodeString(""));
                }

                List<String> positionHeader = headers.get(Strings.StringDecoder.decodeString(""));
                int position = -1;
                if (positionHeader != null) {
                    headerValue0 = positionHeader.get(0);
                    try {
                        position = Integer.parseInt(headerValue0);
                        if (position > 0) {
                            hasInfo = true;
                        } else {
                            Strings.StringDecoder.decodeString("");
                            Strings.StringDecoder.decodeString("");
                            Logs.log();
                            position = -1;
                        }
                    } catch (NumberFormatException e) {
                        Strings.StringDecoder.decodeString("");
                        Strings.StringDecoder.decodeString("").concat(String.valueOf(headerValue0));
                        Logs.log();
                    }
                }

                // StreamInfo is built only if some header was present or valid. With none,
                // host.streamInfo is set to null, clearing whatever an earlier pass stored.
                if (hasInfo) {
                    info = new StreamInfo(minLoadIntervalUs, placement, adType, eventType, isRewarded, position);
                }

                host2.streamInfo = info;
                DataSource dataSource2 = this.dataSource;
                StreamInfo streamInfo = this.host.streamInfo;
                if (streamInfo != null) {
                    int minLoadIntervalUs2 = streamInfo.minLoadIntervalUs;
                    if (minLoadIntervalUs2 != -1) {
                        // A valid interval makes extraction read through a RangeDataSource
                        // wrapping the counting source. A separate loader is also created and
                        // started with ACTION_RESET.
                        dataSource2 = new RangeDataSource(this.dataSource, minLoadIntervalUs2, this);
                        FlagHolder2 host3 = this.host;
                        this.pendingRequest = host3.createLoader(new LoadRequest(0, true));
                        this.pendingRequest.start(FlagHolder2.ACTION_RESET);
                    }
                }
                ((ExtractorSniffer) this.extractorFactory).extract(dataSource2, this.uri, this.dataSource.getResponseHeaders(), j, length, this.output);
                if (this.host.streamInfo != null) {
                    Extractor selectedExtractor = ((ExtractorSniffer) this.extractorFactory).selectedExtractor;
                    // When stream info is present, a forwarding extractor is flagged for a
                    // discontinuity before reading begins.
                    if (selectedExtractor instanceof ForwardingExtractor) {
                        ((ForwardingExtractor) selectedExtractor).discontinuity = true;
                    }
                }
                if (this.firstLoad) {
                    Extractor selectedExtractor = ((ExtractorSniffer) this.extractorFactory).selectedExtractor;
                    selectedExtractor.seek(j, this.startPositionUs);
                    this.firstLoad = false;
                }
                long j2 = j;
                while (result == 0 && !this.cancelled) {
                    try {
                        synchronized (this.loadCondition) {
                            // The loop re-checks the flag after each wake, so reading blocks until
                            // the host actually sets signaled.
                            while (!this.loadCondition.signaled) {
                                this.loadCondition.wait();
                            }
                        }
                    } catch (InterruptedException e) {
                        // Interruption is reported as an IOException subtype, so the caller's IO
                        // handling receives it.
                        throw new InterruptedIOException();
                    }
                    ExtractorSniffer extractorSniffer = (ExtractorSniffer) this.extractorFactory;
                    Extractor extractor = extractorSniffer.selectedExtractor;
                    DefaultExtractorInput defaultExtractorInput = extractorSniffer.input;
                    result = extractor.read(defaultExtractorInput, this.positionHolder);
                    long position2 = ((ExtractorSniffer) this.extractorFactory).getPosition();
                    // Once the extractor is more than host.minLoadIntervalUs past the last
                    // checkpoint, the latch is cleared so the next step waits, and the host's
                    // loading task is posted. For example, checkpoint 0, interval 1000 and
                    // position 1200 pause reading and move the checkpoint to 1200.
                    if (position2 > this.host.minLoadIntervalUs + j2) {
                        synchronized (this.loadCondition) {
                            this.loadCondition.signaled = false;
                        }
                        FlagHolder2 host4 = this.host;
                        host4.handler.post(host4.loadingTask);
                        j2 = position2;
                    }
                }
            } finally {
                // A seek result (1) starts another load from the position the extractor requested
                if (result == 1) {
                    result = 0;
                } else {
                    ExtractorSniffer extractorSniffer = (ExtractorSniffer) this.extractorFactory;
                    if (extractorSniffer.getPosition() != -1) {
                        // Saving the extractor position lets the next pass, or a later load call
                        // after an exception, reopen from where reading stopped; a position of -1
                        // leaves the old offset in place.
                        this.positionHolder.timestampMs = extractorSniffer.getPosition();
                    }
                }
                try {
                    // Close runs on every exit path, including seeks, so each pass opens a fresh
                    // connection.
                    this.dataSource.close();
                } catch (IOException e2) {
                    // closing errors are ignored
                }
            }
        }
    }

    public final DataSpec2 createDataSpec(long position) {
        Collections.emptyMap();
        if (this.uri == null) {
            // A null URI fails here, which also aborts construction because the constructor builds
            // a spec.
            throw new IllegalStateException(Strings.StringDecoder.decodeString(""));
        }
        // The spec starts at the given offset with length -1 and carries the shared host headers
        // and the fixed 6.
        return new DataSpec2(this.uri, 0L, FlagHolder2.headers, position, -1L, 6);
    }
}
