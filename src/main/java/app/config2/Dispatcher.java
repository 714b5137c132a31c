/*
 * Contract for a dispatcher that answers name lookups and accepts timestamped submissions.
 */
package app.config2;

import SelveRex.Result;

public interface Dispatcher {
    boolean hasEntry(String name);

    boolean isAvailable();

    Token lookup(String name);

    void submit(String name, String value, long timestamp, Result result);
}
