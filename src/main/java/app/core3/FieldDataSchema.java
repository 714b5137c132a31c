/*
 * Abstract operations over a message's separate field data. They cover reading, creating and
 * attaching it, adding long fields by number, merging, freezing, hashing, sizing and writing it
 * out.
 */
package app.core3;

import java.io.IOException;

public abstract class FieldDataSchema {
    public abstract Info getInfo(Object message);

    public abstract int computeHash(Object message);

    public abstract Object merge(Object target, Object source);

    public abstract void makeImmutable(Object message);

    public abstract Info newInfo();

    public abstract void putLongField(int number, long value, Object fields);

    public abstract void setValue(Object message, Object value);

    public abstract int sizeOf(Object fields);

    public abstract void writeTo(Object fields, Writer writer) throws IOException;
}
