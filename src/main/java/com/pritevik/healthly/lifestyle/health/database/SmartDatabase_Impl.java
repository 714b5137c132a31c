package com.pritevik.healthly.lifestyle.health.database;

import app.sync2.DebugLog;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.dao.AlarmDao;
import app.db.dao.ItemDao;
import app.db.dao.MetricDao;
import app.db.dao.MigrationV2ToV3;
import app.db.dao.NoteDao;
import app.db.dao.RecordDao;
import app.db.dao.RecordDao2;
import app.db.dao.SchemaMigration1To2;

import store.DataDao;
import store.MessageSource;
import store.RecordTable;
import store.SchemaSource;
import store.SettingsTable;
import store.SnapshotTable;

import text.TextConcat;

import app.core4.GB4ZAWr_2;
import app.core4.Vw2AST_2;
import app.core4.yABiriM_2;

public final class SmartDatabase_Impl extends SmartDatabase {
    public static final int VERSION;
    public volatile ItemDao firstDao;
    public volatile NoteDao sixthDao;
    public volatile AlarmDao thirdDao;
    public volatile RecordDao secondDao;
    public volatile RecordDao2 fourthDao;
    public volatile MetricDao fifthDao;

    static {
        VERSION = 0;
    }

    @Override
    public final yABiriM_2 Kpw() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new yABiriM_2(this, hashMap, hashMap2, DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""));
    }

    @Override
    public final SchemaSource getItemDao() {
        if (this.firstDao != null) {
            return this.firstDao;
        }
        synchronized (this) {
            if (this.firstDao == null) {
                this.firstDao = new ItemDao(this);
            }
            return this.firstDao;
        }
    }

    @Override
    public final MessageSource getNotifyDao() {
        if (this.secondDao != null) {
            return this.secondDao;
        }
        synchronized (this) {
            if (this.secondDao == null) {
                this.secondDao = new RecordDao(this);
            }
            return this.secondDao;
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> OySf() {
        HashMap hashMap = new HashMap();
        hashMap.put(SchemaSource.class, Collections.emptyList());
        hashMap.put(SnapshotTable.class, Collections.emptyList());
        hashMap.put(MessageSource.class, Collections.emptyList());
        hashMap.put(RecordTable.class, Collections.emptyList());
        hashMap.put(SettingsTable.class, Collections.emptyList());
        hashMap.put(DataDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final SettingsTable getSettingsDao() {
        if (this.sixthDao != null) {
            return this.sixthDao;
        }
        synchronized (this) {
            if (this.sixthDao == null) {
                this.sixthDao = new NoteDao(this);
            }
            return this.sixthDao;
        }
    }

    @Override
    public final DataDao getMealDao() {
        if (this.fifthDao != null) {
            return this.fifthDao;
        }
        synchronized (this) {
            if (this.fifthDao == null) {
                this.fifthDao = new MetricDao(this);
            }
            return this.fifthDao;
        }
    }

    @Override
    public final RecordTable getRecordDao() {
        if (this.fourthDao != null) {
            return this.fourthDao;
        }
        synchronized (this) {
            if (this.fourthDao == null) {
                this.fourthDao = new RecordDao2(this);
            }
            return this.fourthDao;
        }
    }

    @Override
    public final SnapshotTable getAlarmDao() {
        if (this.thirdDao != null) {
            return this.thirdDao;
        }
        synchronized (this) {
            if (this.thirdDao == null) {
                this.thirdDao = new AlarmDao(this);
            }
            return this.thirdDao;
        }
    }

    @Override
    public final FDQ1crd.Kpw_2 z4(GB4ZAWr_2 config) {
        Vw2AST_2 helper = new Vw2AST_2(config, new Vw2AST_2.FNpy_2(3) {
            @Override
            public final void FNpy(KDB.FNpy_2 db) {
                db.Vw2AST(DebugLog.decodeString(""));
                db.Vw2AST(DebugLog.decodeString(""));
                db.Vw2AST(DebugLog.decodeString(""));
                db.Vw2AST(DebugLog.decodeString(""));
                db.Vw2AST(DebugLog.decodeString(""));
                db.Vw2AST(DebugLog.decodeString(""));
                db.Vw2AST(DebugLog.decodeString(""));
                db.Vw2AST(DebugLog.decodeString(""));
            }

            @Override
            public final void Kpw(KDB.FNpy_2 db) {
                int version = SmartDatabase_Impl.VERSION;
                SmartDatabase_Impl.this.FNpy = db;
                SmartDatabase_Impl.this.dq8R(db);
                if (SmartDatabase_Impl.this.d7kZk != null) {
                    int size = SmartDatabase_Impl.this.d7kZk.size();
                    for (int i = 0; i < size; i++) {
                        SmartDatabase_Impl.this.d7kZk.get(i).FNpy(db);
                    }
                }
            }

            @Override
            public final void OJoNCH() {
                int version = SmartDatabase_Impl.VERSION;
                if (SmartDatabase_Impl.this.d7kZk != null) {
                    int size = SmartDatabase_Impl.this.d7kZk.size();
                    for (int i = 0; i < size; i++) {
                        SmartDatabase_Impl.this.d7kZk.get(i).getClass();
                    }
                }
            }

            // Compares each expected table with the one read from the database.
            @Override
            public final Vw2AST_2.ufoLg_2 d7kZk(KDB.FNpy_2 db) {
                HashMap hashMap1 = new HashMap(10);
                app.db.util.Kpw_2.FNpy_2 column1 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap1.put(DebugLog.decodeString(""), column1);
                app.db.util.Kpw_2.FNpy_2 column2 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap1.put(DebugLog.decodeString(""), column2);
                app.db.util.Kpw_2.FNpy_2 column3 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap1.put(DebugLog.decodeString(""), column3);
                app.db.util.Kpw_2.FNpy_2 column4 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap1.put(DebugLog.decodeString(""), column4);
                app.db.util.Kpw_2.FNpy_2 column5 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap1.put(DebugLog.decodeString(""), column5);
                app.db.util.Kpw_2.FNpy_2 column6 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap1.put(DebugLog.decodeString(""), column6);
                app.db.util.Kpw_2.FNpy_2 column7 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap1.put(DebugLog.decodeString(""), column7);
                app.db.util.Kpw_2.FNpy_2 column8 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap1.put(DebugLog.decodeString(""), column8);
                app.db.util.Kpw_2.FNpy_2 column9 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), true, 1);
                hashMap1.put(DebugLog.decodeString(""), column9);
                app.db.util.Kpw_2.FNpy_2 column10 = new app.db.util.Kpw_2.FNpy_2(1, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap1.put(DebugLog.decodeString(""), column10);
                HashSet hashSet1 = new HashSet(0);
                app.db.util.Kpw_2 expected1 = new app.db.util.Kpw_2(DebugLog.decodeString(""), hashMap1, hashSet1, new HashSet(0));
                app.db.util.Kpw_2 existing1 = app.db.util.Kpw_2.FNpy(db, DebugLog.decodeString(""));
                if (!expected1.equals(existing1)) {
                    return new Vw2AST_2.ufoLg_2(false, TextConcat.concat("", new StringBuilder(), expected1, "", existing1));
                }
                HashMap hashMap2 = new HashMap(7);
                app.db.util.Kpw_2.FNpy_2 column11 = new app.db.util.Kpw_2.FNpy_2(1, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap2.put(DebugLog.decodeString(""), column11);
                app.db.util.Kpw_2.FNpy_2 column12 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap2.put(DebugLog.decodeString(""), column12);
                app.db.util.Kpw_2.FNpy_2 column13 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap2.put(DebugLog.decodeString(""), column13);
                app.db.util.Kpw_2.FNpy_2 column14 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, false, 1);
                hashMap2.put(DebugLog.decodeString(""), column14);
                app.db.util.Kpw_2.FNpy_2 column15 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap2.put(DebugLog.decodeString(""), column15);
                app.db.util.Kpw_2.FNpy_2 column16 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap2.put(DebugLog.decodeString(""), column16);
                app.db.util.Kpw_2.FNpy_2 column17 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap2.put(DebugLog.decodeString(""), column17);
                HashSet hashSet2 = new HashSet(0);
                app.db.util.Kpw_2 expected2 = new app.db.util.Kpw_2(DebugLog.decodeString(""), hashMap2, hashSet2, new HashSet(0));
                app.db.util.Kpw_2 existing2 = app.db.util.Kpw_2.FNpy(db, DebugLog.decodeString(""));
                if (!expected2.equals(existing2)) {
                    return new Vw2AST_2.ufoLg_2(false, TextConcat.concat("", new StringBuilder(), expected2, "", existing2));
                }
                HashMap hashMap3 = new HashMap(6);
                app.db.util.Kpw_2.FNpy_2 column18 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap3.put(DebugLog.decodeString(""), column18);
                app.db.util.Kpw_2.FNpy_2 column19 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap3.put(DebugLog.decodeString(""), column19);
                app.db.util.Kpw_2.FNpy_2 column20 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap3.put(DebugLog.decodeString(""), column20);
                app.db.util.Kpw_2.FNpy_2 column21 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap3.put(DebugLog.decodeString(""), column21);
                app.db.util.Kpw_2.FNpy_2 column22 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap3.put(DebugLog.decodeString(""), column22);
                app.db.util.Kpw_2.FNpy_2 column23 = new app.db.util.Kpw_2.FNpy_2(1, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap3.put(DebugLog.decodeString(""), column23);
                HashSet hashSet3 = new HashSet(0);
                app.db.util.Kpw_2 expected3 = new app.db.util.Kpw_2(DebugLog.decodeString(""), hashMap3, hashSet3, new HashSet(0));
                app.db.util.Kpw_2 existing3 = app.db.util.Kpw_2.FNpy(db, DebugLog.decodeString(""));
                if (!expected3.equals(existing3)) {
                    return new Vw2AST_2.ufoLg_2(false, TextConcat.concat("", new StringBuilder(), expected3, "", existing3));
                }
                HashMap hashMap4 = new HashMap(6);
                app.db.util.Kpw_2.FNpy_2 column24 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap4.put(DebugLog.decodeString(""), column24);
                app.db.util.Kpw_2.FNpy_2 column25 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap4.put(DebugLog.decodeString(""), column25);
                app.db.util.Kpw_2.FNpy_2 column26 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap4.put(DebugLog.decodeString(""), column26);
                app.db.util.Kpw_2.FNpy_2 column27 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap4.put(DebugLog.decodeString(""), column27);
                app.db.util.Kpw_2.FNpy_2 column28 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap4.put(DebugLog.decodeString(""), column28);
                app.db.util.Kpw_2.FNpy_2 column29 = new app.db.util.Kpw_2.FNpy_2(1, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap4.put(DebugLog.decodeString(""), column29);
                HashSet hashSet4 = new HashSet(0);
                app.db.util.Kpw_2 expected4 = new app.db.util.Kpw_2(DebugLog.decodeString(""), hashMap4, hashSet4, new HashSet(0));
                app.db.util.Kpw_2 existing4 = app.db.util.Kpw_2.FNpy(db, DebugLog.decodeString(""));
                if (!expected4.equals(existing4)) {
                    return new Vw2AST_2.ufoLg_2(false, TextConcat.concat("", new StringBuilder(), expected4, "", existing4));
                }
                HashMap hashMap5 = new HashMap(16);
                app.db.util.Kpw_2.FNpy_2 column30 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap5.put(DebugLog.decodeString(""), column30);
                app.db.util.Kpw_2.FNpy_2 column31 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap5.put(DebugLog.decodeString(""), column31);
                app.db.util.Kpw_2.FNpy_2 column32 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap5.put(DebugLog.decodeString(""), column32);
                app.db.util.Kpw_2.FNpy_2 column33 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap5.put(DebugLog.decodeString(""), column33);
                app.db.util.Kpw_2.FNpy_2 column34 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap5.put(DebugLog.decodeString(""), column34);
                app.db.util.Kpw_2.FNpy_2 column35 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap5.put(DebugLog.decodeString(""), column35);
                app.db.util.Kpw_2.FNpy_2 column36 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap5.put(DebugLog.decodeString(""), column36);
                app.db.util.Kpw_2.FNpy_2 column37 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap5.put(DebugLog.decodeString(""), column37);
                app.db.util.Kpw_2.FNpy_2 column38 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap5.put(DebugLog.decodeString(""), column38);
                app.db.util.Kpw_2.FNpy_2 column39 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap5.put(DebugLog.decodeString(""), column39);
                app.db.util.Kpw_2.FNpy_2 column40 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, false, 1);
                hashMap5.put(DebugLog.decodeString(""), column40);
                app.db.util.Kpw_2.FNpy_2 column41 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap5.put(DebugLog.decodeString(""), column41);
                app.db.util.Kpw_2.FNpy_2 column42 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap5.put(DebugLog.decodeString(""), column42);
                app.db.util.Kpw_2.FNpy_2 column43 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap5.put(DebugLog.decodeString(""), column43);
                app.db.util.Kpw_2.FNpy_2 column44 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap5.put(DebugLog.decodeString(""), column44);
                app.db.util.Kpw_2.FNpy_2 column45 = new app.db.util.Kpw_2.FNpy_2(1, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap5.put(DebugLog.decodeString(""), column45);
                HashSet hashSet5 = new HashSet(0);
                app.db.util.Kpw_2 expected5 = new app.db.util.Kpw_2(DebugLog.decodeString(""), hashMap5, hashSet5, new HashSet(0));
                app.db.util.Kpw_2 existing5 = app.db.util.Kpw_2.FNpy(db, DebugLog.decodeString(""));
                if (!expected5.equals(existing5)) {
                    return new Vw2AST_2.ufoLg_2(false, TextConcat.concat("", new StringBuilder(), expected5, "", existing5));
                }
                HashMap hashMap6 = new HashMap(6);
                app.db.util.Kpw_2.FNpy_2 column46 = new app.db.util.Kpw_2.FNpy_2(1, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap6.put(DebugLog.decodeString(""), column46);
                app.db.util.Kpw_2.FNpy_2 column47 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap6.put(DebugLog.decodeString(""), column47);
                app.db.util.Kpw_2.FNpy_2 column48 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap6.put(DebugLog.decodeString(""), column48);
                app.db.util.Kpw_2.FNpy_2 column49 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap6.put(DebugLog.decodeString(""), column49);
                app.db.util.Kpw_2.FNpy_2 column50 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1);
                hashMap6.put(DebugLog.decodeString(""), column50);
                app.db.util.Kpw_2.FNpy_2 column51 = new app.db.util.Kpw_2.FNpy_2(0, DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), true, 1);
                hashMap6.put(DebugLog.decodeString(""), column51);
                HashSet hashSet6 = new HashSet(0);
                app.db.util.Kpw_2 expected6 = new app.db.util.Kpw_2(DebugLog.decodeString(""), hashMap6, hashSet6, new HashSet(0));
                app.db.util.Kpw_2 existing6 = app.db.util.Kpw_2.FNpy(db, DebugLog.decodeString(""));
                if (expected6.equals(existing6)) {
                    return new Vw2AST_2.ufoLg_2(true, null);
                }
                return new Vw2AST_2.ufoLg_2(false, TextConcat.concat("", new StringBuilder(), expected6, "", existing6));
            }

            @Override
            public final void ufoLg(KDB.FNpy_2 db) {
                db.Vw2AST(DebugLog.decodeString(""));
                db.Vw2AST(DebugLog.decodeString(""));
                db.Vw2AST(DebugLog.decodeString(""));
                db.Vw2AST(DebugLog.decodeString(""));
                db.Vw2AST(DebugLog.decodeString(""));
                db.Vw2AST(DebugLog.decodeString(""));
                int version = SmartDatabase_Impl.VERSION;
                if (SmartDatabase_Impl.this.d7kZk != null) {
                    int size = SmartDatabase_Impl.this.d7kZk.size();
                    for (int i = 0; i < size; i++) {
                        SmartDatabase_Impl.this.d7kZk.get(i).getClass();
                    }
                }
            }

            @Override
            public final void MYTYb1x(KDB.FNpy_2 db) {
                app.db.util.OJoNCH_2.FNpy(db);
            }

            @Override
            public final void z4() {
            }
        }, DebugLog.decodeString(""), DebugLog.decodeString(""));
        Context context = config.ufoLg;
        String name = config.OJoNCH;
        if (context != null) {
            return config.FNpy.FNpy(new FDQ1crd.Kpw_2.ufoLg_2(context, name, helper, false));
        }
        throw new IllegalArgumentException(DebugLog.decodeString(""));
    }

    @Override
    public final List MYTYb1x() {
        return Arrays.asList(new rXGA.ufoLg_2[]{new SchemaMigration1To2(), new MigrationV2ToV3()});
    }

    @Override
    public final Set<Class<? extends rXGA.FNpy_2>> d7kZk() {
        return new HashSet();
    }
}
