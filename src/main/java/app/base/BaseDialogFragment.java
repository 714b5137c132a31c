package app.base;

import app.sync2.DebugLog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.NLTZ_2;
import androidx.fragment.app.ZeH_2;

import com.pritevik.healthly.lifestyle.R;

public abstract class BaseDialogFragment extends NLTZ_2 {
    @Override
    public final void zsA() {
        super.zsA();
        configureDialogWindow();
    }

    public BaseDialogFragment(int i) {
        super(i);
    }

    // Makes the dialog non-cancelable and stretches its window to full size.
    public void configureDialogWindow() {
        try {
            Dialog dialog = this.HVE;
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window != null && !vs7IP().isFinishing()) {
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    window.setLayout(-1, -1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void oZH27(Bundle bundle) {
        super.oZH27(bundle);
        if (ZeH_2.zsA(2)) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            toString();
            DebugLog.decodeString("");
            DebugLog.decodeString("");
        }
        this.rMNg = 1;
        this.r8 = R.style.p6;
    }
}
