/*
 * Wraps one int, gives it out boxed as a provided value, and translates it to another code.
 */
package app.ads4;

public final class ResultCodeMapper implements ValueProvider {
    public final int value;

    public ResultCodeMapper(int i) {
        this.value = i;
    }

    @Override
    public final Object provideValue() {
        return Integer.valueOf(this.value);
    }

    /**
     * Six values have their own codes, such as 2 to 10; any other, like 7, gives 0. 1073741824 is
     * 2 to the 30th.
     */
    public final int toErrorCode() {
        switch (this.value) {
            case 2:
                return 10;
            case 5:
                return 11;
            case 22:
                return 1073741824;
            case 23:
                return 15;
            case 29:
                return 12;
            case 42:
                return 16;
            default:
                return 0;
        }
    }
}
