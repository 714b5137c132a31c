/*
 * List extension adding copy, item access, node appending and a plain List view.
 */
package app.ads4;

import java.util.List;

public interface RopeList extends List {
    RopeList copy();

    Object itemAt(int i);

    void addNode(ByteSequence byteSequenceVar);

    List asList();
}
