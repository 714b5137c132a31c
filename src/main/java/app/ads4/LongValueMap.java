/*
 * Holds eleven Long slots, keyed 0 to 10, parsed from a serialized string; toMap turns them back
 * into a map with the same keys.
 */
package app.ads4;

import java.util.HashMap;

public final class LongValueMap extends SerializedMap {
    public Long first;
    public Long second;
    public Long third;
    public Long fourth;
    public Long fifth;
    public Long sixth;
    public Long seventh;
    public Long eighth;
    public Long ninth;
    public Long tenth;
    public Long eleventh;

    /**
     * If parse returns null, every slot stays null; a missing key also yields null, and a value
     * that is not a Long throws ClassCastException.
     */
    public LongValueMap(String str) {
        HashMap map = SerializedMap.parse(str);
        if (map != null) {
            this.first = (Long) map.get(0);
            this.second = (Long) map.get(1);
            this.third = (Long) map.get(2);
            this.fourth = (Long) map.get(3);
            this.fifth = (Long) map.get(4);
            this.sixth = (Long) map.get(5);
            this.seventh = (Long) map.get(6);
            this.eighth = (Long) map.get(7);
            this.ninth = (Long) map.get(8);
            this.tenth = (Long) map.get(9);
            this.eleventh = (Long) map.get(10);
        }
    }

    /**
     * All eleven keys are always put, with null values for empty slots, so the map has eleven
     * entries even when nothing was parsed.
     */
    public final HashMap toMap() {
        HashMap map = new HashMap<>();
        map.put(0, this.first);
        map.put(1, this.second);
        map.put(2, this.third);
        map.put(3, this.fourth);
        map.put(4, this.fifth);
        map.put(5, this.sixth);
        map.put(6, this.seventh);
        map.put(7, this.eighth);
        map.put(8, this.ninth);
        map.put(9, this.tenth);
        map.put(10, this.eleventh);
        return map;
    }
}
