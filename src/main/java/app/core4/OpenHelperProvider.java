/*
 * Exposes one SqlOpenHelper through getOpenHelper; ManagedDatabase implements it by returning
 * null.
 */
package app.core4;

import app.sql.SqlOpenHelper;

public interface OpenHelperProvider {

    SqlOpenHelper getOpenHelper();
}
