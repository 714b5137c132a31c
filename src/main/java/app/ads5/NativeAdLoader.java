/*
 * Loads an AnyThink native ad and renders it into the views of an app dialog. loadAd2 requests an
 * ad sized to the screen minus margins, suspends until the network listener resumes it, and stores
 * the result in nativeAd on success. canShow then builds an ATNativeAdView from that ad. It fills
 * the dialog's title, message, button, icon and footer slots, binds them for the SDK, and swaps
 * the ad view into the dialog root. canShow returns false when no ad is loaded or when any step
 * throws.
 */
package app.ads5;

import kotlin.jvm.internal.Ref;

import kotlin.jvm.internal.Intrinsics;

import app.sync2.DebugLog;

import app.ad.FullScreenAdLoader;

import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.coroutines.Continuation;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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

import app.model2.DialogViews;
import app.model2.KeyValue;
import app.model2.UserProfile;

import app.layout.LayoutBinder;

import app.launcher.ServiceLauncher;

import core.util.Lazy;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import app.util2.CoroutineUtils;

import callbacks.StateCallback;

import java.util.ArrayList;
import java.util.HashMap;

public final class NativeAdLoader extends FullScreenAdLoader {
    public NativeAd nativeAd;

    public NativeAdLoader(FragmentActivity activity, UserProfile userProfile, StateCallback stateCallback) {
        super(activity, userProfile, stateCallback);
    }

    @Override
    public final boolean canShow(DialogViews dialogViews) {
        NativeAd nativeAd = this.nativeAd;
        // Without a loaded ad nothing is built and the dialog views are left as they are.
        if (nativeAd != null) {
            try {
                Lazy<ServiceLauncher> launcherLazy = ServiceLauncher.instance;
                // The ad view and the inflated layout use the application context from
                // ServiceLauncher, while the icon, media and video views below use this.context.
                ATNativeAdView aTNativeAdView = new ATNativeAdView(ServiceLauncher.Holder.getInstance().getApplication());
                aTNativeAdView.removeAllViews();
                // The listener is registered before prepare, so clicks on the bound views call
                // callbacks.onCancel with the config; impression and video events are ignored.
                nativeAd.setNativeEventListener(new ATNativeEventListener() {
                    @Override // com.anythink.nativead.api.ATNativeEventListener
                    public final void onAdImpressed(ATNativeAdView aTNativeAdView2, ATAdInfo aTAdInfo) {
                    }

                    @Override // com.anythink.nativead.api.ATNativeEventListener
                    public final void onAdClicked(ATNativeAdView aTNativeAdView2, ATAdInfo aTAdInfo) {
                        NativeAdLoader nativeAdLoader = NativeAdLoader.this;
                        nativeAdLoader.callbacks.onCancel(nativeAdLoader.config);
                    }

                    @Override // com.anythink.nativead.api.ATNativeEventListener
                    public final void onAdVideoStart(ATNativeAdView aTNativeAdView2) {
                    }

                    @Override // com.anythink.nativead.api.ATNativeEventListener
                    public final void onAdVideoEnd(ATNativeAdView aTNativeAdView2) {
                    }

                    @Override // com.anythink.nativead.api.ATNativeEventListener
                    public final void onAdVideoProgress(ATNativeAdView aTNativeAdView2, int i) {
                    }
                });
                ATNativePrepareInfo aTNativePrepareInfo = new ATNativePrepareInfo();
                // The inflated binding supplies the ad's frame: rootGroup is rendered into the ad
                // view, sessionInput takes the dialog's header view, and sessionOutput holds the
                // ad logo. If headerView already has a parent, addView throws and canShow returns
                // false through the catch.
                LayoutBinder inflate = LayoutBinder.inflate(LayoutInflater.from(ServiceLauncher.Holder.getInstance().getApplication()));
                ((FrameLayout) inflate.sessionInput).addView(dialogViews.headerView);
                // Holds the views the SDK treats as clickable. Only the action button is ever
                // added, so a dialog without one gives the ad no click target.
                ArrayList arrayList = new ArrayList();
                TextView textView = dialogViews.titleText;
                if (textView != null) {
                    textView.setText(nativeAd.getAdMaterial().getTitle());
                    aTNativePrepareInfo.setTitleView(textView);
                }
                TextView textView2 = dialogViews.messageText;
                if (textView2 != null) {
                    textView2.setText(nativeAd.getAdMaterial().getDescriptionText());
                    aTNativePrepareInfo.setDescView(textView2);
                }
                Button button = dialogViews.actionButton;
                if (button != null) {
                    arrayList.add(button);
                    String callToActionText = nativeAd.getAdMaterial().getCallToActionText();
                    // A missing or empty call-to-action text hides the button, yet it stays in the
                    // click list and is still registered as the CTA view.
                    if (callToActionText == null || callToActionText.length() == 0) {
                        button.setVisibility(8);
                    } else {
                        button.setVisibility(0);
                        button.setText(nativeAd.getAdMaterial().getCallToActionText());
                    }
                    aTNativePrepareInfo.setCtaView(button);
                }
                ViewGroup viewGroup = dialogViews.container;
                if (viewGroup != null) {
                    // The SDK's own icon view is preferred; otherwise an image view is loaded from
                    // the icon URL. Either one fills the container and is registered as the icon.
                    if (nativeAd.getAdMaterial().getAdIconView() == null) {
                        ATNativeImageView aTNativeImageView = new ATNativeImageView(this.context);
                        aTNativeImageView.setImage(nativeAd.getAdMaterial().getIconImageUrl());
                        aTNativePrepareInfo.setIconView(aTNativeImageView);
                        viewGroup.addView(aTNativeImageView, new FrameLayout.LayoutParams(-1, -1));
                    } else {
                        aTNativePrepareInfo.setIconView(nativeAd.getAdMaterial().getAdIconView());
                        viewGroup.addView(nativeAd.getAdMaterial().getAdIconView(), new FrameLayout.LayoutParams(-1, -1));
                    }
                }
                ViewGroup viewGroup2 = dialogViews.footer;
                if (viewGroup2 != null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                    // The media slot tries three sources in order: the SDK's media view, then the
                    // main image when there is no video URL, then a VideoView playing the video
                    // URL.
                    View adMediaView = nativeAd.getAdMaterial().getAdMediaView(viewGroup2);
                    if (adMediaView != null) {
                        // The returned media view may still be attached elsewhere, and addView
                        // throws for a child that has a parent, so it is detached first.
                        if (adMediaView.getParent() != null && (adMediaView.getParent() instanceof ViewGroup)) {
                            ViewParent parent = adMediaView.getParent();
                            Intrinsics.checkNotNull(parent, DebugLog.decodeString(""));
                            ((ViewGroup) parent).removeView(adMediaView);
                        }
                        adMediaView.setLayoutParams(layoutParams);
                        viewGroup2.addView(adMediaView, layoutParams);
                    } else {
                        String videoUrl = nativeAd.getAdMaterial().getVideoUrl();
                        if (videoUrl == null || videoUrl.length() == 0) {
                            ATNativeImageView aTNativeImageView2 = new ATNativeImageView(this.context);
                            aTNativeImageView2.setImage(nativeAd.getAdMaterial().getMainImageUrl());
                            aTNativeImageView2.setLayoutParams(layoutParams);
                            viewGroup2.addView(aTNativeImageView2, layoutParams);
                            aTNativePrepareInfo.setMainImageView(aTNativeImageView2);
                        } else {
                            // The VideoView starts playing at once. It is the only media choice
                            // that is not registered with aTNativePrepareInfo.
                            VideoView videoView = new VideoView(this.context);
                            videoView.setVideoURI(Uri.parse(nativeAd.getAdMaterial().getVideoUrl()));
                            videoView.start();
                            videoView.setLayoutParams(layoutParams);
                            viewGroup2.addView(videoView, layoutParams);
                        }
                    }
                }
                String adChoiceIconUrl = nativeAd.getAdMaterial().getAdChoiceIconUrl();
                // With no ad-choice URL, the SDK's logo view, if there is one, goes into
                // sessionOutput, which is made visible and registered as the logo. With a URL, an
                // image view loaded from it is added there and registered instead, and
                // sessionOutput's own visibility is left as inflated.
                if (adChoiceIconUrl == null || adChoiceIconUrl.length() == 0) {
                    if (nativeAd.getAdMaterial().getAdLogoView() != null) {
                        ((FrameLayout) inflate.sessionOutput).setVisibility(0);
                        ((FrameLayout) inflate.sessionOutput).addView(nativeAd.getAdMaterial().getAdLogoView());
                        aTNativePrepareInfo.setAdLogoView((FrameLayout) inflate.sessionOutput);
                    }
                } else {
                    ATNativeImageView aTNativeImageView3 = new ATNativeImageView(ServiceLauncher.Holder.getInstance().getApplication());
                    aTNativeImageView3.setImage(nativeAd.getAdMaterial().getAdChoiceIconUrl());
                    aTNativeImageView3.setVisibility(0);
                    ((FrameLayout) inflate.sessionOutput).addView(aTNativeImageView3);
                    aTNativePrepareInfo.setAdLogoView(aTNativeImageView3);
                }
                aTNativePrepareInfo.setClickViewList(arrayList);
                // The ad view is filled and bound before it replaces the dialog root's children,
                // so a throw in either step leaves the root's old content in place.
                nativeAd.renderAdContainer(aTNativeAdView, (RelativeLayout) inflate.rootGroup);
                nativeAd.prepare(aTNativeAdView, aTNativePrepareInfo);
                dialogViews.root.removeAllViews();
                dialogViews.root.addView(aTNativeAdView);
                return true;
            } catch (Exception unused) {
            }
        }
        // Reached when there is no ad or when an exception occurs during the build. Views already
        // filled or added before a failure keep those changes.
        return false;
    }

    @Override
    public final Object loadAd2(Continuation<? super Boolean> continuation) {
        // Resume mode 1 makes the continuation cancellable. Until one of the two network callbacks
        // resumes it, the suspended marker goes back to the Kotlin caller.
        final CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(CoroutineUtils.resolveContinuation(continuation), 1);
        this.callbacks.onPause(this.config);
        // The listener is created inside the ATNative constructor call, so it cannot name that
        // object directly. The Ref holder is filled by the assignment and read later, when a
        // callback fires.
        final Ref.ObjectRef<ATNative> nativeAdRef = new Ref.ObjectRef<>();
        nativeAdRef.element = new ATNative(this.context, this.config.city, new ATNativeNetworkListener() {
            @Override // com.anythink.nativead.api.ATNativeNetworkListener
            public final void onNativeAdLoaded() {
                NativeAdLoader nativeAdLoader = NativeAdLoader.this;
                ATNative aTNative = nativeAdRef.element;
                // nativeAd takes whatever getNativeAd returns; onToken reports this loader before
                // the continuation resumes with true.
                nativeAdLoader.nativeAd = aTNative != null ? aTNative.getNativeAd() : null;
                NativeAdLoader nativeAdLoader2 = NativeAdLoader.this;
                nativeAdLoader2.callbacks.onToken(nativeAdLoader2);
                ((Continuation) cancellableContinuation).resumeWith(Boolean.TRUE);
            }

            @Override // com.anythink.nativead.api.ATNativeNetworkListener
            public final void onNativeAdLoadFail(AdError adError) {
                NativeAdLoader nativeAdLoader = NativeAdLoader.this;
                KeyValue keyValue = new KeyValue(String.valueOf(adError != null ? adError.getCode() : null), String.valueOf(adError != null ? adError.getDesc() : null));
                // A null adError becomes the text "null" for code and description, and nativeAd
                // keeps any earlier value.
                nativeAdLoader.callbacks.onRecord(keyValue);
                ((Continuation) cancellableContinuation).resumeWith(Boolean.FALSE);
            }
        });
        // Ad size: screen size minus a 10dp margin on each side
        int i = (int) ((10.0f * this.context.getResources().getDisplayMetrics().density) + 0.5f);
        // Example: at density 2.75, 10dp is 27.5 + 0.5 = 28 pixels after truncation, so a
        // 1080x2400 screen gives a 1024x2344 request; both values are set as local extras before
        // makeAdRequest.
        int i2 = this.context.getResources().getDisplayMetrics().widthPixels;
        int i3 = i * 2;
        int i4 = this.context.getResources().getDisplayMetrics().heightPixels - i3;
        int i5 = i2 - i3;
        HashMap hashMap = new HashMap();
        hashMap.put(DebugLog.decodeString(""), new Integer(i5));
        hashMap.put(DebugLog.decodeString(""), new Integer(i4));
        ((ATNative) nativeAdRef.element).setLocalExtra(hashMap);
        ((ATNative) nativeAdRef.element).makeAdRequest();
        Object result = cancellableContinuation.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }
}
