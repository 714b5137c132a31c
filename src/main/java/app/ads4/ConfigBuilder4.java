/*
 * Mutable holder of size limits, an enabled flag, four policy lists, a version, a set and a map.
 * It is built either from defaults or from a ConfigSnapshot.
 */
package app.ads4;

import java.util.HashMap;
import java.util.HashSet;

public class ConfigBuilder4 {
   public int maxWidth;
   public int maxHeight;
   public boolean enabled;
   public final HashSet set;
   public final BoxData primaryPolicy;
   public final BoxData secondaryPolicy;
   public final BoxData tertiaryPolicy;
   public BoxData activePolicy;
   public int version;
   public final HashMap map;

   @Deprecated
   public ConfigBuilder4() {
      // Defaults: no size limit (Integer.MAX_VALUE), enabled, version 0, and all four policies
      // pointing at the one shared empty list.
      this.maxWidth = Integer.MAX_VALUE;
      this.maxHeight = Integer.MAX_VALUE;
      this.enabled = true;
      IndexedListIterator iterator = BoxData.DEFAULT_ITERATOR;
      BoxData empty = ArrayBackedList.EMPTY;
      this.primaryPolicy = empty;
      this.secondaryPolicy = empty;
      this.tertiaryPolicy = empty;
      this.activePolicy = empty;
      this.version = 0;
      this.map = new HashMap();
      this.set = new HashSet();
   }

   public ConfigBuilder4(ConfigSnapshot snapshot) {
      this.maxWidth = snapshot.maxWidth;
      this.maxHeight = snapshot.maxHeight;
      this.enabled = snapshot.enabled;
      this.primaryPolicy = snapshot.primaryPolicy;
      this.secondaryPolicy = snapshot.secondaryPolicy;
      this.tertiaryPolicy = snapshot.tertiaryPolicy;
      this.activePolicy = snapshot.activePolicy;
      this.version = snapshot.version;
      // The set and map are copied into new collections, so later changes here do not reach the
      // snapshot. The policy lists are shared by reference.
      this.set = new HashSet(snapshot.set);
      this.map = new HashMap(snapshot.map);
   }
}
