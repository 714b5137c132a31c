/*
 * Declares abstract operations to read, write, flush and skip values, read a message for a key and
 * registry, view an object's extension fields for reading or writing, and test a key for pending
 * data; subclasses supply all behaviour.
 */
package app.ads4;

import java.io.IOException;

public abstract class FieldCodec {
    public abstract Object readValue() throws IOException;

    public abstract void writeValue(Object obj);

    public abstract void flush() throws IOException;

    public abstract void skipField() throws IOException;

    public abstract ExtensionInfo readMessage(ParseOption registry, ParsedKey key, int i);

    public abstract ExtensionFields toReader(Object obj);

    public abstract ExtensionFields toWriter(Object obj);

    public abstract boolean hasPending(ParsedKey key);
}
