/*
 * Supplies the per-row delete statement that ItemDao.deleteAll runs for each UserProfile.
 */
package app.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import app.model2.UserProfile;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.sync2.DebugLog;

public final class ItemDeleteAdapter extends EntityDeletionOrUpdateAdapter<Object> {

    public ItemDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return DebugLog.decodeString("");
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object payload) {
        // updatedAt is the only value passed to the statement. A payload that is not a UserProfile
        // makes the cast throw ClassCastException.
        statement.bindLong(1, ((UserProfile) payload).updatedAt);
    }

}
