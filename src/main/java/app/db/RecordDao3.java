/*
 * Declares LabelItem storage: insert, batch insert, upsert, batch delete, count, full listing and
 * lookup by id.
 */
package app.db;

import app.model.LabelItem;

import java.util.ArrayList;

public interface RecordDao3 {
    void insert(LabelItem l);
    void insertAll(ArrayList i);

    int count();

    void upsert(LabelItem i);

    void deleteAll(ArrayList i);

    ArrayList getAll();

    LabelItem findById(long id);
}
