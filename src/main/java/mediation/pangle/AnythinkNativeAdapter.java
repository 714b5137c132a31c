/*
 * Loads one native ad through the ATNative SDK and later renders it into a dialog layout supplied
 * by the caller. loadAd2 suspends on a CancellableContinuation until the SDK's network listener
 * fires. On success it stores the loaded ad in the nativeAd field, which canShow reads. canShow
 * builds an ATNativeAdView and fills the binding's title, description, call-to-action, icon, media
 * and ad-logo views from the ad. It registers those views in an ATNativePrepareInfo and swaps the
 * result into binding.root. Until a load has stored a non-null ad, canShow returns false.
 */
package mediation.pangle;

import refs.NativeAdRef;

import continuation.CancellableContinuation;

import continuation.Continuation2;

import app.ad.FullScreenAdLoader;

import app.coroutine.CoroutineSingletons;

import app.launcher.ServiceLauncher;

import app.layout.LayoutBinder;

import app.model2.DialogViews;

import app.model2.KeyValue;

import app.model2.UserProfile;

import app.sync2.CoroutineHelper;

import app.sync2.DebugLog;

import app.util2.CoroutineUtils;

import callbacks.StateCallback;

import core.util.Lazy;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AnythinkNativeAdapter extends FullScreenAdLoader {

    /**
     * Set by the load listener on success. It is null before any load, and also when the SDK
     * returns no ad, in which case canShow renders nothing.
     */
    public NativeAd nativeAd;

    public AnythinkNativeAdapter(FragmentActivity context, UserProfile config, StateCallback callbacks) {
        super(context, config, callbacks);
    }

    @Override
    public boolean canShow(DialogViews binding) {
        // The local copy means the whole render uses one ad, even if the field is reassigned while
        // this method runs.
        NativeAd finalNativeAd = nativeAd;
        if (finalNativeAd != null) {
            try {
                Lazy<ServiceLauncher> launcherLazy = ServiceLauncher.lazyInstance;
                // The ad view and the logo view use the application context from ServiceLauncher,
                // while the icon, image and video views below use the activity context passed to
                // the constructor.
                ATNativeAdView atNativeAdView = new ATNativeAdView(ServiceLauncher.Companion.getInstance().getApplication());

                atNativeAdView.removeAllViews();
                // Only clicks are acted on: a click passes the config to callbacks.onCancel, and
                // the other events are ignored.
                finalNativeAd.setNativeEventListener(new ATNativeEventListener() {

                    @Override
                    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {

                    }

                    @Override
                    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {

                        callbacks.onCancel(config);
                    }

                    @Override
                    public void onAdVideoStart(ATNativeAdView atNativeAdView) {

                    }

                    @Override
                    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                    }

                    @Override
                    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
                    }
                });


                // Collects the views the SDK should bind. It is filled step by step below and
                // handed to prepare().
                ATNativePrepareInfo atNativePrepareInfo = new ATNativePrepareInfo();

                // binding1 is the inflated template whose rootGroup becomes the ad container. The
                // caller's headerView is moved into its sessionInput frame; if headerView already
                // has a parent, addView throws and the catch below turns that into false.
                LayoutBinder binding1 = LayoutBinder.inflate(LayoutInflater.from(ServiceLauncher.Companion.getInstance().getApplication()));

                ((FrameLayout) binding1.sessionInput).addView(binding.headerView);

                // Only the action button is added here, so it is the sole explicit click view
                // passed to setClickViewList.
                List<View> clickViews = new ArrayList<>();

                // Each binding view is optional; a null view is neither filled nor registered.
                if (binding.titleText != null) {
                    binding.titleText.setText(finalNativeAd.getAdMaterial().getTitle());
                    atNativePrepareInfo.setTitleView(binding.titleText);
                }

                if (binding.messageText != null) {
                    binding.messageText.setText(finalNativeAd.getAdMaterial().getDescriptionText());
                    atNativePrepareInfo.setDescView(binding.messageText);
                }

                if (binding.actionButton != null) {
                    clickViews.add(binding.actionButton);

                    // An empty or null call-to-action hides the button, but the button stays in
                    // the click list and stays registered as the CTA view.
                    if (TextUtils.isEmpty(finalNativeAd.getAdMaterial().getCallToActionText())) {
                        binding.actionButton.setVisibility(View.GONE);
                    } else {
                        binding.actionButton.setVisibility(View.VISIBLE);
                        binding.actionButton.setText(finalNativeAd.getAdMaterial().getCallToActionText());
                    }

                    atNativePrepareInfo.setCtaView(binding.actionButton);
                }


                // For the icon, the SDK's own icon view is preferred; otherwise the icon URL is
                // loaded into a new ATNativeImageView. Either one fills the container at
                // MATCH_PARENT.
                if (binding.container != null) {
                    if (finalNativeAd.getAdMaterial().getAdIconView() == null) {
                        ATNativeImageView mNativeImageView = new ATNativeImageView(context);
                        mNativeImageView.setImage(finalNativeAd.getAdMaterial().getIconImageUrl());
                        atNativePrepareInfo.setIconView(mNativeImageView);
                        binding.container.addView(mNativeImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    } else {
                        atNativePrepareInfo.setIconView(finalNativeAd.getAdMaterial().getAdIconView());
                        binding.container.addView(finalNativeAd.getAdMaterial().getAdIconView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    }
                }

                if (binding.footer != null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    // Media is chosen in this order: the SDK media view, then the main image when
                    // there is no video URL, and otherwise a VideoView playing the URL.
                    View mediaView = finalNativeAd.getAdMaterial().getAdMediaView(binding.footer);

                    if (mediaView != null) {
                        // A View can have only one parent, so it is detached first; otherwise
                        // addView would throw when the SDK view is already attached elsewhere.
                        if (mediaView.getParent() != null && mediaView.getParent() instanceof ViewGroup) {
                            ViewGroup parent = (ViewGroup) mediaView.getParent();
                            parent.removeView(mediaView);
                        }

                        mediaView.setLayoutParams(layoutParams);
                        binding.footer.addView(mediaView, layoutParams);
                    } else {
                        // The image branch registers its view as the main image. The video branch
                        // starts playback at once and registers nothing with prepareInfo.
                        if (TextUtils.isEmpty(finalNativeAd.getAdMaterial().getVideoUrl())) {
                            //image
                            ATNativeImageView mNativeImageView = new ATNativeImageView(context);
                            mNativeImageView.setImage(finalNativeAd.getAdMaterial().getMainImageUrl());
                            mNativeImageView.setLayoutParams(layoutParams);
                            binding.footer.addView(mNativeImageView, layoutParams);
                            atNativePrepareInfo.setMainImageView(mNativeImageView);
                        } else {
                            //video
                            VideoView videoView = new VideoView(context);
                            videoView.setVideoURI(Uri.parse(finalNativeAd.getAdMaterial().getVideoUrl()));
                            videoView.start();
                            videoView.setLayoutParams(layoutParams);
                            binding.footer.addView(videoView, layoutParams);
                        }

                    }
                }


                // With an empty ad-choice URL, the SDK's logo view goes into sessionOutput, which
                // is made visible; if the SDK has no logo view, no logo is registered. With a URL,
                // the URL is loaded into a new image view.
                if (TextUtils.isEmpty(finalNativeAd.getAdMaterial().getAdChoiceIconUrl())) {
                    //sdk self adlogo
                    if (finalNativeAd.getAdMaterial().getAdLogoView() != null) {
                        ((FrameLayout) binding1.sessionOutput).setVisibility(View.VISIBLE);
                        ((FrameLayout) binding1.sessionOutput).addView(finalNativeAd.getAdMaterial().getAdLogoView());
                        atNativePrepareInfo.setAdLogoView((FrameLayout) binding1.sessionOutput);
                    }
                } else {
                    //custom adlogo
                    ATNativeImageView logoView = new ATNativeImageView(ServiceLauncher.Companion.getInstance().getApplication());
                    logoView.setImage(finalNativeAd.getAdMaterial().getAdChoiceIconUrl());
                    logoView.setVisibility(View.VISIBLE);
                    ((FrameLayout) binding1.sessionOutput).addView(logoView);
                    atNativePrepareInfo.setAdLogoView(logoView);
                }

                atNativePrepareInfo.setClickViewList(clickViews);

                // The template is rendered into the ad view first, and then prepare registers the
                // views filled above on that same ad view.
                finalNativeAd.renderAdContainer(atNativeAdView, (RelativeLayout) binding1.rootGroup);

                finalNativeAd.prepare(atNativeAdView, atNativePrepareInfo);

                // Clears the root so it holds only this ad view; returning true tells the caller
                // the ad was placed.
                binding.root.removeAllViews();
                binding.root.addView(atNativeAdView);
                return true;

            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public Object loadAd2(Continuation2<? super Boolean> continuation) {
        CancellableContinuation<? super Boolean> cancellable = new CancellableContinuation<>(CoroutineUtils.resolveContinuation(continuation));
        // onPause receives the config before the request is issued.
        callbacks.onPause(config);
        // The holder lets the listener reach the ATNative instance, because the listener is
        // created inside that instance's own constructor call.
        NativeAdRef nativeAdRef = new NativeAdRef<ATNative>();
        nativeAdRef.atNative = new ATNative(context, config.city, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                ATNative atNative = (ATNative) nativeAdRef.atNative;
                nativeAd = atNative != null ? atNative.getNativeAd() : null;
                // nativeAd is set before onToken, so a consumer reacting to onToken can call
                // canShow straight away.
                callbacks.onToken(AnythinkNativeAdapter.this);
                ((Continuation2) cancellable).resume(Boolean.TRUE);
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                // A null error is reported as the string "null" for both the code and the
                // description.
                callbacks.onRecord(new KeyValue(String.valueOf(adError != null ? adError.getCode() : null), String.valueOf(adError != null ? adError.getDesc() : null)));
                ((Continuation2) cancellable).resume(Boolean.FALSE);
            }
        });
        // A 10 dp margin converted to pixels and rounded. For example, density 2.75 gives
        // (int)(27.5 + 0.5) = 28.
        int deviceDensityDen = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
        int subWw = context.getResources().getDisplayMetrics().widthPixels;
        int subWh = context.getResources().getDisplayMetrics().heightPixels;
        Map<String, Object> localMap = new HashMap<>();
        // The requested size is the screen minus the margin on each side. For example, a 1080x2340
        // screen at density 2.75 gives 1080 - 56 = 1024 and 2340 - 56 = 2284. Both values are
        // stored under keys returned by DebugLog.decodeString.
        localMap.put(DebugLog.decodeString(""), new Integer(subWw - deviceDensityDen * 2));
        localMap.put(DebugLog.decodeString(""), new Integer(subWh - deviceDensityDen * 2));
        ((ATNative) nativeAdRef.atNative).setLocalExtra(localMap);
        ((ATNative) nativeAdRef.atNative).makeAdRequest();
        // If the listener has already resumed synchronously, this returns the Boolean directly.
        // Otherwise it returns COROUTINE_SUSPENDED and probeSuspended is notified.
        Object result2 = cancellable.getResult();
        if (result2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
            CoroutineHelper.probeSuspended(continuation);
        }
        return result2;
    }
}
