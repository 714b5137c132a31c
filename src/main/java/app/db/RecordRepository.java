/*
 * Declares read, insert and bulk-delete operations over Sample records.
 */
package app.db;

import app.model.Sample;

import java.util.ArrayList;
import java.util.List;

public interface RecordRepository {
    ArrayList getAll();
    Sample getFirst();
    void insert(Sample sample);
    void deleteAll(List<Sample> samples);
}
