/*
 * Declares a single method that maps any object to an int value.
 */
package app.ads4;

public interface ObjectIntMapper {

    int mapToInt(Object obj);
}
