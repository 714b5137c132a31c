/*
 * Routes a view click to one of three actions picked by the kind code given at construction,
 * casting payload to the type that action needs: kind 1 dismisses an Environment2 dialog, kind 2
 * opens the source link of a Record through AndroidUtils.launchUri, and any other kind calls
 * closePage on a RecordActivity.
 */
package com.anythink.basead.ui;

import app.alarm.ui.Environment2;

import app.core2.AndroidUtils;

import app.sync2.DebugLog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.pritevik.healthly.lifestyle.view.activity.AboutUsActivity;
import com.pritevik.healthly.lifestyle.view.activity.RecordActivity;

import app.model2.Record;

public final class ClickRouter implements View.OnClickListener {

    // Selects which action onClick() performs.
    public final int kind;
    /**
     * Its runtime type must match what the branch for kind casts to, or onClick throws
     * ClassCastException.
     */
    public final Object payload;

    public ClickRouter(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                DialogFragment dialog = (Environment2) this.payload;
                Environment2.ConstantHolder holder = Environment2.INSTANCE;
                dialog.dismiss();
                return;
            }
            case 2: {
                Record record = (Record) this.payload;
                int defaultPos = AboutUsActivity.DEFAULT_POSITION;
                AndroidUtils androidUtils = AndroidUtils.INSTANCE;

                // A null record and a record with a null source both fall back to the decoded
                // default string before launchUri is called.
                String url = record != null ? record.source : null;
                if (url == null) {
                    url = DebugLog.decodeString("");
                }

                androidUtils.getClass();
                AndroidUtils.launchUri(url);
                return;
            }
            default: {
                RecordActivity activity = (RecordActivity) this.payload;
                int defaultIndex = RecordActivity.DEFAULT_INDEX;
                activity.closePage();
                return;
            }
        }
    }
}
