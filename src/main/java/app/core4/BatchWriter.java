/*
 * Writes objects through one pooled SQL statement at a time. Each entry point acquires a statement
 * from the inherited operation, has the subclass bind an object's values through bindValues, and
 * executes it. The statement is released in a finally block, so it goes back even when binding or
 * execution throws. The bulk variants rebind and execute the same statement for each element.
 */
package app.core4;

import java.util.ArrayList;
import java.util.Iterator;

import sqlite.SqlStatement;

public abstract class BatchWriter extends ClientOperation {
    public final void insert(Object obj) {
        SqlStatement statement = acquire();
        try {
            bindValues(statement, obj);
            statement.executeUpdate();
        } finally {
            release(statement);
        }
    }

    /**
     * Runs executeInsert for each element, while insertList runs executeUpdate. An empty iterable
     * acquires and releases the statement without executing it.
     */
    public final void insertAll(Iterable iterable) {
        SqlStatement statement = acquire();
        try {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                bindValues(statement, it.next());
                statement.executeInsert();
            }
        } finally {
            release(statement);
        }
    }

    public final void insertList(ArrayList arrayList) {
        SqlStatement statement = acquire();
        try {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                bindValues(statement, it.next());
                statement.executeUpdate();
            }
        } finally {
            release(statement);
        }
    }

    public final void insertAndCommit(Object obj) {
        SqlStatement statement = acquire();
        try {
            bindValues(statement, obj);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    public BatchWriter(Database database) {
        super(database);
    }

    /**
     * Called once per object, right before each execution on the same statement instance.
     */
    public abstract void bindValues(SqlStatement sqlStatement, Object obj);
}
