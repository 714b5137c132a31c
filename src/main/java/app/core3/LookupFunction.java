/*
 * Builds a two-argument function that returns a string from a catalog section, or else the second
 * argument.
 */
package app.core3;

import java.util.List;
import java.util.Map;

import app.ads4.CallbackAdapter;
import app.ads4.ChildDelegate;

/**
 * Looks up strings from an internal string table, falling back to the second argument.
 */
public final class LookupFunction extends NamedFunction {
    public final CallbackAdapter config;

    public LookupFunction(CallbackAdapter callbackAdapter) {
        config = callbackAdapter;
        super(StringTable.StringSource.decodeString(""));
    }

    @Override
    public final Value call(ChildDelegate childDelegate, List<Value> args) {
        ValueUtils.checkSize(args, 2, StringTable.StringSource.decodeString(""));
        // Both arguments are evaluated before the lookup, so the fallback is evaluated even when a
        // string is found.
        Value token = childDelegate.evaluate(args.get(0));
        Value def = childDelegate.evaluate(args.get(1));
        String key = token.toText();
        CallbackAdapter config = this.config;
        String foundString = null;
        // A missing section, a missing key or a null stored value all fall through to the
        // fallback, which is returned as its own Value type, not as text.
        Map section = (Map) ((StringTable.StringCatalog) config.source).sections
                .getOrDefault((String) config.sectionKey, null);
        if (section != null && section.containsKey(key)) {
            foundString = (String) section.get(key);
        }
        return foundString != null ? new StringValue(foundString) : def;
    }
}
