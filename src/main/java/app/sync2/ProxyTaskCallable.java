/*
 * Produces, when called, a ProxyFunction whose callback adapter wraps the stored BlockList and
 * tag.
 */
package app.sync2;

import java.util.concurrent.Callable;

import app.core3.ProxyFunction;

import app.ads4.CallbackAdapter;

public final class ProxyTaskCallable implements Callable {
  public final BlockList owner;
  public final String tag;

  public ProxyTaskCallable(BlockList obj, String str) {
    this.owner = obj;
    this.tag = str;
  }

  @Override
  public final Object call() {
    BlockList chain = this.owner;
    String tag = this.tag;
    // Each call creates a new adapter and function from the same owner and tag.
    CallbackAdapter callback = new CallbackAdapter(chain, tag, 6);
    DebugLog.decodeString("");
    return new ProxyFunction(callback);
  }
}
