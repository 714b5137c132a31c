/*
 * A single-method callback that receives its result wrapped in a Holder.
 */
package app.callback;

public interface Callback2<T> {
    void onResult(Holder<T> holder);
}
