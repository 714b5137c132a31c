package com.ralnevan.insight.runtime.a;

import app.sync2.DebugLog;

import android.annotation.SuppressLint;
import android.content.Context;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.b_2;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.h_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class f {
    @SuppressLint("StaticFieldLeak")
    private static volatile f a;
    private Context b_3;
    private b d;
    private d e;
    private Map<CrashType, c> c = new HashMap<>();
    private f(Context context){
        this.b_3 = context;
        try {
            d = b.d();
            e = new d(this.b_3);
        } catch (Throwable error){
            b_2.a().a(DebugLog.decodeString(""), error);
        }
    }
    private c a(CrashType crashType){
        c iCrashHandler = c.get(crashType);
        if(iCrashHandler != null){
            return iCrashHandler;
        }
        switch (crashType){
            case CUSTOM_JAVA:
                iCrashHandler = new g(b_3, d, e);
                break;
            case JAVA:
                iCrashHandler = new j(b_3, d, e);
                break;
            case LAUNCH:
                iCrashHandler = new k(b_3, d, e);
                break;
            case NATIVE:
                iCrashHandler = new l(b_3, d, e);
                break;
            case ANR:
                iCrashHandler = new a(b_3, d, e);
                break;
            case DART:
                iCrashHandler = new h(b_3, d, e);
                break;
            case ENSURE:
                iCrashHandler = new i(b_3, d, e);
                break;
            case BLOCK:
                iCrashHandler = new e(b_3, d, e);
                break;
            default:
                break;
        }
        if(iCrashHandler != null){
            c.put(crashType, iCrashHandler);
        }
        return iCrashHandler;
    }
    public static f a() {
        if (a == null) {
            Context context = h_2.g();
            if(context == null){
                throw new IllegalArgumentException(DebugLog.decodeString(""));
            }
            a = new f(context);
        }
        return a;
    }
    public com.ralnevan.insight.entity.a a(CrashType type, com.ralnevan.insight.entity.a entity){
        if(type == null){
            return entity;
        }
        c crashHandler = a(type);
        if(crashHandler != null){
            return crashHandler.a(entity, null, false);
        }
        return entity;
    }
    public com.ralnevan.insight.entity.a a(CrashType type, com.ralnevan.insight.entity.a entity, c.a listener, boolean createEmergency){
        if(type == null){
            return entity;
        }
        c crashHandler = a(type);
        if(crashHandler != null){
            return crashHandler.a(entity, listener, createEmergency);
        }
        return entity;
    }
    public com.ralnevan.insight.entity.a a(List<com.ralnevan.insight.entity.a> reports, JSONArray otherLogType) {
        if (reports == null || reports.isEmpty()) {
            return null;
        }
        com.ralnevan.insight.entity.a mergedInstance = new com.ralnevan.insight.entity.a();
        JSONArray datas = new JSONArray();
        for (com.ralnevan.insight.entity.a d : reports) {
            datas.put(d.h());
        }
        mergedInstance.a(DebugLog.decodeString(""), (Object) datas);
        mergedInstance.a(DebugLog.decodeString(""), (Object) otherLogType);

        Header header = Header.a(b_3);
        Header.a(header);
        header.c();
        header.d();
        header.e();
        Header.b(header);
        mergedInstance.a(header);
        return mergedInstance;
    }
}
