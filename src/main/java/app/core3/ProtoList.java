/*
 * Random-access list whose mutability can be queried, frozen, or copied with a chosen capacity.
 */
package app.core3;

import java.util.List;
import java.util.RandomAccess;

public interface ProtoList extends List, RandomAccess {
    boolean isMutable();

    void makeImmutable();

    ProtoList mutableCopyWithCapacity(int capacity);
}
