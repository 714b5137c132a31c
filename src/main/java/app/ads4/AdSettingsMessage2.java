/*
 * Holds ad settings as a protobuf-lite style message. Its fields are private, and the bit field
 * zze records which optional fields have been set; each static mutator writes a field and sets its
 * bit together. dynamicMethod answers the runtime's requests for the initialization flag, the
 * schema, new instances, builders and the shared default, which the static block registers once at
 * class load. Repeated fields start as the shared empty list. A writer swaps one for a mutable
 * copy when it finds the list unmodifiable.
 */
package app.ads4;

import java.util.ArrayList;

public final class AdSettingsMessage2 extends BaseMessage implements Marker {
    private static final AdSettingsMessage2 DEFAULT_INSTANCE = new AdSettingsMessage2();
    private AdExtras zzA;
    private SizeSpec zzC;
    private AdSpec zzE;
    /**
     * Presence bits used here are 1 for status, 4 for ad unit id, 8 for content url, 32 for
     * placement, 64 for title, 128 for config and 8192 for location.
     */
    private int zze;
    private int zzf;
    private int zzg;
    private AdPlacement zzk;
    private ProtoConfig2 zzo;
    private boolean zzp;
    private boolean zzs;
    private boolean zzt;
    private AdLocation zzv;
    private boolean zzw;
    /**
     * The value 2 means initialization has not been determined yet; the default branch of
     * dynamicMethod stores 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    private String zzh = "";
    private String zzi = "";
    private String zzj = "";
    private ProtoList zzl;
    /**
     * The chained assignment points both zzl and zzm at the shared empty list. zzq, zzy, zzz and
     * zzB then take that same reference until a writer copies them.
     */
    private ProtoList zzm = zzl = ProtoLists.EMPTY;
    private String zzn = "";
    private ProtoList zzq = zzm;
    private String zzr = "";
    private ByteData zzu = ByteData.EMPTY;
    private String zzx = "";
    private ProtoList zzy = zzq;
    private ProtoList zzz = zzq;
    private ProtoList zzB = zzq;
    private String zzD = "";

    static {
        BaseMessage.registerDefaultInstance(AdSettingsMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, BaseMessage descriptor) {
        // The method code is shifted by one, so code 1 reaches case 0 and returns the cached byte,
        // and code 4 reaches case 3 and returns a fresh message. Code 2 and any unlisted code fall
        // to the default branch.
        switch (method - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                // MessageInfo reads these field names, classes and verifiers in step with the info
                // string passed alongside them, so their order must match it.
                Object[] objects = new Object[]{StringTable.StringLookup.decodeString("2+3Q"), StringTable.StringLookup.decodeString("2+3T"), StringTable.StringLookup.decodeString("2+3U"),
                        StringTable.StringLookup.decodeString("2+3V"), StringTable.StringLookup.decodeString("2+3X"), IdEntry.class, StringTable.StringLookup.decodeString("2+3b"),
                        StringTable.StringLookup.decodeString("2+3c"), StringTable.StringLookup.decodeString("2+3d"), StringTable.StringLookup.decodeString("2+3e"),
                        StringTable.StringLookup.decodeString("2+3f"), StringTable.StringLookup.decodeString("2+3R"), EnumVerifier.DEFAULT, StringTable.StringLookup.decodeString("2+3S"),
                        ValueConverter.DEFAULT, StringTable.StringLookup.decodeString("2+3W"), StringTable.StringLookup.decodeString("2+3Z"), StringTable.StringLookup.decodeString("2+3a"),
                        StringTable.StringLookup.decodeString("2+3g"), StringTable.StringLookup.decodeString("2+3Y"), PlacementEntry.class, StringTable.StringLookup.decodeString("2+3h"),
                        StringTable.StringLookup.decodeString("2+3i"), StringTable.StringLookup.decodeString("2+3j"), StringTable.StringLookup.decodeString("2+3k"),
                        StringTable.StringLookup.decodeString("2+3l"), StringTable.StringLookup.decodeString("2+2s"), StringTable.StringLookup.decodeString("2+2t"), GeneratedSettings.class,
                        StringTable.StringLookup.decodeString("2+2u"), StringTable.StringLookup.decodeString("2+2v"), StringTable.StringLookup.decodeString("2+2w")};
                return new MessageInfo(DEFAULT_INSTANCE, StringTable.StringLookup.decodeString("Yo1ra2WBTjM7YnRM6O4zbU3h8HZkVOvyaGsEzjpC8/JwbEtyTeHwfGlU6/FucBWzvGx9TOjyMXZN4fR0bVTr82l0FbO9Z4FM6O84ek3h8n9xjnxL5PBBRRbh+nl7R7Hze3WCiHuJTOrtd0tOTULz9Hl/Euv0c4JU4fx+"), objects);
            case 3:
                return new AdSettingsMessage2();
            case 4:
                return new SettingsBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // A null descriptor records 0 and any other records 1, and the call itself returns
                // null.
                memoizedIsInitialized = descriptor == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public static AdSettingsMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void addEntry(AdSettingsMessage2 message, IdEntry entry) {
        ProtoList items;
        // Copy-on-write: an unmodifiable list, such as the shared empty one, is replaced by a
        // mutable copy before the add, so other messages sharing it are untouched.
        if (!(items = message.zzl).isModifiable()) {
            message.zzl = mutableCopy(items);
        }

        message.zzl.add(entry);
    }

    public static void addAllPrimaryItems(AdSettingsMessage2 message, ArrayList values) {
        ProtoList items;
        // The same copy-on-write step runs before appending, so the values land in a list owned by
        // this message alone.
        if (!(items = message.zzz).isModifiable()) {
            message.zzz = mutableCopy(items);
        }

        AbstractProtoMessage.addAllChecked(values, message.zzz);
    }

    public static void addAllSecondaryItems(AdSettingsMessage2 message, ArrayList values) {
        ProtoList secondaryItems;
        if (!(secondaryItems = message.zzy).isModifiable()) {
            message.zzy = mutableCopy(secondaryItems);
        }

        AbstractProtoMessage.addAllChecked(values, message.zzy);
    }

    public static void clearTitle(AdSettingsMessage2 message) {
        // -65 has every bit set except 64, so only the title's presence bit is cleared, matching
        // setTitle, and the title goes back to the default string.
        message.zze &= -65;
        message.zzn = DEFAULT_INSTANCE.zzn;
    }

    public static void setStatus(AdSettingsMessage2 message, int status) {
        // The stored value is one less than the argument, so status 1 is stored as 0; bit 1 then
        // marks it present.
        message.zzf = status - 1;
        message.zze |= 1;
    }

    public static void setAdFormat(AdSettingsMessage2 message, ProtoConfig2 placement) {
        message.zzo = placement;
        message.zze |= 128;
    }

    public static void setTitle(AdSettingsMessage2 message, String title) {
        message.zze |= 64;
        message.zzn = title;
    }

    public static void setAdUnitId(AdSettingsMessage2 message, String adUnitId) {
        // Unlike setTitle, null is rejected here, so zzh and its presence bit stay as they were
        // when the NullPointerException is thrown.
        if (adUnitId == null) {
            throw new NullPointerException();
        } else {
            message.zze |= 4;
            message.zzh = adUnitId;
        }
    }

    public static void setLocation(AdSettingsMessage2 message, AdLocation value) {
        message.zzv = value;
        message.zze |= 8192;
    }

    public static void setContentUrl(AdSettingsMessage2 message, String contentUrl) {
        if (contentUrl == null) {
            throw new NullPointerException();
        } else {
            message.zze |= 8;
            message.zzi = contentUrl;
        }
    }

    public static void setAdSpec(AdSettingsMessage2 message, AdPlacement placement) {
        message.zzk = placement;
        message.zze |= 32;
    }

    public final String getTitle() {
        return this.zzn;
    }

    public final String getAdUnitId() {
        return this.zzh;
    }

    public final ProtoList getIdList() {
        return this.zzl;
    }

    public static SettingsBuilder newBuilder() {
        // The cast matches the builder type that dynamicMethod creates for its builder request.
        return (SettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }
}
