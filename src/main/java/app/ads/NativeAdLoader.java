/*
 * Loads one AdMob native ad and later binds it into dialog views supplied by the caller. loadAd2
 * must run first: its native-ad listener stores the ad in nativeAd, while onAdLoaded and
 * onAdFailedToLoad resume the suspended caller with true or false. canShow then inflates a
 * NativeAdView template, attaches the caller's header, icon, media, headline, body and button
 * views, fills them from the ad's assets and swaps the result into views.root. The ad listener
 * also forwards clicks, closes, failures and successful loads to the StateCallback.
 */
package app.ads;

import app.sync2.DebugLog;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.pritevik.healthly.lifestyle.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import kotlin.jvm.internal.Intrinsics;
import app.ad.FullScreenAdLoader;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.launcher.ServiceLauncher;
import app.model2.DialogViews;
import app.model2.KeyValue;
import app.model2.UserProfile;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import app.util2.CoroutineUtils;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.coroutines.Continuation;
import callbacks.StateCallback;
import core.util.Lazy;
import core.util.UnitValue;
import ads.RouteNavigator;

public final class NativeAdLoader extends FullScreenAdLoader {

    /**
     * Set by the native-ad listener in loadAd2; while it is null, canShow returns false without
     * touching any view.
     */
    public NativeAd nativeAd;

    /**
     * Inflates the template layout and populates it with data.
     *
     * @param views View References.
     * @return whether the native ad was bound and attached to the root view
     */
    @Override
    public final boolean canShow(DialogViews views) {
        final NativeAd ad = this.nativeAd;

        if (ad == null) {
            return false;
        }

        // Any exception below, including the thrown NullPointerException and failed checkNotNull
        // calls, turns into a false result; the views passed in may by then already have new
        // parents or children.
        try {
            Lazy<ServiceLauncher> lazyLauncher = ServiceLauncher.instance;

            LayoutInflater inflater = LayoutInflater.from(ServiceLauncher.Holder.getInstance().getApplication());
            UnitValue callToActionResult = null;
            // Inflated without a parent; its root is cast to NativeAdView further down, so a
            // different root type throws ClassCastException and canShow returns false.
            View view = inflater.inflate(R.layout.ag, null /* root */, false);

            // If the layout has no j0 view, a NullPointerException whose message ends with the
            // resource name is thrown and then caught, so the method returns false.
            ViewGroup frame = (FrameLayout) ViewBindings.findChildViewById(view, R.id.j0);
            if (frame == null) {
                String resourceName = view.getResources().getResourceName(R.id.j0);
                throw new NullPointerException(DebugLog.decodeString("")
                        .concat(resourceName));
            }
            NativeAdView adView = (NativeAdView) view;

            // If headerView already has a parent, addView throws IllegalStateException and the
            // method returns false.
            frame.addView(views.headerView);

            // Map the provided views onto the ad view
            ViewGroup iconContainer = views.container;
            // Icon and media views are created here because the caller only supplies containers;
            // each call adds one more child to these containers.
            if (iconContainer != null) {
                ImageView iconImage = new ImageView(ServiceLauncher.Holder.getInstance().getApplication());
                iconContainer.addView(iconImage);
                adView.setIconView(iconImage);
            }
            // The headline is the only asset that must have a view: if titleText is null, the
            // checkNotNull on the headline view below throws and canShow returns false.
            TextView headline = views.titleText;
            if (headline != null) {
                adView.setHeadlineView(headline);
            }
            TextView bodyText = views.messageText;
            if (bodyText != null) {
                adView.setBodyView(bodyText);
            }
            ViewGroup mediaContainer = views.footer;
            if (mediaContainer != null) {
                MediaView media = new MediaView(ServiceLauncher.Holder.getInstance().getApplication());
                mediaContainer.addView(media);
                adView.setMediaView(media);
            }
            Button callToActionButton = views.actionButton;
            if (callToActionButton != null) {
                adView.setCallToActionView(callToActionButton);
            }

            // Fill the mapped views with the ad's assets
            NativeAd.Image icon = ad.getIcon();
            // UnitValue acts as a marker: non-null means the icon was filled, null means the icon
            // view is hidden with GONE, so it takes no space, unlike body and call to action,
            // which use INVISIBLE and keep theirs.
            UnitValue iconResult;
            if (icon != null) {
                View iconView = adView.getIconView();
                // If the ad has an icon but views.container was null, no icon view exists, this
                // check throws and the method returns false.
                Intrinsics.checkNotNull(iconView,
                        DebugLog.decodeString(""));
                ((ImageView) iconView).setImageDrawable(icon.getDrawable());
                iconResult = UnitValue.INSTANCE;
            } else {
                iconResult = null;
            }
            if (iconResult == null) {
                View iconView = adView.getIconView();
                if (iconView != null) {
                    iconView.setVisibility(View.GONE);
                }
            }
            View headlineView = adView.getHeadlineView();
            Intrinsics.checkNotNull(headlineView,
                    DebugLog.decodeString(""));
            ((TextView) headlineView).setText(ad.getHeadline());
            String body = ad.getBody();
            UnitValue bodyResult;
            // A body that is present makes its view VISIBLE again, undoing an earlier INVISIBLE on
            // the same view.
            if (body != null) {
                View bodyView = adView.getBodyView();
                if (bodyView != null) {
                    bodyView.setVisibility(View.VISIBLE);
                }
                View bodyTextView = adView.getBodyView();
                // Throws, and so yields false, when the ad has a body but views.messageText was
                // null.
                Intrinsics.checkNotNull(bodyTextView,
                        DebugLog.decodeString(""));
                ((TextView) bodyTextView).setText(body);
                bodyResult = UnitValue.INSTANCE;
            } else {
                bodyResult = null;
            }
            if (bodyResult == null) {
                View bodyView = adView.getBodyView();
                if (bodyView != null) {
                    bodyView.setVisibility(View.INVISIBLE);
                }
            }
            MediaContent mediaContent = ad.getMediaContent();
            // Media is applied only when both the content and a media view exist; FIT_XY stretches
            // the image to fill the view, ignoring its aspect ratio.
            if (mediaContent != null) {
                MediaView mediaView = adView.getMediaView();
                if (mediaView != null) {
                    mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
                    mediaView.setMediaContent(mediaContent);
                }
            }
            // callToActionResult starts as null, so it stays null and the button becomes INVISIBLE
            // when the ad has no call to action.
            String callToAction = ad.getCallToAction();
            if (callToAction != null) {
                View callToActionView = adView.getCallToActionView();
                if (callToActionView != null) {
                    callToActionView.setVisibility(View.VISIBLE);
                }
                View callToActionTextView = adView.getCallToActionView();
                // Throws, and so yields false, when the ad has a call to action but
                // views.actionButton was null.
                Intrinsics.checkNotNull(callToActionTextView,
                        DebugLog.decodeString(""));
                ((Button) callToActionTextView).setText(callToAction);
                callToActionResult = UnitValue.INSTANCE;
            }
            if (callToActionResult == null) {
                View callToActionView = adView.getCallToActionView();
                if (callToActionView != null) {
                    callToActionView.setVisibility(View.INVISIBLE);
                }
            }
            // Called only after every asset view has been registered and filled above.
            adView.setNativeAd(ad);

            // Only the call-to-action view stays clickable
            View mediaView = adView.getMediaView();
            if (mediaView != null) {
                mediaView.setClickable(false);
            }
            View advertiserView = adView.getAdvertiserView();
            if (advertiserView != null) {
                advertiserView.setClickable(false);
            }
            View headlineView1 = adView.getHeadlineView();
            if (headlineView1 != null) {
                headlineView1.setClickable(false);
            }
            View iconView = adView.getIconView();
            if (iconView != null) {
                iconView.setClickable(false);
            }
            View bodyView = adView.getBodyView();
            if (bodyView != null) {
                bodyView.setClickable(false);
            }

            // Reached only when binding succeeded; the root's previous children are removed so the
            // ad view is its only child.
            views.root.removeAllViews();
            views.root.addView(adView);

            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    @SuppressLint({"VisibleForTests", "InflateParams"})
    public final Object loadAd2(Continuation<? super Boolean> continuation) {
        // Wraps the caller's continuation so the listener callbacks below can resume it after this
        // method has returned COROUTINE_SUSPENDED.
        CancellableContinuationImpl cancellable =
                new CancellableContinuationImpl(CoroutineUtils.resolveContinuation(continuation), 1);

        this.callbacks.onPause(this.config);

        // Same unit id rule as the banner: config.city, replaced by DebugLog.decodeString's result
        // when RouteNavigator reports enabled.
        String adUnitId = this.config.city;

        RouteNavigator.Companion.getClass();
        RouteNavigator.Companion.getInstance().getClass();

        if (RouteNavigator.isEnabled()) {
            adUnitId = DebugLog.decodeString("");
        }

        // Requests one native ad; the continuation is resumed only in onAdLoaded with TRUE and in
        // onAdFailedToLoad with FALSE, while clicks and closes just notify the callbacks.
        new AdLoader.Builder(this.context, adUnitId).withAdListener(new AdListener() {

            @Override
            public final void onAdClicked() {
                super.onAdClicked();
                NativeAdLoader loader = NativeAdLoader.this;
                loader.callbacks.onCancel(loader.config);
            }

            @Override
            public final void onAdClosed() {
                super.onAdClosed();
                NativeAdLoader loader = NativeAdLoader.this;
                loader.callbacks.onResume(loader.config);
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);

                FullScreenAdLoader base = NativeAdLoader.this;
                // The numeric error code becomes the key as text, so code 3 is recorded as "3"
                // paired with the error message.
                KeyValue keyValue = new KeyValue(String.valueOf(error.getCode()), error.getMessage());

                base.callbacks.onRecord(keyValue);
                ((Continuation) cancellable).resumeWith(Boolean.FALSE);
            }

            @Override
            public final void onAdLoaded() {
                super.onAdLoaded();

                FullScreenAdLoader base = NativeAdLoader.this;
                // The loader itself is passed to onToken before the caller is resumed with TRUE.
                base.callbacks.onToken(base);

                ((Continuation) cancellable).resumeWith(Boolean.TRUE);
            }
        }).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

            // Attaches a paid-event listener and keeps the ad for canShow; each later load
            // replaces the stored reference.
            @Override
            public final void onNativeAdLoaded(NativeAd ad) {
                ad.setOnPaidEventListener(new NativeAdPaidListener(NativeAdLoader.this));
                NativeAdLoader.this.nativeAd = ad;
            }
        }).build().loadAd(new AdRequest.Builder().build());

        // Holds TRUE or FALSE if a callback already resumed the continuation, otherwise
        // COROUTINE_SUSPENDED, which the caller's coroutine machinery handles.
        Object result = cancellable.getResult();

        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }

        return result;
    }

    public NativeAdLoader(
            FragmentActivity bundle,
            UserProfile config,
            StateCallback callbacks
    ) {
        super(bundle, config, callbacks);
    }
}
