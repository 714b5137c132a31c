/*
 * A Callable that takes the owner's lock, checks that the ad database is valid, and returns a
 * filtered query on three string arguments. This lets the query run on an executor.
 */
package app.sync2;

import java.util.concurrent.Callable;

public final class QueryTask implements Callable {
  public final RemoteServiceImpl owner;
  public final String firstArg;
  public final String secondArg;
  public final String thirdArg;

    @Override
  public final Object call() throws Exception {
    owner.owner.acquireLock();
    AdDatabase database = owner.owner.database;
    CacheResponseHandler.requireValid(database);

    return database.queryWithFilters(this.firstArg, this.secondArg, this.thirdArg);
  }

    public QueryTask(RemoteServiceImpl service, String first, String second, String third) {
        this.owner= service;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
    }
}
