/*
 * Holds a fixed key and value pair and applies it to a StringTarget passed in later.
 */
package app.ads4;

public final class StringPairConsumer implements Callback2 {
    public final String first;
    public final String second;

    public StringPairConsumer(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object t) {
        // The argument must be a StringTarget, or the cast throws ClassCastException. The first
        // string is passed as the first put argument.
        String first = this.first;
        String second = this.second;
        ((StringTarget) t).put(first, second);
    }
}
