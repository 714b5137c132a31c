/*
 * Deferred database query: it calls acquireLock on the owner's owner, checks that owner's
 * AdDatabase with CacheResponseHandler.requireValid, then returns queryEntries for the stored key,
 * value and category.
 */
package app.sync2;

import java.util.concurrent.Callable;

public final class ConsentCallable implements Callable {

  public final RemoteServiceImpl owner;
  public final String key;
  public final String value;
  public final String category;

  public ConsentCallable(RemoteServiceImpl owner, String key, String value, String category) {
    this.owner = owner;
    this.key = key;
    this.value = value;
    this.category = category;
  }

  @Override
  public Object call() throws Exception {
    owner.owner.acquireLock();
    AdDatabase db = owner.owner.database;
    CacheResponseHandler.requireValid(db);
    return db.queryEntries(key, value, category);
  }
}
