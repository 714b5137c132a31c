package com.ralnevan.insight.runtime.a;

import app.sync2.DebugLog;

import android.content.Context;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.util2.s;

class j extends c {

    public j(Context context, b settings, d fileStore) {
        super(CrashType.JAVA, context, settings, fileStore);
    }

    @Override
    public com.ralnevan.insight.entity.a a(int mode, com.ralnevan.insight.entity.a data) {
        com.ralnevan.insight.entity.a result = super.a(mode, data);

        switch (mode) {
            case 0:
                result.a(DebugLog.decodeString(""), Integer.valueOf(1));
                result.a(DebugLog.decodeString(""), (Object) DebugLog.decodeString(""));
                g(result);
                Header header = Header.a(b);
                header.c();
                result.a(header);
                s.a(result, header, a_4);
                break;
            case 1:
                header = result.i();
                header.d();
                header.e();
                break;
            case 2:
                Header.a(result.i());
                break;
            case 5:
                Header.b(result.i());
                break;
        }
        return result;
    }
}
