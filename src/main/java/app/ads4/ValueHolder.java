package app.ads4;

/**
 * Returns the wrapped StoredValue unchanged on every zza_2 call.
 */
public final class ValueHolder implements ValueSupplier {
   public final StoredValue value;

   public ValueHolder(StoredValue value) {
      this.value = value;
   }

   public final Object zza_2() {
      return this.value;
   }
}
