/*
 * Lets the user pick an app language. setupContent reads a language-changed flag and an action
 * type from the intent, logs which mode opened, and fills the view model's option list with the
 * detected current language first. The languageChanged flag decides whether back finishes through
 * the view model, and whether a reset event is logged and an ad requested. onResume binds nativeAd
 * into the footer whenever it is fresh.
 */
package com.pritevik.healthly.lifestyle.view.activity;

import app.sync2.DebugLog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ad.FullScreenAdLoader;
import app.ui.adapter.TagAdapter;
import app.ads3.AdManager;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.analytics2.EventTarget;
import app.base.BaseActivity;
import app.base.NavigationViewModel;
import app.binding.ReminderBindingBase;
import app.binding.RelativeLayoutBinding;
import app.bloodsugar.ads.LanguageAdCallback;
import app.core2.AndroidUtils;
import app.model3.AppLanguage;
import app.model3.ItemHolder;
import app.alarm.ui.ActionClickRouter;
import app.viewmodel.LanguageViewModel;

import com.pritevik.healthly.lifestyle.R;

import java.util.ArrayList;

public final class LanguageActivity extends BaseActivity<ReminderBindingBase, LanguageViewModel> {

    public static final int defaultIndex = 0;

    /**
     * Read on each resume and bound to the footer only while isFresh returns true.
     */
    public FullScreenAdLoader nativeAd;

    public LanguageActivity() {
        super(R.layout.ab, LanguageViewModel.class);
    }

    @Override
    public final void setupContent() {
        // Registered without a lifecycle owner, so it stays active for the activity's whole life.
        // When languageChanged is true, back does nothing at all.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                LanguageViewModel vm = LanguageActivity.this.viewModel;
                if (vm != null && !vm.languageChanged) {
                    NavigationViewModel.requestFinish(vm);
                }
            }
        });
        ReminderBindingBase b = this.binding;
        if (b != null) {
            View view = b.emptyText;
            if (view != null) {
                view.setOnClickListener(new ActionClickRouter(this, 2));
            }
        }
        ReminderBindingBase b2 = this.binding;
        if (b2 != null) {
            RecyclerView itemList = b2.itemList;
            if (itemList != null) {
                itemList.setLayoutManager(new LinearLayoutManager(itemList.getContext(), 1, false));
                // The adapter shares the view model, which may be null at this point.
                itemList.setAdapter(new TagAdapter(viewModel));
            }
        }
        LanguageViewModel vm2 = this.viewModel;
        if (vm2 != null) {
            Intent intent = this.getIntent();
            if (intent != null) {
                // With a null intent both values keep what the view model already holds, and
                // neither the ON nor the OFF event is logged.
                vm2.languageChanged = intent.getBooleanExtra(DebugLog.decodeString(""), false);
                vm2.actionType = intent.getIntExtra(DebugLog.decodeString(""), 0);
                if (vm2.languageChanged) {
                    EventLogger.logDeleteEvent(DebugLog.decodeString(""), EventCategory.GENERAL, EventAction.VIEW, EventTarget.LANGUAGE_ON);
                } else {
                    EventLogger.logDeleteEvent(DebugLog.decodeString(""), EventCategory.GENERAL, EventAction.VIEW, EventTarget.LANGUAGE_OFF);
                }
            }
            AppLanguage systemLanguage = AndroidUtils.detectAppLanguage();
            ArrayList<ItemHolder> options = new ArrayList<>();
            // The current language is listed first and marked as selected.
            for (AppLanguage item : AppLanguage.values()) {
                if (item == systemLanguage) {
                    options.add(0, new ItemHolder(item, true));
                } else {
                    options.add(new ItemHolder(item, false));
                }
            }
            vm2.languageOptions.setValue(options);
        }
        LanguageViewModel vm3 = this.viewModel;
        // Only the changed-language mode logs the reset event and requests an ad, with
        // LanguageAdCallback given this activity.
        if (vm3 != null && vm3.languageChanged) {
            EventLogger.logDeleteEvent(DebugLog.decodeString(""), EventCategory.GENERAL, EventAction.VIEW, EventTarget.LANGUAGE_RESET);
            AdManager.requestAd(AdManager.Companion.getInstance(), this, DebugLog.decodeString(""), new LanguageAdCallback(this));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        FullScreenAdLoader ad = this.nativeAd;
        if (ad != null) {
            // A stale ad is skipped for this resume only. The field still holds it, so each later
            // resume checks it again.
            if (!ad.isFresh()) {
                ad = null;
            }
            if (ad != null) {
                ReminderBindingBase b = this.binding;
                if (b != null) {
                    RelativeLayoutBinding footer = b.footerBinding;
                    if (footer != null) {
                        RelativeLayout layout = footer.layout;
                        if (layout != null) {
                            AdManager.Companion.getInstance();
                            // Binding happens on every resume while the ad is fresh, so returning
                            // to the screen binds the same ad into the footer layout again.
                            AdManager.bindAdView(ad, layout);
                        }
                    }
                }
            }
        }
    }
}
