package app.ads4;

/**
 * An event delivered to one listener: {@link #invoke} runs it on the listener it is given.
 */
public interface Callback2 {
    void invoke(Object listener);
}
