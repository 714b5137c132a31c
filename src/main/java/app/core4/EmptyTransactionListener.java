/*
 * An empty SqlProgram implementation with no members; LoginRunnable casts its extra argument to
 * this type for kind 0.
 */
package app.core4;

import app.sql.SqlProgram;

public final class EmptyTransactionListener implements SqlProgram {
}
