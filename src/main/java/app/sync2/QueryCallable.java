/*
 * Callable that runs one database query on behalf of a RemoteServiceImpl's owner: it calls
 * acquireLock, checks the database with requireValid, then returns queryAdDb's result.
 */
package app.sync2;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
	public final RemoteServiceImpl owner;
	public final String name;
	public final String value;
	public final String extra;

	/**
	 * The key argument is stored in the field named value and the value argument in extra, so
	 * queryAdDb receives name, key, value in that order.
	 */
	public QueryCallable(RemoteServiceImpl svcImpl, String name, String key, String value) {
		owner = svcImpl;
		this.name = name;
		this.value = key;
		this.extra = value;
	}

	@Override
	public final Object call() throws Exception {
		owner.owner.acquireLock();
		AdDatabase cache = owner.owner.database;
		CacheResponseHandler.requireValid(cache);
		return cache.queryAdDb(name, value, extra);
	}
}
