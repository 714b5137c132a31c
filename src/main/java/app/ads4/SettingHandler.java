/*
 * Handles a command that carries a boolean setting. One map value is accepted only if it matches
 * one of two accepted words, ignoring case. It is then parsed and written to the preferences of
 * the store for the overlay's context.
 */
package app.ads4;

import com.google.android.gms.ads.internal.zzt;

import java.io.IOException;
import java.util.Map;

public final class SettingHandler implements CommandHandler {
    @Override // app.ads4.CommandHandler
    public final void handleSetting(Object obj, Map map) {
        AdOverlayHolder adOverlayHolder = (AdOverlayHolder) obj;
        try {
            String decodeString = StringTable.StringLookup.decodeString("");
            String str = (String) map.get(decodeString);
            String decodeString2 = StringTable.StringLookup.decodeString("");
            // Any other value ends the call without writing anything.
            if (!KeysetUtil.equalsIgnoreCaseAscii(decodeString2, str) && !KeysetUtil.equalsIgnoreCaseAscii(StringTable.StringLookup.decodeString(""), str)) {
                return;
            }
            IdentifierStore forContext = IdentifierStores.forContext(adOverlayHolder.getContext());
            // Boolean.parseBoolean gives true only for "true" in any case, and false for
            // everything else.
            boolean parseBoolean = Boolean.parseBoolean(str);
            PrefsWriter prefsWriter = forContext.prefs;
            prefsWriter.putBoolean(parseBoolean, StringTable.StringLookup.decodeString(""));
        } catch (IOException e) {
            // An IOException from the store lookup or write is logged and swallowed, so the
            // handler returns normally.
            zzt.zzo().logException(StringTable.StringLookup.decodeString(""), e);
        }
    }
}
