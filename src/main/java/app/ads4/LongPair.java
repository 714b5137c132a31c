/*
 * Holds two longs that are restored from a string through MapBackedValue.parse and exported by
 * toMap under Integer keys 0 and 1.
 */
package app.ads4;

public final class LongPair extends MapBackedValue {
    public long first;
    public long second;
    
    public LongPair(String urlSignals) {
        // Both values stay -1 when parse returns null.
        this.first = -1;
        this.second = -1;
        java.util.HashMap hashMap = MapBackedValue.parse(urlSignals);
        if (hashMap != null) {
            // If the map lacks key 0 or 1, unboxing the null value throws NullPointerException.
            this.first = ((java.lang.Long) hashMap.get(0)).longValue();
            this.second = ((java.lang.Long) hashMap.get(1)).longValue();
        }
    }
    
    @Override
    public final java.util.HashMap toMap() {
        java.util.HashMap hashMap = new java.util.HashMap();
        hashMap.put(0, Long.valueOf(this.first));
        hashMap.put(1, Long.valueOf(this.second));
        return hashMap;
    }
}
