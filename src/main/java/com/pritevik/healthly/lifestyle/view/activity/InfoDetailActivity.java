/*
 * Shows the detail screen for one TextStyle item passed in the intent. setupContent reads limits
 * from the stored AppConfig and builds ChannelRef rows whose icon, like the status bar color,
 * depends on the item's size modulo 5. It also prepares an AnimationDialog, records a start time,
 * and starts an ad-loading coroutine and a banner. handleBackPress uses navigator and the config
 * switch to decide whether back starts navigator's load or just finishes.
 */
package com.pritevik.healthly.lifestyle.view.activity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import app.sync2.DebugLog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Lifecycle;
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
import app.analytics2.EventTarget;
import app.base.BaseActivity;
import app.binding.ContentPanelBinding;
import app.bloodsugar.ads.AdTimeoutCallback;
import app.bloodsugar.ads.InfoAdRequestCallback;
import app.bloodsugar.ads.InfoDetailCallback;
import app.bloodsugar.ads.LoadAdContinuation;
import androidx.core.content.ContextCompat;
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

public final class InfoDetailActivity extends BaseActivity<ContentPanelBinding, SelectionViewModel> {

    public static final int defaultIndex = 0;

    /**
     * Read on back press: only a fresh, unconsumed instance is used, and a null one means back
     * just finishes.
     */
    public SmartAd navigator;

    /**
     * showBannerAd attaches this to the container only while it is fresh and not yet consumed.
     */
    public BannerAd adTracker;

    public AnimationDialog dialog;

    /**
     * Messages on this main-thread handler go to AdTimeoutCallback, which receives this activity.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new AdTimeoutCallback(this));

    public InfoDetailActivity() {
        super(R.layout.aa, SelectionViewModel.class);
    }

    /**
     * Takes the activity as a parameter rather than using this. It flags the view model as loading
     * even when no banner gets attached, for example when adTracker is null or stale.
     */
    public static final void showBannerAd(InfoDetailActivity activity) {
        EventLogger.sendEvent(null, EventCategory.GENERAL, EventAction.VIEW, DebugLog.decodeString(""));
        SelectionViewModel vm = activity.viewModel;
        if (vm != null) {
            vm.isLoading = true;
        }
        BannerAd bannerAd = activity.adTracker;
        if (bannerAd != null && bannerAd.isFresh() && !bannerAd.consumed) {
            ContentPanelBinding b = activity.binding;
            if (b != null) {
                bannerAd.attachToLayout(b.container);
            }
        }
    }

    @Override
    public final void setupContent() {
        // Registered with this activity as lifecycle owner, so each system back press while the
        // activity is started is routed to handleBackPress.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                InfoDetailActivity.this.handleBackPress();
            }
        });
        ContentPanelBinding b = this.binding;
        if (b != null) {
            View view = b.subtitleText;
            if (view != null) {
                view.setOnClickListener(new MultiClickListener(this, 2));
            }
        }
        ContentPanelBinding b2 = this.binding;
        if (b2 != null) {
            RecyclerView listView = b2.listView;
            if (listView != null) {
                listView.setLayoutManager(new LinearLayoutManager(listView.getContext(), 1, false));
                listView.setAdapter(new ItemAdapterB2());
            }
        }
        SelectionViewModel vm = this.viewModel;
        if (vm != null) {
            Intent intent = this.getIntent();
            // Config comes from the database store. When it is null, pageSize and enabled keep
            // their current view model values.
            AppConfig config = ((ConfigStore) DatabaseManager.Holder.getManager().locationDao.dao).load();
            if (config != null) {
                // pageSize later becomes the AnimationDialog's first argument, so the config's
                // info loading maximum time feeds the dialog.
                vm.pageSize = config.getInfoLoadingMaxTime();
                // enabled is the switch handleBackPress checks before starting navigator's load.
                vm.enabled = config.isInfoAdBackSwitch();
            }
            if (intent != null) {
                // A missing extra stores null in resultLiveData and skips the list, but the color
                // step below still runs with the default color.
                TextStyle item = (TextStyle) intent.getSerializableExtra(DebugLog.decodeString(""));
                vm.resultLiveData.setValue(item);
                if (item != null) {
                    try {
                        ArrayList<ChannelRef> list = new ArrayList<>();
                        int itemNumber = (int) item.size;
                        // size is cast to int first, so 7.9 becomes 7, and 7 % 5 = 2 picks
                        // drawable je. A multiple of 5 falls through to jc, and so does a negative
                        // size, because its remainder is negative.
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
                        // Names and details are paired by position. Any exception, including an
                        // index past the end of details, is printed and leaves itemsLiveData as it
                        // was.
                        int index = 0;
                        for (String name : names) {
                            list.add(new ChannelRef(sortIcon, name, details[index]));
                            index++;
                        }
                        vm.itemsLiveData.setValue(list);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The status bar color follows the same five-way sort as the item icons.
            TextStyle result = vm.resultLiveData.getValue();
            int color = R.color.d2;
            if (result != null) {
                // This is a float remainder with no int cast. Size 7.0 gives 2.0 and color d8, but
                // 7.5 gives 2.5, matches no branch and keeps d2, while its icon was picked from 7.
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
                window.setStatusBarColor(ContextCompat.getColor(AppContext.requireContext(), color));
            }
            int pageSize = vm.pageSize;
            String decodeString = DebugLog.decodeString("");
            // The dialog is only built and stored here, with InfoDetailCallback as its listener;
            // this method never shows it.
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
            // LoadAdContinuation gets this activity and runs in viewModelScope, so it is cancelled
            // when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(vm3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadAdContinuation(this, null));
        }
        ContentPanelBinding b3 = this.binding;
        if (b3 != null) {
            EventLogger.logDeleteEvent(DebugLog.decodeString(""), EventCategory.GENERAL, EventAction.VIEW, EventTarget.INFO);
            AdManager.Companion.getInstance();
            LinearLayout layout = b3.container;
            String placement = DebugLog.decodeString("");
            InfoAdRequestCallback callback = new InfoAdRequestCallback(this, b3);
            Lifecycle lifecycle = getLifecycle();
            // InfoAdRequestCallback receives both the activity and the binding, and the activity's
            // Lifecycle is handed over along with the container.
            AdManager.showBanner(this, layout, placement, callback, lifecycle);
        }
    }

    /**
     * Each press ends in one outcome. navigator's startLoad runs when navigator is fresh and
     * unconsumed and the enabled switch is on; otherwise the activity finishes. handled only
     * records that navigator was non-null, so a null navigator reaches the final finish. unitIndex
     * is set to 1 first on every press.
     */
    public final void handleBackPress() {
        EventLogger.sendEvent(null, EventCategory.GENERAL, EventAction.VIEW, DebugLog.decodeString(""));
        UnitValue handled = null;
        SelectionViewModel vm = this.viewModel;
        if (vm != null) {
            vm.unitIndex = 1;
        }
        SmartAd navigator = this.navigator;
        if (navigator != null) {
            if (navigator.isFresh() && !navigator.consumed) {
                SelectionViewModel vm1 = this.viewModel;
                // Show the ad on back only when the config switch allows it.
                if (vm1 != null && vm1.enabled) {
                    navigator.startLoad(navigator.context);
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
        // Returns false here; setupContent sets the status bar flag and color on the window
        // itself.
        return false;
    }
}
