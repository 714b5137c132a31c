/*
 * List with fast random access whose mutability can be queried, switched off, or sidestepped by
 * copying with a given capacity.
 */
package app.ads4;

import java.util.List;
import java.util.RandomAccess;

public interface ProtoList extends List, RandomAccess {
    ProtoList mutableCopyWithCapacity(int i);

    void makeImmutable();

    boolean isMutable();
}
