/*
 * Resolves a boolean setting from a remote ValueEntry, then records the outcome in inherited
 * resolver fields. It first reads three config flags: enabled, flagged and visible. Boolean,
 * double and string entries are then converted against the setting's default or options, and any
 * other entry type is logged. A usable result sets resolved, may update cachedValue, and for timed
 * entries stores a timestamp as flaggedTime or visibleTime. The method returns false only when no
 * result could be derived.
 */
package app.sync2;

import app.core3.OptionSetting;
import app.core3.Settings2;
import app.core3.SettingsSnapshot;
import app.core3.LazyMixHolder;
import app.core3.ValueEntry;

import java.math.BigDecimal;

public final class ValueResolver extends ResolverBase {
    public final EntryRegistry parent;
    public final Settings2 config;

    public final boolean resolve(Long customVisibleTime, Long customFlaggedTime, ValueEntry remoteEntry, boolean enhancedEval) {
        LazyMixHolder.runMix();
        boolean requiresServerValue = parent.settings.flags.getBoolean(key, CacheSettings.preferenceFile);
        boolean hasFlaggedTarget = config.isEnabled();
        boolean requiresFlagOverride = config.isFlagged();
        boolean applyRollout = config.isVisible();
        // Unification is needed whenever at least one of the three config flags is set.
        boolean needsUnification = hasFlaggedTarget || requiresFlagOverride || applyRollout;
        Boolean unifiedResult = null;

        // With enhanced evaluation and no flags set, the method logs and reports success without
        // touching resolved, cachedValue or the timestamps.
        if (enhancedEval && !needsUnification) {
            parent.settings.getAuthClient().eventLogger.logWarning(entryId, DebugLog.decodeString(""), config.hasConfig() ? Integer.valueOf(config.getNumber()) : null);
            return true;
        }

        OptionSetting setting = config.getConfig();
        boolean allowOverride = setting.isEnabled();

        if (remoteEntry.isBoolean()) {
            // Each numeric branch requires the setting to have a timeout; otherwise it only logs,
            // leaving unifiedResult null so resolve returns false.
            if (!setting.hasTimeout()) {
                parent.settings.getAuthClient().warningLogger.logDebug(parent.settings.keyFormatter.format(remoteEntry.getKey()), DebugLog.decodeString(""));
            } else {
                long rawRemote = remoteEntry.getLong();
                SettingsSnapshot reference = setting.getDefault();
                try {
                    // A long compares with a tolerance of 0, while the double branch below passes
                    // Math.ulp(rawRemote) instead; for 1.0 that is about 2.2e-16.
                    unifiedResult = ResolverBase.convertDecimal(new BigDecimal(rawRemote), reference, (double) 0);
                } catch (NumberFormatException e) {
                }
                // If parsing threw NumberFormatException, unifiedResult is still null at this
                // point and is wrapped as such.
                unifiedResult = ResolverBase.wrapResult(unifiedResult, allowOverride);
            }
        } else if (remoteEntry.isDouble()) {
            if (!setting.hasTimeout()) {
                parent.settings.getAuthClient().warningLogger.logDebug(parent.settings.keyFormatter.format(remoteEntry.getKey()), DebugLog.decodeString(""));
            } else {
                double rawRemote = remoteEntry.getDouble();
                SettingsSnapshot reference = setting.getDefault();
                try {
                    unifiedResult = ResolverBase.convertDecimal(new BigDecimal(rawRemote), reference, Math.ulp(rawRemote));
                } catch (NumberFormatException e) {
                }
                unifiedResult = ResolverBase.wrapResult(unifiedResult, allowOverride);
            }
        } else if (remoteEntry.isString()) {
            // A string is matched against the options when the setting has them. Otherwise it must
            // pass isValidName before being parsed as a decimal, and a failing string is logged
            // with its raw value.
            if (!setting.hasOptions()) {
                if (!setting.hasTimeout()) {
                    parent.settings.getAuthClient().warningLogger.logDebug(parent.settings.keyFormatter.format(remoteEntry.getKey()), DebugLog.decodeString(""));
                } else if (TextFormatHelper.isValidName(remoteEntry.getString())) {
                    String rawRemote = remoteEntry.getString();
                    SettingsSnapshot reference = setting.getDefault();
                    if (TextFormatHelper.isValidName(rawRemote)) {
                        try {
                            unifiedResult = ResolverBase.convertDecimal(new BigDecimal(rawRemote), reference, (double) 0);
                        } catch (NumberFormatException e) {
                        }
                    }
                    unifiedResult = ResolverBase.wrapResult(unifiedResult, allowOverride);
                } else {
                    parent.settings.getAuthClient().warningLogger.logWarning(parent.settings.keyFormatter.format(remoteEntry.getKey()), DebugLog.decodeString(""), remoteEntry.getString());
                }
            } else {
                Boolean candidate = ResolverBase.convertString(remoteEntry.getString(), setting.getOptions(), parent.settings.getAuthClient());
                unifiedResult = ResolverBase.wrapResult(candidate, allowOverride);
            }
        } else {
            parent.settings.getAuthClient().warningLogger.logDebug(parent.settings.keyFormatter.format(remoteEntry.getKey()), DebugLog.decodeString(""));
        }

        parent.settings.getAuthClient().eventLogger.logDebug(unifiedResult == null ? DebugLog.decodeString("") : unifiedResult, DebugLog.decodeString(""));

        if (unifiedResult == null) {
            return false;
        }

        // resolved is set before the rollout check, so a false result under rollout still counts
        // as resolved even though nothing is cached.
        resolved = Boolean.TRUE;
        if (applyRollout && !unifiedResult) {
            return true;
        }

        // cachedValue is skipped only when enhanced evaluation is on and the config is not
        // enabled.
        if (!enhancedEval || config.isEnabled()) {
            cachedValue = unifiedResult;
        }

        // Timestamps are stored only for a true result, when unification is needed and the entry
        // is timed.
        if (unifiedResult && needsUnification && remoteEntry.isTimed()) {
            // Precedence: the entry's own timestamp, replaced by customVisibleTime when given,
            // then by customFlaggedTime when the extra conditions hold. For example, remote 1000,
            // visible 2000 and flagged 3000 with those conditions met on an unflagged config store
            // 3000 in visibleTime.
            long finalTimestamp = remoteEntry.getTimestamp();
            if (customVisibleTime != null) {
                finalTimestamp = customVisibleTime;
            }
            if (requiresServerValue && config.isEnabled() && !config.isFlagged() && customFlaggedTime != null) {
                finalTimestamp = customFlaggedTime;
            }
            if (config.isFlagged()) {
                flaggedTime = finalTimestamp;
            } else {
                visibleTime = finalTimestamp;
            }
        }

        return true;
    }

    @Override
    public final boolean isRequired() {
        return true;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final int getValue() {
        // The reported value comes straight from the config's number.
        return config.getNumber();
    }

    public ValueResolver(EntryRegistry parent, String name, int someInt, Settings2 config) {
        // The name and int are handed to ResolverBase, which is used for logging above.
        super(name, someInt);
        this.parent = parent;
        this.config = config;
    }
}
