/*
 * Binds each UserProfile into the insert statement that ItemDao.insertAll runs inside its
 * transaction, one execution per profile.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import app.model2.UserProfile;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.sync2.DebugLog;

public final class ItemInsertAdapter extends EntityInsertionAdapter<Object> {

    public ItemInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // This statement must declare exactly the ten placeholders that bind fills below.
        return DebugLog.decodeString("qsG+r7a7VIKHgbStt7iFi7WvvMKB06zOpsyVoZWBm8vbyZbZ0cGU08TU38/L1qaslY3TzMyvlcuYwcnXtOLg3MfMlF+VzuLPzdKRl8zR2tzQ5dTe3cdgk6vC39TMuprY0cGU08TUztLJuqucqcTby5TGlNPNz9bYzcbi09jKnJNhwejUzMZai8KitMimxouSo5NzX3SNspenknCXq42nn6Cf2d/Q052ZXaCfi5iPWg==");
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object payload) {
        UserProfile it = (UserProfile) payload;
        // Each nullable string field is bound as SQL NULL when absent. Skipping the bind would
        // leave the reused statement holding an earlier row's value.
        if (it.fullName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, it.fullName);
        }
        // The int fields are widened to long because SQLite statements only take long integers.
        statement.bindLong(2, (long) it.age);
        if (it.city == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, it.city);
        }
        if (it.country == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, it.country);
        }
        if (it.phone == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, it.phone);
        }
        statement.bindLong(6, (long) it.heightCm);
        statement.bindLong(7, (long) it.weightKg);
        statement.bindLong(8, (long) it.birthYear);
        statement.bindLong(9, (long) it.targetGlucose);
        // Placeholders 1 to 9 follow the UserProfile constructor's argument order, and updatedAt
        // comes last at 10, matching the column order getAll reads.
        statement.bindLong(10, it.updatedAt);
    }

}
