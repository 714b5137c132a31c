/*
 * Mutable pair of a state handler and an audio channel mask that starts as MONO.
 */
package app.ads4;

public final class StateHolder2 {
    public StateHandler handler;
    public AudioChannelMask state = AudioChannelMask.MONO;
}
