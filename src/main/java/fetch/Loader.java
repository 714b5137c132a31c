package fetch;

import app.sync2.DebugLog;
import app.config2.Logger2;
import channel.ChannelHandle;
import channel.EventChannel;
import app.events.BlockingEventSender;
import app.events.ChannelEventSender;
import app.events.JsonBundleBridge;
import json.JsonSink;
import mix.Callbacks;
import mix.Supplier;

import java.util.concurrent.TimeUnit;

/**
 * Opens an event channel and hands its bridge and sender to a {@link CacheDir}.
 *
 * Implements {@link Callbacks.LoadCallback}.
 */
public final class Loader implements Callbacks.LoadCallback {
    public final CacheDir holder;

    public Loader(CacheDir holder) {
        this.holder = holder;
    }

    /** Opens a channel, wires its bridge, and registers pending sinks. */
    @Override
    public final void load(Supplier supplier) {
        CacheDir holder = this.holder;
        Logger2 logger = Logger2.shared;
        BlockingEventSender sender;
        DebugLog.decodeString("");
        logger.checkLoggable(3);
        EventChannel channel = (EventChannel) supplier.get();
        ChannelEventSender channelSender = new ChannelEventSender(channel);
        BindTargetContinuation continuation = new BindTargetContinuation();
        ChannelHandle handle = channel.open(DebugLog.decodeString(""), continuation);
        if (handle == null) {
            // Try opening the channel a second time.
            DebugLog.decodeString("");
            logger.checkLoggable(3);
            handle = channel.open(DebugLog.decodeString(""), continuation);
            if (handle != null) {
                DebugLog.decodeString("");
                logger.checkLoggable(5);
            }
        }

        if (handle != null) {
            DebugLog.decodeString("");
            logger.checkLoggable(3);
            JsonBundleBridge bridge = new JsonBundleBridge();
            sender = new BlockingEventSender(channelSender, TimeUnit.MILLISECONDS);
            synchronized (holder) {
                for (JsonSink sink : holder.sinks) {
                    bridge.setSink(sink);
                }
                continuation.bridge = bridge;
                continuation.sender = sender;
                holder.bridge = bridge;
                holder.sender = sender;
            }
        } else {
            DebugLog.decodeString("");
            logger.checkLoggable(5);
        }
    }
}
