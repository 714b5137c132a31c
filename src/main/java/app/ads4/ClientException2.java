package app.ads4;

public final class ClientException2 extends Exception {
    public ClientException2(Throwable th) {
        super(StringDecoder.DebugLog.decodeString(""), th);
    }
}
