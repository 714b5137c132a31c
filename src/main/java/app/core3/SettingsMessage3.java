/*
 * Holds a settings record as a protobuf-lite style message. Scalar and string fields are tracked
 * by presence bits in bitField0 and bitField1, and repeated lists hold tags, pages, entries,
 * aliases and buffers. Static setters and clearers mutate a given instance and keep its presence
 * bit in step, has methods test those bits, and getters read fields directly. dispatch answers the
 * GeneratedMessage framework's numbered requests. The static initializer builds and registers the
 * shared DEFAULT_INSTANCE that clearers copy defaults from.
 */
package app.core3;

import app.sync2.DebugLog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

public final class SettingsMessage3 extends GeneratedMessage implements MessageFactory2 {
    public static final int INITIAL_VALUE = 0;
    private static final SettingsMessage3 DEFAULT_INSTANCE;
    /**
     * Presence bits for most singular fields, one bit per field. For example, 16384 marks limit,
     * 536870912 marks deadline, and bit 31 (the sign bit) marks category.
     */
    private int bitField0;
    /**
     * Second, independent presence word, used for count (2), key (4), lastSeen (16), sequence
     * (32), checksum (128), locale (8192) and signature (16384).
     */
    private int bitField1;
    private String category;
    private ProtoList tags;
    private String host;
    private String key;
    private String checksum;
    private String query;
    private String title;
    private String origin;
    private String region;
    private String nickname;
    private String description;
    private int level;
    private String label;
    private int priority;
    private String path;
    private int mode;
    private StatsMessage stats;
    private String locale;
    private String owner;
    private String url;
    private String type;
    private String name;
    private String signature;
    private String source;
    private String summary;
    private String token;
    private long duration;
    private long expiresAt;
    private boolean dirty;
    private long timestampMillis;
    private int retryCount;
    private long offset;
    private ProtoList entries;
    private long deadline;
    private ProtoList pages;
    private ProtoList aliases;
    private long lastSeen;
    /**
     * Typed as TypedMarker, but addBuffersTo casts it to BaseProtoList and ArrayProtoList, so any
     * other list type makes that method throw ClassCastException.
     */
    private TypedMarker buffer;
    private int version;
    private boolean synced;
    private long fileSize;
    private int minCount;
    private boolean enabled;
    private int count;
    private ConfigMessage3 config;
    private long timestamp;
    private long sequence;
    private long lastModified;
    private boolean hidden;
    private int maxCount;
    private long limit;
    private long defaultTimeout;

    /**
     * Every list field starts as a shared EMPTY constant and every string as the empty literal;
     * stats and config stay null. Numeric and boolean fields keep Java's zero defaults, so their
     * getters return 0 or false until set. Because of those shared starting lists, the list
     * mutators below copy before writing.
     */
    public SettingsMessage3() {
        this.pages = ObjectProtoList.EMPTY;
        this.name = "";
        this.title = "";
        this.url = "";
        this.host = "";
        this.path = "";
        this.query = "";
        this.label = "";
        this.description = "";
        this.owner = "";
        this.token = "";
        this.origin = "";
        this.tags = ObjectProtoList.EMPTY;
        this.region = "";
        this.nickname = "";
        this.category = "";
        this.type = "";
        this.key = "";
        this.buffer = ArrayProtoList.EMPTY;
        this.summary = "";
        this.checksum = "";
        this.source = "";
        this.locale = "";
        this.aliases = ObjectProtoList.EMPTY;
        this.signature = "";
        this.entries = ObjectProtoList.EMPTY;
    }

    /**
     * Swaps tags for a mutable copy when the current list is not mutable, then hands the values
     * and the list to AbstractMessage.addAllTo.
     */
    public static void addTagsTo(SettingsMessage3 message, ArrayList values) {
        if (!message.tags.isMutable()) {
            message.tags = GeneratedMessage.mutableCopy(message.tags);
        }

        AbstractMessage.addAllTo(values, message.tags);
    }

    public static void addBuffersTo(SettingsMessage3 message, ArrayList values) {
        TypedMarker buffer = message.buffer;
        if (!((BaseProtoList) buffer).mutable) {
            // Immutable list: copy it into a grown backing array first.
            ArrayProtoList list = (ArrayProtoList) buffer;
            int size = list.size;
            int capacity;
            // Capacity is doubled, or 10 for an empty list; size 4 gives 8.
            if (size == 0) {
                capacity = 10;
            } else {
                capacity = size + size;
            }
            // Doubling overflows for sizes of 2^30 or more; for example, 1,200,000,000 becomes
            // -1,894,967,296, which is below size, so this throws.
            if (capacity < size) {
                throw new IllegalArgumentException();
            }
            // The copy keeps the old size, so the slots past it are free room for addAllTo to
            // fill.
            message.buffer = new ArrayProtoList(Arrays.copyOf(list.elements, capacity), list.size);
        }

        AbstractMessage.addAllTo(values, message.buffer);
    }

    /**
     * Points tags at the shared empty constant instead of emptying the current list, so a
     * reference obtained earlier from getTags keeps its elements.
     */
    public static void clearTags(SettingsMessage3 message) {
        message.tags = ObjectProtoList.EMPTY;
    }

    /**
     * Each page and entry mutator calls ensurePagesMutable or ensureEntriesMutable first, so
     * neither the shared EMPTY list nor a frozen list is written. Index errors come from the list
     * itself.
     */
    public static void addPage(SettingsMessage3 message, PageListMessage page) {
        message.ensurePagesMutable();
        message.pages.add(page);
    }

    public static void removePage(SettingsMessage3 message, int index) {
        message.ensurePagesMutable();
        message.pages.remove(index);
    }

    public static void removeEntry(SettingsMessage3 message, int index) {
        message.ensureEntriesMutable();
        message.entries.remove(index);
    }

    public static void setEntry(SettingsMessage3 message, int index, SessionManager entry) {
        message.ensureEntriesMutable();
        message.entries.set(index, entry);
    }

    public static void setPage(SettingsMessage3 message, int index, PageListMessage page) {
        message.ensurePagesMutable();
        message.pages.set(index, page);
    }

    public static void addEntry(SettingsMessage3 message, SessionManager entry) {
        message.ensureEntriesMutable();
        message.entries.add(entry);
    }

    public static void clearPages(SettingsMessage3 message) {
        message.pages = ObjectProtoList.EMPTY;
    }

    /**
     * Same copy-then-add pattern as addTagsTo, but it takes a Set.
     */
    public static void addAllAliases(SettingsMessage3 message, Set values) {
        if (!message.aliases.isMutable()) {
            message.aliases = GeneratedMessage.mutableCopy(message.aliases);
        }

        AbstractMessage.addAllTo(values, message.aliases);
    }

    public static void addAllPages(SettingsMessage3 message, ArrayList values) {
        message.ensurePagesMutable();
        AbstractMessage.addAllTo(values, message.pages);
    }

    /**
     * Swaps in a mutable copy only when needed. After a swap, a list returned earlier by getPages
     * no longer reflects later changes.
     */
    public final void ensurePagesMutable() {
        if (!this.pages.isMutable()) {
            this.pages = GeneratedMessage.mutableCopy(this.pages);
        }
    }

    public final void ensureEntriesMutable() {
        if (!this.entries.isMutable()) {
            this.entries = GeneratedMessage.mutableCopy(this.entries);
        }
    }

    // Codes shifted by one: 0 initialized flag, 2 message info, 3 new message, 4 new builder, 5 default instance.
    @Override
    public final Object dispatch(int method) {
        // method minus one picks the case. Method 1 yields the byte 1, and method 6 yields
        // DEFAULT_INSTANCE. Method 2, or any code outside 1 to 6, yields null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // Field description array, passed in this exact order to GenericCall together with
                // DEFAULT_INSTANCE. Decoded strings are interleaved with PageListMessage.class,
                // SessionManager.class, SettingsMessage.class and ValueVerifier.INSTANCE.
                Object[] objects = {DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
                        DebugLog.decodeString(""), PageListMessage.class, DebugLog.decodeString(""), SessionManager.class,
                        DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
                        DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
                        DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
                        DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
                        DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
                        DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
                        DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
                        DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), SettingsMessage.class,
                        DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
                        DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
                        DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
                        DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
                        DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
                        DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), ValueVerifier.INSTANCE,
                        DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
                        DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
                        DebugLog.decodeString("")};
                SettingsMessage3 defaultInstance = DEFAULT_INSTANCE;
                String info = DebugLog.decodeString("");
                return new GenericCall(defaultInstance, info, objects);
            case 3:
                // Each call returns a fresh instance with constructor defaults, distinct from
                // DEFAULT_INSTANCE.
                SettingsMessage3 instance = new SettingsMessage3();
                return instance;
            case 4:
                return new ProtoMessageLite(0);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    /**
     * Sets bit 32 of bitField1, not bitField0. bitField0 uses the same value 32 for lastModified,
     * and the two words never interact.
     */
    public static void setSequence(SettingsMessage3 message, long value) {
        message.bitField1 |= 32;
        message.sequence = value;
    }

    public static void setLastModified(SettingsMessage3 message, long value) {
        message.bitField0 |= 32;
        message.lastModified = value;
    }

    /**
     * Throws NullPointerException before touching the presence bit, so a failed call leaves the
     * message unchanged.
     */
    public static void setUrl(SettingsMessage3 message, String value) {
        Objects.requireNonNull(value);
        message.bitField0 |= 256;
        message.url = value;
    }

    /**
     * There is no null check here, so a null value is stored and bit 262144 is still set.
     */
    public static void setOwner(SettingsMessage3 message, String value) {
        message.bitField0 |= 262144;
        message.owner = value;
    }

    public static void setLocale(SettingsMessage3 message, String value) {
        Objects.requireNonNull(value);
        message.bitField1 |= 8192;
        message.locale = value;
    }

    /**
     * Sets presence bit 64, so name counts as present afterwards, and stores whatever
     * DebugLog.decodeString returns.
     */
    public static void clearName(SettingsMessage3 message) {
        message.bitField0 |= 64;
        message.name = DebugLog.decodeString("");
    }

    public static void setDuration(SettingsMessage3 message, long value) {
        message.bitField0 |= 8;
        message.duration = value;
    }

    public static void setEnabled(SettingsMessage3 message, boolean value) {
        message.bitField0 |= 131072;
        message.enabled = value;
    }

    public static void setFileSize(SettingsMessage3 message, long value) {
        message.bitField0 |= 2;
        message.fileSize = value;
    }

    /**
     * Clearers AND with the complement of the field's bit (-2097153 is ~2097152) and restore the
     * value from DEFAULT_INSTANCE. The static initializer has assigned DEFAULT_INSTANCE before any
     * static method of this class can run.
     */
    public static void clearToken(SettingsMessage3 message) {
        message.bitField0 &= -2097153;
        message.token = DEFAULT_INSTANCE.token;
    }

    /**
     * Numeric clearers reset to 0 directly instead of reading DEFAULT_INSTANCE.
     */
    public static void clearExpiresAt(SettingsMessage3 message) {
        message.bitField0 &= -17;
        message.expiresAt = 0L;
    }

    public static void clearLocale(SettingsMessage3 message) {
        message.bitField1 &= -8193;
        message.locale = DEFAULT_INSTANCE.locale;
    }

    public static void clearLastModified(SettingsMessage3 message) {
        message.bitField0 &= -33;
        message.lastModified = 0L;
    }

    public static void setQuery(SettingsMessage3 message, String value) {
        Objects.requireNonNull(value);
        message.bitField0 |= 4096;
        message.query = value;
    }

    /**
     * Stores null without a check; the presence flag is bit 128 of bitField1.
     */
    public static void setChecksum(SettingsMessage3 message, String value) {
        message.bitField1 |= 128;
        message.checksum = value;
    }

    public static void clearUrl(SettingsMessage3 message) {
        message.bitField0 &= -257;
        message.url = DEFAULT_INSTANCE.url;
    }

    /**
     * Takes no value: it always stores 1 and sets bit 1.
     */
    public static void setVersion(SettingsMessage3 message) {
        message.bitField0 |= 1;
        message.version = 1;
    }

    public static void clearOwner(SettingsMessage3 message) {
        message.bitField0 &= -262145;
        message.owner = DEFAULT_INSTANCE.owner;
    }

    public static void setHost(SettingsMessage3 message, String value) {
        Objects.requireNonNull(value);
        message.bitField0 |= 512;
        message.host = value;
    }

    public static void clearCategory(SettingsMessage3 message) {
        // 2147483647 keeps every bit except bit 31, which is the presence bit for category.
        message.bitField0 &= 2147483647;
        message.category = DEFAULT_INSTANCE.category;
    }

    public static void clearDescription(SettingsMessage3 message) {
        message.bitField0 &= -65537;
        message.description = DEFAULT_INSTANCE.description;
    }

    public static void setTitle(SettingsMessage3 message, String value) {
        Objects.requireNonNull(value);
        message.bitField0 |= 128;
        message.title = value;
    }

    /**
     * Sets bit 8388608 and stores false, so after this call hasDirty reports true while isDirty
     * reports false.
     */
    public static void clearDirty(SettingsMessage3 message) {
        message.bitField0 |= 8388608;
        message.dirty = false;
    }

    public static void clearNickname(SettingsMessage3 message) {
        // -268435457 is ~268435456, the bit for nickname.
        message.bitField0 &= -268435457;
        message.nickname = DEFAULT_INSTANCE.nickname;
    }

    /**
     * Only the bit is tested, so setLimit(m, 0) still makes hasLimit true.
     */
    public static void setLimit(SettingsMessage3 message, long value) {
        message.bitField0 |= 16384;
        message.limit = value;
    }

    /**
     * Stores the fixed value 68000L and sets bit 32768; getDefaultTimeout returns 0 until this
     * runs.
     */
    public static void setDefaultTimeout(SettingsMessage3 message) {
        message.bitField0 |= 32768;
        message.defaultTimeout = 68000L;
    }

    public static void setCount(SettingsMessage3 message, int value) {
        message.bitField1 |= 2;
        message.count = value;
    }

    public static void setDescription(SettingsMessage3 message, String value) {
        Objects.requireNonNull(value);
        message.bitField0 |= 65536;
        message.description = value;
    }

    /**
     * Asks the shared default instance for a new mutable instance and casts it to
     * ProtoMessageLite; the cast throws if anything else comes back.
     */
    public static ProtoMessageLite newBuilder() {
        return (ProtoMessageLite) DEFAULT_INSTANCE.newMutableInstance();
    }

    public static void setLabel(SettingsMessage3 message, String value) {
        Objects.requireNonNull(value);
        message.bitField0 |= 8192;
        message.label = value;
    }

    public static void setPriority(SettingsMessage3 message, int value) {
        message.bitField0 |= 1048576;
        message.priority = value;
    }

    public static void clearTitle(SettingsMessage3 message) {
        message.bitField0 &= -129;
        message.title = DEFAULT_INSTANCE.title;
    }

    /**
     * All callers share this one instance. The static clear methods read their string defaults
     * from it, so passing it to a setter changes what those methods restore.
     */
    public static SettingsMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setKey(SettingsMessage3 message, String value) {
        Objects.requireNonNull(value);
        message.bitField1 |= 4;
        message.key = value;
    }

    public static void setSignature(SettingsMessage3 message, String value) {
        Objects.requireNonNull(value);
        message.bitField1 |= 16384;
        message.signature = value;
    }

    /**
     * Like setOwner, this has no null check, so null is stored under bit 2097152.
     */
    public static void setToken(SettingsMessage3 message, String value) {
        message.bitField0 |= 2097152;
        message.token = value;
    }

    public static void setExpiresAt(SettingsMessage3 message, long value) {
        message.bitField0 |= 16;
        message.expiresAt = value;
    }

    public static void setOffset(SettingsMessage3 message, long value) {
        message.bitField0 |= 4;
        message.offset = value;
    }

    public static void setOrigin(SettingsMessage3 message, String value) {
        Objects.requireNonNull(value);
        message.bitField0 |= 4194304;
        message.origin = value;
    }

    public static void setRegion(SettingsMessage3 message, String value) {
        // Also stores null unchecked, under bit 16777216.
        message.bitField0 |= 16777216;
        message.region = value;
    }

    public static void setTimestampMillis(SettingsMessage3 message, long value) {
        message.bitField0 |= 524288;
        message.timestampMillis = value;
    }

    public static void setPath(SettingsMessage3 message, String value) {
        Objects.requireNonNull(value);
        message.bitField0 |= 2048;
        message.path = value;
    }

    public static void setRetryCount(SettingsMessage3 message, int value) {
        message.bitField0 |= 33554432;
        message.retryCount = value;
    }

    public static void clearEnabled(SettingsMessage3 message) {
        message.bitField0 &= -131073;
        message.enabled = false;
    }

    public static void setMode(SettingsMessage3 message, int value) {
        message.bitField0 |= 1024;
        message.mode = value;
    }

    public static void setDeadline(SettingsMessage3 message, long value) {
        message.bitField0 |= 536870912;
        message.deadline = value;
    }

    public static void setLastSeen(SettingsMessage3 message, long value) {
        message.bitField1 |= 16;
        message.lastSeen = value;
    }

    public final long getDefaultTimeout() {
        return this.defaultTimeout;
    }

    /**
     * Has methods test a single bit. They turn true on the first set and turn false only through a
     * matching clear method.
     */
    public final boolean hasLimit() {
        boolean present;
        if ((this.bitField0 & 16384) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public final String getToken() {
        return this.token;
    }

    /**
     * Casts the stored element to SessionManager; index checks are left to the list's get.
     */
    public final SessionManager getEntry(int index) {
        return (SessionManager) this.entries.get(index);
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean hasDeadline() {
        boolean present;
        if ((this.bitField0 & 536870912) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public final long getExpiresAt() {
        return this.expiresAt;
    }

    /**
     * Bit 131072 is set by setEnabled and cleared by clearEnabled, so this tells an explicit false
     * apart from a value never set.
     */
    public final boolean hasEnabled() {
        boolean present;
        if ((this.bitField0 & 131072) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public final long getOffset() {
        return this.offset;
    }

    public final boolean hasPriority() {
        boolean present;
        if ((this.bitField0 & 1048576) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public final long getLastModified() {
        return this.lastModified;
    }

    /**
     * Returns the live list, not a copy. It may be the shared EMPTY constant or a frozen list, and
     * page mutators may later replace the field with a new copy.
     */
    public final ProtoList getPages() {
        return this.pages;
    }

    /**
     * Reads bitField1; bit 8192 in bitField0 belongs to label instead.
     */
    public final boolean hasLocale() {
        boolean present;
        if ((this.bitField1 & 8192) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getRegion() {
        return this.region;
    }

    /**
     * Bit 1 is set only by setVersion, which also fixes the value at 1.
     */
    public final boolean hasVersion() {
        boolean present;
        if ((this.bitField0 & 1) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public final boolean isDirty() {
        return this.dirty;
    }

    public final boolean hasExpiresAt() {
        boolean present;
        if ((this.bitField0 & 16) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public final boolean hasLastSeen() {
        boolean present;
        if ((this.bitField1 & 16) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public final boolean hasOffset() {
        boolean present;
        if ((this.bitField0 & 4) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public final boolean hasCount() {
        boolean present;
        if ((this.bitField1 & 2) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public final boolean hasChecksum() {
        boolean present;
        if ((this.bitField1 & 128) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final String getOwner() {
        return this.owner;
    }

    public final boolean hasFileSize() {
        boolean present;
        if ((this.bitField0 & 2) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public final long getDeadline() {
        return this.deadline;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final boolean hasTimestampMillis() {
        boolean present;
        if ((this.bitField0 & 524288) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public final ProtoList getEntries() {
        return this.entries;
    }

    public final boolean hasDuration() {
        boolean present;
        if ((this.bitField0 & 8) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    /**
     * Also true after clearDirty, because that method sets this bit.
     */
    public final boolean hasDirty() {
        boolean present;
        if ((this.bitField0 & 8388608) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public final long getTimestampMillis() {
        return this.timestampMillis;
    }

    public final String getQuery() {
        return this.query;
    }

    public final long getLimit() {
        return this.limit;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final boolean hasRetryCount() {
        boolean present;
        if ((this.bitField0 & 33554432) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getPath() {
        return this.path;
    }

    public final long getFileSize() {
        return this.fileSize;
    }

    public final String getLocale() {
        return this.locale;
    }

    /**
     * Counts the current list, which reports 0 while it is still the shared empty constant.
     */
    public final int getPagesCount() {
        return this.pages.size();
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getHost() {
        return this.host;
    }

    public final int getMode() {
        return this.mode;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean hasDefaultTimeout() {
        boolean present;
        if ((this.bitField0 & 32768) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public final String getChecksum() {
        return this.checksum;
    }

    public final ProtoList getTags() {
        return this.tags;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasMode() {
        boolean present;
        if ((this.bitField0 & 1024) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOrigin() {
        return this.origin;
    }

    public final String getDescription() {
        return this.description;
    }

    public final boolean hasLastModified() {
        boolean present;
        if ((this.bitField0 & 32) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public final int getEntriesCount() {
        return this.entries.size();
    }

    public final PageListMessage getPage(int index) {
        return (PageListMessage) this.pages.get(index);
    }

    public final long getLastSeen() {
        return this.lastSeen;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Returns 0 unless setVersion has run, after which it returns 1.
     */
    public final int getVersionCode() {
        return this.version;
    }

    static {
        // Runs before any static method of the class, so DEFAULT_INSTANCE is already set when
        // clear methods read from it. registerDefaultInstance hands it to GeneratedMessage keyed
        // by SettingsMessage3.class.
        SettingsMessage3 instance = new SettingsMessage3();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(SettingsMessage3.class, instance);
    }
}
