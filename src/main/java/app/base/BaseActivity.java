/*
 * Base activity that wires a data-binding layout to a ViewModel and keeps a shared stack of live
 * activities. onCreate pushes the activity onto the tracker's stack, sets up status-bar insets,
 * inflates the layout, gets the ViewModel of the class passed to the constructor, binds it, and
 * subscribes once to its navigation events before calling the subclass hook setupContent. onStop
 * pops the activity from the stack only when it is finishing. attachBaseContext wraps the context
 * with the app locale, and paused tracks whether the activity is between onPause and onResume.
 */
package app.base;

import app.ui.insets.WindowInsetsControllerHelper;
import app.ui.insets.InsetsHelperApi26;
import app.ui.insets.InsetsHelperApi23;
import app.ui.insets.InsetsHelperLegacy;

import app.ads3.ActivityTracker;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import app.core2.AndroidUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.view.activity.GuideActivity;

import java.util.Stack;

public abstract class BaseActivity<V extends ViewDataBinding, VM extends NavigationViewModel> extends AppCompatActivity {
    public static final int NONE = 0;
    public V binding;
    public boolean paused;
    public VM viewModel;
    /**
     * The class comes in raw through the constructor, so a class that is not a VM only fails when
     * the cast in onCreate runs.
     */
    public final Class<VM> viewModelClass;
    public final int layoutId;
    /**
     * Binding variable id that receives the ViewModel; onCreate skips setVariable when it is 0.
     */
    public final int variableId = 4;

    public abstract void setupContent();

    /**
     * i is the layout resource that onCreate inflates; cls is the ViewModel class it asks
     * ViewModelProvider for.
     */
    public BaseActivity(int i, Class cls) {
        this.viewModelClass = cls;
        this.layoutId = i;
    }

    /**
     * ORs the two flags into the current visibility bits, so flags set elsewhere are kept.
     */
    public final void setupStatusBar() {
        // Lay content out behind the status bar with stable insets, then tint the bar.
        int flags = getWindow().getDecorView().getSystemUiVisibility() | 0x400 | 0x100;
        getWindow().getDecorView().setSystemUiVisibility(flags);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dq));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The stack belongs to the tracker and is shared by every activity; a null stack is
        // skipped and the activity is not tracked.
        Stack<Activity> stack = ActivityTracker.instance.getValue().activities;
        if (stack != null) {
            Activity push = stack.push(this);
        }
        // The value goes to the helper as lightStatusBar; the helper is picked by SDK: 30 and up,
        // 26–29, 23–25, and older.
        boolean lightStatusBar = isStatusBarEnabled();
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        int sdk = Build.VERSION.SDK_INT;
        (sdk >= 30 ? new WindowInsetsControllerHelper(window)
                : sdk >= 26 ? new InsetsHelperApi26(window, decorView)
                : sdk >= 23 ? new InsetsHelperApi23(window, decorView) : new InsetsHelperLegacy(window, decorView)).onActiveChanged(lightStatusBar);
        int layout = this.layoutId;
        // The layout must be inflated before the ViewModel is bound to it below.
        this.binding = DataBindingUtil.setContentView(this, layout);
        // Scoped to this activity, so a recreated activity gets the same ViewModel instance back.
        VM vm = (VM) new ViewModelProvider(this).get(this.viewModelClass);
        this.viewModel = vm;
        int i = this.variableId;
        if (i != 0) {
            V v = this.binding;
            if (v != null) {
                v.setVariable(i, vm);
            }
        }
        V v2 = this.binding;
        if (v2 != null) {
            // Lets LiveData used in the layout update the views while the activity is active.
            v2.setLifecycleOwner(this);
        }
        VM vm2 = this.viewModel;
        boolean observed = false;
        if (vm2 != null) {
            LiveData events = vm2.navigationEvents;
            // A handler is added only when the events LiveData has no observers yet, so a
            // ViewModel that already has one does not get a second.
            if (!(events == null || !events.hasObservers())) {
                observed = true;
            }
        }
        if (!observed && vm2 != null) {
            LiveData events2 = vm2.navigationEvents;
            if (events2 != null) {
                NavigationAction handler = new NavigationAction((BaseActivity<ViewDataBinding, NavigationViewModel>) (BaseActivity) this);
                events2.observe(this, new TaskContinuation(handler));
            }
        }
        // Runs last, so subclasses can rely on binding and viewModel being set.
        setupContent();
    }

    public boolean isStatusBarEnabled() {
        // Only GuideActivity returns false.
        return !(this instanceof GuideActivity);
    }

    @Override
    public final void attachBaseContext(Context context) {
        AndroidUtils androidUtils = AndroidUtils.INSTANCE;
        androidUtils.getClass();
        // The locale is applied before super so resources loaded later use it.
        super.attachBaseContext(AndroidUtils.withAppLocale(context));
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
    }

    @Override
    public final void onStop() {
        super.onStop();
        // An activity that is stopped but not finishing stays in the stack.
        if (isFinishing()) {
            Stack<Activity> stack = ActivityTracker.instance.getValue().activities;
            if (stack != null) {
                stack.remove(this);
            }
        }
    }
}
