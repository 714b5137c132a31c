/*
 * Keeps template records in a database table reached through AdSdkContext, with an in-memory LRU
 * of up to 2000 records keyed by id in front of it. Single-id reads try memory first and fall back
 * to a query. Every row read from the database, and every record saved, is put into the LRU and
 * its id added to cachedIds. Saves update the row if the id already exists and insert it
 * otherwise. Deletes drop each id from memory and then from the table. The single instance comes
 * from getInstance, and memoryCache is only touched while holding lock.
 */
package com.bytedance.sdk.component.adexpress.cache;

import app.sync2.DebugLog;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.LruCache;

import com.bytedance.sdk.component.adexpress.template.core.AdSdkContext;
import com.bytedance.sdk.component.adexpress.model.CacheRecord;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 本地数据库操作，带内存缓存
 */
public class TemplateCache {

    // 单例模式
    private static volatile TemplateCache instance;
    /**
     * Guards reads and writes of memoryCache in this class; cachedIds is not covered by it and
     * relies on its own synchronized wrapper.
     */
    private final Object lock = new Object();

    // 限制缓存大小为2000条记录
    private LruCache<String, CacheRecord> memoryCache = new LruCache<String, CacheRecord>(2000) {
        @Override
        protected int sizeOf(String key, CacheRecord value) {
            return 1;    //默认为1条记录占用大小为1
        }
    };

    // 添加记录时同步更新此集合
    private Set<String> cachedIds = Collections.synchronizedSet(new HashSet<String>());

    private TemplateCache() {
    }

    // 获取单例
    public static TemplateCache getInstance() {
        // Double-checked locking: the volatile field makes a thread that skips the synchronized
        // block still see a fully constructed instance.
        if (instance == null) {
            synchronized (TemplateCache.class) {
                if (instance == null) {
                    instance = new TemplateCache();
                }
            }
        }
        return instance;
    }

    /**
     * 移除缓存记录
     */
    private void removeFromCache(String id) {

        // An empty or null id is a no-op.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // When the LRU is empty there is nothing to remove, so the lock is not taken.
        if (memoryCache != null && memoryCache.size() > 0) {
            synchronized (lock) {
                memoryCache.remove(id);
            }

        }
    }


    // 根据type查询ID集合，无结果或出错时返回null
    public Set<String> getIdsByKey(String type) {
        // Returns null, not an empty set, when type is empty or no database is available, so
        // callers must null-check.
        if (TextUtils.isEmpty(type) || AdSdkContext.getInstance().getDatabase() == null) {
            return null;
        }
        HashSet<String> set = new HashSet<String>();
        // 根据type查询所有模板
        Cursor cursor = AdSdkContext.getInstance().getDatabase().query(DebugLog.decodeString(""), null, DebugLog.decodeString(""), new String[] { type }, null, null, null);
        if (cursor != null) {
            try {
                // A query with no rows also yields null, so null means both no match and failure.
                if (!cursor.moveToFirst()) {
                    return null;
                }
                // 遍历游标中的结果
                do {
                    String id = cursor.getString(cursor.getColumnIndex(DebugLog.decodeString("")));
                    set.add(id);
                } while (cursor.moveToNext());
            } catch (Exception e) {
                DebugLog.decodeString("");
                return null;
            } finally {
                // 关闭游标
                cursor.close();
            }

            return set;
        } else {
            return null;
        }
    }

    // 拼接解码后的字符串片段
    public static String joinDecodedParts() {
        // Concatenates eighteen decoded fragments in call order and returns the result.
        return DebugLog.decodeString("") + DebugLog.decodeString("") + DebugLog.decodeString("") +
                DebugLog.decodeString("") + DebugLog.decodeString("") + DebugLog.decodeString("") +
                DebugLog.decodeString("") + DebugLog.decodeString("") + DebugLog.decodeString("") +
                DebugLog.decodeString("") + DebugLog.decodeString("") + DebugLog.decodeString("") +
                DebugLog.decodeString("") + DebugLog.decodeString("") + DebugLog.decodeString("") +
                DebugLog.decodeString("") + DebugLog.decodeString("") + DebugLog.decodeString("");
    }

    // 根据ID获取单个模板
    public CacheRecord getTemplate(String id) {
        if (TextUtils.isEmpty(id) || AdSdkContext.getInstance().getDatabase() == null) {
            return null;
        }
        // A memory hit returns at once without a query; String.valueOf leaves the non-empty id
        // unchanged.
        synchronized (lock) {
            CacheRecord rec = memoryCache.get(String.valueOf(id));

            if (rec != null) {
                return rec;
            }
        }
        // On a miss, the table is queried with id bound to the single selection placeholder.
        Cursor cursor = AdSdkContext.getInstance().getDatabase().query(DebugLog.decodeString(""), null, DebugLog.decodeString(""), new String[] { id }, null, null, null);
        if (cursor != null) {
            try {
                // 判断结果集是否为空
                if (cursor.moveToFirst()) {
                    CacheRecord record;
                    // Every matching row is built into a record, cached under its own id and added
                    // to cachedIds; the method returns the record from the last row. If two rows
                    // carry the same id, the second overwrites the first in memory and is the one
                    // returned.
                    do {
                        // 遍历结果集
                        String viewTypeResult = cursor.getString(cursor.getColumnIndex(DebugLog.decodeString("")));
                        String idResult = cursor.getString(cursor.getColumnIndex(DebugLog.decodeString("")));
                        String versionResult = cursor.getString(cursor.getColumnIndex(DebugLog.decodeString("")));
                        String urlResult = cursor.getString(cursor.getColumnIndex(DebugLog.decodeString("")));
                        String md5Result = cursor.getString(cursor.getColumnIndex(DebugLog.decodeString("")));
                        String localPathResult = cursor.getString(cursor.getColumnIndex(DebugLog.decodeString("")));
                        Long createTimeResult = cursor.getLong(cursor.getColumnIndex(DebugLog.decodeString("")));
                        record = new CacheRecord().setViewType(viewTypeResult).setId(idResult).setVersion(versionResult).setUrl(urlResult).setMd5(md5Result).setLocalPath(localPathResult).setCreateTime(createTimeResult);
                        synchronized (lock) {
                            memoryCache.put(idResult, record);
                        }

                        cachedIds.add(idResult);
                    } while (cursor.moveToNext());
                    // 返回最后一条记录
                    return record;
                }
            } catch (Throwable e) {
                Logger2.warn(DebugLog.decodeString(""), DebugLog.decodeString(""), e);
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    // 获取所有模板
    public List<CacheRecord> getAllTemplates() {
        // Null only when there is no database; a null cursor or an empty table gives an empty
        // list.
        if (AdSdkContext.getInstance().getDatabase() == null) {
            return null;
        }
        ArrayList<CacheRecord> list = new ArrayList<CacheRecord>();
        // 查询所有模板
        Cursor cursor = AdSdkContext.getInstance().getDatabase().query(DebugLog.decodeString(""), null, null, null, null, null, null);
        if (cursor != null) {
            try {
                // The cursor starts before the first row, so moveToNext visits every row, the
                // first included.
                while (cursor.moveToNext()) {
                    String viewTypeResult = cursor.getString(cursor.getColumnIndex(DebugLog.decodeString("")));
                    String idResult = cursor.getString(cursor.getColumnIndex(DebugLog.decodeString("")));
                    String versionResult = cursor.getString(cursor.getColumnIndex(DebugLog.decodeString("")));
                    String urlResult = cursor.getString(cursor.getColumnIndex(DebugLog.decodeString("")));
                    String md5Result = cursor.getString(cursor.getColumnIndex(DebugLog.decodeString("")));
                    String localPathResult = cursor.getString(cursor.getColumnIndex(DebugLog.decodeString("")));
                    Long createTimeResult = cursor.getLong(cursor.getColumnIndex(DebugLog.decodeString("")));
                    list.add(new CacheRecord().setViewType(viewTypeResult).setId(idResult).setVersion(versionResult).setUrl(urlResult).setMd5(md5Result).setLocalPath(localPathResult).setCreateTime(createTimeResult));

                    synchronized (lock) {
                        // The record just appended is the list's last element, so the list and the
                        // LRU hold the same object.
                        memoryCache.put(idResult, list.get(list.size() - 1));
                    }

                    cachedIds.add(idResult);
                }
            } catch (Throwable e) {
                Logger2.warn(DebugLog.decodeString(""), DebugLog.decodeString(""), e);
            } finally {
                cursor.close();
            }
            return list;
        } else {
            return list;
        }
    }

    // 保存模板
    public void saveTemplate(CacheRecord record) {
        // A null record, a missing database or an empty id means nothing is written.
        if (record == null || AdSdkContext.getInstance().getDatabase() == null) {
            return;
        }
        if (TextUtils.isEmpty(record.getId())) {
            return;
        }

        // 查询id是否存在
        Cursor cursor = AdSdkContext.getInstance().getDatabase().query(DebugLog.decodeString(""), null, DebugLog.decodeString(""), new String[] { record.getId() }, null, null, null);
        boolean isExist = false;
        if (cursor != null && cursor.getCount() > 0) {
            isExist = true;
        }
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable e) {
            }
        }
        // All seven columns are written in both branches, so an update replaces every stored
        // field, createTime included, with the record's values.
        ContentValues cv = new ContentValues();
        cv.put(DebugLog.decodeString(""), record.getViewType());
        cv.put(DebugLog.decodeString(""), record.getId());
        cv.put(DebugLog.decodeString(""), record.getVersion());
        cv.put(DebugLog.decodeString(""), record.getUrl());
        cv.put(DebugLog.decodeString(""), record.getMd5());
        cv.put(DebugLog.decodeString(""), record.getLocalPath());
        cv.put(DebugLog.decodeString(""), record.getCreateTime());
        if (isExist) {
            // 更新
            AdSdkContext.getInstance().getDatabase().update(DebugLog.decodeString(""), cv, DebugLog.decodeString(""), new String[] { record.getId() });
        } else {
            AdSdkContext.getInstance().getDatabase().insert(DebugLog.decodeString(""), cv);
        }
        // Memory is updated after the database write and stores the caller's own object.
        synchronized (lock) {
            memoryCache.put(record.getId(), record);
        }

        cachedIds.add(record.getId());
    }

    // 批量删除模板
    public void removeTemplates(Set<String> ids) {
        if (ids == null || ids.isEmpty() || AdSdkContext.getInstance().getDatabase() == null) {
            return;
        }
        // Each id is removed from memory first, then deleted from the table with one delete call
        // bound to that id.
        String[] idsArray = ids.toArray(new String[ids.size()]);
        if (idsArray.length > 0) {
            for (int i = 0; i < idsArray.length; i++) {
                removeFromCache(idsArray[i]); // 同时更新内存缓存
                AdSdkContext.getInstance().getDatabase().delete(DebugLog.decodeString(""), DebugLog.decodeString(""), new String[] { idsArray[i] });
            }
        }
    }

}
