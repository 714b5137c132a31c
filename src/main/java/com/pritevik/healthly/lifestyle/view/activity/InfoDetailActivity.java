package com.pritevik.healthly.lifestyle.view.activity;

import app.sync2.DebugLog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ad.BannerAd;
import app.ad.SmartAd;
import adapter.ItemAdapterB2;
import app.ads3.AdManager;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import analytics.EventSource;
import app.base.BaseActivity;
import binding.InfoDetailBinding;
import app.bloodsugar.ads.AdTimeoutCallback;
import app.bloodsugar.ads.InfoAdRequestCallback;
import app.bloodsugar.ads.InfoDetailCallback;
import app.bloodsugar.ads.LoadAdContinuation;
import color.ColorResolver;
import app.model.AppConfig;
import app.core2.AppContext;
import app.health.db.DatabaseManager;
import core.util.UnitValue;
import app.model3.ChannelRef;
import app.model3.TextStyle;
import app.db.ConfigStore;
import app.alarm.ui.AnimationDialog;
import app.alarm.ui.MultiClickListener;
import kotlinx.coroutines.BuildersKt;
import app.viewmodel.SelectionViewModel;

import com.pritevik.healthly.lifestyle.R;

import java.util.ArrayList;

public final class InfoDetailActivity extends BaseActivity<InfoDetailBinding, SelectionViewModel> {

    public static final int defaultIndex = 0;

    public SmartAd navigator;

    public BannerAd adTracker;

    public AnimationDialog dialog;

    public final Handler handler = new Handler(Looper.getMainLooper(), new AdTimeoutCallback(this));

    public InfoDetailActivity() {
        super(R.layout.aa, SelectionViewModel.class);
    }

    public static final void showBannerAd(InfoDetailActivity activity) {
        EventLogger.sendEvent(null, EventCategory.GENERAL, EventAction.VIEW, DebugLog.decodeString(""));
        SelectionViewModel vm = activity.viewModel;
        if (vm != null) {
            vm.bannerRequested = true;
        }
        BannerAd bannerAd = activity.adTracker;
        if (bannerAd != null && bannerAd.isReady() && !bannerAd.closed) {
            InfoDetailBinding b = activity.binding;
            if (b != null) {
                bannerAd.show(b.container);
            }
        }
    }

    @Override
    public final void setupContent() {
        app.labels.FNpy(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                InfoDetailActivity.this.handleBackPress();
            }
        });
        InfoDetailBinding b = this.binding;
        if (b != null) {
            View view = b.subtitleText;
            if (view != null) {
                view.setOnClickListener(new MultiClickListener(this, 2));
            }
        }
        InfoDetailBinding b2 = this.binding;
        if (b2 != null) {
            RecyclerView listView = b2.listView;
            if (listView != null) {
                listView.setLayoutManager(new LinearLayoutManager(1));
                listView.setAdapter(new ItemAdapterB2());
            }
        }
        SelectionViewModel vm = this.viewModel;
        if (vm != null) {
            Intent intent = this.getIntent();
            AppConfig config = ((ConfigStore) DatabaseManager.Holder.getManager().storeHolder.value).load();
            if (config != null) {
                vm.pageSize = config.getInfoLoadingMaxTime();
                vm.enabled = config.isInfoAdBackSwitch();
            }
            if (intent != null) {
                TextStyle item = (TextStyle) intent.getSerializableExtra(DebugLog.decodeString(""));
                vm.resultLiveData.GB4ZAWr(item);
                if (item != null) {
                    try {
                        ArrayList<ChannelRef> list = new ArrayList<>();
                        int itemNumber = (int) item.size;
                        int vsort = itemNumber % 5;
                        int sortIcon;
                        if (vsort == 1) {
                            sortIcon = R.drawable.jd;
                        } else if (vsort == 2) {
                            sortIcon = R.drawable.je;
                        } else if (vsort == 3) {
                            sortIcon = R.drawable.jf;
                        } else if (vsort == 4) {
                            sortIcon = R.drawable.jg;
                        } else {
                            sortIcon = R.drawable.jc;
                        }
                        String[] names = SelectionViewModel.getUnitLabels(itemNumber);
                        String[] details = SelectionViewModel.getRangeLabels((int) item.size);
                        int index = 0;
                        for (String name : names) {
                            list.add(new ChannelRef(sortIcon, name, details[index]));
                            index++;
                        }
                        vm.itemsLiveData.GB4ZAWr(list);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The status bar color follows the same five-way sort as the item icons.
            TextStyle result = vm.resultLiveData.Kpw();
            int color = R.color.d2;
            if (result != null) {
                float sort = result.size % 5;
                if (sort == 1.0F) {
                    color = R.color.d9;
                } else if (sort == 2.0F) {
                    color = R.color.d8;
                } else if (sort == 3.0F) {
                    color = R.color.d1;
                } else if (sort == 4.0F) {
                    color = R.color.d0;
                }
            }
            Window window = getWindow();
            if (window != null) {
                // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
                window.addFlags(Integer.MIN_VALUE);
                window.setStatusBarColor(ColorResolver.resolve(AppContext.requireContext(), color));
            }
            int pageSize = vm.pageSize;
            String decodeString = DebugLog.decodeString("");
            AnimationDialog animationDialog = AnimationDialog.Companion.newInstance(pageSize, decodeString);
            animationDialog.listener = new InfoDetailCallback(this);
            dialog = animationDialog;
        }
        SelectionViewModel vm2 = this.viewModel;
        if (vm2 != null) {
            vm2.startTime = System.currentTimeMillis();
        }
        SelectionViewModel vm3 = this.viewModel;
        if (vm3 != null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(vm3), null, null, new LoadAdContinuation(this, null), 3);
        }
        InfoDetailBinding b3 = this.binding;
        if (b3 != null) {
            EventLogger.logDeleteEvent(DebugLog.decodeString(""), EventCategory.GENERAL, EventAction.VIEW, EventSource.INFO);
            AdManager.Companion.getInstance();
            LinearLayout layout = b3.container;
            String placement = DebugLog.decodeString("");
            InfoAdRequestCallback callback = new InfoAdRequestCallback(this, b3);
            androidx.lifecycle.yABiriM_2 lifecycle = Lz;
            AdManager.showBanner(this, layout, placement, callback, lifecycle);
        }
    }

    public final void handleBackPress() {
        EventLogger.sendEvent(null, EventCategory.GENERAL, EventAction.VIEW, DebugLog.decodeString(""));
        UnitValue handled = null;
        SelectionViewModel vm = this.viewModel;
        if (vm != null) {
            vm.unitIndex = 1;
        }
        SmartAd navigator = this.navigator;
        if (navigator != null) {
            if (navigator.isReady() && !navigator.closed) {
                SelectionViewModel vm1 = this.viewModel;
                // Show the ad on back only when the config switch allows it.
                if (vm1 != null && vm1.enabled) {
                    navigator.startLoad(navigator.request);
                } else {
                    finish();
                }
            } else {
                finish();
            }
            handled = UnitValue.INSTANCE;
        }
        if (handled == null) {
            finish();
        }
    }

    @Override
    public final boolean isStatusBarEnabled() {
        return false;
    }
}
