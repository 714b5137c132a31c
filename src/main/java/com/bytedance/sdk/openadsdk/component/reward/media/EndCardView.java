/*
 * Shows an end card for an ad once its video ends. bindAd builds the card from the ad's basic
 * tracking event. A primary image URL gives an aspect-fitted ImageView loaded through ImageLoader.
 * Otherwise a resolved URL or markup is loaded into an SSWebView. Image load failures, empty
 * bitmaps and main-frame HTTP errors go through sendError, which reports them as background tasks.
 * show() later makes the prepared view visible and fires the tracking event with the player's
 * start position. bindAd must run before show, hide or setClickInfo have any effect.
 */
package com.bytedance.sdk.openadsdk.component.reward.media;

import inflater.StringCombiner;

import strings.StringDecoder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.component.executor2.NamedRunnable;
import com.bytedance.sdk.component.image.RequestType;
import com.bytedance.sdk.component.image.ResultCallback;
import com.bytedance.sdk.component.image.ResultWrapper;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.click.ClickInfo;
import com.bytedance.sdk.openadsdk.core.click.TagTouchHandler;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.tracking.TrackingEvent;
import com.bytedance.sdk.openadsdk.core.tracking.TrackingInfo;
import com.bytedance.sdk.openadsdk.device.DisplayUtils;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.image.ImageLoader;

import org.json.JSONObject;

public class EndCardView {
    private AdModel ad;
    private final Activity activity;
    private FrameLayout container; 
    private RewardVideoManager rewardVideo;
    private TagTouchHandler touchListener; 
    private SSWebView webView;
    private ImageView imageView;
    /**
     * Set to true only when bindAd finds a non-empty primary image URL or a non-null resolved web
     * URL; while it is false, show() returns false and changes nothing.
     */
    private boolean hasContent=false;
    /**
     * Becomes true only after a non-null bitmap has been placed in imageView. show() makes the
     * image visible only in that case and otherwise falls back to the web view.
     */
    private boolean imageLoaded=false;

    public EndCardView(Activity activity) {
        this.activity = activity;
    }

    /**
     * Static accessor used by the anonymous callbacks below; it returns null until bindAd has
     * stored an ad.
     */
    public static AdModel getAd(EndCardView endCardView) {
        
        return endCardView.ad;
        
    }


    /**
     * Must run after webView has been inflated, since it installs the client on that instance;
     * bindAd calls it right after inflating.
     */
    private void initWebView() {
        this.webView.setWebViewClient(new com.bytedance.sdk.component.widget.SSWebView.WebClient() {
            

            @Override
            public void onReceivedHttpError(
                    WebView webView, WebResourceRequest webResourceRequest,
                    WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                // Only failures of the top-level document are reported, so a broken sub-resource
                // such as an image or script inside the page does not produce an error event.
                if (!webResourceRequest.isForMainFrame()) {
                    return;
                }
                int statusCode = webResourceResponse.getStatusCode();
                // The request URL can be absent; sendError then leaves the URL key out of its
                // JSON.
                String url = webResourceRequest.getUrl() != null ? webResourceRequest.getUrl().toString() : null;
                sendError(statusCode, url);
            }
        });
    }

    public static ImageView getImageView(EndCardView endCardView) {
        return endCardView.imageView;
    }

    /**
     * Returns the same flag it stores, so a caller can use the assignment as an expression.
     */
    public static boolean setImageLoaded(EndCardView endCardView, boolean loaded) {
        endCardView.imageLoaded = loaded;
        return loaded;
    }

    public void bindAd(AdModel ad) {
        
        // Without an activity nothing is inflated and the ad is not stored, so hasContent stays
        // false and show() will return false.
        if (activity == null) {
            return;
        }
        this.ad = ad;
        container = (FrameLayout)
                StringCombiner.inflateLayout("", activity);
        if (this.ad.getTrackingInfo() != null) {
            TrackingEvent event = this.ad.getTrackingInfo().getBasicTracking();
            if (event != null) {
                final String url = event.getPrimaryUrl();
                // A non-empty primary URL selects the image card; otherwise the web card is built
                // from the same event's resolved URL.
                if (!TextUtils.isEmpty(url)) {
                    hasContent = true;
                    imageView = (ImageView) StringCombiner.inflateLayout(
                            "", this.activity);
                    // Sizing happens before the request starts, and it also installs the touch
                    // handler that setClickInfo later configures.
                    adjustImageSize(event.getWidth(), event.getHeight(), this.ad.getTrackingInfo());
                    ImageLoader.createRequest(url).setType(RequestType.IMAGE)
                            .setCallback(new ResultCallback<Bitmap>() {
                                @Override

                                public void onSuccess(ResultWrapper<Bitmap> result) {

                                    

                                    // A missing view or result wrapper is dropped silently, with
                                    // no error report.
                                    if (getImageView(EndCardView.this) == null || result == null) {
                                        return;
                                    }

                                    Bitmap bitmap = result.getData();

                                    

                                    // Code -1 marks a request that succeeded but produced no
                                    // bitmap, as distinct from -2 for a failed request.
                                    if (bitmap == null) {
                                        sendError(-1, url);
                                        return;
                                    }

                                    

                                    imageView.setImageBitmap(bitmap);

                                    imageLoaded = true;

                                }

                                @Override
                                public void onFailed(
                                              int code, String message, Throwable throwable) {
                                    // imageLoaded stays false here, so show() will not reveal the
                                    // image; webView is null in this branch, so only the container
                                    // becomes visible.
                                    if (getImageView(EndCardView.this) != null) {
                                        getImageView(EndCardView.this).setVisibility(View.GONE);
                                    }
                                    sendError(-2, url);
                                }
                            });
                } else {
                    this.webView = (SSWebView) StringCombiner.inflateLayout("", this.activity);
                    initWebView();
                    String resolvedUrl = event.resolveUrl();
                    // A null resolved URL leaves hasContent false, so the web view is inflated but
                    // never shown.
                    if (
                            resolvedUrl != null) {
                        hasContent = true;
                        // Strings starting with the decoded prefix are loaded as a page; anything
                        // else is treated as inline content and loaded as data with no base URL
                        // and a fixed encoding.
                        if (resolvedUrl.startsWith(StringDecoder.decode(""))) {
                            this.webView.loadUrl(resolvedUrl);
                        } else {
                            

                            webView.setDefaultTextEncodingName(StringDecoder.decode(""));
                            webView.loadDataWithBaseURL(null, resolvedUrl,
                                    StringDecoder.decode(""), StringDecoder.decode(""), null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the report as a named background task, so callers on the UI thread or in image
     * callbacks do not wait for it. Codes used in this class are -1 for an empty bitmap, -2 for a
     * failed image load, and the HTTP status for web errors.
     */
    private void sendError(final int code, final String url) {
        AdEventReporter.runTask(new NamedRunnable(StringDecoder.decode("")) {
            @Override
            public void run() {
                // Any failure while building or sending the report is swallowed, so a broken
                // report never reaches the caller.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(""), code);
                    if (url != null) {
                        jsonObject.put(StringDecoder.decode(""), url);
                    }
                    // An empty string is passed when the ad has no tracking info.
                    String extraJson = getAd(EndCardView.this).getTrackingInfo() != null ?
                            getAd(EndCardView.this).getTrackingInfo().getExtraJson() : "";

                    AdEventReporter.sendReport(AppContextHolder.getContext(),
                            getAd(EndCardView.this), extraJson,
                            StringDecoder.decode(""), jsonObject);
                } catch (Exception ignored) {

                    

                }
            }
        });
    }

    /**
     * Static wrapper that forwards to the private instance method.
     */
    public static void sendError(EndCardView endCardView, int code, String url) {
        
        endCardView.sendError(code, url);
        
    }

    /**
     * Fits an image of the given size inside the screen, keeping its aspect ratio, then wires
     * click and touch handling. On a 1080x1920 screen, a 1000x500 image has ratio 2.0 against
     * 0.5625, so its height becomes ceil(1080/2.0)=540 at full width. A 500x1000 image has ratio
     * 0.5, so its width becomes ceil(1920*0.5)=960 at full height.
     */
    private void adjustImageSize(int newWidth, int newHeight, TrackingInfo trackingInfo) {
        // A zero width or height would give a ratio of zero or infinity, so sizing and the touch
        // handler are both skipped.
        if (newWidth == 0 || newHeight == 0 || imageView == null || activity == null) {
            return;
        }
        
        int width = DisplayUtils.getScreenWidth(activity);
        int height = DisplayUtils.getScreenHeight(activity);
        
        float ratio = (float) newWidth / newHeight;
        float screenRatio = (float) width / height;
        
        // Fit the image inside the screen while keeping its aspect ratio
        if (ratio <= screenRatio) {
            
            width = (int) Math.ceil(height * ratio);
        } else {
            height = (int) Math.ceil(width / ratio);
        }

        // The inflated view's existing layout params are reused and only their width and height
        // are overwritten.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)
                imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
        // The touch handler is created only here, so a web card, or an image with a zero
        // dimension, has no touchListener and setClickInfo does nothing.
        TagTouchHandler tagTouchHandler = new TagTouchHandler(StringDecoder.decode(""), trackingInfo) {
            @Override
            public void onAfterTouch() {}
        };
        this.touchListener = tagTouchHandler;
        imageView.setOnClickListener(tagTouchHandler);
        imageView.setOnTouchListener(touchListener);

    }

    public void hide() {
        DisplayUtils.setVisibilityIfChanged(container, View.GONE);
    }

    /**
     * Returns false without storing the manager when bindAd produced no content. The image wins
     * over the web view only if its bitmap has already loaded.
     */
    public boolean show(RewardVideoManager videoManager) {
        if (hasContent) {
            rewardVideo = videoManager;

            if (imageView != null && imageLoaded) {
                imageView.setVisibility(View.VISIBLE);
            } else if (webView != null) {
                webView.setVisibility(View.VISIBLE);
            }

            DisplayUtils.setVisibilityIfChanged(container, View.VISIBLE);

            if (ad != null && ad.getTrackingInfo() != null) {
                TrackingEvent event = this.ad.getTrackingInfo().getBasicTracking();
                if (event != null) {
                    // Passes the manager's start position, or -1 when show was given no manager.
                    event.sendOnce(rewardVideo != null ? rewardVideo.getStartPosition() : -1);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Has effect only after adjustImageSize installed a handler.
     */
    public void setClickInfo(ClickInfo clickInfo) {
        if (touchListener != null) {
            touchListener.setDelegate(clickInfo);
        }
    }


}
