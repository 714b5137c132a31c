/*
 * BaseNotifier bound to the given CacheResponseHandler, with no behaviour of its own.
 */
package app.sync2;

public final class Notifier extends BaseNotifier {
    public Notifier(CacheResponseHandler handler) {
        super(handler);
    }
}
