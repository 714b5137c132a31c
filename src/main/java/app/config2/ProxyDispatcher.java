/*
 * Dispatcher that sits in front of a Registry. The constructor passes the registry an object built
 * from this proxy. Each submit becomes a PendingEvent handed to the registry, so submissions never
 * go through the delegate. hasEntry, isAvailable and lookup read the delegate reference instead
 * and return false or the shared empty token while it is null.
 */
package app.config2;

import app.connection.ClientConnection;
import SelveRex.Result;
import app.sync2.DebugLog;

import com.applovin.exoplayer2.dispatch.h3xrz9_2;

import java.util.concurrent.atomic.AtomicReference;

import mix.Registry;

public final class ProxyDispatcher implements Dispatcher {
    public static final EmptyToken EMPTY = new EmptyToken();
    /**
     * Starts null, and nothing in this class sets it; reads take no lock.
     */
    public final AtomicReference<Dispatcher> delegate = new AtomicReference<>(null);
    public final Registry<Dispatcher> registry;

    public ProxyDispatcher(Registry<Dispatcher> registry) {
        this.registry = registry;
        // The registry must be a ClientConnection, or the cast on the next line throws.
        h3xrz9_2 binder = new h3xrz9_2(this);
        ((ClientConnection) registry).connect(binder);
    }

    @Override
    public final void submit(String name, String value, long timestamp, Result result) {
        Logger2 logger = Logger2.shared;
        DebugLog.decodeString("");
        logger.checkLoggable(2);
        Registry<Dispatcher> registry = this.registry;
        // The delegate is not consulted; the call is always wrapped and queued through the
        // registry.
        PendingEvent pendingEvent = new PendingEvent(name, value, timestamp, result);
        ((ClientConnection) registry).connect(pendingEvent);
    }

    @Override
    public final boolean hasEntry(String name) {
        Dispatcher dispatcher = this.delegate.get();
        return dispatcher != null && dispatcher.hasEntry(name);
    }

    @Override
    public final boolean isAvailable() {
        Dispatcher dispatcher = this.delegate.get();
        return dispatcher != null && dispatcher.isAvailable();
    }

    @Override
    public final Token lookup(String name) {
        Dispatcher dispatcher = this.delegate.get();
        // The same EMPTY instance is returned for every lookup made while there is no delegate.
        return dispatcher == null ? EMPTY : dispatcher.lookup(name);
    }

    /**
     * Token with no members, used only as the no-delegate lookup result.
     */
    public static final class EmptyToken implements Token {
    }
}
