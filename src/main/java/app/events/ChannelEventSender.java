/*
 * Forwards each event bundle and name unchanged to an EventChannel, always under the one fixed
 * CHANNEL_NAME.
 */
package app.events;

import app.sync2.DebugLog;

import android.os.Bundle;

import tracking.EventChannel;

public final class ChannelEventSender implements EventSink {
    public static final String CHANNEL_NAME = DebugLog.decodeString("xN/j");
    public final EventChannel channel;

    public ChannelEventSender(EventChannel eventChannel) {
        this.channel = eventChannel;
    }

    @Override
    public final void sendEvent(Bundle bundle, String eventName) {
        channel.publish(CHANNEL_NAME, bundle, eventName);
    }
}
