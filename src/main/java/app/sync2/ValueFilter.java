/*
 * Evaluates one filter spec against a page-list response and records the outcome in inherited
 * fields. The spec's max count gates evaluation. An optional range is tested against either the
 * occurrence count or a base time. Each spec condition is then matched, as a number or as text,
 * against the response field with the same name. The evaluation ends true, false or unresolved.
 * Only a resolved result sets evaluated; a true result also sets matched and may store a first or
 * last timestamp. The return value reports whether evaluation finished, not whether it matched.
 */
package app.sync2;

import android.util.Log;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.core3.Condition;
import app.core3.Defaults;
import app.core3.Field2;
import app.core3.LazyMixHolder;
import app.core3.PageListMessage;
import app.core3.SettingsSnapshot;
import app.map.ApiKeys;

public final class ValueFilter extends FilterBase {
    public final EntryRegistry context;
    public final Defaults spec;

    public ValueFilter(EntryRegistry context, String label2, int sign, Defaults spec2) {
        super(label2, sign);
        this.context = context;
        this.spec = spec2;
    }

    @Override
    public final int getLevel() {
        // The spec's max count is reported as the filter level; evaluate rejects specs that lack
        // one.
        return this.spec.getMaxCount();
    }

    @Override
    public final boolean isRequired() {
        // Reports required exactly when the spec carries a range.
        return this.spec.hasRange();
    }

    @Override
    public final boolean isCacheable() {
        // This filter type always reports itself as not cacheable.
        return false;
    }

    /**
     * Returns false when the spec is rejected or the evaluation cannot be resolved, and true
     * otherwise, even when the conditions fail. key and threshold are used only as stored
     * timestamps. occurrence and baseTime supply the value tested against the range. With record
     * set and no rule flags on the spec, the method returns true at once without checking
     * anything.
     */
    public final boolean evaluate(Long key, Long threshold, PageListMessage response, long baseTime, EventCounter occurrence, boolean record) {
        long effectiveTime;
        LazyMixHolder.runMix();
        // Read before evaluation but used only at the end, to choose between the caller's key or
        // threshold and the response offset.
        boolean strictThreshold = this.context.component.settings.isFlagEnabled(appId, ConfigKeys.instance);
        // Example: a spec that uses the timestamp, with occurrence.count 5 and baseTime 1000,
        // tests the range against 5; otherwise it tests against 1000.
        if (this.spec.usesTimestamp()) {
            effectiveTime = occurrence.count;
        } else {
            effectiveTime = baseTime;
        }
        // Level 2 is Log.VERBOSE, so the spec description below is built only when verbose logging
        // is on for the tag.
        if (Log.isLoggable(this.context.component.getLogs().getLogTag(), 2)) {
            LogSink logSink = this.context.component.getLogs().verboseLog;
            Integer maxCount = this.spec.hasMaxCount() ? Integer.valueOf(this.spec.getMaxCount()) : null;
            logSink.logFormatted(filterId, DebugLog.decodeString(""), maxCount,
                    this.context.component.formatter.formatKey(this.spec.getKey()));
            LogSink logSink2 = this.context.component.getLogs().verboseLog;
            String decodeString = DebugLog.decodeString("");
            TextFormatHelper generatedTextHolder = this.context.formats.textFormat;
            CacheResponseHandler.requireValid(generatedTextHolder);
            Defaults defaults = this.spec;
            String description;
            if (defaults == null) {
                description = DebugLog.decodeString("");
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append(DebugLog.decodeString(""));
                if (defaults.hasMaxCount()) {
                    TextFormatHelper.appendField(builder, 0, DebugLog.decodeString(""), defaults.getMaxCount());
                }
                TextFormatHelper.appendField(builder, 0, DebugLog.decodeString(""),
                        generatedTextHolder.component.formatter.formatKey(defaults.getKey()));
                String flags = TextFormatHelper.describeFlags(defaults.isNegated(), defaults.isFirstOnly(), defaults.usesTimestamp());
                if (!flags.isEmpty()) {
                    TextFormatHelper.appendField(builder, 0, DebugLog.decodeString(""), flags);
                }
                if (defaults.hasRange()) {
                    TextFormatHelper.appendRange(builder, 1, DebugLog.decodeString(""), defaults.getRange());
                }
                // Conditions are written at indent 2, one level deeper than the range at indent 1.
                if (defaults.getConditionCount() > 0) {
                    builder.append(DebugLog.decodeString(""));
                    Iterator<Condition> conditions = defaults.getConditions().iterator();
                    while (conditions.hasNext()) {
                        generatedTextHolder.appendCondition(builder, 2, conditions.next());
                    }
                }
                TextFormatHelper.appendIndent(builder, 1);
                description = builder.append(DebugLog.decodeString("")).toString();
            }
            logSink2.logDebug(description, decodeString);
        }
        // A missing max count or one above 256 stops evaluation with a warning and false. For
        // example, 300 is rejected while 256 passes. No inherited state changes on this path.
        if (!this.spec.hasMaxCount() || this.spec.getMaxCount() > 256) {
            this.context.component.getLogs().warnLog.logWarning(Logger2.wrapString(appId), DebugLog.decodeString(""), String.valueOf(this.spec.hasMaxCount() ? Integer.valueOf(this.spec.getMaxCount()) : null));
            return false;
        }
        boolean isNegated = this.spec.isNegated();
        boolean isFirstOccurrence = this.spec.isFirstOnly();
        boolean useTimestamp = this.spec.usesTimestamp();
        // Any one of the three flags makes the spec need a full evaluation and allows a timestamp
        // to be stored afterwards.
        boolean hasRuleFlags = isNegated || isFirstOccurrence || useTimestamp;
        // This early true leaves evaluated, matched and both timestamps untouched.
        if (record && !hasRuleFlags) {
            LogSink logSink = this.context.component.getLogs().verboseLog;
            Integer maxCount = this.spec.hasMaxCount() ? Integer.valueOf(this.spec.getMaxCount()) : null;
            logSink.logWarning(filterId, DebugLog.decodeString(""), maxCount);
            return true;
        }
        Defaults defaults2 = this.spec;
        String key2 = response.getTitle();
        Boolean result;
        // "decided" ends with a definite result; leaving "unresolved" means the evaluation failed and result is null
        decided:
        {
            unresolved:
            {
                // A failed parse or a null from matchNumber makes the result unresolved, while a
                // clean non-match ends with false before any condition is looked at.
                if (defaults2.hasRange()) {
                    SettingsSnapshot rangeSpec = defaults2.getRange();
                    Boolean rangeMatch = null;
                    try {
                        rangeMatch = matchNumber(new BigDecimal(effectiveTime), rangeSpec, 0.0d);
                    } catch (NumberFormatException e) {
                    }
                    if (rangeMatch == null) {
                        break unresolved;
                    }
                    if (!rangeMatch.booleanValue()) {
                        result = Boolean.FALSE;
                        break decided;
                    }
                }
                // The first pass checks that every condition has a name and collects the names. An
                // empty name aborts before any response field is read.
                Set<String> seen = new HashSet<>();
                Iterator<Condition> it = defaults2.getConditions().iterator();
                while (it.hasNext()) {
                    Condition item = it.next();
                    if (item.getName().isEmpty()) {
                        this.context.component.getLogs().warnLog.logDebug(this.context.component.formatter.formatKey(key2), DebugLog.decodeString(""));
                        break unresolved;
                    }
                    seen.add(item.getName());
                }
                // The second pass keeps only the response fields that some condition names. Long
                // is preferred over double, and double over string. A later field with a repeated
                // key overwrites the earlier one. A named field with none of the three values
                // makes the result unresolved.
                ApiKeys.LruCache2 dynamicFields = new ApiKeys.ViewBackedMap<>();
                Iterator<Field2> it2 = response.getPagesList().iterator();
                while (it2.hasNext()) {
                    Field2 field = it2.next();
                    if (seen.contains(field.getKey())) {
                        if (field.hasLongValue()) {
                            dynamicFields.put(field.getKey(), field.hasLongValue() ? Long.valueOf(field.getLongValue()) : null);
                        } else if (field.hasDoubleValue()) {
                            dynamicFields.put(field.getKey(), field.hasDoubleValue() ? Double.valueOf(field.getDoubleValue()) : null);
                        } else if (field.hasStringValue()) {
                            dynamicFields.put(field.getKey(), field.getStringValue());
                        } else {
                            this.context.component.getLogs().warnLog.logWarning(this.context.component.formatter.formatKey(key2), DebugLog.decodeString(""), this.context.component.formatter.formatField(field.getKey()));
                            break unresolved;
                        }
                    }
                }
                Iterator<Condition> it3 = defaults2.getConditions().iterator();
                while (it3.hasNext()) {
                    Condition option = it3.next();
                    // A condition fails when its match result equals requireMatch. Example: with
                    // hasHeader and isEnabled both true, a value inside the snapshot fails the
                    // filter. With either flag false, a value outside the snapshot fails it
                    // instead.
                    boolean requireMatch = option.hasHeader() && option.isEnabled();
                    String itemName = option.getName();
                    if (itemName.isEmpty()) {
                        this.context.component.getLogs().warnLog.logDebug(this.context.component.formatter.formatKey(key2), DebugLog.decodeString(""));
                        break unresolved;
                    }
                    Object dynamicValue = dynamicFields.getOrDefault(itemName, null);
                    if (dynamicValue instanceof Long) {
                        // A numeric value can only be compared when the condition carries a
                        // timeout and snapshot; otherwise the result is unresolved.
                        if (!option.hasTimeout()) {
                            this.context.component.getLogs().warnLog.logWarning(this.context.component.formatter.formatKey(key2), DebugLog.decodeString(""), this.context.component.formatter.formatField(itemName));
                            break unresolved;
                        }
                        long longLeaf = (Long) dynamicValue;
                        SettingsSnapshot nested = option.getSnapshot();
                        Boolean match = null;
                        try {
                            match = matchNumber(new BigDecimal(longLeaf), nested, 0.0d);
                        } catch (NumberFormatException e2) {
                        }
                        if (match == null) {
                            break unresolved;
                        }
                        if (match.booleanValue() == requireMatch) {
                            result = Boolean.FALSE;
                            break decided;
                        }
                    } else if (dynamicValue instanceof Double) {
                        if (!option.hasTimeout()) {
                            this.context.component.getLogs().warnLog.logWarning(this.context.component.formatter.formatKey(key2), DebugLog.decodeString(""), this.context.component.formatter.formatField(itemName));
                            break unresolved;
                        }
                        double doubleLeaf = (Double) dynamicValue;
                        SettingsSnapshot nested2 = option.getSnapshot();
                        Boolean match = null;
                        try {
                            // The third argument is 0 on the long and string paths but the value's
                            // ulp here, about 2.2e-16 for 1.0. NaN or an infinity makes the
                            // BigDecimal constructor throw, so match stays null and the result is
                            // unresolved.
                            match = matchNumber(new BigDecimal(doubleLeaf), nested2, Math.ulp(doubleLeaf));
                        } catch (NumberFormatException e3) {
                        }
                        if (match == null) {
                            break unresolved;
                        }
                        if (match.booleanValue() == requireMatch) {
                            result = Boolean.FALSE;
                            break decided;
                        }
                    } else if (dynamicValue instanceof String) {
                        Boolean match;
                        // Text options, when present, take priority. Otherwise the string must
                        // pass isValidName and parse as a decimal, so "12.5" is compared against
                        // the snapshot like a number.
                        if (option.hasOptions()) {
                            match = matchText((String) dynamicValue, option.getOptions(), this.context.component.getLogs());
                        } else {
                            if (!option.hasTimeout()) {
                                this.context.component.getLogs().warnLog.logWarning(this.context.component.formatter.formatKey(key2), DebugLog.decodeString(""), this.context.component.formatter.formatField(itemName));
                                break unresolved;
                            }
                            String stringLeaf = (String) dynamicValue;
                            if (!TextFormatHelper.isValidName(stringLeaf)) {
                                this.context.component.getLogs().warnLog.logWarning(this.context.component.formatter.formatKey(key2), DebugLog.decodeString(""), this.context.component.formatter.formatField(itemName));
                                break unresolved;
                            }
                            SettingsSnapshot nested3 = option.getSnapshot();
                            if (TextFormatHelper.isValidName(stringLeaf)) {
                                try {
                                    match = matchNumber(new BigDecimal(stringLeaf), nested3, 0.0d);
                                } catch (NumberFormatException e4) {
                                    match = null;
                                }
                            } else {
                                match = null;
                            }
                        }
                        if (match == null) {
                            break unresolved;
                        }
                        if (match.booleanValue() == requireMatch) {
                            result = Boolean.FALSE;
                            break decided;
                        }
                    } else {
                        // A condition whose field is absent from the response makes the filter
                        // fail outright rather than leaving the result unresolved.
                        if (dynamicValue == null) {
                            this.context.component.getLogs().verboseLog.logWarning(this.context.component.formatter.formatKey(key2), DebugLog.decodeString(""), this.context.component.formatter.formatField(itemName));
                            result = Boolean.FALSE;
                            break decided;
                        }
                        this.context.component.getLogs().warnLog.logWarning(this.context.component.formatter.formatKey(key2), DebugLog.decodeString(""), this.context.component.formatter.formatField(itemName));
                        break unresolved;
                    }
                }
                // Reached only after every condition passed, or when the spec has no conditions.
                result = Boolean.TRUE;
                break decided;
            }
            result = null;
        }
        LogSink logSink3 = this.context.component.getLogs().verboseLog;
        logSink3.logDebug(result == null ? DebugLog.decodeString("") : result, DebugLog.decodeString(""));
        // An unresolved result returns false and leaves evaluated and matched as they were.
        if (result == null) {
            return false;
        }
        evaluated = Boolean.TRUE;
        // A resolved non-match still returns true, with evaluated set but matched not set.
        if (!result.booleanValue()) {
            return true;
        }
        matched = Boolean.TRUE;
        // First-only specs store firstTimestamp; other flagged specs store lastTimestamp. With
        // strictThreshold on and a range present, the caller's key or threshold is stored;
        // otherwise the response offset is stored. Example: strict, ranged, first-only with key 10
        // and offset 20 stores 10.
        if (hasRuleFlags && response.hasOffset()) {
            Long timeout = response.getOffset();
            if (this.spec.isFirstOnly()) {
                firstTimestamp = strictThreshold && this.spec.hasRange() ? key : timeout;
            } else {
                lastTimestamp = strictThreshold && this.spec.hasRange() ? threshold : timeout;
            }
        }
        return true;
    }
}
