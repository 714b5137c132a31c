/*
 * Fills an informational screen: it looks up the stored settings row, wires a back control, sets
 * the app name label, and turns two text views into underlined links whose click handlers receive
 * that row. Each binding view is null-checked, so a missing view only skips its own step.
 */
package com.pritevik.healthly.lifestyle.view.activity;

import app.sync2.DebugLog;
import app.alarm.ui.ClickHandler;


import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.health.database.SmartDatabase;

import app.model2.Record;
import app.model2.Settings2;

import app.binding.TextQuadBinding;

import app.base.BaseActivity;

import app.base.NavigationViewModel;

import app.tables.CounterTable;
import dao.SettingsTable;

import app.launcher.ServiceLauncher;

public final class AboutUsActivity extends BaseActivity<TextQuadBinding, NavigationViewModel> {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Passes layout a2 and the NavigationViewModel class to the base activity.
     */
    public AboutUsActivity() {
        super(R.layout.a2, NavigationViewModel.class);
    }

    @SuppressLint("")
    @Override
    public final void setupContent() {
        Settings2 settings = ServiceLauncher.Holder.getInstance().settings;
        Record settings2 = null;
        // The settings row is fetched only when the launcher holder has settings, the shared
        // database exists and it yields a settings table; otherwise settings2 stays null and the
        // link listeners below receive null.
        if (settings != null) {
            SmartDatabase database = CounterTable.Companion.getInstance().database;
            if (database != null) {
                SettingsTable settingsTable = database.getSettingsDao();
                if (settingsTable != null) {
                    settings2 = settingsTable.get();
                }
            }
        }
        TextQuadBinding binding = this.binding;
        View backView = null;
        if (binding != null) {
            backView = binding.labelOne;
        }
        if (backView != null) {
            // ClickHandler is bound to this activity with code 2.
            backView.setOnClickListener(new ClickHandler(this, 2));
        }
        TextQuadBinding binding2 = this.binding;
        TextView appName = null;
        if (binding2 != null) {
            appName = binding2.labelTwo;
        }
        if (appName != null) {
            appName.setText(DebugLog.decodeString(""));
        }
        TextQuadBinding binding3 = this.binding;
        TextView tapTermsOfService = null;
        if (binding3 != null) {
            tapTermsOfService = binding3.textOne;
        }
        if (tapTermsOfService != null) {
            // Paint.setFlags replaces the paint's whole flag set with the underline flag alone.
            tapTermsOfService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // Both link listeners receive the same settings2 value, which may be null, plus their
            // own integer code.
            tapTermsOfService.setOnClickListener(new com.anythink.basead.ui.ItemClickListener(settings2, 3));
        }
        TextQuadBinding binding4 = this.binding;
        TextView tapPrivacy = null;
        if (binding4 != null) {
            tapPrivacy = binding4.textTwo;
        }
        if (tapPrivacy != null) {
            tapPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tapPrivacy.setOnClickListener(new com.anythink.basead.ui.ClickRouter(settings2, 2));
        }
    }

}
