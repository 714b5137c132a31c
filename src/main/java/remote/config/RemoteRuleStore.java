/*
 * Keeps named rules, each a map of string settings, in static collections shared through the
 * singleton instance. reload parses a JSON string from the stored settings, replacing the rule
 * list and the set of flagged keys, and lookupValue reads one setting from that list. Both methods
 * stop early once CrashReporter.isReported(this) is true, and both report any non-Exception
 * Throwable to it.
 */
package remote.config;

import kotlin.jvm.internal.Intrinsics;

import app.crash.CrashReporter;
import app.prefs.PrefsStore;
import app.sync2.DebugLog;

import com.facebook.internal.Locs_2;
import com.facebook.internal.Lz_2;
import com.facebook.internal.MC_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public final class RemoteRuleStore
{
    public static final String tagKey      = DebugLog.decodeString("");
    public static final String activeKey   = DebugLog.decodeString("");
    public static final String settingsKey = DebugLog.decodeString("");
    public static final String versionKey  = DebugLog.decodeString("");

    public static       boolean                enabled     = false;
    public static final RemoteRuleStore        instance    = new RemoteRuleStore();
    public static final ArrayList<Rule>        rules       = new ArrayList();
    /**
     * Keys of sections that contain activeKey, whether or not a rule was built for them.
     */
    public static final CopyOnWriteArraySet<String> flaggedKeys = new CopyOnWriteArraySet();

    

    // Returns the value stored under valueKey in the rule named ruleKey, or null.
    public final String lookupValue(
            String ruleKey,
            String valueKey)
    {
        if (CrashReporter.isReported(this)) return null;

        try
        {
            try
            {
                // Walks a copy, so rules added or cleared during the loop don't disturb this
                // iteration; the first rule in list order whose key matches wins, and null comes
                // back when none match.
                ArrayList<Rule> snapshot = new ArrayList(rules);

                for (Rule rule : snapshot)
                    if (rule != null && Intrinsics.matches(ruleKey, rule.key))
                        for (String entry : rule.values.keySet())
                            if (Intrinsics.matches(valueKey, entry))
                                return rule.values.get(entry);
            } catch (Exception ignored) {
                DebugLog.decodeString("");
            }

            return null;
        } catch (Throwable e) {
            CrashReporter.report(e, this);
            return null;
        }
    }

    

    // Rebuilds the rules and flagged keys from the fetched settings JSON.
    public final void reload()
    {
        if (CrashReporter.isReported(this)) return;

        try
        {
            // A null result or an empty raw string returns without touching the current rules.
            Locs_2 settings = Lz_2.MYTYb1x(PrefsStore.read(), false);
            if (settings == null) return;

            String raw     = settings.FKW3iJB;
            if (raw == null || raw.length() == 0) return;

            JSONObject spec = new JSONObject(raw);

            // Cleared only after the JSON parses, so a malformed string keeps the previous rules;
            // a section that is not an object throws later and ends the rebuild with only the
            // sections before it.
            rules.clear();
            flaggedKeys.clear();

            Iterator<String> names = spec.keys();
            while (names.hasNext()) {
                String key = names.next();
                JSONObject section = spec.getJSONObject(key);
                if (section == null) continue;

                JSONObject vals = section.optJSONObject(settingsKey);

                Intrinsics.require(key, DebugLog.decodeString(""));

                Rule rule = new Rule(key, new HashMap());
                // Sections without a settingsKey object add no rule but can still be flagged
                // below.
                if (vals != null) {
                    rule.values = MC_2.V73Y6(vals);
                    DebugLog.decodeString("");
                    rules.add(rule);
                }

                if (section.has(activeKey))
                    flaggedKeys.add(rule.key);
            }
        } catch (Exception ignored) {
        } catch (Throwable e) {
            CrashReporter.report(e, this);
        }
    }

    public static final class Rule
    {
        public String              key;
        public Map<String, String> values;

        public Rule(String key, HashMap values) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            this.key    = key;
            this.values = values;
        }
    }
}
