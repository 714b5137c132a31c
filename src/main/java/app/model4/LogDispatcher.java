/*
 * Sends a message to one logger taken from the connector's host logs. The logger is chosen by a
 * 1-based level and by two flags. The message and up to three list arguments are then forwarded to
 * that logger's matching log overload.
 */
package app.model4;

import app.sync2.Logger;
import app.sync2.OfflineCacheStore;

import java.util.List;

public final class LogDispatcher {
    public final Object connector;

    // Chooses a logger by level and flags, then passes up to three arguments with the message.
    public final void dispatch(int level, String errorExtractor, List arguments, boolean isWarning, boolean includeContext) {
        // Level is 1-based. Level 1 maps to level1Log and level 4 to level4Log. Levels 2 and 5
        // branch on the flags, and level 3 or any other value falls through to defaultLog.
        int index = level - 1;
        Logger logger;
        if (index != 0) {
            if (index != 1) {
                if (index != 3) {
                    if (index != 4) {
                        logger = ((OfflineCacheStore) connector).host.logs().defaultLog;
                    } else if (isWarning) {
                        logger = ((OfflineCacheStore) connector).host.logs().level5WarningLog;
                    } else if (!includeContext) {
                        logger = ((OfflineCacheStore) connector).host.logs().level5Log;
                    } else {
                        logger = ((OfflineCacheStore) connector).host.logs().level5ContextLog;
                    }
                } else {
                    logger = ((OfflineCacheStore) connector).host.logs().level4Log;
                }
            } else if (isWarning) {
                logger = ((OfflineCacheStore) connector).host.logs().level2WarningLog;
            } else if (!includeContext) {
                logger = ((OfflineCacheStore) connector).host.logs().level2Log;
            } else {
                logger = ((OfflineCacheStore) connector).host.logs().level2ContextLog;
            }
        } else {
            logger = ((OfflineCacheStore) connector).host.logs().level1Log;
        }
        // Only lists of one to three items are forwarded. An empty list, or more than three items,
        // logs the message alone and drops the arguments.
        int size = arguments.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    logger.log(errorExtractor);
                    return;
                }
                // The first argument always precedes the message, so [a, b, c] becomes log(a,
                // message, b, c).
                logger.log(arguments.get(0), errorExtractor, arguments.get(1), arguments.get(2));
                return;
            }
            logger.log(arguments.get(0), errorExtractor, arguments.get(1));
            return;
        }
        logger.log(arguments.get(0), errorExtractor);
    }

    public LogDispatcher(OfflineCacheStore connector) {
        this.connector = connector;
    }
}
