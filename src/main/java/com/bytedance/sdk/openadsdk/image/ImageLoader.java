/*
 * Builds one process-wide image ResourceStore and exposes it through static calls that create load
 * requests and query its cache. The public methods delegate to a nested holder whose static
 * initializer builds the store with an LruCache, an executor from ExecutorManager.getCpuPool(5)
 * and a downloader that fetches each image with a synchronous HTTP GET through the HttpClient
 * obtained from DownloadManager. When UrlAppender.isEnabled() is true, each request is wrapped
 * with its own RequestLogger.
 */
package com.bytedance.sdk.openadsdk.image;

import Rq.lTqGMF_2;

import android.content.Context;

import com.bytedance.sdk.component.executor2.ExecutorManager;
import com.bytedance.sdk.component.imageloader.Downloader;
import com.bytedance.sdk.component.imageloader.Request2;
import com.bytedance.sdk.component.imageloader.Resource;
import com.bytedance.sdk.component.imageloader.ResourceStore;
import com.bytedance.sdk.component.imageloader.Response2;
import com.bytedance.sdk.component.d.cache.ResourceCache;
import com.bytedance.sdk.component.imageloader.cache.config.ConfigBuilder;
import com.bytedance.sdk.component.imageloader.cache.lru.LruCache;
import com.bytedance.sdk.component.hash.StreamUtils;
import com.bytedance.sdk.component.imageloader.network.NetworkResult;
import com.bytedance.sdk.component.imageloader.network.NetworkTiming;
import com.bytedance.sdk.component.net.http.Headers;
import com.bytedance.sdk.component.net.http.HttpClient;
import com.bytedance.sdk.component.net.http.HttpRequest;
import com.bytedance.sdk.component.net.http.HttpResponse;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.CacheDirFactory;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.model.ImageInfo;
import com.bytedance.sdk.openadsdk.device.UrlAppender;
import com.bytedance.sdk.openadsdk.info.DownloadManager;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Provide {@link Resource} with image loading ability for the SDK
 *
 */
public class ImageLoader {

    /**
     * Create a new {@link Resource} with the given {@code url}
     */
    public static Resource createRequest(String url) {
        return ImageLoaderHolder.createRequest(url);
    }

    /**
     * Create a new {@link Resource} with the given {@link ImageInfo}
     *
     * @param info the {@link ImageInfo} bean
     */
    public static Resource createRequest(ImageInfo info) {
        return ImageLoaderHolder.createRequest(info);
    }

    /**
     * Get input stream of the image resource from cache
     */
    public static InputStream getCachedStream(String url, String cache) {
        return ImageLoaderHolder.getCachedStream(url, cache);
    }

    /**
     * Check the image resource in cache or not
     */
    public static boolean isCached(String url, String cache, String resId) {
        return ImageLoaderHolder.isCached(url, cache, resId);
    }

    /**
     * Get the inner {@link ResourceStore} object
     *
     */
    public static ResourceStore getLoader() {
        return ImageLoaderHolder.getLoader();
    }



    /**
     * Holder that creates the {@link ResourceStore} once
     *
     */
    public static final class ImageLoaderHolder {

        /**
         * Assigned once by the static initializer; every holder method reads it without further
         * checks.
         */
        private static ResourceStore loader;

        static {
            // Runs once, when ImageLoaderHolder is first touched through any ImageLoader call; JVM
            // class initialization makes concurrent first calls wait for this single store.
            loader = createLoader(AppContextHolder.getContext());
        }
        public static Resource createRequest(ImageInfo info) {
            return buildRequest(info);
        }

        private static Resource buildUrlRequest(String url) {
            return wrapRequest(loader.load(url));
        }

        private static Resource buildRequest(ImageInfo info) {
            // Unlike the URL-only variant, this passes the ImageInfo's size and key on to the
            // request.
            return wrapRequest(loader.load(info.getUrl())
                    .width(info.getWidth())
                    .height(info.getHeight())
                    .key(info.getKey()));
        }

        public static Resource createRequest(String url) {
            return buildUrlRequest(url);
        }

        public static InputStream getCachedStream(String url, String cache) {
            return fetchCachedStream(url, cache);
        }

        public static boolean isCached(String url, String cache, String resId) {
            return checkCached(url, cache, resId);
        }

        private static InputStream fetchCachedStream(String url, String cache) {
            return loader.getCachedStream(url, cache);
        }

        private static boolean checkCached(String url, String cache, String resId) {
            return loader.isCached(url, cache, resId);
        }

        public static ResourceStore getLoader() {
            return loader;
        }

        private static Resource wrapRequest(Resource request) {
            // A fresh RequestLogger per request gives each one its own sequence-numbered tag and
            // timing totals.
            if (UrlAppender.isEnabled()) {
                request = request.listener(new RequestLogger());
            }
            return request;
        }

        private static ResourceStore createLoader(Context context) {
            int mp, quota;
            // maxMemory is narrowed to int: a limit above Integer.MAX_VALUE keeps only its low 32
            // bits, so Long.MAX_VALUE becomes -1, the quota 0, and the 10 MB floor applies.
            mp = Long.valueOf(Runtime.getRuntime().maxMemory()).intValue();
            // A sixteenth of the heap: 256 MB gives 16 MB, kept as is; 64 MB gives 4 MB, raised to
            // 10 MB; 1.5 GB gives 96 MB, cut to 80 MB.
            quota = mp / 16;
            // memory cache between 10 MB and 80 MB, disk cache 40 MB
            LruCache cache = new LruCache(Math.max(Math.min(quota, 80 * 1024 * 1024), 10 * 1024 * 1024),
                    40L * 1024 * 1024, new File(CacheDirFactory.getImageCacheDir()));
            return ResourceCache.create(context, new ConfigBuilder()
                    .cache(cache)
                    .executor(ExecutorManager.getCpuPool(5))
                    .downloader(new Downloader() {
                        @Override
                        public Response2 download(Request2 request) {
                            return execute(request);
                        }

                        public NetworkResult execute(Request2 request) {
                            HttpClient client = DownloadManager.getInstance().getNetwork().getHttpClient();
                            HttpRequest httpRequest = new HttpRequest.Builder().url(request.getUrl()).get().build();
                            HttpResponse res = null;
                            // Timing is recorded only when the request asks for it; timestamps
                            // mark the start, the moment execute returns a response, and the end
                            // after the body is read, and every later step checks for null.
                            NetworkTiming timing = request.needsTiming() ? new NetworkTiming() : null;
                            if (timing != null) {
                                timing.markStart(System.currentTimeMillis());
                            }
                            try {
                                res = client.newCall(httpRequest).execute();
                                if (timing != null) {
                                    timing.markResponse(System.currentTimeMillis());
                                }
                                Map<String, String> headers = extractHeaders(request, res);
                                // Reads the whole body into memory; a failure here, or anywhere in
                                // the try, becomes an error result instead of propagating.
                                byte[] data = res.body().bytes();
                                if (timing != null) {
                                    timing.markEnd(System.currentTimeMillis());
                                }
                                // The HTTP status is passed through without checking, so
                                // non-success codes still produce a byte-array result carrying
                                // whatever body came back.
                                NetworkResult<byte[]> result = new NetworkResult<>(res.code(),
                                        data, "", headers);
                                result.setTiming(timing);
                                return result;
                            } catch (Throwable e) {
                                return errorResult(timing, e);
                            } finally {
                                // Runs on both the success and error paths, after the body bytes
                                // have been copied out; res is still null when the call itself
                                // threw.
                                StreamUtils.closeQuietly(res);
                            }
                        }

                        private Map<String, String> extractHeaders(Request2 request, HttpResponse res) {
                            // Builds a map only when the request wants headers, otherwise returns
                            // null. Headers with a null name are skipped, and for repeated names
                            // the HashMap keeps the last value, so two Set-Cookie lines leave only
                            // the second.
                            if (request.needsHeaders()) {
                                Headers headers = res.headers();
                                Map<String, String> ret = new HashMap<>();
                                int len = headers.size();
                                for (int i = 0; i < len; i++) {
                                    String name = headers.name(i);
                                    String value = headers.value(i);
                                    if (name != null) {
                                        ret.put(name, value);
                                    }
                                }
                                return ret;
                            }
                            return null;
                        }

                        // Status 0 marks a failed download; the Throwable itself becomes the
                        // payload, and the end time is stamped so partial timing still closes.
                        private NetworkResult errorResult(NetworkTiming timing, Throwable t) {
                            Logger2.d(lTqGMF_2.MYTYb1x(""), t.getMessage());
                            if (timing != null) {
                                timing.markEnd(System.currentTimeMillis());
                            }
                            NetworkResult<Throwable> result = new NetworkResult<>(0, t, lTqGMF_2.MYTYb1x(""));
                            result.setTiming(timing);
                            return result;
                        }
                    }).build());
        }
    }
}
