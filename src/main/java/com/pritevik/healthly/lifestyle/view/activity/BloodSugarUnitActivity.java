/*
 * Sets up a screen whose back press can open a guide instead of leaving. setupContent installs the
 * back handler, then copies two intent extras into GuideViewModel: the shouldOpenGuide flag that
 * the handler checks, and a guide step number.
 */
package com.pritevik.healthly.lifestyle.view.activity;

import app.sync2.DebugLog;

import android.content.Intent;

import androidx.activity.OnBackPressedCallback;

import app.viewmodel.GuideViewModel;

import com.pritevik.healthly.lifestyle.R;

import app.binding.TextFiveBinding;


import app.base.BaseActivity;
import app.base.NavigationViewModel;

public final class BloodSugarUnitActivity extends BaseActivity<TextFiveBinding, GuideViewModel> {

    public static final int DEFAULT_REQUEST_CODE;

    static {
        DEFAULT_REQUEST_CODE = 0;
    }

    @Override
    public final void setupContent() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                NavigationViewModel current;
                BaseActivity base = BloodSugarUnitActivity.this;
                int i = DEFAULT_REQUEST_CODE;
                NavigationViewModel currentCopy = current = (NavigationViewModel) base.viewModel;
                GuideViewModel guideViewModel = (GuideViewModel) current;
                // Back opens the guide only when the view model exists and shouldOpenGuide is
                // false. Otherwise the enabled callback consumes the press and nothing happens.
                if ((guideViewModel != null && !guideViewModel.shouldOpenGuide ? 1 : 0) != 0) {
                    GuideViewModel sameViewModel = (GuideViewModel) currentCopy;
                    if (sameViewModel != null) {
                        sameViewModel.openGuide();
                    }
                }
            }
        });
        GuideViewModel guideViewModel = (GuideViewModel) viewModel;
        if (guideViewModel != null) {
            Intent intent = getIntent();
            if (intent != null) {
                // Missing extras fall back to false and 0, so a plain launch makes back open the
                // guide.
                guideViewModel.shouldOpenGuide = intent.getBooleanExtra(DebugLog.decodeString(""), false);
                guideViewModel.guideStep = intent.getIntExtra(DebugLog.decodeString(""), 0);
            }
        }
    }

    public BloodSugarUnitActivity() {
        super(R.layout.a7, GuideViewModel.class);
    }
}
