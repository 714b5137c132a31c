/*
 * Renders several message types as indented multi-line text, and converts between Android Bundles,
 * plain maps, Parcels, gzip bytes and repeated Field2 structures. The text renderers all write
 * into one StringBuilder supplied by the entry points toText and toDebugString. appendIndent and
 * appendField do the low-level writing, and appendAppMessage, appendSnapshot, appendFieldList and
 * appendRecord add nested blocks. Each block writes an opening line at its own indent, its fields
 * one level deeper, and a closing line back at its own indent. Instance methods reach the
 * formatter, flags, warnings and logger through frameCallbacks from the superclass, while the
 * static helpers work without an instance.
 */
package app.sync2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import app.core3.AppMessage;
import app.core3.BitSetList;
import app.core3.BitSetListImpl;
import app.core3.ClientOptions;
import app.core3.ClientRecord;
import app.core3.ConfigException;
import app.core3.EntryMessage;
import app.core3.EntryRecord;
import app.core3.ExtensionLookup;
import app.core3.Field2;
import app.core3.GeneratedBuilder;
import app.core3.InstanceCache;
import app.core3.ItemList;
import app.core3.ItemListBuilder;
import app.core3.ItemRecord;
import app.core3.LazyTaskSupplier;
import app.core3.PageListMessage;
import app.core3.ProtoList;
import app.core3.ProvidedValueSupplier;
import app.core3.Settings2;
import app.core3.SettingsMessage;
import app.core3.SettingsMessage3;
import app.core3.SettingsMessage3Builder;
import app.core3.SettingsSnapshot;
import app.core3.StringFieldBuilder;
import app.core3.TagMessage;
import app.core3.Toggleable;
import app.parcel.ParcelReader;

/**
 * Subclasses OneShotTask, so frameCallbacks, which every instance method here uses, is inherited
 * rather than declared. Because onStart is empty, running this object as a task does no work of
 * its own.
 */
public final class TextFormatHelper extends OneShotTask {
    public TextFormatHelper(CacheResponseHandler service) {
        // The service is passed straight to OneShotTask, and no state of this class is set here.
        super(service);
    }

    /**
     * Writes one line of the form "name, separator, value" at indent + 1 levels, so a field sits
     * one level below a header written at indent. A null value writes nothing at all, and callers
     * rely on this to drop absent optional fields by passing null. The value is written through
     * StringBuilder.append(Object), that is, as its toString. For example, indent 1, name "x" and
     * value 5 give four spaces, "x", the separator, "5" and a newline.
     */
    public static final void appendField(StringBuilder dedupCache, int indent, String name, Object value) {
        if (value != null) {
            appendIndent(dedupCache, indent + 1);
            dedupCache.append(name);
            dedupCache.append(StringCodec.decode(""));
            dedupCache.append(value);
            dedupCache.append('\n');
        }
    }

    /**
     * Each level adds two spaces, so indent 3 gives six spaces. Zero or a negative indent writes
     * nothing because the loop never runs.
     */
    public static final void appendIndent(StringBuilder dedupCache, int indent) {
        for (int i = 0; i < indent; i++) {
            dedupCache.append("  ");
        }
    }

    /**
     * Uses fixed indents, 3 for the header and closing lines and 4 for each list line, which fits
     * the level-2 tag blocks in toText that call it. Each non-empty repeated list goes on a single
     * line with a separator between elements, and empty lists are left out. A null message writes
     * nothing.
     */
    public static final void appendAppMessage(StringBuilder dedupCache, String name, AppMessage field) {
        if (field != null) {
            appendIndent(dedupCache, 3);
            dedupCache.append(name);
            dedupCache.append(StringCodec.decode(""));
            int i;
            if (field.getEventsCount() != 0) {
                appendIndent(dedupCache, 4);
                dedupCache.append(StringCodec.decode(""));
                // The counter records the position, so a separator is written before every element
                // except the first. With events [7, 8, 9], for example, the separators come only
                // before 8 and 9.
                i = 0;
                for (Long value : field.getEventsList()) {
                    int i2 = i + 1;
                    if (i != 0) {
                        dedupCache.append(StringCodec.decode(""));
                    }
                    dedupCache.append(value);
                    i = i2;
                }
                // The events and states lines end with a newline character, while the items and
                // tags lists end with a decoded string instead.
                dedupCache.append('\n');
            }
            if (field.getStatesCount() != 0) {
                appendIndent(dedupCache, 4);
                dedupCache.append(StringCodec.decode(""));
                i = 0;
                for (Long value2 : field.getStatesList()) {
                    int i2 = i + 1;
                    if (i != 0) {
                        dedupCache.append(StringCodec.decode(""));
                    }
                    dedupCache.append(value2);
                    i = i2;
                }
                dedupCache.append('\n');
            }
            if (field.getItemsCount() != 0) {
                appendIndent(dedupCache, 4);
                dedupCache.append(StringCodec.decode(""));
                i = 0;
                for (ItemRecord item : field.getItemsList()) {
                    int i2 = i + 1;
                    if (i != 0) {
                        dedupCache.append(StringCodec.decode(""));
                    }
                    // When index or value is absent, the ternary yields a null Integer or Long,
                    // and StringBuilder.append(Object) writes the text "null" in its place instead
                    // of skipping it.
                    dedupCache.append(item.hasIndex() ? Integer.valueOf(item.getIndex()) : null);
                    dedupCache.append(StringCodec.decode(""));
                    dedupCache.append(item.hasValue() ? Long.valueOf(item.getValue()) : null);
                    i = i2;
                }
                dedupCache.append(StringCodec.decode(""));
            }
            if (field.getTagsCount() != 0) {
                appendIndent(dedupCache, 4);
                dedupCache.append(StringCodec.decode(""));
                i = 0;
                for (TagMessage tag : field.getTagsList()) {
                    int i3 = i + 1;
                    if (i != 0) {
                        dedupCache.append(StringCodec.decode(""));
                    }
                    dedupCache.append(tag.hasId() ? Integer.valueOf(tag.getId()) : null);
                    dedupCache.append(StringCodec.decode(""));
                    // The inner counter restarts for each tag, so every tag's value list gets its
                    // own first-element rule for separators.
                    int i2 = 0;
                    for (Long l : tag.getValuesList()) {
                        long longValue = l.longValue();
                        int i4 = i2 + 1;
                        if (i2 != 0) {
                            dedupCache.append(StringCodec.decode(""));
                        }
                        dedupCache.append(longValue);
                        i2 = i4;
                    }
                    dedupCache.append(StringCodec.decode(""));
                    i = i3;
                }
                dedupCache.append(StringCodec.decode(""));
            }
            appendIndent(dedupCache, 3);
            dedupCache.append(StringCodec.decode(""));
        }
    }

    /**
     * Writes a header line at indent and the fields at indent + 1 through appendField, and only
     * fields whose has-check passes are written. A null snapshot writes nothing.
     */
    public static final void appendSnapshot(StringBuilder dedupCache, int indent, String name, SettingsSnapshot snapshot) {
        if (snapshot != null) {
            appendIndent(dedupCache, indent);
            dedupCache.append(name);
            dedupCache.append(StringCodec.decode(""));
            if (snapshot.hasMode()) {
                String str;
                // Mode numbers 1 to 4 each map to their own label. Every other number, including
                // 0, falls to the default label, so an unknown mode still prints.
                switch (snapshot.getModeNumber()) {
                    case 1:
                        str = StringCodec.decode("");
                        break;
                    case 2:
                        str = StringCodec.decode("");
                        break;
                    case 3:
                        str = StringCodec.decode("");
                        break;
                    case 4:
                        str = StringCodec.decode("");
                        break;
                    default:
                        str = StringCodec.decode("");
                        break;
                }
                appendField(dedupCache, indent, StringCodec.decode(""), str);
            }
            if (snapshot.hasValue()) {
                appendField(dedupCache, indent, StringCodec.decode(""), snapshot.isEnabled());
            }
            if (snapshot.hasName()) {
                appendField(dedupCache, indent, StringCodec.decode(""), snapshot.getName());
            }
            if (snapshot.hasExtra()) {
                appendField(dedupCache, indent, StringCodec.decode(""), snapshot.getValueText());
            }
            if (snapshot.hasEnabledFlag()) {
                appendField(dedupCache, indent, StringCodec.decode(""), snapshot.getExtraText());
            }
            appendIndent(dedupCache, indent);
            dedupCache.append(StringCodec.decode(""));
        }
    }

    /**
     * Prints a list of Field2 entries recursively. Each entry's header and closing lines sit at
     * indent + 1 and its scalar fields at indent + 2, and child lists recurse with indent + 1, so
     * every level of nesting adds one more step. For example, with indent 2 an entry header gets
     * six spaces, its fields eight, and its children's headers eight. A null list and null entries
     * are skipped. Absent scalars are passed as null, so appendField leaves them out.
     */
    public final void appendFieldList(StringBuilder dedupCache, int indent, ProtoList fields) {
        if (fields != null) {
            int i = indent + 1;
            for (Field2 field2 : (Iterable<Field2>) fields) {
                if (field2 != null) {
                    appendIndent(dedupCache, i);
                    dedupCache.append(StringCodec.decode(""));
                    // The name goes through formatter.formatName only when it is present.
                    // Otherwise null is passed and the line is left out.
                    appendField(dedupCache, i, StringCodec.decode(""), field2.hasName() ? frameCallbacks.formatter.formatName(field2.getName()) : null);
                    appendField(dedupCache, i, StringCodec.decode(""), field2.hasStringValue() ? field2.getStringValue() : null);
                    appendField(dedupCache, i, StringCodec.decode(""), field2.hasLongValue() ? Long.valueOf(field2.getLongValue()) : null);
                    appendField(dedupCache, i, StringCodec.decode(""), field2.hasDoubleValue() ? Double.valueOf(field2.getDoubleValue()) : null);
                    // The recursion uses this entry's own indent, so child entries nest under it.
                    // Recursion depth equals the nesting depth of the data.
                    if (field2.getFieldCount() > 0) {
                        appendFieldList(dedupCache, i, field2.getFieldsList());
                    }
                    appendIndent(dedupCache, i);
                    dedupCache.append(StringCodec.decode(""));
                }
            }
        }
    }

    /**
     * Joins fixed tokens in the order of the parameters: enabled, then isOnline, then flagged.
     * When all three are false the result is the empty string, and toDebugString checks for that
     * before writing a flags line.
     */
    public static final String buildFlags(boolean enabled, boolean isOnline, boolean flagged) {
        StringBuilder flags = new StringBuilder();
        if (enabled) {
            flags.append(StringCodec.decode(""));
        }
        if (isOnline) {
            flags.append(StringCodec.decode(""));
        }
        if (flagged) {
            flags.append(StringCodec.decode(""));
        }
        return flags.toString();
    }

    /**
     * Intentionally has no task work, since every helper here is called directly.
     */
    @Override
    public final void onStart() {
    }

    /**
     * Packs a BitSet into 64-bit words: bit k goes to word k / 64 at bit position k % 64. The word
     * count is length() rounded up to whole words, and length() is the highest set bit + 1, so an
     * empty set gives an empty list and the last word is never zero. For example, bits {0, 65}
     * give length 66 and two words, [1, 2].
     */
    public static ArrayList toLongList(BitSet bitSet) {
        int size = (bitSet.length() + 63) / 64;
        ArrayList<Long> result = new ArrayList<Long>(size);

        for (int i = 0; i < size; i++) {
            long value = 0;

            for (int bit = 0; bit < 64; bit++) {
                int index = i * 64 + bit;

                // No bit at or above length() is set, so the inner loop can stop early in the
                // final partial word.
                if (index >= bitSet.length()) {
                    break;
                }

                if (bitSet.get(index)) {
                    // The shift must be done on 1L. An int shift would wrap at 32 bits and set the
                    // wrong bit.
                    value |= (1L << bit);
                }
            }

            result.add(Long.valueOf(value));
        }

        return result;
    }

    /**
     * Reverses the word packing: index / 64 chooses the word and index % 64 chooses the bit. Index
     * 70, for example, tests mask 1L << 6 in word 1. Indices at or beyond wordCount * 64 return
     * false without reading the list.
     */
    public static boolean isBitSet(int index, BitSetList bitSetList) {
        // The argument must actually be a BitSetListImpl, because any other BitSetList type makes
        // this cast throw ClassCastException.
        BitSetListImpl bitSetListImpl = (BitSetListImpl) bitSetList;
        boolean ret = false;
        if (index < bitSetListImpl.wordCount * 64) {
            ret = (((Long) bitSetListImpl.get(index / 64)) & (1L << (index % 64))) != 0;
        }
        return ret;
    }

    /**
     * Clears the requested bits in a copy, so the caller's list is not changed, and returns a
     * subList view of that copy. Negative bits and bits beyond the last word are not applied and
     * each produces a warning instead. Trailing zero words are then trimmed, so the shape matches
     * toLongList. For example, words [0b101, 0b1] with bit 64 cleared become [0b101, 0], which is
     * trimmed to [0b101].
     */
    public final List clearBits(BitSetList bitSetList, List bitsToClear) {
        List result = new ArrayList<Long>(bitSetList);

        for (Integer bit : (List<Integer>) bitsToClear) {
            if (bit < 0) {
                frameCallbacks.getComponent().warnings.warn(bit, StringCodec.decode(""));
            } else {
                int index = bit / 64;

                // A bit whose word lies past the end is already clear, so nothing changes. The
                // warning reports the current word count alongside it.
                if (index >= result.size()) {
                    frameCallbacks.getComponent().warnings.warnRange(bit, StringCodec.decode(""), result.size());
                } else {
                    // The inverted mask clears only the target bit and keeps every other bit of
                    // the word.
                    result.set(index, ((Long) result.get(index)) & (~(1L << (bit % 64))));
                }
            }
        }

        // Drop trailing zero words.
        int newSize = result.size();

        // Scans from the last word backwards and stops at the first nonzero word, so newSize ends
        // one past it. If every word is zero, newSize becomes 0 and an empty view is returned.
        for (int i = result.size() - 1; i >= 0; i--) {
            if (((Long) result.get(i)) != 0) {
                break;
            }

            newSize = i;
        }

        return result.subList(0, newSize);
    }

    /**
     * Main text dump of an ItemList. A header line comes first. Each non-null SettingsMessage3
     * then gets a block at indent 1 with scalar fields at level 2, and its entries, tags and pages
     * become level-2 blocks with fields at level 3. Fields guarded by a has-check are left out
     * when unset. Unguarded getters are always passed on and are left out only if they return
     * null. Null list elements are skipped.
     */
    public final String toText(ItemList list) {
        int indent;
        StringBuilder dedupCache = new StringBuilder();
        dedupCache.append(StringCodec.decode(""));

        for (SettingsMessage3 settingsMessage : list.getItems()) {
            if (settingsMessage != null) {
                // Every top-level field line of this message uses indent 1, which appendField
                // turns into two levels (four spaces).
                indent = 1;
                appendIndent(dedupCache, 1);
                dedupCache.append(StringCodec.decode(""));

                if (settingsMessage.hasVersion()) {
                    appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getVersion());
                }

                // This call is made only for its effect, since the returned value is not used.
                ProvidedValueSupplier.get();
                // The flag is read again for every message, and the locale is written only when
                // the flag is on and the message has a locale.
                if (frameCallbacks.flags.isEnabled(null, CacheSettings.localeSetting) && settingsMessage.hasLocale()) {
                    appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getLocale());
                }

                appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getName());

                if (settingsMessage.hasLimit()) {
                    appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getLimit());
                }

                if (settingsMessage.hasDefaultTimeout()) {
                    appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getDefaultTimeout());
                }

                if (settingsMessage.hasLastSeen()) {
                    appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getLastSeen());
                }

                if (settingsMessage.hasDeadline()) {
                    appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getDeadline());
                }

                appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getOrigin());
                appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getKey());
                appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getQuery());
                appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getPayload());

                if (settingsMessage.hasRetryCount()) {
                    appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getRetryCount());
                }

                appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getRegion());

                if (settingsMessage.hasTimestampMillis()) {
                    appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getTimestampMillis());
                }

                appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getPath());

                if (settingsMessage.hasFileSize()) {
                    appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getFileSize());
                }

                if (settingsMessage.hasOffset()) {
                    appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getOffset());
                }

                if (settingsMessage.hasDuration()) {
                    appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getDuration());
                }

                if (settingsMessage.hasExpiresAt()) {
                    appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getExpiresAt());
                }

                if (settingsMessage.hasLastModified()) {
                    appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getLastModified());
                }

                appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getOwner());
                appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getDescription());
                appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getCategory());

                if (settingsMessage.hasEnabled()) {
                    appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.isEnabled());
                }

                appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getTitle());
                appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getSubtitle());
                appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getHost());

                if (settingsMessage.hasMode()) {
                    appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getMode());
                }

                if (settingsMessage.hasPriority()) {
                    appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getPriority());
                }

                if (settingsMessage.hasDirty()) {
                    appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.isDirty());
                }

                appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getToken());

                if (settingsMessage.hasCount()) {
                    appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getCount());
                }

                if (settingsMessage.hasChecksum()) {
                    appendField(dedupCache, indent, StringCodec.decode(""), settingsMessage.getChecksum());
                }

                // Nested list: Entries
                List<EntryMessage> items = settingsMessage.getEntries();
                // A single boxed variable holds first the timestamp and then the size. Each value
                // is boxed only when present, so an absent one becomes null and its line is
                // skipped.
                Long count;
                if (items != null) {
                    for (EntryMessage entry : items) {
                        if (entry != null) {
                            appendIndent(dedupCache, 2);
                            dedupCache.append(StringCodec.decode(""));

                            count = entry.hasTimestamp() ? entry.getTimestamp() : null;
                            appendField(dedupCache, 2, StringCodec.decode(""), count);
                            // Extras are always sent through formatter.formatValue, and the line
                            // is left out only if the formatter returns null.
                            appendField(dedupCache, 2, StringCodec.decode(""), frameCallbacks.formatter.formatValue(entry.getExtras()));
                            appendField(dedupCache, 2, StringCodec.decode(""), entry.getName());

                            count = entry.hasSize() ? entry.getSize() : null;
                            appendField(dedupCache, 2, StringCodec.decode(""), count);

                            Double score = entry.hasScore() ? entry.getScore() : null;
                            appendField(dedupCache, 2, StringCodec.decode(""), score);

                            appendIndent(dedupCache, 2);
                            dedupCache.append(StringCodec.decode(""));
                        }
                    }
                }

                // Nested list: Tags
                List<SettingsMessage> tags = settingsMessage.getTags();
                if (tags != null) {
                    for (SettingsMessage tag : tags) {
                        if (tag != null) {
                            appendIndent(dedupCache, 2);
                            dedupCache.append(StringCodec.decode(""));

                            // Basic tag fields (valueKind, enabled)
                            if (tag.hasValueKind()) {
                                appendField(dedupCache, 2, StringCodec.decode(""), tag.getValueKind());
                            }

                            if (tag.hasEnabled()) {
                                appendField(dedupCache, 2, StringCodec.decode(""), tag.isEnabled());
                            }

                            // Tag components (primary, secondary)
                            appendAppMessage(dedupCache, StringCodec.decode(""), tag.getPrimary());

                            if (tag.hasSecondary()) {
                                appendAppMessage(dedupCache, StringCodec.decode(""), tag.getSecondary());
                            }
                            appendIndent(dedupCache, 2);
                            dedupCache.append(StringCodec.decode(""));
                        }
                    }
                }

                // Nested list: Pages
                List<PageListMessage> pages = settingsMessage.getPages();
                if (pages != null) {
                    Iterator<PageListMessage> it = pages.iterator();
                    while (it.hasNext()) {
                        PageListMessage page = it.next();
                        if (page != null) {
                            appendIndent(dedupCache, 2);
                            dedupCache.append(StringCodec.decode(""));
                            appendField(dedupCache, 2, StringCodec.decode(""), frameCallbacks.formatter.formatString(page.getTitle()));

                            if (page.hasOffset()) {
                                appendField(dedupCache, 2, StringCodec.decode(""), page.getOffset());
                            }

                            if (page.hasLength()) {
                                appendField(dedupCache, 2, StringCodec.decode(""), page.getLength());
                            }

                            if (page.hasVersion()) {
                                appendField(dedupCache, 2, StringCodec.decode(""), page.getVersion());
                            }

                            // Sub-fields are rendered by appendFieldList at indent 2, so their
                            // entry headers sit at level 3, inside this page block.
                            if (page.getPagesCount() != 0) {
                                appendFieldList(dedupCache, 2, page.getPagesList());
                            }
                            appendIndent(dedupCache, 2);
                            dedupCache.append(StringCodec.decode(""));
                        }
                    }
                }
                appendIndent(dedupCache, 1);
                dedupCache.append(StringCodec.decode(""));
            }
        }
        return android.support.v4.media.session.ufoLg_2.OJoNCH("", dedupCache);
    }

    /**
     * Merges the whole byte array into the given builder and returns that same builder. A shared
     * extension lookup is created on the first call under a lock on ExtensionLookup.class and
     * cached in ExtensionLookup.cached, and later calls reuse it. If InstanceCache.getInstance
     * returns null, the cache stays null, the empty lookup is used, and the next call tries the
     * creation again. A ConfigException raised while merging reaches the caller.
     */
    public static GeneratedBuilder parseFrom(GeneratedBuilder builder, byte[] data) throws ConfigException {
        // Lazily creates the shared registry with double-checked locking.
        ExtensionLookup extensionRegistry = ExtensionLookup.cached;
        if (extensionRegistry == null) {
            synchronized (ExtensionLookup.class) {
                // The second read inside the lock stops two threads that both saw null from each
                // creating and storing a separate instance.
                extensionRegistry = ExtensionLookup.cached;
                if (extensionRegistry == null) {
                    extensionRegistry = InstanceCache.getInstance();
                    ExtensionLookup.cached = extensionRegistry;
                }
            }
        }
        if (extensionRegistry != null) {
            builder.mergeFromBytes(data, data.length, extensionRegistry);
            return builder;
        }

        builder.mergeFromBytes(data, data.length, ExtensionLookup.empty());
        return builder;
    }

    /**
     * Returns false for null. Otherwise the name must match the decoded pattern across its whole
     * length, as String.matches requires, and be at most 310 characters long.
     */
    public static boolean isValidName(String name) {
        return name != null && name.matches(StringCodec.decode("")) && name.length() <= 310;
    }

    /**
     * Treats age as a millisecond timestamp and compares it with the current time. The result is
     * false, meaning still valid, only when age is nonzero, timeout is positive and the absolute
     * difference is at most timeout. For example, at now 10000 with age 9000 and timeout 2000 the
     * difference is 1000, so the result is false. An age of 0 or a timeout of 0 or less always
     * counts as expired, and thanks to abs a timestamp slightly in the future also counts as
     * valid.
     */
    public final boolean isExpired(long age, long timeout) {
        if (age != 0 && timeout > 0) {
            if (Math.abs(System.currentTimeMillis() - age) <= timeout) {
                return false;
            }
        }
        return true;
    }

    /**
     * Converts the event's extras map into a Bundle, with nested lists included, then reads one
     * key from it as text, keeping a decoded default when the key is missing or null. The display
     * name comes from DefaultCreator.resolveString, and the raw event name is used when no match
     * is found. The result bundles name, extras, text and timestamp into an EventParcel.
     */
    public final EventParcel buildInfo(EntryRecord event) {
        Bundle extras = mapToBundle(event.extras, true);
        String extra = StringCodec.decode("");
        if (extras.containsKey(StringCodec.decode(""))) {
            Object extraObj = extras.get(StringCodec.decode(""));
            if (extraObj != null) {
                extra = extraObj.toString();
            }
        }
        String name = DefaultCreator.resolveString(event.name, Strings.KEYS_PRIMARY, Strings.KEYS_EVENTS);
        if (name == null) {
            name = event.name;
        }
        return new EventParcel(name, new EventBundle(extras), extra, event.timestamp);
    }

    /**
     * Entry point for a one-item dump. It writes a header, the optional label, the formatted name,
     * a flags line only when some flag is set, the config record at indent 1, and a closing
     * string. Indent 0 means the top-level fields are written one level deep.
     */
    public final String toDebugString(Settings2 item) {
        StringBuilder dedupCache = new StringBuilder();
        dedupCache.append(StringCodec.decode(""));

        if (item.hasLabel()) {
            appendField(dedupCache, 0, StringCodec.decode(""), item.getLabel());
        }

        appendField(dedupCache, 0, StringCodec.decode(""), frameCallbacks.formatter.formatValue(item.getName()));

        // The arguments fill buildFlags' parameters in order: isEnabled, isFlagged, isVisible.
        String flags = buildFlags(item.isEnabled(), item.isFlagged(), item.isVisible());

        if (!flags.isEmpty()) {
            appendField(dedupCache, 0, StringCodec.decode(""), flags);
        }

        appendRecord(dedupCache, 1, item.getConfig());

        dedupCache.append(StringCodec.decode(""));

        return dedupCache.toString();
    }

    /**
     * Writes a header at indent and the record's fields at indent + 1. If options are present they
     * get a sub-block: a header at indent + 1, fields at indent + 2, a tag-list header at indent +
     * 2 and each tag on its own line at indent + 3. The snapshot block is written at indent + 1,
     * so its fields land at indent + 2. A null record writes nothing.
     */
    public final void appendRecord(StringBuilder dedupCache, int indent, ClientRecord record) {
        if (record != null) {
            appendIndent(dedupCache, indent);
            dedupCache.append(StringCodec.decode(""));

            if (record.hasHeader()) {
                appendField(dedupCache, indent, StringCodec.decode(""), record.getMessage());
            }
            if (record.hasName()) {
                appendField(dedupCache, indent, StringCodec.decode(""), frameCallbacks.formatter.formatName(record.getName()));
            }

            if (record.hasOptions()) {
                String str;
                ClientOptions options = record.getOptions();
                if (options != null) {
                    appendIndent(dedupCache, indent + 1);
                    dedupCache.append(StringCodec.decode(""));
                    if (options.hasName()) {
                        // Levels 1 to 6 each map to their own label, and any other level falls to
                        // the default label.
                        switch (options.getLevel()) {
                            case 1:
                                str = StringCodec.decode("");
                                break;
                            case 2:
                                str = StringCodec.decode("");
                                break;
                            case 3:
                                str = StringCodec.decode("");
                                break;
                            case 4:
                                str = StringCodec.decode("");
                                break;
                            case 5:
                                str = StringCodec.decode("");
                                break;
                            case 6:
                                str = StringCodec.decode("");
                                break;
                            default:
                                str = StringCodec.decode("");
                                break;
                        }
                        appendField(dedupCache, indent + 1, StringCodec.decode(""), str);
                    }
                    if (options.hasLimit()) {
                        appendField(dedupCache, indent + 1, StringCodec.decode(""), options.getName());
                    }
                    if (options.hasExtra()) {
                        appendField(dedupCache, indent + 1, StringCodec.decode(""), options.isEnabled());
                    }
                    if (options.getTagsCount() > 0) {
                        appendIndent(dedupCache, indent + 1 + 1);
                        dedupCache.append(StringCodec.decode(""));
                        for (String tag : (Iterable<String>) options.getTagsList()) {
                            appendIndent(dedupCache, indent + 1 + 2);
                            dedupCache.append(tag);
                            dedupCache.append("\n");
                        }
                        dedupCache.append(StringCodec.decode(""));
                    }
                    appendIndent(dedupCache, indent + 1);
                    dedupCache.append(StringCodec.decode(""));
                }
            }
            if (record.hasTimeout()) {
                appendSnapshot(dedupCache, indent + 1, StringCodec.decode(""), record.getSnapshot());
            }
            appendIndent(dedupCache, indent);
            dedupCache.append(StringCodec.decode(""));
        }
    }

    /**
     * Searches the builder's current instance linearly and returns the index of the first entry
     * whose name equals name, or -1 when none matches. If several entries share the name, the
     * lowest index wins. Because name.equals is called on the argument, name must not be null.
     */
    public static int indexOfName(SettingsMessage3Builder item, String name) {
        for (int i = 0; i < ((SettingsMessage3) item.instance).getEntriesCount(); i++) {
            if (name.equals(((SettingsMessage3) item.instance).getEntry(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Compresses the whole array into a single gzip stream held in memory. The GZIPOutputStream
     * must be closed before toByteArray, because closing it finishes the deflater and writes the
     * gzip trailer. Reading the bytes earlier would give incomplete data. An IOException is logged
     * and then rethrown to the caller.
     */
    public final byte[] gzip(byte[] data) throws IOException {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gos = new GZIPOutputStream(bos);
            gos.write(data);
            gos.close();
            bos.close();
            return bos.toByteArray();
        } catch (IOException e) {
            frameCallbacks.getComponent().logger.warn(e, StringCodec.decode(""));
            throw e;
        }
    }

    /**
     * Returns null for null data. Otherwise the bytes are unmarshalled into a pooled Parcel and
     * read back with the given creator. A ParcelReadException is logged and turned into null,
     * while other exceptions propagate. The finally block recycles the Parcel on every path, so
     * the pool gets it back exactly once.
     */
    public final Parcelable parseParcelable(byte[] data, Parcelable.Creator creator) {
        if (data == null) {
            return null;
        }
        Parcel container = Parcel.obtain();
        try {
            container.unmarshall(data, 0, data.length);
            // unmarshall leaves the read position at the end of the data, so it is reset to 0, or
            // the creator would read nothing.
            container.setDataPosition(0);
            return (Parcelable) creator.createFromParcel(container);
        } catch (ParcelReader.ParcelReadException e) {
            frameCallbacks.getComponent().logger.error(StringCodec.decode(""));
            return null;
        } finally {
            container.recycle();
        }
    }

    /**
     * Copies a Bundle into a HashMap and drops null values. Bundle containers (a nested Bundle, an
     * ArrayList, or the flag-dependent array type) become an ArrayList of maps, but only when
     * shouldExtractArrays is true; when it is false those keys are left out entirely. Recursive
     * calls pass false, so only one level is expanded, and containers inside a nested bundle are
     * dropped. Elements that are not Bundles are skipped.
     */
    public final HashMap bundleToMap(Bundle bundle, boolean shouldExtractArrays) {
        HashMap map = new HashMap();
        for (String str : bundle.keySet()) {
            Object obj = bundle.get(str);
            ((Toggleable) LazyTaskSupplier.instance.delegate.get()).reset();
            boolean isParcelable;
            // With the flag on, any Parcelable[] counts as a container. With it off, only Bundle[]
            // does. Other arrays are copied as plain values.
            boolean hasLegacyParcelableSupport = frameCallbacks.flags.isEnabled(null, CacheSettings.parcelableArraySetting);
            if (hasLegacyParcelableSupport) {
                isParcelable = (obj instanceof Parcelable[]) || (obj instanceof ArrayList) || (obj instanceof Bundle);
            } else {
                isParcelable = (obj instanceof Bundle[]) || (obj instanceof ArrayList) || (obj instanceof Bundle);
            }
            if (isParcelable) {
                if (shouldExtractArrays) {
                    ArrayList arrayList = new ArrayList();
                    // A Bundle[] is also a Parcelable[], so this branch handles arrays in both
                    // flag modes.
                    if (obj instanceof Parcelable[]) {
                        for (Parcelable parcelable : (Parcelable[]) obj) {
                            if (parcelable instanceof Bundle) {
                                arrayList.add(bundleToMap((Bundle) parcelable, false));
                            }
                        }
                    } else if (obj instanceof ArrayList) {
                        List list = (ArrayList) obj;
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            Object obj2 = list.get(i);
                            if (obj2 instanceof Bundle) {
                                arrayList.add(bundleToMap((Bundle) obj2, false));
                            }
                        }
                    } else if (obj instanceof Bundle) {
                        arrayList.add(bundleToMap((Bundle) obj, false));
                    }
                    map.put(str, arrayList);
                }
            } else if (obj != null) {
                map.put(str, obj);
            }
        }
        return map;
    }

    /**
     * Builds a Bundle from a map. Long and Double keep their types, a null value is stored as a
     * null String, and any other non-list value is stored as its toString, so an Integer 5, for
     * example, becomes "5". An ArrayList is read as a list of maps and stored only when
     * shouldAddArrays is true. Nested calls pass false, so lists inside those maps are left out.
     */
    public final Bundle mapToBundle(Map map, boolean shouldAddArrays) {
        Bundle bundle = new Bundle();
        for (String str : (Set<String>) map.keySet()) {
            Object obj = map.get(str);
            if (obj == null) {
                bundle.putString(str, null);
            } else if (obj instanceof Long) {
                bundle.putLong(str, ((Long) obj).longValue());
            } else if (obj instanceof Double) {
                bundle.putDouble(str, ((Double) obj).doubleValue());
            } else if (obj instanceof ArrayList) {
                if (shouldAddArrays) {
                    ((Toggleable) LazyTaskSupplier.instance.delegate.get()).reset();
                    // The same flag that bundleToMap checks chooses the storage form here: a
                    // Parcelable array when it is on, a parcelable ArrayList when it is off.
                    // bundleToMap accepts either form back.
                    if (frameCallbacks.flags.isEnabled(null, CacheSettings.parcelableArraySetting)) {
                        ArrayList arrayList = new ArrayList();
                        List arrayList2 = (ArrayList) obj;
                        int size = arrayList2.size();
                        for (int i = 0; i < size; i++) {
                            arrayList.add(mapToBundle((Map) arrayList2.get(i), false));
                        }
                        bundle.putParcelableArray(str, (Parcelable[]) arrayList.toArray(new Parcelable[0]));
                    } else {
                        ArrayList arrayList3 = new ArrayList();
                        List obj2 = (ArrayList) obj;
                        int size2 = obj2.size();
                        for (int i2 = 0; i2 < size2; i2++) {
                            arrayList3.add(mapToBundle((Map) obj2.get(i2), false));
                        }
                        bundle.putParcelableArrayList(str, arrayList3);
                    }
                }
            } else {
                bundle.putString(str, obj.toString());
            }
        }
        return bundle;
    }

    /**
     * Makes sure the flags are loaded, hashes the bytes with the digest that BundleValidator
     * supplies, and folds the digest into a long through bytesToLong. When no digest is available,
     * it logs an error and returns 0.
     */
    public final long checksum(byte[] bytes) {
        frameCallbacks.getFlags().ensureLoaded();
        MessageDigest instance = BundleValidator.getMessageDigest();
        if (instance != null) {
            return BundleValidator.bytesToLong(instance.digest(bytes));
        }
        frameCallbacks.getComponent().logger.error(StringCodec.decode(""));
        return 0;
    }

    /**
     * Resets the builder's string, long, double and nested values, then sets exactly one of them
     * according to obj's type: String, Long, Double, or Bundle[] as nested groups. An unsupported
     * type is logged and leaves the field with no value at all. Each time the instance is mutated
     * directly, copyOnWrite is run first if dirty is set, and dirty is then cleared, so a later
     * direct mutation does not copy again.
     */
    public final void addValue(StringFieldBuilder fieldBuilder, Object obj) {
        if (fieldBuilder.dirty) {
            fieldBuilder.copyOnWrite();
            fieldBuilder.dirty = false;
        }
        Field2.clearStringValue((Field2) fieldBuilder.instance);
        if (fieldBuilder.dirty) {
            fieldBuilder.copyOnWrite();
            fieldBuilder.dirty = false;
        }
        Field2.clearLongValue((Field2) fieldBuilder.instance);
        if (fieldBuilder.dirty) {
            fieldBuilder.copyOnWrite();
            fieldBuilder.dirty = false;
        }
        Field2.clearDoubleValue((Field2) fieldBuilder.instance);
        if (fieldBuilder.dirty) {
            fieldBuilder.copyOnWrite();
            fieldBuilder.dirty = false;
        }
        Field2.clearNested((Field2) fieldBuilder.instance);
        if (obj instanceof String) {
            fieldBuilder.setFirstName((String) obj);
        } else if (obj instanceof Long) {
            fieldBuilder.setTimestamp((Long) obj);
        } else if (obj instanceof Double) {
            double doubleValue = ((Double) obj).doubleValue();
            if (fieldBuilder.dirty) {
                fieldBuilder.copyOnWrite();
                fieldBuilder.dirty = false;
            }
            Field2.setDoubleValue((Field2) fieldBuilder.instance, doubleValue);
        } else if (obj instanceof Bundle[]) {
            // Turns each non-null bundle into one group Field2 with one labelled child per key
            // whose value is a Long, String or Double; other value types are skipped. A group with
            // no children is dropped. For example, {a: 1L, b: true} gives a group with the single
            // child "a", while {b: true} gives no group.
            ArrayList arrayList = new ArrayList();
            for (Bundle bundle : (Bundle[]) obj) {
                if (bundle != null) {
                    GeneratedBuilder generatedBuilder = Field2.newBuilder();
                    for (String str : bundle.keySet()) {
                        StringFieldBuilder newBuilder = Field2.newBuilder();
                        newBuilder.setLabel(str);
                        Object obj2 = bundle.get(str);
                        if (obj2 instanceof Long) {
                            newBuilder.setTimestamp((Long) obj2);
                        } else if (obj2 instanceof String) {
                            newBuilder.setFirstName((String) obj2);
                        } else if (obj2 instanceof Double) {
                            double doubleValue = ((Double) obj2).doubleValue();
                            if (newBuilder.dirty) {
                                newBuilder.copyOnWrite();
                                newBuilder.dirty = false;
                            }
                            Field2.setDoubleValue((Field2) newBuilder.instance, doubleValue);
                        } else {
                            continue;
                        }
                        if (generatedBuilder.dirty) {
                            generatedBuilder.copyOnWrite();
                            generatedBuilder.dirty = false;
                        }
                        Field2.addNestedField((Field2) generatedBuilder.instance, (Field2) newBuilder.build());
                    }
                    if (((Field2) generatedBuilder.instance).getFieldCount() > 0) {
                        arrayList.add((Field2) generatedBuilder.build());
                    }
                }
            }
            if (fieldBuilder.dirty) {
                fieldBuilder.copyOnWrite();
                fieldBuilder.dirty = false;
            }
            Field2.addAllNestedFields((Field2) fieldBuilder.instance, arrayList);
        } else {
            frameCallbacks.getComponent().logger.warn(obj, StringCodec.decode(""));
        }
    }

    /**
     * Builds a fresh field labelled str that carries the timestamp only when objLong is not null,
     * since instanceof is false for null. If a field with the same name already exists, the first
     * such field is replaced in place; otherwise the new one is appended. A replacement discards
     * every other value the old field held.
     */
    public static final void setOrAddField(ItemListBuilder bVar, String str, Long objLong) {
        int docIdx = -1;
        List fields = bVar.getFields();
        for (int i = 0; i < fields.size(); i++) {
            if (str.equals(((Field2) fields.get(i)).getName())) {
                docIdx = i;
                break;
            }
        }
        StringFieldBuilder newBuilder = Field2.newBuilder();
        newBuilder.setLabel(str);
        if (objLong instanceof Long) {
            newBuilder.setTimestamp(objLong);
        }
        if (docIdx >= 0) {
            if (bVar.dirty) {
                bVar.copyOnWrite();
                bVar.dirty = false;
            }
            PageListMessage.setPage((PageListMessage) bVar.instance, docIdx, (Field2) newBuilder.build());
        } else {
            bVar.addField(newBuilder);
        }
    }

    /**
     * Reads a named field back in a fixed priority order: string first, then long, then double,
     * then nested groups. Each nested group becomes one Bundle built from its typed children, and
     * groups that yield an empty Bundle are dropped. The result is null when the name is not found
     * or no value is set. For example, a group with children a = 1L and b = "x" becomes one Bundle
     * holding both keys.
     */
    public static final Serializable extractValue(PageListMessage pageListMessage, String str) {
        Field2 findFieldByName = findFieldByName(pageListMessage, str);
        if (findFieldByName == null) {
            return null;
        }
        if (findFieldByName.hasStringValue()) {
            return findFieldByName.getStringValue();
        }
        if (findFieldByName.hasLongValue()) {
            return Long.valueOf(findFieldByName.getLongValue());
        }
        if (findFieldByName.hasDoubleValue()) {
            return Double.valueOf(findFieldByName.getDoubleValue());
        }
        if (findFieldByName.getFieldCount() > 0) {
            List fieldsList = findFieldByName.getFieldsList();
            ArrayList arrayList = new ArrayList();
            Iterator it = fieldsList.iterator();
            while (it.hasNext()) {
                Field2 field2 = (Field2) it.next();
                if (field2 != null) {
                    Bundle bundle = new Bundle();
                    Iterator it2 = field2.getFieldsList().iterator();
                    while (it2.hasNext()) {
                        Field2 nested = (Field2) it2.next();
                        if (nested.hasStringValue()) {
                            bundle.putString(nested.getName(), nested.getStringValue());
                        } else if (nested.hasLongValue()) {
                            bundle.putLong(nested.getName(), nested.getLongValue());
                        } else if (nested.hasDoubleValue()) {
                            bundle.putDouble(nested.getName(), nested.getDoubleValue());
                        }
                    }
                    if (!bundle.isEmpty()) {
                        arrayList.add(bundle);
                    }
                }
            }
            return (Bundle[]) arrayList.toArray(new Bundle[arrayList.size()]);
        }
        return null;
    }

    /**
     * Returns the first page field whose name equals str, or null when no field matches. Because
     * getName().equals is called on each field, a field with a null name cannot match through this
     * method.
     */
    public static final Field2 findFieldByName(PageListMessage pageListMessage, String str) {
        for (Field2 field : (Iterable<Field2>) pageListMessage.getPagesList()) {
            if (field.getName().equals(str)) {
                return field;
            }
        }
        return null;
    }
}
