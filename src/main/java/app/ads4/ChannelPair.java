/*
 * Holds a PlayServiceBridge and a HandlerCallback together as one BaseChannel.
 */
package app.ads4;

public final class ChannelPair extends BaseChannel {
    public final PlayServiceBridge bridge;
    public final HandlerCallback handler;

    public ChannelPair(PlayServiceBridge bridge, HandlerCallback handler) {
        this.bridge = bridge;
        this.handler = handler;
    }
}
