package dialog;

/**
 * Kinds of the two-button prompt (ItemDialog): its card carries the kind's code.
 */
public enum ResultCodes {
    SAVE(0),
    DELETE(1),
    OVERWRITE(2);

    public final int code;

    ResultCodes(int code) {
        this.code = code;
    }
}
