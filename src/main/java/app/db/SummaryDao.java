/*
 * Declares GlucoseReading storage: update, batch insert, count, full listing, lookup by id, and an
 * observable list for one owner id.
 */
package app.db;

import androidx.lifecycle.LiveData;
import app.model.GlucoseReading;

import java.util.ArrayList;

public interface SummaryDao {
    void update(GlucoseReading m);

    int count();

    void insertAll(ArrayList s);

    ArrayList getAll();

    GlucoseReading findById(long id);

    LiveData observeAll(long ownerId);
}
