/*
 * Wraps the PageDao that UselessAdDataQuery and UserAdTodayCountQuery read through.
 */
package app.bloodsugar.room;

import app.db.PageDao;

public final class UserAdRecordDataMember {
    public final PageDao dao;

    public UserAdRecordDataMember(PageDao dao) {
        this.dao = dao;
    }
}
