/*
 * Compiles a pattern taken from the AdFlags.matchPattern flag once at construction, and returns
 * the first substring of a given text that matches it.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class RegexMatcher {
    /**
     * Null when the configured pattern failed to compile.
     */
    public final Pattern pattern;

    public RegexMatcher() {
        Pattern compiled = null;
        try {
            compiled = Pattern.compile((String) zzba.zzc().getValue(AdFlags.matchPattern));
        } catch (PatternSyntaxException e) {
            // An invalid pattern leaves matching disabled.
        }
        pattern = compiled;
    }

    public final String findFirstMatch(String text) {
        Pattern p = this.pattern;
        // A null pattern or null text returns null, as does text with no match.
        if (!(p == null || text == null)) {
            Matcher m = p.matcher(text);
            if (m.find()) {
                return m.group();
            }
        }
        return null;
    }
}
