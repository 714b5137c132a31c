/*
 * Declares one method building an ArrayBackedList from an index, Params and key indices.
 */
package app.ads4;

public interface Factory
{
    public ArrayBackedList create(int index, Params params, int[] keyIndices);
}
