package app.ads4;

import app.sync2.StringDecoder;

public final class ParseFailure extends RuntimeException {
    public ParseFailure(int code) {
        super(StringDecoder.decode(code != 1
                ? code != 2 ? ""
                : "" : ""));
    }

    public ParseFailure() {
        super();
    }
}
