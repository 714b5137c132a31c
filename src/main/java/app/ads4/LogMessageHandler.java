/*
 * Reads one string entry from the command map and logs it at info level after a looked-up prefix.
 */
package app.ads4;

import java.util.Map;

public final class LogMessageHandler implements CommandHandler {
    @Override
    public final void handle(Object obj, Map map) {
        String str = (String) map.get(StringTable.StringLookup.decodeString(""));
        // String.valueOf turns a missing entry into the text null instead of throwing.
        AdLog.logInfo(StringTable.StringLookup.decodeString("").concat(String.valueOf(str)));
    }
}
