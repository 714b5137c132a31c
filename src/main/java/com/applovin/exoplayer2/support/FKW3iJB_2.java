package com.applovin.exoplayer2.support;

import checks.Preconditions;

import alarms.AlarmPlayer;
import app.sync2.DebugLog;

public final class FKW3iJB_2 implements Runnable {
    public final int nlLVWt;
    public final Object yABiriM;
    public final Object krYx;

    @Override
    public final void run() {
        switch (nlLVWt) {
            case 0:
            g.a.OJoNCH((g.a) yABiriM, (g) krYx);
            return;
        }
        final String first1 = (String) this.yABiriM;
        final String second1 = (String) this.krYx;
        Preconditions.checkNotNull(first1, DebugLog.decodeString(""));
        Preconditions.checkNotNull(second1, DebugLog.decodeString(""));
        final AlarmPlayer.ApiKey instance = AlarmPlayer.INSTANCE;
        final float[] values = new float[0];
        instance.getClass();
        AlarmPlayer.ApiKey.dispatch(first1, second1, values);
    }

    public FKW3iJB_2(final int type, final Object first, final Object second) {
        this.nlLVWt = type;
        this.yABiriM = first;
        this.krYx = second;
    }
}
