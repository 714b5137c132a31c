/*
 * Preloads splash images and decides whether a splash view has enough content to show.
 * preloadImages starts the main image load through the ApiKey loader, records the outcome in a
 * static URL-keyed map and passes it to the listener and the view; the icon load's outcome is
 * ignored. isReadyToShow combines the view's video, H5 and image flags according to which URLs the
 * campaign has. requestH5Load packs its arguments into an H5LoadRequest for the shared
 * SplashH5Loader. The status map is static, so entries persist across calls until removeReadyState
 * deletes them.
 */
package com.anythink.expressad.splash.control;

import android.graphics.Bitmap;
import android.text.TextUtils;

import decoder.StringDecoder2;

import com.anythink.expressad.advanced.preload.ApiKey;
import com.anythink.expressad.foundation.imageloader.listener.ImageLoadListener;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.splash.view.ATSplashView;
import com.anythink.expressad.splash.view.ImageLoadStateListener;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public final class SplashImageLoader {
    private static String TAG = StringDecoder2.decode("");
    private static int loadCount = 1;

    /**
     * 存储图片加载状态的映射表，键为图片URL，值为状态（true表示准备好，false表示未准备好）
     */
    private static ConcurrentHashMap<String, Boolean> readyStates = new ConcurrentHashMap<>();


    /**
     * 预加载主图片和图标图片。
     * 主图片加载完成后记录其状态，并通知监听器和 SplashView
     *
     * @param splashView 启动画面视图
     * @param campaign   包含图片URL的活动信息
     * @param listener   加载状态回调监听器
     */
    public static void preloadImages(final ATSplashView splashView, final Campaign campaign,
                                     final ImageLoadStateListener listener) {
        // The map key is read from campaign.getImageUrl() when the callback runs, and the view's
        // image flag is set to true or false to match the outcome.
        ApiKey.getInstance().loadImage(campaign.getImageUrl(), new ImageLoadListener() {

            @Override
            public final void onSuccess(Bitmap bitmap, String str) {
                getReadyStates().put(campaign.getImageUrl(), true);
                if (listener != null) {
                    listener.onImageReady();
                }
                if (splashView != null) {
                    splashView.setImageReady(true);
                }

            }

            @Override
            public final void onFailed(String str, String str2) {
                getReadyStates().put(campaign.getImageUrl(), false);
                if (listener != null) {
                    listener.onImageFailed();
                }
                if (splashView != null) {
                    splashView.setImageReady(false);
                }
            }
        });

        // The icon is loaded only when its URL is non-empty; both callbacks are empty, so the icon
        // never affects readiness.
        if (!TextUtils.isEmpty(campaign.getIconUrl())) {
            ApiKey.getInstance().loadImage(campaign.getIconUrl(), new ImageLoadListener() {

                @Override
                public final void onSuccess(Bitmap bitmap, String str) {

                }

                @Override
                public final void onFailed(String str, String str2) {

                }
            });
        }

    }

    /**
     * 检查指定路径的文件是否存在，如果存在则返回带前缀的文件绝对路径。
     * 如果文件不存在或发生异常，则返回空字符串。
     *
     * @param path 要检查的文件路径
     * @return 文件存在时，返回带前缀的文件绝对路径；否则，返回空字符串
     */
    private static String getExistingFilePath(String path) {
        String existingFilePath = "";
        try {
            File file = new File(path);
            if (file.exists()) {
                existingFilePath = StringDecoder2.decode("") + file.getAbsolutePath();
            }
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Exception ex) {
                ex.getMessage();
            }
        }

        return existingFilePath;
    }

    /**
     * 获取当前的图片加载状态表。
     *
     * @return 图片加载状态的映射表，键为图片URL，值为状态（true表示准备好，false表示未准备好）
     */
    public static ConcurrentHashMap getReadyStates() {
        return readyStates;
    }

    /**
     * 根据 H5 链接和资源链接设置活动的展示模式
     *
     * @param campaign 包含活动信息的对象
     * @return 返回处理后的Campaign对象
     */
    private static Campaign resolveCampaignMode(Campaign campaign) {
        // H5链接为空，且资源链接为空或不包含指定内容时，不使用H5模式
        if (TextUtils.isEmpty(campaign.getHtmlUrl())) {
            if (TextUtils.isEmpty(campaign.getResourceUrl())
                    || !campaign.getResourceUrl().contains(StringDecoder2.decode(""))) {
                campaign.setH5Mode(false);
                campaign.setNativeMode(true);
            } else {
                campaign.setH5Mode(true);
                campaign.setNativeMode(false);
            }
        } else {
            campaign.setH5Mode(true);
            campaign.setNativeMode(false);
        }
        return campaign;
    }

    /**
     * Passes a null listener, so the outcome is visible only through the view's H5-ready flag;
     * supportHtmlCache becomes the request's allowSkip and clickStatus its cacheable value.
     */
    private static void requestH5Load(ATSplashView splashView, String url, Campaign campaign,
                                      String requestId, String webviewId, boolean supportHtmlCache, int countDown,
                                      boolean clickStatus) {
        SplashH5Loader.H5LoadRequest request = new SplashH5Loader.H5LoadRequest();
        request.setWebId(webviewId);
        request.setSessionId(requestId);
        request.setCampaign(campaign);
        request.setUrl(url);
        request.setAllowSkip(supportHtmlCache);
        request.setCountdownSeconds(countDown);
        request.setCacheable(clickStatus);

        SplashH5Loader.H5LoaderHolder.getInstance().loadH5Page(splashView, request, null);
    }

    /**
     * 检查 SplashView 是否已准备好展示内容。
     * 根据 Campaign 的类型和资源加载情况，检查视频（如果有）、H5 页面（如果有）和图片（如果适用）是否已加载完成。
     * 如果所有需要加载的资源都已准备好，则返回 true；否则返回 false。
     *
     * @param splashView 要显示的 SplashView
     * @param campaign   包含要展示内容的 Campaign 对象
     * @return 如果 SplashView 已准备好显示，则返回 true；否则返回 false
     */
    public static boolean isReadyToShow(ATSplashView splashView, Campaign campaign) {
        // Starts false, so an image-only campaign without an image URL is never ready.
        boolean imageReady = false;
        if (splashView == null) {
            DebugLogger.logError(TAG, StringDecoder2.decode(""));
            return false;
        }

        boolean ready = true;

        // The checks chain: once ready is false, the later H5 checks are skipped.
        if (!TextUtils.isEmpty(campaign.getVideoUrl())) {
            ready = splashView.isVideoReady();
            DebugLogger.logError(TAG, StringDecoder2.decode("").concat(String.valueOf(ready)));
        }

        if (ready && !TextUtils.isEmpty(campaign.getHtmlUrl())) {
            ready = splashView.isH5Ready();
            DebugLogger.logError(TAG, StringDecoder2.decode("").concat(String.valueOf(ready)));
        }

        // A campaign with only a resource URL also depends on the view's H5 flag.
        if (ready && TextUtils.isEmpty(campaign.getHtmlUrl()) && !TextUtils.isEmpty(campaign.getResourceUrl())) {
            ready = splashView.isH5Ready();
            DebugLogger.logError(TAG, StringDecoder2.decode("").concat(String.valueOf(ready)));
        }

        // With neither URL the result is false whatever the video check gave, unless the
        // image-only branch below replaces it.
        if (TextUtils.isEmpty(campaign.getHtmlUrl()) && TextUtils.isEmpty(campaign.getResourceUrl())) {
            DebugLogger.logError(TAG, StringDecoder2.decode(""));
            // 既没有H5链接，也没有资源链接
            ready = false;
        }
        // Image-only replaces all earlier results, e.g. video not ready but image ready returns
        // true.
        if (campaign.isImageOnly()) {
            if (!TextUtils.isEmpty(campaign.getImageUrl())) {
                imageReady = splashView.isImageReady();
            }
            DebugLogger.logError(TAG, StringDecoder2.decode("").concat(String.valueOf(imageReady)));
            ready = imageReady;
        }
        return ready;
    }


    /**
     * 移除指定图片的加载状态。
     *
     * @param adKey 状态表中的键（图片URL）
     */
    public static void removeReadyState(String adKey) {
        readyStates.remove(adKey);
    }
}
