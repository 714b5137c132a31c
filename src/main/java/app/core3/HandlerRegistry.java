package app.core3;

import java.util.List;

import app.ads4.ChildDelegate;
import app.model4.LogDispatcher;
import app.sync2.StringDecoder;

public final class HandlerRegistry extends NamedFunction {
    public final LogDispatcher handlers;

    public HandlerRegistry(LogDispatcher logDispatcher) {
        super(StringDecoder.decodeString(""));
        this.handlers = logDispatcher;
        this.functions.put(StringDecoder.decodeString(""), new LogFunction(this, false, true));
        StringDecoder.decodeString("");
        this.functions.put(StringDecoder.decodeString(""), new IdentityFunction2());
        ((NamedFunction) this.functions.get(StringDecoder.decodeString(""))).setProperty(StringDecoder.decodeString(""), new LogFunction(this, true, true));
        StringDecoder.decodeString("");
        this.functions.put(StringDecoder.decodeString(""), new SelfFunction());
        ((NamedFunction) this.functions.get(StringDecoder.decodeString(""))).setProperty(StringDecoder.decodeString(""), new LogFunction(this, false, false));
    }

    @Override
    public final Value call(ChildDelegate childDelegate, List list) {
        return Value.EMPTY;
    }
}
