package com.ralnevan.insight.runtime.a;

import app.sync2.DebugLog;

import android.content.Context;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.util2.s;

class k extends c {
    public k(Context context, b settings, d fileStore) {
        super(CrashType.LAUNCH, context, settings, fileStore);
    }

    @Override
    public com.ralnevan.insight.entity.a a(int mode, com.ralnevan.insight.entity.a data) {
        Header header;
        com.ralnevan.insight.entity.a result = super.a(mode, data);
        switch (mode) {
            case 0:
                header = Header.a(b);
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
                try {
                    result.i().f().put(DebugLog.decodeString(""), com.ralnevan.insight.i.a.a(b));
                } catch (Throwable e) {
                    // ignore
                }
                break;
            case 5:
                Header.b(result.i());
                break;
        }
        return result;
    }
}
