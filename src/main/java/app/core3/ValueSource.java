/*
 * Declares reads of a double, two longs, a text value and a flag from one source.
 */
package app.core3;

public interface ValueSource {
    double readDouble();

    long readFirstLong();

    long readSecondLong();

    String readText();

    boolean readFlag();
}
