package app.core3;

import java.util.ArrayList;
import java.util.Iterator;

import app.ads4.ChildDelegate;

public interface Value {
    Value UNDEFINED = new UndefinedValue();
    Value NULL = new NullValue();
    Value TRUE = new BooleanValue(Boolean.TRUE);
    Value FALSE = new BooleanValue(Boolean.FALSE);
    Value EMPTY = new StringValue("");

    Value copy();

    String toText();

    Double toNumber();

    Boolean toBoolean();

    Iterator keyIterator();

    Value invoke(String name, ChildDelegate scope, ArrayList arguments);
}
