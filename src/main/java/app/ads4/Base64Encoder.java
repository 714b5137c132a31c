package app.ads4;

public final class Base64Encoder {
    private Base64Encoder() {
    }

    /** Fills the format with the arguments. */
    public static String format(String format, Object[] args) {
        return String.format(format, args);
    }
}
