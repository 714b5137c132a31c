/*
 * Caches an ad's remote resources on the device and rewrites its HTML to point at the local
 * copies, then reports the outcome to a load listener. Each public caching method checks the e
 * field first and, when it is set, hands off to a twin method that does the same work through e
 * instead of d_4. Byte counts and per-resource outcomes from every path go into the shared g
 * object. The flag h, which is set on a matching result or a failed priority resource, stops the
 * HTML rewrite part way through. The listener in c_4 is cleared after its first callback, so at
 * most one of adReceived or failedToReceiveAd reaches it.
 */
package com.applovin.impl.sdk.f;

import text.StringCombiner;

import app.sync2.DebugLog;

import android.net.Uri;
import android.os.Bundle;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdkUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public abstract class c extends a implements com.applovin.impl.mediation.h.a {
   /**
    * Set to null by h() and by the runnable in i(), so whichever runs first is the only one that
    * reaches the listener.
    */
   private AppLovinAdLoadListener c_4;
   private final com.applovin.impl.sdk.s d_4;
   /**
    * When this is non-null it takes priority over d_4 in every method that has a d_4 path.
    */
   private final com.applovin.impl.sdk.t e;
   /**
    * Built once in the constructor by j(), so a later change to the br setting does not affect
    * this task.
    */
   private final Collection<Character> f;
   public final com.applovin.impl.sdk.ad.e a_5;
   /**
    * Receives cached file lengths through b(long), downloaded response sizes through a(long), and
    * one e() or f() call per HTML resource that was replaced or not.
    */
   private final com.applovin.impl.sdk.e.e g;
   /**
    * Polled between matches by the HTML rewrite, which returns the untouched input as soon as this
    * becomes true.
    */
   private boolean h;

   public c(String name, com.applovin.impl.sdk.ad.e ad, com.applovin.impl.sdk.n appLovinSdkImpl, AppLovinAdLoadListener loadListener) {
      super(name, appLovinSdkImpl);
      
      // Rejected before any field is assigned, so a constructed task always has a non-null a_5.
      if (ad == null) {
         throw new IllegalArgumentException(DebugLog.decodeString(""));
      } else {
         this.a_5 = ad;
         this.c_4 = loadListener;
         this.d_4 = appLovinSdkImpl.ad();
         this.e = appLovinSdkImpl.ac();
         this.f = this.j();
         this.g = new com.applovin.impl.sdk.e.e();
      }

   }

   /**
    * Key example: prefix "p_" with a normalized path "img/x.png" gives the key "p_img/x.png". A
    * file that already exists is reused and its length recorded. Otherwise baseUrl+relativePath is
    * downloaded, with baseUrl as the only entry in the fallback list. The result is built from a
    * prefix string and the absolute path, not from Uri.fromFile.
    */
   private Uri a(String baseUrl, String relativePath) {
      if (this.e != null) {
         return this.b(baseUrl, relativePath);
      }

      String normalizedPath = relativePath.replace(DebugLog.decodeString(""), DebugLog.decodeString(""));
      String prefix = this.a_5.L();
      String key = StringUtils.isValidString(prefix) ? StringCombiner.combine(prefix, normalizedPath) : normalizedPath;
      // A null file means the resource cannot be placed, so the caller keeps the remote URL in the
      // HTML.
      File cacheFile = this.d_4.a(key, this.b_3.N());
      if (cacheFile == null) {
         return null;
      } else {
         String fullUrl;
         if (cacheFile.exists()) {
            this.g.b(cacheFile.length());
            fullUrl = DebugLog.decodeString("");
         } else {
            fullUrl = StringCombiner.combine(baseUrl, relativePath);
            List<String> singleList = Arrays.asList(new String[]{baseUrl});
            
            // A failed download returns null rather than a URI to a file that is missing or
            // partial.
            if (!this.d_4.a(cacheFile, fullUrl, singleList, this.g)) {
               return null;
            }

            fullUrl = DebugLog.decodeString("");
         }

         return Uri.parse(fullUrl + cacheFile.getAbsolutePath());
      }
   }

   /**
    * Same steps as a(String, String), but it reads and downloads through e; the two must stay in
    * step because the HTML rewrite reaches either one through a(String, String).
    */
   private Uri b(String baseUrl, String relativePath) {
      String normalizedPath = relativePath.replace(DebugLog.decodeString(""), DebugLog.decodeString(""));
      String prefix = this.a_5.L();
      String key = StringUtils.isValidString(prefix) ? StringCombiner.combine(prefix, normalizedPath) : normalizedPath;
      File cacheFile = this.e.a(key, this.b_3.N());
      if (cacheFile == null) {
         return null;
      } else {
         String fullUrl;
         if (cacheFile.exists()) {
            this.g.b(cacheFile.length());
            fullUrl = DebugLog.decodeString("");
         } else {
            fullUrl = StringCombiner.combine(baseUrl, relativePath);
            List<String> singleList = Arrays.asList(new String[]{baseUrl});
            
            if (!this.e.a(cacheFile, fullUrl, singleList, this.g)) {
               return null;
            }

            fullUrl = DebugLog.decodeString("");
         }

         return Uri.parse(fullUrl + cacheFile.getAbsolutePath());
      }
   }

   /**
    * Uses the ad's I() list as backups and always allows a cached copy.
    */
   private Uri g(String str) {
      return this.c(str, this.a_5.I(), true);
   }

   // Characters that end a resource URL inside the HTML
   private Collection<Character> j() {
      HashSet<Character> delimiters = new HashSet<>();

      // Each character of the setting becomes a delimiter; repeated characters collapse in the
      // set.
      for (char c : this.b_3.a(com.applovin.impl.sdk.d.b.br).toCharArray()) {
         delimiters.add(c);
      }

      // Added unconditionally so a URL inside a double-quoted attribute always stops at its
      // closing quote.
      delimiters.add('"');
      return delimiters;
   }

   /**
    * The tag only labels log lines. A null URI or one with an empty string gives null; any other
    * is routed through g() into c().
    */
   private Uri a(Uri uri, String tag) {
      if (uri != null) {
         String str = uri.toString();
         if (StringUtils.isValidString(str)) {
            if (com.applovin.impl.sdk.w.a()) {
               this.a(DebugLog.decodeString("") + tag + DebugLog.decodeString(""));
            }

            return this.g(str);
         } else {
            if (com.applovin.impl.sdk.w.a()) {
               this.a(DebugLog.decodeString("") + tag + DebugLog.decodeString(""));
            }

            return null;
         }
      } else {
         if (com.applovin.impl.sdk.w.a()) {
            this.a(DebugLog.decodeString("") + tag + DebugLog.decodeString(""));
         }

         return null;
      }
   }

   public boolean b() {
      return this.h;
   }

   /**
    * Unlike c(), this one fails the load listener when the resource cannot be cached at all. A
    * missing file or a null URI only logs and returns null.
    */
   public Uri a(String url, List<String> backupUrls, boolean allowCached) {
      if (this.e != null) {
         return this.b(url, backupUrls, allowCached);
      }

      if (StringUtils.isValidString(url)) {
         if (com.applovin.impl.sdk.w.a()) {
            this.a(DebugLog.decodeString("") + url + DebugLog.decodeString(""));
         }

         String cachedPath = this.d_4.a(this.f(), url, this.a_5.L(), backupUrls, allowCached, this.g);
         if (StringUtils.isValidString(cachedPath)) {
            File file = this.d_4.a(cachedPath, this.f());
            
            if (file != null) {
               Uri fileUri = Uri.fromFile(file);
               if (fileUri != null) {
                  if (com.applovin.impl.sdk.w.a()) {
                     this.a(DebugLog.decodeString("") + this.a_5.getAdIdNumber() + DebugLog.decodeString("") + cachedPath);
                  }

                  return fileUri;
               }

               if (com.applovin.impl.sdk.w.a()) {
                  this.d(DebugLog.decodeString("") + file);
               }
            } else if (com.applovin.impl.sdk.w.a()) {
               this.d(DebugLog.decodeString("") + url + DebugLog.decodeString(""));
            }
         } else {
            if (com.applovin.impl.sdk.w.a()) {
               this.d(DebugLog.decodeString(""));
            }

            // Reports error -202 to the listener and clears it, so later failures in this task are
            // not reported again.
            this.h();
         }
      }

      return null;
   }

   /**
    * A quiet variant: every throwable is caught and logged, the listener is never told, and any
    * failure gives null.
    */
   public Uri c(String url, List<String> backupUrls, boolean allowCached) {
      if (this.e != null) {
         return this.d(url, backupUrls, allowCached);
      } else {
         try {
            String cachedResource = this.d_4.a(this.f(), url, this.a_5.L(), backupUrls, allowCached, this.g);
            if (StringUtils.isValidString(cachedResource)) {
               File cachedFile = this.d_4.a(cachedResource, this.f());
               
               if (cachedFile != null) {
                  Uri fileUri = Uri.fromFile(cachedFile);
                  if (fileUri != null) {
                     return fileUri;
                  }

                  if (com.applovin.impl.sdk.w.a()) {
                     this.d(DebugLog.decodeString(""));
                  }
               } else if (com.applovin.impl.sdk.w.a()) {
                  this.d(DebugLog.decodeString("") + cachedResource);
               }
            }
         } catch (Throwable throwable) {
            if (com.applovin.impl.sdk.w.a()) {
               this.a(DebugLog.decodeString("") + url, throwable);
            }
         }

         return null;
      }
   }

   /**
    * The e-backed twin of c(). Its logging is not gated by w.a().
    */
   public Uri d(String url, List<String> backupUrls, boolean allowCached) {
      try {
         String cachedResource = this.e.a(this.f(), url, this.a_5.L(), backupUrls, allowCached, this.g);
         if (StringUtils.isValidString(cachedResource)) {
            File cachedFile = this.e.a(cachedResource, this.f());
            
            if (cachedFile != null) {
               Uri fileUri = Uri.fromFile(cachedFile);
               if (fileUri != null) {
                  return fileUri;
               }
               this.d(DebugLog.decodeString(""));
            } else {
               this.d(DebugLog.decodeString("") + cachedResource);
            }
         }
      } catch (Throwable throwable) {
         this.a(DebugLog.decodeString("") + url, throwable);
      }

      return null;
   }

   /**
    * The e-backed twin of a(url, backupUrls, allowCached). On a failed cache it also fails the
    * listener and posts a Bundle through b_3.ai(), carrying the ad id, g.j() and, when g holds
    * one, the error message.
    */
   public Uri b(String resourceUrl, List<String> backupUrls, boolean isVideoCache) {
      if (StringUtils.isValidString(resourceUrl)) {
         this.a(DebugLog.decodeString("") + resourceUrl + DebugLog.decodeString(""));
         String cachedPath = this.e.a(this.f(), resourceUrl, this.a_5.L(), backupUrls, isVideoCache, this.g);
         if (StringUtils.isValidString(cachedPath)) {
            File file = this.e.a(cachedPath, this.f());
            
            if (file != null) {
               Uri fileUri = Uri.fromFile(file);
               if (fileUri != null) {
                  this.a(DebugLog.decodeString("") + this.a_5.getAdIdNumber() + DebugLog.decodeString("") + cachedPath);
                  return fileUri;
               }
               this.d(DebugLog.decodeString("") + file);
            } else {
               this.d(DebugLog.decodeString("") + resourceUrl + DebugLog.decodeString(""));
            }
         } else {
            this.d(DebugLog.decodeString(""));
            this.h();
            Bundle eventData = new Bundle();
            eventData.putLong(DebugLog.decodeString(""), this.a_5.getAdIdNumber());
            eventData.putInt(DebugLog.decodeString(""), this.g.j());
            Throwable throwable = this.g.i();
            // The message entry is left out when g recorded no throwable.
            if (throwable != null) {
               eventData.putString(DebugLog.decodeString(""), throwable.getMessage());
            }

            this.b_3.ai().a(eventData, DebugLog.decodeString(""));
         }
      }

      return null;
   }

   public Uri e(String url) {
      return this.a(url, this.a_5.I(), true);
   }

   /**
    * Fetches the URL as text over the network and leaves the local cache untouched. The body is
    * read from responseRef as soon as T().a returns, so null is returned unless the success
    * callback has already run by then.
    */
   public String f(String url) {
      if (!StringUtils.isValidString(url)) {
         return null;
      } else {
         com.applovin.impl.sdk.network.c request = ((com.applovin.impl.sdk.network.c.a) com.applovin.impl.sdk.network.c.a(this.b_3)
            .a(url)
            .b(DebugLog.decodeString("")))
            .a((Object) "")
            .a(0)
            .a();
         AtomicReference<String> responseRef = new AtomicReference<>(null);
         // The failure callback only logs, so responseRef stays null and the method returns null.
         this.b_3.T().a(request, new com.applovin.impl.sdk.network.b.a(), new com.applovin.impl.sdk.network.b.c<String>(){
			@Override
			public void a(int code, String message, String body) {
				c.this.d(DebugLog.decodeString("") + url + DebugLog.decodeString(""));
			}

			@Override
			public void a(String response, int code) {
				responseRef.set(response);
			}
		});
         String response = responseRef.get();
         if (response != null) {
            // Records the length in characters, so a body of "héllo" counts 5 even though its
            // encoded size differs.
            this.g.a((long)response.length());
         }

         return response;
      }
   }

   /**
    * The e-backed twin of a(String, List). Bytes come from the cached file when one exists
    * (recording its size via g.b); otherwise they are downloaded, stored into cacheFile and
    * recorded via g.a. The bytes are then decoded to a string.
    */
   public String b(String baseUrl, List<String> alternateUrls) {
      if (StringUtils.isValidString(baseUrl)) {
         Uri parsedUri = Uri.parse(baseUrl);
         if (parsedUri == null) {
            this.a(DebugLog.decodeString(""));
            return null;
         }

         String fileName;
         if (this.b_3.a(com.applovin.impl.sdk.d.b.fa).booleanValue()) {
            fileName = Utils.getFileName(parsedUri);
         } else {
            fileName = parsedUri.getLastPathSegment();
         }

         String prefix = this.a_5.L();
         String cacheKey = StringUtils.isValidString(prefix) ? prefix + fileName : fileName;
         File cacheFile = this.e.a(cacheKey, this.f());
         
         ByteArrayOutputStream outputStream = null;
         if (cacheFile != null && cacheFile.exists()) {
            outputStream = this.e.a(cacheFile);
         }

         if (outputStream == null) {
            outputStream = this.e.a(baseUrl, alternateUrls, true, this.g);
            if (outputStream != null) {
               this.e.a(outputStream, cacheFile);
               this.g.a((long)outputStream.size());
            }
         } else {
            this.g.b(outputStream.size());
         }

         try {
            return outputStream.toString(DebugLog.decodeString(""));
         } catch (UnsupportedEncodingException encodingException) {
            this.a(DebugLog.decodeString(""), encodingException);
            return null;
         } catch (Throwable throwable) {
            this.a(DebugLog.decodeString("") + baseUrl + DebugLog.decodeString(""), throwable);
         }
      }

      return null;
   }

   /**
    * Text fetch through d_4. Whether the file was already there or was just downloaded, the
    * content is always read back from the cached file, and any throwable in the process gives
    * null.
    */
   public String a(String url, List<String> urls) {
      if (this.e != null) {
         return this.b(url, urls);
      }

      if (StringUtils.isValidString(url)) {
         Uri parsedUri = Uri.parse(url);
         if (parsedUri == null) {
            if (com.applovin.impl.sdk.w.a()) {
               this.a(DebugLog.decodeString(""));
            }

            return null;
         }

         String fileName;
         if (this.b_3.a(com.applovin.impl.sdk.d.b.fa).booleanValue()) {
            fileName = Utils.getFileName(parsedUri);
         } else {
            fileName = parsedUri.getLastPathSegment();
         }

         String prefix = this.a_5.L();
         String cacheKey = StringUtils.isValidString(prefix) ? prefix + fileName : fileName;

         try {
            File cachedFile = this.d_4.a(cacheKey, this.f());
            if (cachedFile != null && cachedFile.exists()) {
               return this.d_4.a(cachedFile);
            } else {
               InputStream inputStream = null;

               try {
                  inputStream = this.d_4.a(url, urls, true, this.g);
                  if (inputStream != null) {
                     // A null stream skips the write, and the method still goes on to read
                     // whatever cachedFile holds.
                     this.d_4.b(inputStream, cachedFile);
                  }
               } finally {
                  // The stream is closed in finally so it is released even when writing to the
                  // file throws.
                  Utils.close(inputStream, this.b_3);
               }

               return this.d_4.a(cachedFile);
            }
         } catch (Throwable throwable) {
            if (com.applovin.impl.sdk.w.a()) {
               this.a(DebugLog.decodeString("") + url + DebugLog.decodeString(""), throwable);
            }

            return null;
         }
      } else {
         return null;
      }
   }

   // Replaces resource URLs starting with one of the given prefixes by their cached local copies
   public String a(String html, List<String> resourceKeys, com.applovin.impl.sdk.ad.e ad) {
      // An empty input, or the bs setting being off, returns the HTML unchanged without touching
      // any resource.
      if (!StringUtils.isValidString(html)) {
         return html;
      } else if (!this.b_3.a(com.applovin.impl.sdk.d.b.bs).booleanValue()) {
         if (com.applovin.impl.sdk.w.a()) {
            this.a(DebugLog.decodeString(""));
         }

         return html;
      } else {
         StringBuilder htmlBuilder = new StringBuilder(html);
         // Read once per call, before scanning begins.
         boolean shouldCancel = ad.shouldCancelHtmlCachingIfShown();
         boolean shouldSkipShown = ad.aK();
         List<String> priorityUrls = ad.H();

         for (String key : resourceKeys) {
            int searchIndex = 0;
            int index = 0;

            while (searchIndex < htmlBuilder.length()) {
               if (this.b()) {
                  return html;
               }

               // The search resumes at index, the end of the previous match, so a URL is not
               // matched twice from the same start.
               searchIndex = htmlBuilder.indexOf(key, index);
               if (searchIndex == -1) {
                  break;
               }

               int length = htmlBuilder.length();
               index = searchIndex;

               while (index < length && !this.f.contains(htmlBuilder.charAt(index))) {
                  index++;
               }

               // A URL with no delimiter before the end of the text aborts the whole rewrite and
               // returns the original HTML, dropping any replacements already made.
               if (index <= searchIndex || index == length) {
                  if (com.applovin.impl.sdk.w.a()) {
                     this.d(DebugLog.decodeString(""));
                  }

                  return html;
               }

               String resourcePath = htmlBuilder.substring(searchIndex + key.length(), index);
               if (StringUtils.isValidString(resourcePath)) {
                  // Once the ad has been shown, and the ad asks for caching to stop in that case,
                  // g is notified and the original HTML is returned.
                  if (shouldCancel && ad.hasShown()) {
                     if (com.applovin.impl.sdk.w.a()) {
                        this.a(DebugLog.decodeString(""));
                     }

                     this.g.a();
                     return html;
                  }

                  // The resource equal to ad.d() is left as a remote URL when the aK() flag is on.
                  if (shouldSkipShown && ad.d().equals(key + resourcePath)) {
                     if (com.applovin.impl.sdk.w.a()) {
                        this.a(DebugLog.decodeString("") + resourcePath + DebugLog.decodeString(""));
                     }
                  } else {
                     Uri cachedUri = this.a(key, resourcePath);
                     if (cachedUri != null) {
                        // The span from the start of the key to the delimiter is replaced, and the
                        // ad is told about the local URI.
                        htmlBuilder.replace(searchIndex, index, cachedUri.toString());
                        ad.b(cachedUri);
                        this.g.e();
                     } else {
                        // Only a failed URL listed in the ad's H() list fails the load. Setting h
                        // makes the next loop check return the original HTML; other failures are
                        // only counted in g.
                        if (priorityUrls.contains(key + resourcePath)) {
                           this.h();
                           this.h = true;
                        }

                        this.g.f();
                     }
                  }
               } else if (com.applovin.impl.sdk.w.a()) {
                  this.a(DebugLog.decodeString("") + resourcePath);
               }
            }
         }

         return htmlBuilder.toString();
      }
   }

   /**
    * Resolves the ad's aC() and aD() URIs through the c() path and stores any that succeed; one
    * that fails keeps its old value.
    */
   public void c() {
      if (com.applovin.impl.sdk.w.a()) {
         this.a(DebugLog.decodeString(""));
      }

      Uri resolvedUri = this.a(this.a_5.aC(), DebugLog.decodeString(""));
      if (resolvedUri != null) {
         this.a_5.c(resolvedUri);
      }

      Uri secondaryUri = this.a(this.a_5.aD(), DebugLog.decodeString(""));
      if (secondaryUri != null) {
         this.a_5.d(secondaryUri);
      }

      if (com.applovin.impl.sdk.w.a()) {
         this.a(DebugLog.decodeString("") + this.a_5.aC() + DebugLog.decodeString("") + this.a_5.aD());
      }
   }

   /**
    * Unregisters this task from J(), undoing the registration made in run().
    */
   public void a() {
      this.b_3.J().b(this);
   }

   @Override
   public void a(com.applovin.impl.mediation.a.a result) {
      // Only a result whose f() equals the ad's N(), ignoring case, cancels caching. Any result
      // still unregisters the task.
      if (result.f().equalsIgnoreCase(this.a_5.N())) {
         if (com.applovin.impl.sdk.w.a()) {
            this.d(DebugLog.decodeString(""));
         }

         this.h = true;
      }

      this.b_3.J().b(this);
   }

   public void h() {
      if (this.c_4 != null) {
         this.c_4.failedToReceiveAd(-202);
         this.c_4 = null;
      }
   }

   public void i() {
      if (com.applovin.impl.sdk.w.a()) {
         this.a(DebugLog.decodeString("") + this.a_5);
      }

      // The null check sits inside the runnable, so a failure reported through h() before it runs
      // stops adReceived from firing.
      AppLovinSdkUtils.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            if (c.this.c_4 != null) {
               c.this.c_4.adReceived(c.this.a_5);
               c.this.c_4 = null;
            }
         }
      });
   }

   @Override
   public void run() {
      // The task registers with J() only when the ad's M() is true; a() and a(result) later remove
      // it.
      if (this.a_5.M()) {
         if (com.applovin.impl.sdk.w.a()) {
            this.a(DebugLog.decodeString(""));
         }

         this.b_3.J().a(this);
      }

   }

   /**
    * Passes the counts gathered in g during caching, together with the given ad and b_3, to
    * com.applovin.impl.sdk.e.d.a.
    */
   public void a(AppLovinAdBase adBase) {
      com.applovin.impl.sdk.e.d.a(this.g, adBase, this.b_3);
   }
}
