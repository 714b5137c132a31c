package app.ads4;

public final class ErrorCodeException2 extends Exception {

    public ErrorCodeException2(int code, int expected, int actual) {
        super(
                StringTable.StringLookup.decodeString("") + code
                        + StringTable.StringLookup.decodeString("") + expected
                        + StringTable.StringLookup.decodeString("") + actual
        );
    }

}
