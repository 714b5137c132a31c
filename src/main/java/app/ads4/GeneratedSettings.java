/*
 * Generated protocol-buffer-style message holding settings fields, with one shared default
 * instance registered with ProtoBase in the static block. The runtime drives it through dispatch,
 * which supplies a constant byte 1, a ProtoMessageInfo describing the fields, new messages,
 * builders and the default instance.
 */
package app.ads4;

import app.sync2.StringDecoder;

public final class GeneratedSettings extends ProtoBase implements Marker {
    private static final GeneratedSettings DEFAULT_INSTANCE;
    private int bitField0_;
    private int count_ = 4;
    private double ratio_;
    private boolean textOrEnabled_;
    private int recordCount_;
    private String title_ = "";
    private String label_ = "";
    private ProtoList entries_;
    private String category_ = "";
    private String name_ = "";
    private ProtoList records_;
    private boolean flagTwo_;
    private boolean deleted_;
    private boolean disabledOrDeleted_;
    private boolean enabled_;

    static {
        // Registration happens once at class load, so getDefaultInstance and dispatch mode 6 both
        // return this same object.
        GeneratedSettings instance = new GeneratedSettings();
        DEFAULT_INSTANCE = instance;
        ProtoBase.registerDefaultInstance(GeneratedSettings.class, instance);
    }

    public GeneratedSettings() {
        // Both repeated fields start out pointing at the same ProtoLists.EMPTY instance.
        ProtoList list = ProtoLists.EMPTY;
        this.entries_ = list;
        this.records_ = list;
    }

    // mode is the proto runtime's method index plus one
    @Override
    public final Object dispatch(int mode, ProtoBase arg) {
        // Mode 1 returns byte 1, mode 3 the message info, mode 4 a new empty message, mode 5 a new
        // MessageBuilder(0) and mode 6 the default instance. Mode 2 or any other value returns
        // null.
        switch (mode - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                // These entries are read in order together with the info string, so adding or
                // reordering fields means changing both.
                Object[] fields = new Object[]{
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        ModeVerifier.INSTANCE,
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        SettingsItem.class,
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        KindVerifier.INSTANCE,
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                };
                String info = StringDecoder.decode("");
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, fields);
            }
            case 3:
                return new GeneratedSettings();
            case 4:
                return new MessageBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static GeneratedSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
