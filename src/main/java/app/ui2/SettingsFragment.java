/*
 * Settings page backed by StatusViewModel and layout c4. onResume sends a click analytics event on
 * every resume, but only when the view model exists. setupBinding gives each of seven rows its own
 * new listener, built with this fragment and an int, and skips any row whose binding or view is
 * null. The fragment also creates an OptionsFragment instance while it is being constructed.
 */
package app.ui2;

import app.sync2.DebugLog;
import app.alarm.ui.ActionClickRouter;
import app.alarm.ui.ClickRouter;
import app.alarm.ui.DialogActionListener;
import app.alarm.ui.MultiClickListener;
import app.alarm.ui.NavigationClickListener;
import app.alarm.ui.OptionsFragment;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.analytics2.EventSource;
import app.base.BindingFragment;
import app.binding.RangeSelectorBinding;
import app.bloodsugar.ads.ActionClickListener;
import app.bloodsugar.ads.ClickListener;
import app.viewmodel.StatusViewModel;

import android.view.View;

import com.pritevik.healthly.lifestyle.R;

public final class SettingsFragment extends BindingFragment<RangeSelectorBinding, StatusViewModel> {
    public SettingsFragment() {
        super(
                R.layout.c4,
                StatusViewModel.class
        );
    }

    @Override
    public final void onResume() {
        super.onResume();
        StatusViewModel vm = viewModel;

        // Without a view model no event is sent, so resumes before it exists go unlogged.
        if (vm != null) {
            String str = DebugLog.decodeString("");
            EventCategory instance2 = EventCategory.GENERAL;

            EventAction instance3 = EventAction.CLICK;
            EventLogger.sendEvent(
                    null,
                    instance2,
                    instance3,
                    str
            );
        }
    }

    @Override
    public final void setupBinding() {
        // A null binding means no view exists. Every row below is skipped in the same way, so
        // setupBinding does nothing before the view is created.
        RangeSelectorBinding binding = this.binding;
        if (binding != null) {
            View view = binding.rowSeven;
            if (view != null) {
                view.setOnClickListener(new ActionClickListener(this, 1));
            }
        }
        binding = this.binding;
        if (binding != null) {
            View view = binding.rowOne;
            if (view != null) {
                view.setOnClickListener(new ClickListener(this, 1));
            }
        }

        RangeSelectorBinding binding3 = this.binding;
        if (binding3 != null) {
            View view = binding3.rowSix;
            if (view != null) {
                view.setOnClickListener(new ClickRouter(this, 3));
            }
        }

        RangeSelectorBinding binding4 = this.binding;
        if (binding4 != null) {
            View view = binding4.rowTwo;
            if (view != null) {
                view.setOnClickListener(new DialogActionListener(2, this));
            }
        }


        RangeSelectorBinding binding5 = this.binding;
        if (binding5 != null) {
            View view = binding5.rowFour;
            if (view != null) {
                view.setOnClickListener(new MultiClickListener(this, 3));
            }
        }


        RangeSelectorBinding binding6 = this.binding;
        if (binding6 != null) {
            View view = binding6.rowThree;
            if (view != null) {
                view.setOnClickListener(new ActionClickRouter(this, 3));
            }
        }
        RangeSelectorBinding binding7 = this.binding;
        if (binding7 != null) {
            View view = binding7.rowNine;
            if (view != null) {
                view.setOnClickListener(new NavigationClickListener(2, this));
            }
        }
    }

    /**
     * Field initializers run during construction, so one OptionsFragment is created per
     * SettingsFragment instance, before onCreate and before any view exists.
     */
    public final OptionsFragment tracker = OptionsFragment.Factory.newInstance(OptionsFragment.FACTORY);

    public static final int DEFAULT_INDEX = 0;

    }
