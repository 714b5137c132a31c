/*
 * Keeps a three-state value per ConsentType (true, false, or null for unset) and converts it to
 * and from a Bundle and a compact code string. Every parse or merge builds a new instance instead
 * of changing this one. A missing map entry and an explicit null read the same, because
 * EnumMap.get returns null for both.
 */
package app.sync2;

import android.os.Bundle;

import java.util.EnumMap;

/** Snapshot of the per-type consent state. */
public final class ConsentSettings {
  /**
   * Sets both AD_STORAGE and ANALYTICS_STORAGE to null; fromBundle returns this instance for a
   * null bundle.
   */
  public static final ConsentSettings EMPTY = new ConsentSettings(null, null);

  public final EnumMap<ConsentType, Boolean> values = new EnumMap<>(ConsentType.class);

  /**
   * Only the two storage types get entries here; every other type stays absent and reads as null.
   */
  public ConsentSettings(Boolean primary, Boolean secondary) {
    this.values.put(ConsentType.AD_STORAGE, primary);
    this.values.put(ConsentType.ANALYTICS_STORAGE, secondary);
  }

  public ConsentSettings(EnumMap<ConsentType, Boolean> map) {
    this.values.putAll(map);
  }

  /** Build a snapshot by reading the consent fields of a {@link Bundle}. */
  public static ConsentSettings fromBundle(Bundle bundle) {
    if (bundle == null) {
      return EMPTY;
    }
    EnumMap<ConsentType, Boolean> map = new EnumMap<>(ConsentType.class);
    // Every ConsentType is entered, using the bundle string stored under type.key; a missing or
    // unrecognized string gives null.
    for (ConsentType type : ConsentType.values()) {
      map.put(type, parseValue(bundle.getString(type.key)));
    }
    return new ConsentSettings(map);
  }

  /**
   * Exactly two strings are recognized; any other input, including null, yields null.
   */
  public static Boolean parseValue(String raw) {
    if (raw == null) {
      return null;
    }
    if (raw.equals(DebugLog.decodeString(""))) {
      return Boolean.TRUE;
    }
    if (raw.equals(DebugLog.decodeString(""))) {
      return Boolean.FALSE;
    }
    return null;
  }

  /** Parse the compact representation produced by {@link #toCodeString()}. */
  public static ConsentSettings fromCode(String code) {
    EnumMap<ConsentType, Boolean> map = new EnumMap<>(ConsentType.class);
    if (code != null) {
      // Only the two CODED_TYPES are read, from the characters at index 2 and 3. A code too short
      // to reach an index leaves that type out of the map. Example: for "xy0", the first coded
      // type is FALSE and the second is absent.
      ConsentType[] types = ConsentType.CODED_TYPES;
      for (int i = 0; i < 2; i++) {
        ConsentType type = types[i];
        int pos = i + 2;
        if (pos < code.length()) {
          char c = code.charAt(pos);
          Boolean value = null;
          // A '-' or any character other than '0' or '1' stores an explicit null.
          if (c != '-') {
            switch (c) {
              case '0':
                value = Boolean.FALSE;
                break;
              case '1':
                value = Boolean.TRUE;
                break;
              default:
                break;
            }
          }
          map.put(type, value);
        }
      }
    }
    return new ConsentSettings(map);
  }

  /** Return a new snapshot where {@code defaults} fills in the null entries of {@code this}. */
  public ConsentSettings withDefaultsFrom(ConsentSettings defaults) {
    EnumMap<ConsentType, Boolean> map = new EnumMap<>(ConsentType.class);
    for (ConsentType type : ConsentType.values()) {
      Boolean self = this.values.get(type);
      // Example: this {AD_STORAGE=null, ANALYTICS_STORAGE=false} with defaults {true, true} gives
      // {true, false}; an explicit value in this snapshot is never replaced.
      map.put(type, self != null ? self : defaults.values.get(type));
    }
    return new ConsentSettings(map);
  }

  /** {@code true} unless consent has been explicitly denied (an unset value is treated as allowed). */
  public boolean isGranted(ConsentType type) {
    Boolean value = this.values.get(type);
    return value == null || value;
  }

  /** Intersect two snapshots; a denial in either snapshot wins over any grant. */
  public ConsentSettings combineWith(ConsentSettings other) {
    EnumMap<ConsentType, Boolean> map = new EnumMap<>(ConsentType.class);
    for (ConsentType type : ConsentType.values()) {
      Boolean self = this.values.get(type);
      Boolean incoming = other.values.get(type);
      Boolean result;
      // Example: self false with incoming true gives false, while self null with incoming true
      // gives true, so an unset side takes the other side's value.
      if (self == null) {
        result = incoming;
      } else if (incoming == null) {
        result = self;
      } else {
        result = self && incoming;
      }
      map.put(type, result);
    }
    return new ConsentSettings(map);
  }

  /** @return {@code true} if any of {@code types} went from explicitly-denied to not-explicitly-denied */
  public boolean hasNewDenial(ConsentSettings incoming, ConsentType... types) {
    for (ConsentType type : types) {
      Boolean current = this.values.get(type);
      Boolean update = incoming.values.get(type);
      // Comparison is by reference to Boolean.FALSE. Example: current FALSE with update null
      // returns true, but current FALSE with update FALSE does not.
      if (current == Boolean.FALSE && update != Boolean.FALSE) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof ConsentSettings)) {
      return false;
    }
    ConsentSettings other = (ConsentSettings) obj;
    for (ConsentType type : ConsentType.values()) {
      // Each type is reduced to 0 for null, 1 for true and 2 for false, so an absent entry and an
      // explicit null compare equal.
      int selfState = 0;
      Boolean selfValue = this.values.get(type);
      if (selfValue != null) {
        selfState = selfValue ? 1 : 2;
      }
      int otherState = 0;
      Boolean otherValue = other.values.get(type);
      if (otherValue != null) {
        otherState = otherValue ? 1 : 2;
      }
      if (selfState != otherState) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the same 0, 1, 2 encoding over the entries present in the map, in ConsentType ordinal
    // order.
    int result = 17;
    for (Boolean value : this.values.values()) {
      result = result * 31 + (value == null ? 0 : (value ? 1 : 2));
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(DebugLog.decodeString(""));
    boolean first = true;
    // Lists every ConsentType by name with its value label, putting a separator between entries
    // but not before the first one.
    for (ConsentType type : ConsentType.values()) {
      if (!first) {
        sb.append(DebugLog.decodeString(""));
      }
      first = false;
      sb.append(type.name());
      sb.append(DebugLog.decodeString(""));
      Boolean value = this.values.get(type);
      if (value == null) {
        sb.append(DebugLog.decodeString(""));
        continue;
      }
      sb.append(value ? DebugLog.decodeString("") : DebugLog.decodeString(""));
    }
    return sb.toString();
  }

  /** Compact form: a prefix followed by '1', '0' or '-' for each of the two coded types. */
  public String toCodeString() {
    StringBuilder sb = new StringBuilder(DebugLog.decodeString(""));
    ConsentType[] types = ConsentType.CODED_TYPES;
    // Writes the two CODED_TYPES in the order fromCode reads them. fromCode therefore restores
    // both values when the prefix takes up exactly the first two characters.
    for (int i = 0; i < 2; i++) {
      Boolean value = this.values.get(types[i]);
      if (value == null) {
        sb.append('-');
      } else {
        sb.append(value ? '1' : '0');
      }
    }
    return sb.toString();
  }
}
