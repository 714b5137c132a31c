package app.ads4;

public final class Defaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // Reading the field makes sure Constants is initialized
        int baseValue = Constants.BASE_VALUE;
    }
}
