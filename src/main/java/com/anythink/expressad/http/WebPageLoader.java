/*
 * Resolves where a URL finally lands by loading it in an off-screen WebView and following its
 * redirects until the callback accepts a URL, a page error is reported, or a main-thread timeout
 * fires. A load call stores the URL and callback, then on the main thread builds the WebView and
 * loads either the URL or the supplied HTML. The WebViewClient copies each started or redirected
 * URL into the shared url field and asks the callback whether to stop there. The WebChromeClient
 * arms a short timeout once a page reaches full progress without a redirect. Most updates to the
 * shared flags happen under a lock on the static logTag string.
 */
package com.anythink.expressad.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.anythink.expressad.ExpressConfig;
import com.anythink.expressad.cache2.AdCache;
import com.anythink.expressad.cache2.SettingCache;
import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.util.DebugLogger;

import decoder.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a URL in a hidden WebView and follows its redirects until the callback
 * accepts one, an error occurs or a timeout fires.
 */
public class WebPageLoader {
   private WebView webView;
   /**
    * Also the monitor for every synchronized block here, so all instances of this class share one
    * lock.
    */
   private static final String logTag = "";
   public static long lastLoadTime;
   /**
    * Both defaults are replaced by the constructor, and by loadInternal when inline HTML is
    * loaded.
    */
   private int longTimeout = 15000;
   private int shortTimeout = 3000;
   private static final int STATE_IDLE = 0;
   private static final int STATE_SHORT_TIMEOUT = 1;
   private static final int STATE_LONG_TIMEOUT = 2;
   /**
    * The shown code writes 0 when a page starts after finishing, 1 from the short timeout and 2
    * from the long timeout.
    */
   private int loadState;
   /**
    * Set when a second page start happens on the same WebView, detected through the view tag set
    * on the first start.
    */
   public boolean pageReloaded;
   /**
    * Set by every redirect and cleared at each page start; while set, reaching full progress does
    * not arm the short timeout.
    */
   public boolean urlOverridden;
   private String url;
   private String htmlData;
   private String referer;
   private AdCache adConfig;
   private LoadCallback callback;
   private boolean useHeaders;
   /**
    * Once true, later page starts and redirects leave url unchanged and call finishLoad again, so
    * onFinish can be reported more than once.
    */
   private boolean finished;
   private boolean timeoutFired = false;
   /**
    * Posted on mainHandler. When it runs it marks the timeout, destroys the WebView and reports
    * onFinish with whatever URL was reached last.
    */
   private final Runnable shortTimeoutTask = new Runnable() {
      @Override
      public final void run() {
         WebPageLoader.this.timeoutFired = true;
         WebPageLoader.this.loadState = 1;
         DebugLogger.logError(logTag, StringDecoder.decode("") + WebPageLoader.this.shortTimeout + StringDecoder.decode(""));
         WebPageLoader.this.destroyAndNotify();
      }
   };
   /**
    * Same as the short timeout, but records state 2; it is re-armed on every page start.
    */
   private final Runnable longTimeoutTask = new Runnable() {
      @Override
      public final void run() {
         WebPageLoader.this.timeoutFired = true;
         WebPageLoader.this.loadState = 2;
         DebugLogger.logError(logTag, StringDecoder.decode("") + WebPageLoader.this.longTimeout + StringDecoder.decode(""));
         WebPageLoader.this.destroyAndNotify();
      }
   };
   /**
    * The timeouts and deferred loads all go to the main looper, so they run on the thread that
    * created and drives the WebView.
    */
   private Handler mainHandler = new Handler(Looper.getMainLooper());

   /**
    * Returning true from shouldHandleStart or shouldHandleUrl stops the redirect chain at that
    * URL.
    */
   public interface LoadCallback {
      void onFinish(String finalUrl, String originalUrl);

      void onError(String errorMsg, String finalUrl, String originalUrl);

      boolean shouldHandleStart(String url);

      boolean shouldHandleUrl(String url);

      /**
       * The shown caller ignores the returned value.
       */
      boolean onPageReady();
   }

   /**
    * Both timeouts get the same value: the configured timeout when the flag is true, the retry
    * timeout otherwise. A missing global setting falls back to a default one.
    */
   public WebPageLoader(boolean isLongTimeout) {
      SettingCache.getInstance();
      SdkContext.getInstance().getAppId();
      this.adConfig = SettingCache.getGlobalSetting();
      if (this.adConfig == null) {
         SettingCache.getInstance();
         this.adConfig = SettingCache.createDefaultSetting();
      }

      this.useHeaders = this.adConfig.isUseHeaders();
      if (isLongTimeout) {
         this.longTimeout = (int) this.adConfig.getTimeoutMillis();
         this.shortTimeout = (int) this.adConfig.getTimeoutMillis();
      } else {
         this.longTimeout = (int) this.adConfig.getRetryTimeoutMillis();
         this.shortTimeout = (int) this.adConfig.getRetryTimeoutMillis();
      }

   }

   /**
    * Used only by the timeout runnables. Cancelling both timeouts first keeps the other one from
    * firing after the WebView is destroyed; any exception is logged and swallowed.
    */
   private void destroyAndNotify() {
      synchronized (logTag) {
         try {
            this.cancelAllTimeouts();
            this.webView.destroy();
            if (this.callback != null) {
               this.callback.onFinish(this.url, this.referer);
            }
         } catch (Exception e) {
            DebugLogger.logError(logTag, StringDecoder.decode(""));
         } catch (Throwable e) {
            DebugLogger.logError(logTag, StringDecoder.decode(""));
         }

      }
   }

   private void cancelAllTimeouts() {
      this.cancelShortTimeout();
      this.cancelLongTimeout();
   }

   /**
    * Unlike destroyAndNotify this leaves the WebView alive, so later callbacks can still arrive
    * and reach this method again.
    */
   private void finishLoad() {
      synchronized (logTag) {
         try {
            this.cancelAllTimeouts();
            if (this.callback != null) {
               this.callback.onFinish(this.url, this.referer);
            }
         } catch (Exception e) {
            DebugLogger.logError(logTag, StringDecoder.decode(""));
         } catch (Throwable e) {
            DebugLogger.logError(logTag, StringDecoder.decode(""));
         }

      }
   }

   /**
    * Removing the pending task before posting keeps at most one instance queued, so each call
    * pushes the deadline forward: with 15000 ms, starts at 0 ms and 10000 ms make it fire at 25000
    * ms unless cancelled.
    */
   private void restartLongTimeout() {
      this.cancelLongTimeout();
      this.mainHandler.postDelayed(this.longTimeoutTask, (long) this.longTimeout);
   }

   private void restartShortTimeout() {
      this.cancelShortTimeout();
      this.mainHandler.postDelayed(this.shortTimeoutTask, (long) this.shortTimeout);
   }

   /**
    * Posts without removing a pending instance, so two calls queue two runs.
    */
   private void scheduleLongTimeout() {
      this.mainHandler.postDelayed(this.longTimeoutTask, (long) this.longTimeout);
   }

   private void cancelLongTimeout() {
      this.mainHandler.removeCallbacks(this.longTimeoutTask);
   }

   private void scheduleShortTimeout() {
      this.mainHandler.postDelayed(this.shortTimeoutTask, (long) this.shortTimeout);
   }

   private void cancelShortTimeout() {
      this.mainHandler.removeCallbacks(this.shortTimeoutTask);
   }

   /**
    * The string after targetUrl is stored as inline HTML; when non-empty it is loaded with
    * targetUrl as its base URL. A null callback throws before any field changes.
    */
   public final void load(String unitId, final String adFormat, final String userAgent, final Context context, String targetUrl, String databaseName, LoadCallback cb) {
      if (cb == null) {
         throw new NullPointerException(StringDecoder.decode(""));
      } else {
         this.htmlData = databaseName;
         this.url = targetUrl;
         this.callback = cb;
         this.loadOnMainThread(unitId, adFormat, userAgent, context);
      }
   }

   /**
    * Does not clear htmlData, so HTML stored by an earlier call on this instance is loaded again
    * instead of fetching the URL.
    */
   public final void load(String unitId, final String adFormat, final String userAgent, final Context context, String targetUrl, LoadCallback cb) {
      if (cb == null) {
         throw new NullPointerException(StringDecoder.decode(""));
      } else {
         this.url = targetUrl;
         this.callback = cb;
         this.loadOnMainThread(unitId, adFormat, userAgent, context);
      }
   }

   /**
    * The url field is read when the posted task runs, so another load call made before then
    * changes which URL is loaded.
    */
   private void loadOnMainThread(String unitId, final String adFormat, final String userAgent, final Context context) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         this.loadInternal(adFormat, userAgent, context, this.url);
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
               WebPageLoader.this.loadInternal(adFormat, userAgent, context, WebPageLoader.this.url);
            }
         });
      }

   }

   /**
    * No timeout is armed here; the first one starts from onPageStarted. Any throwable during setup
    * or loading is reported through onError, and then no timeout is ever armed.
    */
   private void loadInternal(String unitId, String adFormat, Context context, String targetUrl) {
      try {
         this.setupWebView(context, unitId, adFormat);
         if (!TextUtils.isEmpty(this.htmlData)) {
            this.webView.getSettings().setDefaultTextEncodingName(StringDecoder.decode(""));
            // Inline HTML cuts both timeouts to 2000 ms, overriding the values set in the
            // constructor.
            this.shortTimeout = 2000;
            this.longTimeout = 2000;
            DebugLogger.logWarn(logTag, this.htmlData);
            this.webView.loadDataWithBaseURL(targetUrl, this.htmlData, StringDecoder.decode(""), StringDecoder.decode(""), targetUrl);
            return;
         }

         if (this.useHeaders) {
            Map<String, String> headers = new HashMap<>();
            // Nothing has loaded yet in the freshly created WebView, so this header is normally
            // left out on the first request.
            if (this.webView.getUrl() != null) {
               headers.put(StringDecoder.decode(""), this.webView.getUrl());
            }

            this.webView.loadUrl(targetUrl, headers);
         } else {
            this.webView.loadUrl(targetUrl);
         }
      } catch (Throwable t) {
         try {
            if (this.callback != null) {
               this.callback.onError(this.url, t.getMessage(), this.referer);
            }
         } catch (Exception ignored) {
         }
      }

   }

   @SuppressLint("SetJavaScriptEnabled")
   private void setupWebView(Context context, final String sdkKey, final String appId) {
      this.webView = new WebView(context);
      this.webView.getSettings().setJavaScriptEnabled(true);
      // Value 2 is WebSettings.LOAD_NO_CACHE, so every hop of the chain is fetched from the
      // network.
      this.webView.getSettings().setCacheMode(2);
      this.webView.getSettings().setLoadsImagesAutomatically(false);
      this.webView.setWebViewClient(new WebViewClient() {
         @Override
         public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            try {
               view.loadUrl(StringDecoder.decode(""));
               if (WebPageLoader.this.finished) {
                  WebPageLoader.this.loadState = 0;
                  WebPageLoader.this.finishLoad();
                  return;
               }

               WebPageLoader.this.urlOverridden = false;
               // The tag is set on the first start only, which is how a later start is recognised
               // as a reload.
               if (view.getTag() == null) {
                  view.setTag(StringDecoder.decode(""));
               } else {
                  WebPageLoader.this.pageReloaded = true;
               }

               synchronized (logTag) {
                  String logPrefix = StringDecoder.decode("");
                  // Only changes the log prefix; control flow does not depend on it.
                  if (this.isPageReloadedOrOverridden()) {
                     logPrefix = logPrefix + StringDecoder.decode("");
                  }

                  if (URLUtil.isHttpsUrl(url)) {
                     DebugLogger.logError(logTag, logPrefix + url);
                  } else {
                     DebugLogger.logWarn(logTag, logPrefix + url);
                  }

                  WebPageLoader.this.url = url;
                  if (WebPageLoader.this.callback != null && WebPageLoader.this.callback.shouldHandleStart(url)) {
                     WebPageLoader.this.finished = true;
                     WebPageLoader.this.finishLoad();
                  } else {
                     WebPageLoader.this.restartLongTimeout();
                  }

               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         @Override
         public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            try {
               view.loadUrl(StringDecoder.decode(""));
            } catch (Exception e) {
               e.printStackTrace();
            }

         }

         @Override
         public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            synchronized (logTag) {
               DebugLogger.logInfo(logTag, StringDecoder.decode("").concat(String.valueOf(url)));
               WebPageLoader.this.urlOverridden = true;
               WebPageLoader.this.cancelShortTimeout();
               // After finishing, every further redirect is swallowed and reported again through
               // finishLoad.
               if (WebPageLoader.this.finished) {
                  WebPageLoader.this.cancelLongTimeout();
                  WebPageLoader.this.finishLoad();
                  return true;
               }

               WebPageLoader.this.url = url;
               if (WebPageLoader.this.callback != null && WebPageLoader.this.callback.shouldHandleUrl(url)) {
                  WebPageLoader.this.finished = true;
                  WebPageLoader.this.cancelLongTimeout();
                  WebPageLoader.this.finishLoad();
                  return true;
               }
            }

            // Load the redirect in this WebView so the timeouts keep tracking it
            if (WebPageLoader.this.useHeaders) {
               Map<String, String> headers = new HashMap<>();
               if (WebPageLoader.this.webView.getUrl() != null) {
                  headers.put(StringDecoder.decode(""), WebPageLoader.this.webView.getUrl());
               }

               WebPageLoader.this.webView.loadUrl(url, headers);
            } else {
               WebPageLoader.this.webView.loadUrl(url);
            }

            return true;
         }

         private boolean isPageReloadedOrOverridden() {
            return WebPageLoader.this.pageReloaded || WebPageLoader.this.urlOverridden;
         }

         @Override
         public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            DebugLogger.logWarn(logTag, StringDecoder.decode("") + errorCode + StringDecoder.decode("") + view.getUrl() + StringDecoder.decode("") + description + StringDecoder.decode("") + failingUrl);
            synchronized (logTag) {
               WebPageLoader.this.finished = true;
               WebPageLoader.this.cancelAllTimeouts();
               WebPageLoader.this.finishLoad();
            }

            if (WebPageLoader.this.callback != null) {
               WebPageLoader.this.callback.onError(view.getUrl(), description, WebPageLoader.this.referer);
            }

         }

         @Override
         public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            try {
               DebugLogger.logInfo(logTag, StringDecoder.decode("") + ExpressConfig.cancelOnSslError);
               if (ExpressConfig.cancelOnSslError && handler != null) {
                  handler.cancel();
               }

               if (!TextUtils.isEmpty(appId)) {
                  TextUtils.isEmpty(sdkKey);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      });
      WebChromeClient webChromeClient = new WebChromeClient() {
         @Override
         public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return true;
         }

         @Override
         public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return true;
         }

         @Override
         public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return true;
         }

         @Override
         public final void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
               try {
                  DebugLogger.logWarn(logTag, StringDecoder.decode("") + view.getUrl());
                  view.loadUrl(StringDecoder.decode(""));
                  if (!WebPageLoader.this.finished) {
                     if (!WebPageLoader.this.urlOverridden) {
                        WebPageLoader.this.restartShortTimeout();
                     }
                  }

                  if (WebPageLoader.this.callback != null) {
                     LoadCallback loadCallback = WebPageLoader.this.callback;
                     view.getUrl();
                     loadCallback.onPageReady();
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

         }
      };
      this.webView.setWebChromeClient(webChromeClient);
   }

}
