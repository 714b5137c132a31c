// Stand-in for room-paging's LimitOffsetPagingSource (room-paging is not served at 2.6.1): pages a Room query with COUNT and LIMIT/OFFSET.
package androidx.room.paging;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

/**
 * A Paging 3 source over a Room query, keyed by the position of the first row of a page. The query's own
 * arguments are copied into the count and page queries; any write to its tables invalidates the source.
 */
public abstract class LimitOffsetPagingSource<Value> extends PagingSource<Integer, Value> {
    private final RoomSQLiteQuery sourceQuery;
    private final RoomDatabase db;
    private final InvalidationTracker.Observer observer;
    private final AtomicBoolean registered = new AtomicBoolean(false);

    protected LimitOffsetPagingSource(RoomSQLiteQuery sourceQuery, RoomDatabase db, String... tables) {
        this.sourceQuery = sourceQuery;
        this.db = db;
        this.observer = new InvalidationTracker.Observer(tables) {
            @Override
            public void onInvalidated(Set<String> changedTables) {
                invalidate();
            }
        };
    }

    protected abstract List<Value> convertRows(Cursor cursor);

    @Override
    public boolean getJumpingSupported() {
        return true;
    }

    @Override
    public Object load(LoadParams<Integer> params, Continuation<? super LoadResult<Integer, Value>> continuation) {
        if (registered.compareAndSet(false, true)) {
            db.getInvalidationTracker().addWeakObserver(observer);
        }
        try {
            final int loadSize = params.getLoadSize();
            final Integer paramKey = params.getKey();
            final int key = paramKey != null ? paramKey : 0;
            final int itemCount = queryItemCount();
            final int offset;
            final int limit;
            if (params instanceof LoadParams.Prepend) {
                offset = key < loadSize ? 0 : key - loadSize;
                limit = key < loadSize ? key : loadSize;
            } else if (params instanceof LoadParams.Append) {
                offset = key;
                limit = loadSize;
            } else {
                offset = key >= itemCount ? Math.max(0, itemCount - loadSize) : key;
                limit = loadSize;
            }
            final List<Value> data = queryPage(limit, offset);
            if (getInvalid()) {
                return new LoadResult.Invalid<Integer, Value>();
            }
            final int nextPosition = offset + data.size();
            final Integer prevKey = offset <= 0 || data.isEmpty() ? null : offset;
            final Integer nextKey = data.isEmpty() || data.size() < limit || nextPosition >= itemCount ? null : nextPosition;
            return new LoadResult.Page<Integer, Value>(data, prevKey, nextKey, offset, Math.max(0, itemCount - nextPosition));
        } catch (Exception e) {
            return new LoadResult.Error<Integer, Value>(e);
        }
    }

    @Override
    public Integer getRefreshKey(PagingState<Integer, Value> state) {
        final Integer anchor = state.getAnchorPosition();
        if (anchor == null) {
            return null;
        }
        return Math.max(0, anchor - state.getConfig().initialLoadSize / 2);
    }

    private int queryItemCount() {
        final RoomSQLiteQuery countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ( " + sourceQuery.getSql() + " )", sourceQuery.getArgCount());
        countQuery.copyArgumentsFrom(sourceQuery);
        final Cursor cursor = db.query(countQuery);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            countQuery.release();
        }
    }

    private List<Value> queryPage(int limit, int offset) {
        final int argCount = sourceQuery.getArgCount();
        final RoomSQLiteQuery pageQuery = RoomSQLiteQuery.acquire("SELECT * FROM ( " + sourceQuery.getSql() + " ) LIMIT ? OFFSET ?", argCount + 2);
        pageQuery.copyArgumentsFrom(sourceQuery);
        pageQuery.bindLong(argCount + 1, limit);
        pageQuery.bindLong(argCount + 2, offset);
        final Cursor cursor = db.query(pageQuery);
        try {
            return convertRows(cursor);
        } finally {
            cursor.close();
            pageQuery.release();
        }
    }
}
