/*
 * A message record that keeps about a hundred scalar, string, nested-message and list fields, with
 * presence tracked in the three int bit words zze, zzf and zzg. Each static setter takes the
 * record, writes one field and ORs one bit into one of those words; the has* methods test the same
 * bits, and the getters return the stored value. The static block creates the single default
 * instance and registers it with BaseMessage. parseFrom and newBuilder use that instance as their
 * template, and dynamicMethod serves the default instance, new instances, builders and a
 * positional descriptor table on request.
 */
package app.ads4;

import app.sync2.StringDecoder;

/**
 * Writes go through the static setters below, which take the target record as their first
 * argument. Reads go through the final instance getters, so every change to a record happens
 * outside the instance methods.
 */
public final class CacheRecord extends BaseMessage implements MessageAccessor {
    /**
     * The one prototype built in the static block. getDefaultInstance, getDefault and
     * dynamicMethod case 6 all return this same object, and parseFrom and newBuilder start from
     * it.
     */
    private static final CacheRecord defaultInstance;

    // Field names are resolved reflectively through the message info built in dynamicMethod.
    private long zzA;
    private long zzB;
    private long zzC;
    private long zzG;
    private long zzH;
    private long zzI;
    private long zzK;
    private LinkedRecord zzN;
    private AttachedRecord zzaD;
    private long zzaJ;
    private NestedRecord zzaM;
    private ChildRecord zzaN;
    private long zzaO;
    /**
     * Written by setEnabled together with bit 2097152 of zzg. isEnabled returns it without
     * checking that bit, so an unset record reads false.
     */
    private boolean zzaR;
    private long zzaT;
    /**
     * Read only through getSettings, which substitutes SettingsMessage.getInstance() while this is
     * still null.
     */
    private SettingsMessage zzaU;
    private long zzaV;
    private Item zzaf;
    private TimingMessage zzah;
    private int zzas;
    private int zzat;
    private int zzau;
    private ExtraRecord zzav;
    /**
     * These three int words hold the presence bits, one bit per set field. A bit mask names a
     * field only together with its word: mask 1024 in zze belongs to setRate, while mask 1024 in
     * zzg belongs to setFinishedAt.
     */
    private int zze;
    private int zzf;
    private int zzg;
    private long zzj;
    private long zzk;
    private long zzl;
    private long zzm;
    private long zzn;
    private long zzo;
    private long zzp;
    private long zzq;
    private long zzr;
    private long zzs;
    private long zzu;
    private long zzv;
    private long zzw;
    private long zzx;
    private long zzy;
    private long zzz;
    /**
     * Fields initialized to a string literal never start as null. Their setters reject null before
     * touching any state, so they stay non-null.
     */
    private String zzh = "";
    private String zzi = "";
    private String zzt = "";
    private String zzD = "";
    /**
     * This default comes from StringDecoder.DebugLog.decodeString rather than a literal, so its
     * starting value is whatever that call returns when the instance is created.
     */
    private String zzE = StringDecoder.DebugLog.decodeString("");
    private String zzF = "";
    private String zzJ = "";
    /**
     * This group of long fields starts at -1 instead of Java's 0. A reader therefore sees -1 until
     * the matching setter stores a value and sets its bit; setStartOffset, for example, writes zzL
     * and bit 1073741824 of zze.
     */
    private long zzL = -1L;
    private long zzM = -1L;
    private long zzO = -1L;
    private long zzP = -1L;
    private long zzQ = -1L;
    private long zzR = -1L;
    private long zzS = -1L;
    private long zzT = -1L;
    private String zzU = StringDecoder.DebugLog.decodeString("");
    private String zzV = StringDecoder.DebugLog.decodeString("");
    private long zzW = -1L;
    /**
     * These int fields start at 1000 and are stored as given, but their setters store value - 1.
     * setReadTimeout(record, 5), for example, leaves zzX at 4.
     */
    private int zzX = 1000;
    private int zzY = 1000;
    private long zzZ = -1L;
    private long zzaa = -1L;
    private long zzab = -1L;
    private long zzac = -1L;
    private long zzad = -1L;
    private int zzae = 1000;
    /**
     * The Item list that addEntry appends to and clearItemList resets. The constructor points it
     * at the shared empty list.
     */
    private ProtoList zzag;
    private long zzai;
    private long zzaj;
    private long zzak;
    private long zzal;
    private long zzam;
    private long zzan;
    private long zzao;
    private long zzap;
    private String zzaq;
    private long zzar;
    private long zzaw;
    private int zzax;
    private int zzay;
    private String zzaz;
    private ProtoList zzaA;
    private int zzaB;
    private ProtoList zzaC;
    private String zzaE;
    private long zzaF;
    private long zzaG;
    private long zzaH;
    private long zzaI;
    private long zzaK;
    private String zzaL;
    private String zzaP;
    /**
     * The constructor starts this at 2 and setModeDefault overwrites it with 5. getMode never
     * returns it raw; it passes it through Preconditions.normalize first.
     */
    private int zzaQ;
    private String zzaS;
    private String zzaW;

    static {
        // Runs once when the class is initialized, before any static method such as parseFrom can
        // be reached. Registering lets BaseMessage find the prototype by class.
        CacheRecord cacheRecord = new CacheRecord();
        defaultInstance = cacheRecord;
        BaseMessage.registerDefaultInstance(CacheRecord.class, cacheRecord);
    }

    /**
     * The field initializers above run before this body, which supplies the remaining defaults: -1
     * for the longs, 1000 for the int triplet zzax/zzay/zzaB, 2 for zzaQ, and strings either as
     * literals or from decodeString.
     */
    public CacheRecord() {
        // One shared empty list object backs zzag, zzaA and, through the assignment to zzaC, zzaC
        // as well. Code that adds to any of them must replace it with a mutable copy first, as
        // addEntry does.
        EmptyProtoList emptyList = EmptyProtoList.EMPTY;
        zzag = emptyList;
        zzai = -1L;
        zzaj = -1L;
        zzak = -1L;
        zzal = -1L;
        zzam = -1L;
        zzan = -1L;
        zzao = -1L;
        zzap = -1L;
        zzaq = StringDecoder.DebugLog.decodeString("");
        zzar = -1L;
        zzaw = -1L;
        zzax = 1000;
        zzay = 1000;
        zzaz = StringDecoder.DebugLog.decodeString("");
        zzaA = emptyList;
        zzaB = 1000;
        // Copies the reference, so zzaC and zzaA start as the very same object, not two separate
        // empty lists.
        zzaC = zzaA;
        zzaE = "";
        zzaF = -1L;
        zzaG = -1L;
        zzaH = -1L;
        zzaI = -1L;
        zzaK = -1L;
        zzaL = "";
        zzaP = "";
        zzaQ = 2;
        zzaS = "";
        zzaW = "";
    }

    /**
     * On the first call the list is the shared immutable empty one, so it is swapped for a mutable
     * copy before the add. On later calls isMutable is true and the item goes straight into the
     * existing list. The shared empty list is therefore never modified. The list has no presence
     * bit, so none is set.
     */
    public static void addEntry(CacheRecord record, Item item) {
        ProtoList items = record.zzag;
        if (!items.isMutable()) {
            record.zzag = BaseMessage.mutableCopyOf(items);
        }
        record.zzag.add(item);
    }

    /**
     * Parses the whole array against the prototype and runs BaseMessage.checkInitialized on the
     * result before the cast. A null array fails at bytes.length with NullPointerException before
     * any parsing starts.
     */
    public static CacheRecord parseFrom(byte[] bytes, ParseOption option) throws IoFailure {
        BaseMessage message = BaseMessage.parsePartial(defaultInstance, bytes, bytes.length, option);
        BaseMessage.checkInitialized(message);
        return (CacheRecord) message;
    }

    /**
     * Replaces the list with the shared empty one instead of clearing it in place. A list obtained
     * earlier keeps its items, and the next addEntry makes a fresh mutable copy.
     */
    public static void clearItemList(CacheRecord record) {
        record.zzag = EmptyProtoList.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int method, BaseMessage message) {
        switch (method) {
            default:
                return null;
            case 6:
                return defaultInstance;
            case 5:
                return new Builder(0);
            case 4:
                return new CacheRecord();
            case 3:
                break;
            case 1:
                return (byte) 1;
        } 
        // The 110 entries are positional. Each slot holds a decoded string, a Class object or a
        // singleton instance, and inserting, removing or reordering any entry shifts every later
        // slot.
        Object[] objects = new Object[110];
        objects[0] = StringDecoder.DebugLog.decodeString("");
        objects[1] = StringDecoder.DebugLog.decodeString("");
        objects[2] = StringDecoder.DebugLog.decodeString("");
        objects[3] = StringDecoder.DebugLog.decodeString("");
        objects[4] = StringDecoder.DebugLog.decodeString("");
        objects[5] = StringDecoder.DebugLog.decodeString("");
        objects[6] = StringDecoder.DebugLog.decodeString("");
        objects[7] = StringDecoder.DebugLog.decodeString("");
        objects[8] = StringDecoder.DebugLog.decodeString("");
        objects[9] = StringDecoder.DebugLog.decodeString("");
        objects[10] = StringDecoder.DebugLog.decodeString("");
        objects[11] = StringDecoder.DebugLog.decodeString("");
        objects[12] = StringDecoder.DebugLog.decodeString("");
        objects[13] = StringDecoder.DebugLog.decodeString("");
        objects[14] = StringDecoder.DebugLog.decodeString("");
        objects[15] = StringDecoder.DebugLog.decodeString("");
        objects[16] = StringDecoder.DebugLog.decodeString("");
        objects[17] = StringDecoder.DebugLog.decodeString("");
        objects[18] = StringDecoder.DebugLog.decodeString("");
        objects[19] = StringDecoder.DebugLog.decodeString("");
        objects[20] = StringDecoder.DebugLog.decodeString("");
        objects[21] = StringDecoder.DebugLog.decodeString("");
        objects[22] = StringDecoder.DebugLog.decodeString("");
        objects[23] = StringDecoder.DebugLog.decodeString("");
        objects[24] = StringDecoder.DebugLog.decodeString("");
        objects[25] = StringDecoder.DebugLog.decodeString("");
        objects[26] = StringDecoder.DebugLog.decodeString("");
        objects[27] = StringDecoder.DebugLog.decodeString("");
        objects[28] = StringDecoder.DebugLog.decodeString("");
        objects[29] = ValueKind.INSTANCE;
        objects[30] = StringDecoder.DebugLog.decodeString("");
        objects[31] = StringDecoder.DebugLog.decodeString("");
        objects[32] = StringDecoder.DebugLog.decodeString("");
        objects[33] = StringDecoder.DebugLog.decodeString("");
        objects[34] = StringDecoder.DebugLog.decodeString("");
        objects[35] = StringDecoder.DebugLog.decodeString("");
        objects[36] = StringDecoder.DebugLog.decodeString("");
        objects[37] = StringDecoder.DebugLog.decodeString("");
        objects[38] = StringDecoder.DebugLog.decodeString("");
        objects[39] = StringDecoder.DebugLog.decodeString("");
        objects[40] = StringDecoder.DebugLog.decodeString("");
        objects[41] = StringDecoder.DebugLog.decodeString("");
        objects[42] = StringDecoder.DebugLog.decodeString("");
        objects[43] = StringDecoder.DebugLog.decodeString("");
        objects[44] = StringDecoder.DebugLog.decodeString("");
        objects[45] = StringDecoder.DebugLog.decodeString("");
        objects[46] = StringDecoder.DebugLog.decodeString("");
        // This is the same Item type that addEntry and setEntry accept.
        objects[47] = Item.class;
        objects[48] = StringDecoder.DebugLog.decodeString("");
        objects[49] = StringDecoder.DebugLog.decodeString("");
        objects[50] = StringDecoder.DebugLog.decodeString("");
        objects[51] = StringDecoder.DebugLog.decodeString("");
        objects[52] = StringDecoder.DebugLog.decodeString("");
        // The same SuccessCodeChecker singleton fills six slots: 53, 55, 63, 84, 88 and 93.
        objects[53] = SuccessCodeChecker.INSTANCE;
        objects[54] = StringDecoder.DebugLog.decodeString("");
        objects[55] = SuccessCodeChecker.INSTANCE;
        objects[56] = StringDecoder.DebugLog.decodeString("");
        objects[57] = StringDecoder.DebugLog.decodeString("");
        objects[58] = StringDecoder.DebugLog.decodeString("");
        objects[59] = StringDecoder.DebugLog.decodeString("");
        objects[60] = StringDecoder.DebugLog.decodeString("");
        objects[61] = StringDecoder.DebugLog.decodeString("");
        objects[62] = StringDecoder.DebugLog.decodeString("");
        objects[63] = SuccessCodeChecker.INSTANCE;
        objects[64] = StringDecoder.DebugLog.decodeString("");
        objects[65] = StringDecoder.DebugLog.decodeString("");
        objects[66] = StringDecoder.DebugLog.decodeString("");
        objects[67] = StringDecoder.DebugLog.decodeString("");
        objects[68] = StringDecoder.DebugLog.decodeString("");
        objects[69] = StringDecoder.DebugLog.decodeString("");
        objects[70] = StringDecoder.DebugLog.decodeString("");
        objects[71] = StringDecoder.DebugLog.decodeString("");
        objects[72] = StringDecoder.DebugLog.decodeString("");
        objects[73] = Level2.INSTANCE;
        objects[74] = StringDecoder.DebugLog.decodeString("");
        objects[75] = VariantValidator.INSTANCE;
        objects[76] = StringDecoder.DebugLog.decodeString("");
        objects[77] = StringDecoder.DebugLog.decodeString("");
        objects[78] = Status2.INSTANCE;
        objects[79] = StringDecoder.DebugLog.decodeString("");
        objects[80] = StringDecoder.DebugLog.decodeString("");
        objects[81] = StringDecoder.DebugLog.decodeString("");
        objects[82] = StringDecoder.DebugLog.decodeString("");
        objects[83] = StringDecoder.DebugLog.decodeString("");
        objects[84] = SuccessCodeChecker.INSTANCE;
        objects[85] = StringDecoder.DebugLog.decodeString("");
        objects[86] = StringDecoder.DebugLog.decodeString("");
        objects[87] = StringDecoder.DebugLog.decodeString("");
        objects[88] = SuccessCodeChecker.INSTANCE;
        objects[89] = StringDecoder.DebugLog.decodeString("");
        objects[90] = StringDecoder.DebugLog.decodeString("");
        objects[91] = ProtoRecord.class;
        objects[92] = StringDecoder.DebugLog.decodeString("");
        objects[93] = SuccessCodeChecker.INSTANCE;
        objects[94] = StringDecoder.DebugLog.decodeString("");
        objects[95] = ProtoLiteMessage.class;
        objects[96] = StringDecoder.DebugLog.decodeString("");
        objects[97] = StringDecoder.DebugLog.decodeString("");
        objects[98] = StringDecoder.DebugLog.decodeString("");
        objects[99] = StringDecoder.DebugLog.decodeString("");
        objects[100] = StringDecoder.DebugLog.decodeString("");
        objects[101] = StringDecoder.DebugLog.decodeString("");
        objects[102] = StringDecoder.DebugLog.decodeString("");
        objects[103] = StringDecoder.DebugLog.decodeString("");
        objects[104] = StringDecoder.DebugLog.decodeString("");
        objects[105] = StringDecoder.DebugLog.decodeString("");
        objects[106] = StringDecoder.DebugLog.decodeString("");
        objects[107] = StringDecoder.DebugLog.decodeString("");
        objects[108] = StringDecoder.DebugLog.decodeString("");
        objects[109] = StringDecoder.DebugLog.decodeString("");
        // Combines the prototype, one more decoded string and the slot array into the info object
        // returned for request code 3.
        return new MessageInfo(defaultInstance, StringDecoder.DebugLog.decodeString(""), objects);
    }

    public static void setUserAgent(CacheRecord record, String value) {
        // Dereferences value so that null throws NullPointerException before the presence bit or
        // the field changes. On null the record is left untouched.
        value.getClass();
        // 268435456 is 1 << 28 in zze.
        record.zze |= 268435456;
        record.zzJ = value;
    }

    /**
     * Primitive setters need no null check; 65536 is 1 << 16 in zze.
     */
    public static void setLimit(CacheRecord record, long value) {
        record.zze |= 65536;
        record.zzx = value;
    }

    public static void setPath(CacheRecord record, String value) {
        value.getClass();
        record.zze |= 16777216;
        record.zzF = value;
    }

    /**
     * Uses bit 1024 of zzg. setRate uses the same mask but in zze, so the two flags are
     * independent.
     */
    public static void setFinishedAt(CacheRecord record, long value) {
        record.zzg |= 1024;
        record.zzaG = value;
    }

    public static void setStartTime(CacheRecord record, long value) {
        record.zze |= 1048576;
        record.zzB = value;
    }

    public static void setWeight(CacheRecord record, long value) {
        record.zze |= 8192;
        record.zzu = value;
    }

    public static CacheRecord getDefaultInstance() {
        return defaultInstance;
    }

    public static Builder newBuilder() {
        return (Builder) defaultInstance.newBuilderForType();
    }

    public static void setRate(CacheRecord record, long value) {
        record.zze |= 1024;
        record.zzr = value;
    }

    public static void setEnabled(CacheRecord record, boolean value) {
        record.zzg |= 2097152;
        record.zzaR = value;
    }

    public static void setMissCount(CacheRecord record, long value) {
        record.zzf |= 16;
        record.zzR = value;
    }

    public static void setQuota(CacheRecord record, long value) {
        record.zze |= 32768;
        record.zzw = value;
    }

    public static void setTotalCount(CacheRecord record, long value) {
        record.zze |= 524288;
        record.zzA = value;
    }

    public static void setMinAge(CacheRecord record, long value) {
        record.zzf |= 8192;
        record.zzaa = value;
    }

    public static void setMaxSize(CacheRecord record, long value) {
        record.zze |= 33554432;
        record.zzG = value;
    }

    /**
     * Takes no value: it always stores 5 and sets bit 1048576 (1 << 20) of zzg. What getMode then
     * returns depends on Preconditions.normalize.
     */
    public static void setModeDefault(CacheRecord record) {
        record.zzaQ = 5;
        record.zzg |= 1048576;
    }

    /**
     * The subtraction wraps on overflow. An argument of 1 stores 0, 0 stores -1, and
     * Integer.MIN_VALUE stores Integer.MAX_VALUE. The bit is set whatever the value.
     */
    public static void setWriteTimeout(CacheRecord record, int value) {
        record.zzY = value - 1;
        record.zzf |= 2048;
    }

    public static void setLoadedAt(CacheRecord record, long value) {
        record.zzg |= 2048;
        record.zzaH = value;
    }

    public static void setMinSize(CacheRecord record, long value) {
        record.zze |= 67108864;
        record.zzH = value;
    }

    public static void setExpireTime(CacheRecord record, long value) {
        record.zzf |= 64;
        record.zzT = value;
    }

    /**
     * The mask 1 << 28 is the same one setUserAgent uses, but here it goes into zzf, so the two
     * flags are independent.
     */
    public static void setToken(CacheRecord record, String value) {
        value.getClass();
        record.zzf |= 268435456;
        record.zzaq = value;
    }

    public static void setEndTime(CacheRecord record, long value) {
        record.zze |= 2097152;
        record.zzC = value;
    }

    public static void setConnectTimeout(CacheRecord record, int value) {
        record.zzae = value - 1;
        record.zzf |= 131072;
    }

    public static void setStaleAfter(CacheRecord record, long value) {
        record.zzf |= 16384;
        record.zzab = value;
    }

    public static void setNextOffset(CacheRecord record, long value) {
        record.zzf |= 2097152;
        record.zzaj = value;
    }

    public static void setVersion(CacheRecord record, long value) {
        record.zzf |= 8388608;
        record.zzal = value;
    }

    public static void setSizeHint(CacheRecord record, long value) {
        record.zzf |= 67108864;
        record.zzao = value;
    }

    public static void setRegion(CacheRecord record, String value) {
        value.getClass();
        record.zzf |= 128;
        record.zzU = value;
    }

    public static void setEvictCount(CacheRecord record, long value) {
        record.zzf |= 32;
        record.zzS = value;
    }

    public static void setCursor(CacheRecord record, long value) {
        record.zzf |= 134217728;
        record.zzap = value;
    }

    public static void setTag(CacheRecord record, String value) {
        value.getClass();
        record.zze |= 2;
        record.zzi = value;
    }

    public static void setChecksum(CacheRecord record, long value) {
        record.zzf |= 4194304;
        record.zzak = value;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static CacheRecord getDefault() {
        return defaultInstance;
    }

    public static void setFlags(CacheRecord record, long value) {
        record.zze |= 32;
        record.zzm = value;
    }

    public static void setTitle(CacheRecord record, String value) {
        value.getClass();
        record.zzg |= 32768;
        record.zzaL = value;
    }

    public static void setFirstSeen(CacheRecord record, long value) {
        record.zzf |= 2;
        record.zzO = value;
    }

    public static void setUrl(CacheRecord record, String value) {
        value.getClass();
        record.zze |= 4194304;
        record.zzD = value;
    }

    public static void setMaxAge(CacheRecord record, long value) {
        record.zzf |= 4096;
        record.zzZ = value;
    }

    public static void setName(CacheRecord record, String value) {
        value.getClass();
        record.zze |= 1;
        record.zzh = value;
    }

    public static void setSequence(CacheRecord record, long value) {
        record.zze |= 4;
        record.zzj = value;
    }

    public static void setDescription(CacheRecord record, String value) {
        value.getClass();
        record.zzg |= 524288;
        record.zzaP = value;
    }

    public static void setScore(CacheRecord record, long value) {
        record.zze |= 16384;
        record.zzv = value;
    }

    public static void setInterval(CacheRecord record, long value) {
        record.zze |= 2048;
        record.zzs = value;
    }

    public static void setBatchSize(CacheRecord record, long value) {
        record.zzg |= 8388608;
        record.zzaT = value;
    }

    public static void setLocale(CacheRecord record, String value) {
        value.getClass();
        record.zzf |= 256;
        record.zzV = value;
    }

    public static void setLastSeen(CacheRecord record, long value) {
        record.zzf |= 4;
        record.zzP = value;
    }

    public static void setSavedAt(CacheRecord record, long value) {
        record.zzg |= 4096;
        record.zzaI = value;
    }

    public static void setRetryCount(CacheRecord record, long value) {
        record.zze |= 536870912;
        record.zzK = value;
    }

    public static void setLength(CacheRecord record, long value) {
        record.zze |= 16;
        record.zzl = value;
    }

    public static void setHitCount(CacheRecord record, long value) {
        record.zzf |= 8;
        record.zzQ = value;
    }

    /**
     * Like the other int setters, stores value - 1. setReadTimeout(record, 1), for example, leaves
     * zzX at 0 and sets bit 1024 of zzf.
     */
    public static void setReadTimeout(CacheRecord record, int value) {
        record.zzX = value - 1;
        record.zzf |= 1024;
    }

    /**
     * Stores value - 1 into zzay and sets bit 16 of zzg; an argument of 3 leaves zzay at 2.
     */
    public static void setState(CacheRecord record, int value) {
        record.zzay = value - 1;
        record.zzg |= 16;
    }

    public static void setStartOffset(CacheRecord record, long value) {
        record.zze |= 1073741824;
        record.zzL = value;
    }

    public static void setErrorCode(CacheRecord record, long value) {
        record.zze |= 134217728;
        record.zzI = value;
    }

    /**
     * Unlike the string setters, this has no null check. A null value is stored and bit 524288 of
     * zzf is still set.
     */
    public static void setSource(CacheRecord record, TimingMessage value) {
        record.zzah = value;
        record.zzf |= 524288;
    }

    public static void setEndOffset(CacheRecord record, long value) {
        // -2147483648 is 1 << 31, the sign bit and highest bit of zze. After this call zze is
        // negative.
        record.zze |= -2147483648;
        record.zzM = value;
    }

    public static void setStartedAt(CacheRecord record, long value) {
        record.zzg |= 512;
        record.zzaF = value;
    }

    /**
     * Stores value - 1 into zzax and sets bit 8 of zzg; an argument of 1 leaves zzax at 0.
     */
    public static void setKind(CacheRecord record, int value) {
        record.zzax = value - 1;
        record.zzg |= 8;
    }

    /**
     * Sets the single Item field zzaf, which is kept apart from the zzag list. Like setSource, it
     * stores null without a check.
     */
    public static void setEntry(CacheRecord record, Item value) {
        record.zzaf = value;
        record.zzf |= 262144;
    }

    /**
     * 0x400000 is 4194304, the bit setUrl ORs into zze. It is false on a new record because zze
     * starts at 0, and true after any setUrl call.
     */
    public final boolean hasUrl() {
        return (this.zze & 0x400000) != 0;
    }

    /**
     * The null fallback means callers always receive an object, even on a record where zzaU was
     * never assigned.
     */
    public final SettingsMessage getSettings() {
        if (this.zzaU == null)
            return SettingsMessage.getInstance(); 
        return this.zzaU;
    }

    /**
     * Tests 0x1000000 (16777216) in zzg. setPath uses the same mask, but in zze, so that call does
     * not affect this result.
     */
    public final boolean hasExtendedState() {
        return (this.zzg & 0x1000000) != 0;
    }

    public final boolean isEnabled() {
        return this.zzaR;
    }

    /**
     * Whatever Preconditions.normalize returns passes through unchanged, except that a result of 0
     * is reported as 3.
     */
    public final int getMode() {
        int i = Preconditions.normalize(this.zzaQ);
        return (i == 0) ? 3 : i;
    }

    /**
     * Returns the stored string whether or not its bit is set. Use hasUrl to tell an unset field
     * from one explicitly set to the same text.
     */
    public final String getUrl() {
        return this.zzD;
    }

    /**
     * Returns zzaP as stored. setDescription writes it together with bit 524288 of zzg.
     */
    public final String getDescription() {
        return this.zzaP;
    }
}
