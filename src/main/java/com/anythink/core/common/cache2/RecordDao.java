/*
 * Reads and writes cached ResourceInfo entries through one shared DAO backed by the DbHelper given
 * on first use. Record operations are keyed by name and url, and saveRecord stamps the current
 * time. Resource operations are keyed by name, url and path: saveResource upserts the four
 * ResourceInfo fields, and incrementRecord treats the md5 field as a counter. Every method is
 * synchronized on the instance, so a has-check and the update or insert that follows it cannot
 * interleave with another call. Queries map rows through readResources, which returns null rather
 * than an empty list when nothing matches.
 */
package com.anythink.core.common.cache2;

import app.sync2.DebugLog;

import android.content.ContentValues;
import android.database.Cursor;

import com.anythink.core.common.bidding.ResourceInfo;

import java.util.ArrayList;
import java.util.List;

public class RecordDao extends BaseDao<ResourceInfo> {
    private static final String TAG = "com.anythink.core.common.c.d";
    private static volatile RecordDao instance;

    /**
     * Later calls return the existing instance and ignore their dbHelper argument.
     */
    public static RecordDao getInstance(DbHelper dbHelper) {
        if (instance == null) {
            synchronized (RecordDao.class) {
                if (instance == null) {
                    instance = new RecordDao(dbHelper);
                }
            }
        }
        return instance;
    }

    /**
     * Returns true when the keyed query yields at least one row, and the cursor is closed on both
     * paths. Query exceptions are not caught here; saveRecord's try covers them.
     */
    private synchronized boolean hasRecord(String name, String url) {
        Cursor cursor = getReadableDatabase().query(DebugLog.decodeString(""), new String[]{DebugLog.decodeString("")}, DebugLog.decodeString(""), new String[]{name, url}, (String) null, (String) null, (String) null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return false;
    }

    // Increments the stored counter of every matching entry, or stores a new entry
    private synchronized void incrementRecord(String name, String path) {
        // Only entries carrying the default URL match. The md5 field holds the counter as decimal
        // text, so "7" becomes "8". A non-numeric value makes parseInt throw
        // NumberFormatException, which is not caught here.
        List<ResourceInfo> list = queryResources(name, path, ResourceInfo.Defaults.URL);
        if (list != null && list.size() > 0) {
            for (ResourceInfo resourceInfo : list) {
                resourceInfo.setMd5(String.valueOf(Integer.parseInt(resourceInfo.getMd5()) + 1));
                saveResource(resourceInfo);
            }
            return;
        }
        // When nothing matches, the new entry gets the decoded initial counter value and the
        // default URL, so later calls find it.
        ResourceInfo resourceInfo2 = new ResourceInfo();
        resourceInfo2.setPath(path);
        resourceInfo2.setMd5(DebugLog.decodeString(""));
        resourceInfo2.setUrl(ResourceInfo.Defaults.URL);
        resourceInfo2.setName(name);
        saveResource(resourceInfo2);
    }

    private synchronized List<ResourceInfo> queryRecords(String name, String url) {
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(DebugLog.decodeString(""), (String[]) null, DebugLog.decodeString(""), new String[]{name, url}, (String) null, (String) null, (String) null);
            return readResources(cursor);
        } catch (OutOfMemoryError e) {
            System.gc();
            return null;
        } catch (Throwable e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private synchronized List<ResourceInfo> queryByName(String name) {
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(DebugLog.decodeString(""), (String[]) null, DebugLog.decodeString(""), new String[]{name}, (String) null, (String) null, (String) null);
            return readResources(cursor);
        } catch (OutOfMemoryError e) {
            System.gc();
            return null;
        } catch (Throwable e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private synchronized List<ResourceInfo> queryResources(String name, String path, String url) {
        Cursor cursor = null;
        try {
            // Selection arguments are bound in the order name, url, path, unlike the parameter
            // order, so the selection placeholders must follow that order.
            cursor = getReadableDatabase().query(DebugLog.decodeString(""), (String[]) null, DebugLog.decodeString(""), new String[]{name, url, path}, (String) null, (String) null, (String) null);
            return readResources(cursor);
        } catch (OutOfMemoryError e) {
            System.gc();
            return null;
        } catch (Throwable e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private synchronized boolean hasResource(String name, String path, String url) {
        Cursor cursor = getReadableDatabase().query(DebugLog.decodeString(""), new String[]{DebugLog.decodeString("")}, DebugLog.decodeString(""), new String[]{name, url, path}, (String) null, (String) null, (String) null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return false;
    }

    /**
     * Upsert: if a row with the same name, url and path exists, it is updated and the number of
     * changed rows is returned. Otherwise a new row is inserted and its row id is returned. A null
     * database or resource, or any exception, gives -1.
     */
    private synchronized long saveResource(ResourceInfo resourceInfo) {
        if (getWritableDatabase() != null && resourceInfo != null) {
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put(DebugLog.decodeString(""), resourceInfo.getName());
                contentValues.put(DebugLog.decodeString(""), resourceInfo.getUrl());
                contentValues.put(DebugLog.decodeString(""), resourceInfo.getMd5());
                contentValues.put(DebugLog.decodeString(""), resourceInfo.getPath());
                if (hasResource(resourceInfo.getName(), resourceInfo.getPath(), resourceInfo.getUrl())) {
                    String selection = DebugLog.decodeString("");
                    return getWritableDatabase().update(DebugLog.decodeString(""), contentValues, selection, new String[]{resourceInfo.getName(), resourceInfo.getUrl(), resourceInfo.getPath()});
                }
                return getWritableDatabase().insert(DebugLog.decodeString(""), (String) null, contentValues);
            } catch (Exception e) {
                return -1L;
            }
        }
        return -1L;
    }

    /**
     * Builds one ResourceInfo per row by looking up columns by name, then closes the cursor.
     * Returns null for a null cursor or zero rows, so callers must check for null rather than
     * emptiness.
     */
    private synchronized List<ResourceInfo> readResources(Cursor cursor) {
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                ArrayList<ResourceInfo> arrayList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    ResourceInfo resourceInfo = new ResourceInfo();
                    resourceInfo.setName(cursor.getString(cursor.getColumnIndex(DebugLog.decodeString(""))));
                    resourceInfo.setUrl(cursor.getString(cursor.getColumnIndex(DebugLog.decodeString(""))));
                    resourceInfo.setMd5(cursor.getString(cursor.getColumnIndex(DebugLog.decodeString(""))));
                    resourceInfo.setPath(cursor.getString(cursor.getColumnIndex(DebugLog.decodeString(""))));
                    arrayList.add(resourceInfo);
                }
                cursor.close();
                return arrayList;
            }
        }
        return null;
    }

    /**
     * Removes only entries with this name whose url is the default URL, such as those
     * incrementRecord creates. Failures are silently ignored.
     */
    private synchronized void deleteByName(String name) {
        try {
            if (getWritableDatabase() == null) {
                return;
            }
            String selection = DebugLog.decodeString("");
            getWritableDatabase().delete(DebugLog.decodeString(""), selection, new String[]{name, ResourceInfo.Defaults.URL});
        } catch (Exception e) {
        }
    }

    public final synchronized List<ResourceInfo> getRecords(String name, String url) {
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(DebugLog.decodeString(""), (String[]) null, DebugLog.decodeString(""), new String[]{name, url}, (String) null, (String) null, (String) null);
            return readResources(cursor);
        } catch (OutOfMemoryError e) {
            System.gc();
            return null;
        } catch (Throwable e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Upsert keyed by name and url: the fourth column receives the current time in milliseconds as
     * text, so each save refreshes it. Returns the rows updated or the new row id. Returns -1 when
     * there is no writable database or on any exception, including one from hasRecord.
     */
    public final synchronized long saveRecord(String name, String md5, String url) {
        if (getWritableDatabase() == null) {
            return -1L;
        }
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(DebugLog.decodeString(""), name);
            contentValues.put(DebugLog.decodeString(""), url);
            contentValues.put(DebugLog.decodeString(""), md5);
            contentValues.put(DebugLog.decodeString(""), String.valueOf(System.currentTimeMillis()));
            if (hasRecord(name, url)) {
                String selection = DebugLog.decodeString("");
                return getWritableDatabase().update(DebugLog.decodeString(""), contentValues, selection, new String[]{name, url});
            }
            return getWritableDatabase().insert(DebugLog.decodeString(""), (String) null, contentValues);
        } catch (Exception e) {
            return -1L;
        }
    }

    private RecordDao(DbHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * Six strings decoded once, in the static initializer, when this nested class is first used.
     */
    public static final class Constants {
        public static final String FIRST;
        public static final String SECOND;
        public static final String THIRD;
        public static final String FOURTH;
        public static final String FIFTH;
        public static final String SIXTH;

        static {
            FIRST = DebugLog.decodeString("");
            SECOND = DebugLog.decodeString("");
            THIRD = DebugLog.decodeString("");
            FOURTH = DebugLog.decodeString("");
            FIFTH = DebugLog.decodeString("");
            SIXTH = DebugLog.decodeString("");
        }
    }
}
