/*
 * Holds two values given at construction. onResult only casts its argument, throwing
 * ClassCastException for anything that is not a ConnectionListener.
 */
package app.ads4;

public final class ResultCallbackPair implements ResultCallback2 {
    public final Object first;
    public final Object second;

    public ResultCallbackPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public ResultCallbackPair(String str, String[] strArr) {
        this.first = str;
        this.second = strArr;
    }

    @Override
    public final void onResult(Object obj) {
        // Only checks the type of the result.
        ConnectionListener listener = (ConnectionListener) obj;
    }
}
