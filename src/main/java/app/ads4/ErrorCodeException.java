package app.ads4;

public final class ErrorCodeException extends Exception {
    public ErrorCodeException(int i) {
        super(ErrorFormatter.LogMessageBuilder.appendInt("", new StringBuilder(), i));
    }
}
