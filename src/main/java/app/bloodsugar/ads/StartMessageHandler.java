/*
 * Handles the start screen's message by choosing between showing an ad and moving on. An ad loader
 * stored on the activity is used only if it reports itself fresh. A SmartAd starts loading in its
 * own context, an AppOpenAdLoader is marked consumed and shown, and any other loader type leads
 * straight to the view model's next screen. With no fresh loader, the view model navigates next;
 * the message is reported as handled on every path.
 */
package app.bloodsugar.ads;

import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import app.ad.AppOpenAdLoader;
import app.ad.BaseAdLoader;
import app.ad.SmartAd;
import com.pritevik.healthly.lifestyle.view.activity.StartActivity;
import core.util.UnitValue;
import app.viewmodel.SplashViewModel;

public final class StartMessageHandler implements Handler.Callback {
    public final StartActivity activity;

    @Override
    public final boolean handleMessage(final Message message) {
        final StartActivity activity = this.activity;
        BaseAdLoader authResult = activity.authResult;
        // Show a ready ad when there is one, otherwise move on to the next screen.
        if (authResult != null) {
            final boolean fresh = authResult.isFresh();
            UnitValue handled = null;
            if (!fresh) {
                authResult = null;
            }
            if (authResult != null) {
                if (authResult instanceof SmartAd) {
                    final SmartAd smartAd = (SmartAd) authResult;
                    smartAd.startLoad(smartAd.context);
                    handled = UnitValue.INSTANCE;
                } else if (authResult instanceof AppOpenAdLoader) {
                    final AppOpenAdLoader appOpenAdLoader = (AppOpenAdLoader) authResult;
                    final FragmentActivity adActivity = appOpenAdLoader.context;
                    appOpenAdLoader.consumed = true;
                    appOpenAdLoader.show(adActivity);
                    handled = UnitValue.INSTANCE;
                } else {
                    final SplashViewModel viewModel = activity.viewModel;
                    if (viewModel != null) {
                        viewModel.navigateNext();
                        handled = UnitValue.INSTANCE;
                    }
                }
                // handled stays null only when the fallback branch found no view model. The code
                // below then reads that same null view model, so nothing happens.
                if (handled != null) {
                    return true;
                }
            }
        }
        final SplashViewModel viewModel = activity.viewModel;
        if (viewModel != null) {
            viewModel.navigateNext();
        }
        return true;
    }

    public StartMessageHandler(final StartActivity activity) {
        this.activity = activity;
    }
}
