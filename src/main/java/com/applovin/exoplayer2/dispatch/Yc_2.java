package com.applovin.exoplayer2.dispatch;

import app.ui2.BloodSugarFragment;

import android.widget.PopupWindow;

public final class Yc_2 implements Runnable {
    public final int nlLVWt;
    public final Object yABiriM;

    public Yc_2(Object target, int id) {
        this.nlLVWt = id;
        this.yABiriM = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.nlLVWt) {
            default:
                PopupWindow popupWindow = (PopupWindow) this.yABiriM;
                int defaultIndex = BloodSugarFragment.DEFAULT_INDEX;
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return;
                }
                return;
        }
    }
}
