/*
 * Field descriptor contract: number, lite type, repeated flag, comparable.
 */
package app.core3;

public interface EnumLite extends Comparable {
    int getNumber();

    LiteType getLiteType();

    boolean isRepeated();
}
