/*
 * An empty SqlStatement implementation with only a no-argument constructor and no behavior of its
 * own.
 */
package app.core4;

import app.sql.SqlStatement;

public final class EmptyOpenCallback implements SqlStatement {
    public EmptyOpenCallback() {
    }
}
