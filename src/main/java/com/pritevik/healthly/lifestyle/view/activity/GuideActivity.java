/*
 * Runs a swipeable guide. setupContent logs the view, starts loading an interstitial, writes false
 * to a stored preference, copies a count from the launching intent into the view model, and wires
 * a ViewPager2 whose page changes push the current position and a button label into the view
 * model. Back presses are swallowed, so openMainActivity is the way forward: it carries
 * selectedCount on to MainActivity and finishes this screen.
 */
package com.pritevik.healthly.lifestyle.view.activity;

import app.sync2.DebugLog;
import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.ad.SmartAd;
import adapter.ClientConstants;
import app.ads3.AdManager;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.base.BaseActivity;
import app.binding.ActionPagerBinding;
import app.bloodsugar.ads.ActionClickListener;
import app.bloodsugar.ads.ClickListener;
import app.bloodsugar.ads.GuideAdCallback;
import app.core2.AppContext;
import app.viewmodel.PreferencesViewModel;

import com.pritevik.healthly.lifestyle.R;

public final class GuideActivity extends BaseActivity<ActionPagerBinding, PreferencesViewModel> {

    public static final int defaultIndex = 0;

    public SmartAd navigator;

    /**
     * Adapter given to the pager; its item count decides which page counts as the last one.
     */
    public final ClientConstants pagerAdapter = new ClientConstants();

    public GuideActivity() {
        super(R.layout.a9, PreferencesViewModel.class);
    }

    @Override
    public final void setupContent() {
        EventLogger.sendEvent(null, EventCategory.GENERAL, EventAction.VIEW, DebugLog.decodeString(""));
        setupStatusBar();
        EventLogger.sendEvent(null, EventCategory.GENERAL, EventAction.VIEW, DebugLog.decodeString(""));
        // The interstitial load starts as soon as the guide opens, and GuideAdCallback is given
        // this activity to act on the outcome.
        AdManager.loadInterstitial(AdManager.Companion.getInstance(), this, DebugLog.decodeString(""), new GuideAdCallback(this));
        PreferencesViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            Intent intent = this.getIntent();
            // Writes false to the preference store every time the guide opens, before the intent
            // is read.
            viewModel.preferenceStore.write(Boolean.FALSE);
            if (intent != null) {
                // A missing extra gives 0, while a null intent leaves selectedCount at whatever
                // the view model already holds.
                viewModel.selectedCount = intent.getIntExtra(DebugLog.decodeString(""), 0);
            }
        }
        // Because it is bound to this activity's lifecycle, the no-op callback takes back presses
        // while the activity is started, so the system back action never finishes the guide.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback());
        ActionPagerBinding b = this.binding;
        if (b != null) {
            ViewPager2 viewPager = b.pager;
            if (viewPager != null) {
                viewPager.setAdapter(pagerAdapter);
                ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public final void onPageSelected(int position) {
                        PreferencesViewModel viewModel1 = GuideActivity.this.viewModel;
                        if (viewModel1 != null) {
                            // Example: with 3 pages only position 2 equals total - 1 and gets the
                            // fh label, while positions 0 and 1 get fi.
                            int total = pagerAdapter.getItemCount();
                            viewModel1.viewState.setValue(position);
                            // The last page gets a different button label.
                            if (position == total - 1) {
                                viewModel1.message.setValue(AppContext.getString(R.string.fh));
                            } else {
                                viewModel1.message.setValue(AppContext.getString(R.string.fi));
                            }
                        }
                    }
                };
                viewPager.registerOnPageChangeCallback(pageCallback);
            }
        }
        ActionPagerBinding b2 = this.binding;
        if (b2 != null) {
            View view = b2.emptyText;
            if (view != null) {
                view.setOnClickListener(new ActionClickListener(this, 0));
            }
        }
        ActionPagerBinding b3 = this.binding;
        if (b3 != null) {
            View view2 = b3.actionButton;
            if (view2 != null) {
                view2.setOnClickListener(new ClickListener(this, 0));
            }
        }
    }

    /**
     * Does nothing when the view model is null. Otherwise the launch and finish happen together,
     * so this activity is finished once MainActivity is started.
     */
    public final void openMainActivity() {
        PreferencesViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra(DebugLog.decodeString(""), viewModel.selectedCount);
            this.startActivity(intent);
            this.finish();
        }
    }
}
