/*
 * Wraps one object for two roles: as p.a it forwards to a.OySf, and as a Deferred handler it
 * treats the object as a ProxyDispatcher and, once bound, installs the provided Dispatcher as that
 * proxy's delegate.
 */
package com.applovin.exoplayer2.a;

import app.sync2.DebugLog;

import com.applovin.exoplayer2.l.p;

import mix.Deferred;
import mix.Provider;

import app.config2.Dispatcher;
import app.config2.Logger2;
import app.config2.ProxyDispatcher;

public final class h3xrz9_2 implements p.a, Deferred.Handler {

    public final Object captured;

    public h3xrz9_2(Object captured) {
        this.captured = captured;
    }

    @Override // com.applovin.exoplayer2.l.p.a
    public final void invoke(Object o) {
        a.OySf((b.a) this.captured, (b) o);
    }

    @Override // mix.Deferred.Handler
    public final void bindResult(Provider provider) {
        ProxyDispatcher proxyDispatcher = (ProxyDispatcher) this.captured;
        // Calling getClass throws NullPointerException if the captured dispatcher is null, before
        // anything is logged or set.
        proxyDispatcher.getClass();
        Logger2 logger2 = Logger2.shared;
        DebugLog.decodeString("");
        logger2.checkLoggable(3);
        proxyDispatcher.delegate.set((Dispatcher) provider.get());
    }
}
