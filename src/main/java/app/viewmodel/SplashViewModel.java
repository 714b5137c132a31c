/*
 * Drives the splash screen: a 0-to-100 progress animation, launch analytics and the choice of the
 * next screen. The constructor sets timings of 8000 ms with a 2000 ms minimum and decides
 * shouldShowTips from remote configuration. startProgress reports the launch for the current
 * actionType and starts the animator. speedUpProgress can later compress what remains of the
 * animation, and navigateNext opens the language screen on first launch or the main screen
 * otherwise. startProgress, logEvent and navigateNext read actionType when they are called, so it
 * should be set first.
 */
package app.viewmodel;

import app.sync2.DebugLog;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import ads.RouteNavigator;
import app.analytics3.AnalyticsReporter;
import app.analytics.EventChannel;
import app.analytics.EventSource;
import app.base.NavigationViewModel;
import app.config.TipsConfig;
import app.config.TipsSetting;
import app.core2.PrefValue;
import app.events.AppInfo;
import app.events.DeviceInfo;
import app.install.InstallSource;
import app.launcher.ServiceLauncher;
import app.model.LaunchAction;
import app.remote.RemoteConfigManager;
import com.pritevik.healthly.lifestyle.view.activity.LanguageActivity;
import com.pritevik.healthly.lifestyle.view.activity.MainActivity;

public final class SplashViewModel extends NavigationViewModel {

    public boolean navigated;
    public ValueAnimator progressAnimator;
    /**
     * Launch origin id, compared against LaunchAction ids. It selects the analytics channel and
     * source and is passed on as an intent extra.
     */
    public int actionType;
    public final PrefValue<Boolean> firstLaunch$delegate;

    public MutableLiveData<Integer> progress;

    public MutableLiveData<Boolean> isAnimating;
    public MutableLiveData<Boolean> isDone;
    /**
     * Full length of the progress animation in ms; speedUpProgress measures the remaining time
     * against it.
     */
    public long animationDuration;
    /**
     * Shortest run speedUpProgress will use. It is also the remaining time below which
     * speedUpProgress leaves the animation alone.
     */
    public final long minDuration;
    public boolean shouldShowTips;

    public SplashViewModel() {
        String key = DebugLog.decodeString("");
        Boolean defaultValue = Boolean.TRUE;
        this.firstLaunch$delegate = new PrefValue<>(key, defaultValue);
        this.progress = new MutableLiveData<>();
        this.isAnimating = new MutableLiveData<>();
        MutableLiveData<Boolean> done = new MutableLiveData<>();
        // isDone starts false, while progress and isAnimating start with no value.
        done.setValue(Boolean.FALSE);
        this.isDone = done;
        this.animationDuration = 8000L;
        this.minDuration = 2000L;
        RouteNavigator.Companion.getInstance();
        TipsConfig tipsConfig = RemoteConfigManager.Companion.getInstance().getTipsConfig();
        boolean showTips = false;
        if (tipsConfig != null) {
            ServiceLauncher.Holder.getInstance();
            TipsSetting setting;
            // Attributed installs use the attributed setting, and all others use the default one.
            if (InstallSource.isAttributed()) {
                setting = tipsConfig.attributedSetting;
            } else {
                setting = tipsConfig.defaultSetting;
            }
            // Tips are shown only when a setting exists and its mode is 1; a missing config or
            // setting leaves this false.
            if (setting != null && setting.mode == 1) {
                showTips = true;
            }
        }
        this.shouldShowTips = showTips;
    }

    public final void navigateNext() {
        // The flag is read through a new preference object with a true default, so an install that
        // never stored it is treated as a first launch.
        PrefValue<Boolean> firstLaunch = new PrefValue<>(DebugLog.decodeString(""), Boolean.TRUE);
        if ((Boolean) firstLaunch.read()) {
            Intent intent = new Intent();
            intent.putExtra(DebugLog.decodeString(""), true);
            intent.putExtra(DebugLog.decodeString(""), this.actionType);
            // A first launch goes to the language picker with an extra boolean flag plus the
            // action type; later launches go straight to the main screen with only the action
            // type.
            this.navigate(intent, LanguageActivity.class, true);
        } else {
            Intent intent = new Intent();
            intent.putExtra(DebugLog.decodeString(""), this.actionType);
            this.navigate(intent, MainActivity.class, true);
        }
    }

    public final void startProgress() {
        int action = this.actionType;
        // An action matching none of the listed ids reports nothing, but the animation still
        // starts.
        if (action == LaunchAction.WIDGET.id) {
            AnalyticsReporter.report(DebugLog.decodeString(""), AppInfo.LAUNCH, DeviceInfo.SPLASH,
                    EventChannel.LOCAL, EventSource.WIDGET);
        } else if (action == LaunchAction.REMINDER_MORNING.id || action == LaunchAction.REMINDER_AFTERNOON.id
                || action == LaunchAction.REMINDER_EVENING.id) {
            AnalyticsReporter.report(DebugLog.decodeString(""), AppInfo.LAUNCH, DeviceInfo.SPLASH,
                    EventChannel.PUSH, EventSource.REMINDER);
        } else if (action == LaunchAction.RESIDENT.id) {
            AnalyticsReporter.report(DebugLog.decodeString(""), AppInfo.LAUNCH, DeviceInfo.SPLASH,
                    EventChannel.LOCAL, EventSource.RESIDENT);
        } else if (action == LaunchAction.MESSAGE_TIPS.id || action == LaunchAction.MESSAGE_REPORT.id
                || action == LaunchAction.MESSAGE_RECORD.id || action == LaunchAction.MESSAGE_TREND.id
                || action == LaunchAction.MESSAGE_ARTICLE.id) {
            AnalyticsReporter.report(DebugLog.decodeString(""), AppInfo.LAUNCH, DeviceInfo.SPLASH,
                    EventChannel.PUSH, EventSource.MESSAGE);
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(this.animationDuration);
        // Each animation frame is handed to IntAnimationListener together with this view model.
        animator.addUpdateListener(new IntAnimationListener(this));
        // isAnimating turns true when a run starts and false when it ends; cancel and repeat do
        // nothing here.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                SplashViewModel.this.isAnimating.setValue(Boolean.FALSE);
            }

            @Override
            public final void onAnimationStart(Animator animator) {
                SplashViewModel.this.isAnimating.setValue(Boolean.TRUE);
            }

            @Override
            public final void onAnimationCancel(Animator animator) {}

            @Override
            public final void onAnimationRepeat(Animator animator) {}
        });
        animator.start();
        // Stored so speedUpProgress can later find and restart this animator.
        this.progressAnimator = animator;
    }

    /**
     * Reports eventName with the same action-to-channel mapping as startProgress, and reports
     * nothing for unmatched actions.
     */
    public final void logEvent(String eventName) {
        int action = this.actionType;
        if (action == LaunchAction.WIDGET.id) {
            AnalyticsReporter.report(eventName, AppInfo.LAUNCH, DeviceInfo.SPLASH,
                    EventChannel.LOCAL, EventSource.WIDGET);
        } else if (action == LaunchAction.REMINDER_MORNING.id || action == LaunchAction.REMINDER_AFTERNOON.id
                || action == LaunchAction.REMINDER_EVENING.id) {
            AnalyticsReporter.report(eventName, AppInfo.LAUNCH, DeviceInfo.SPLASH,
                    EventChannel.PUSH, EventSource.REMINDER);
        } else if (action == LaunchAction.RESIDENT.id) {
            AnalyticsReporter.report(eventName, AppInfo.LAUNCH, DeviceInfo.SPLASH,
                    EventChannel.LOCAL, EventSource.RESIDENT);
        } else if (action == LaunchAction.MESSAGE_TIPS.id || action == LaunchAction.MESSAGE_REPORT.id
                || action == LaunchAction.MESSAGE_RECORD.id || action == LaunchAction.MESSAGE_TREND.id
                || action == LaunchAction.MESSAGE_ARTICLE.id) {
            AnalyticsReporter.report(eventName, AppInfo.LAUNCH, DeviceInfo.SPLASH,
                    EventChannel.PUSH, EventSource.MESSAGE);
        }
    }

    public final void speedUpProgress() {
        ValueAnimator animator = this.progressAnimator;
        if (animator != null) {
            // Only shorten a running animation that still has at least minDuration left.
            if (!(animator.isRunning() && this.animationDuration - animator.getCurrentPlayTime() >= this.minDuration)) {
                animator = null;
            }
            if (animator != null) {
                animator.pause();
                // The new run starts from the value shown at the pause, so the bar continues from
                // where it was and now reaches 100 in minDuration.
                int[] values = new int[2];
                Object animatedValue = animator.getAnimatedValue();
                values[0] = (Integer) animatedValue;
                values[1] = 100;
                animator.setIntValues(values);
                animator.setDuration(this.minDuration);
                // Restarting fires onAnimationStart again, which sets isAnimating true once more.
                animator.start();
            }
        }
    }

}
