/*
 * Routes log calls to a TimingTracker, adding a mapped message when the tag is known. The
 * constructor builds two maps from the given ProcessLogEntry set: one keyed by primaryLevel and
 * one by secondaryLevel, both valued by the entry's message. Debug uses the primary map and
 * `toggleTimer`, while info and error use the secondary map and the two-argument `toggleTiming`.
 * logEvent discards its input.
 */
package app.ads4;

import java.util.HashMap;
import java.util.Set;

public final class LogSinkMapper implements LogSink {
    public final HashMap primaryMessages;
    public final HashMap secondaryMessages;
    public final TimingTracker logger;

    public LogSinkMapper(Set levels, TimingTracker logger) {
        this.logger = logger;
        this.primaryMessages = new HashMap();
        this.secondaryMessages = new HashMap();

        // If two entries share a level, the entry iterated last wins, since HashMap.put replaces
        // earlier values and set iteration order is not fixed.
        for (ProcessLogEntry level : (Set<ProcessLogEntry>) levels) {
            this.primaryMessages.put(level.primaryLevel, level.message);
            this.secondaryMessages.put(level.secondaryLevel, level.message);
        }

    }

    /**
     * The prefixed message is always sent; a second line is added only when the tag has a primary
     * mapping.
     */
    @Override
    public void debug(ResourceConfig tag, String message) {
        StringBuilder debugMessage = new StringBuilder(StringTable.StringLookup.decodeString(""));
        debugMessage.append(message);
        this.logger.toggleTimer(debugMessage.toString());
        if (this.primaryMessages.containsKey(tag)) {
            this.logger.toggleTimer((StringTable.StringLookup.decodeString("")) + (String) this.primaryMessages.get(tag));
        }

    }

    /**
     * The throwable is not forwarded; only the prefixed text and any secondary mapping for the tag
     * reach the tracker.
     */
    @Override
    public void error(ResourceConfig tag, String message, Throwable error) {
        StringBuilder errorMessage = new StringBuilder(StringTable.StringLookup.decodeString(""));
        errorMessage.append(message);
        this.logger.toggleTiming(errorMessage.toString(), StringTable.StringLookup.decodeString(""));
        if (this.secondaryMessages.containsKey(tag)) {
            this.logger.toggleTiming((StringTable.StringLookup.decodeString("")) + (String) this.secondaryMessages.get(tag), StringTable.StringLookup.decodeString(""));
        }

    }

    @Override
    public void logEvent(String eventMessage) {
        // Do nothing
    }

    /**
     * Same behaviour as error, apart from the prefix and suffix strings used, and with no
     * throwable involved.
     */
    @Override
    public void info(ResourceConfig tag, String message) {
        StringBuilder infoMessage = new StringBuilder(StringTable.StringLookup.decodeString(""));
        infoMessage.append(message);
        this.logger.toggleTiming(infoMessage.toString(), StringTable.StringLookup.decodeString(""));
        if (this.secondaryMessages.containsKey(tag)) {
            this.logger.toggleTiming(StringTable.StringLookup.decodeString("") + (String) this.secondaryMessages.get(tag), StringTable.StringLookup.decodeString(""));
        }

    }
}
