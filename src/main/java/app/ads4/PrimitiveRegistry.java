/*
 * Looks up lists by a byte-array identifier in a concurrent cache, wrapping the bytes in a ByteKey
 * for the lookup. Also reports whether the keysets hold any entries.
 */
package app.ads4;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

public final class PrimitiveRegistry {
   public final ConcurrentMap cache;
   public final KeyEntry parser;
   public final OutputPrefixType keysets;

   public PrimitiveRegistry(ConcurrentMap cache, KeyEntry parser, OutputPrefixType keysets, Class primitiveClass) {
      this.cache = cache;
      this.parser = parser;
      this.keysets = keysets;
   }

   /**
    * An identifier with no cached list yields an empty immutable list, so callers never receive
    * null.
    */
   public final List getByIdentifier(byte[] identifier) {
      List list = (List)this.cache.get(new ByteKey(identifier));
      if (list != null) {
         return list;
      }

      return Collections.emptyList();
   }

   public final boolean hasEntries() {
      return !this.keysets.entries.isEmpty();
   }
}
