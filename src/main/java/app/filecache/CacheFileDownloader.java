/*
 * Fetches a TrackSession's resource into its temporary file, resuming at the temp file's current
 * length, and moves the file to its final path once its size matches the expected total. The
 * constructor opens cacheAccessFile on the final file if that exists; otherwise it opens the temp
 * file and starts the download. The response callback in startDownload writes the body in
 * 8192-byte blocks at offsets counted from downloadedBytes, then calls commitTempFile, which
 * switches cacheAccessFile to the renamed file. Writes and that switch hold lock, and the volatile
 * totalLength and responseOk carry the callback's outcome.
 */
package app.filecache;

import app.util2.CoroutineUtils;

import app.sync2.StringDecoder.DebugLog;

import com.bytedance.sdk.component.b.a.b_2;
import com.bytedance.sdk.component.b.a.c;
import com.bytedance.sdk.component.b.a.i;
import com.bytedance.sdk.component.b.a.k;
import com.bytedance.sdk.component.b.a.m;
import com.bytedance.sdk.component.b.a.n;

import app.ads.config.AdHttpClient;

import media.format.TrackSession;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

public final class CacheFileDownloader {
   public final TrackSession config;
   public File tempFile;
   public File finalFile;
   /**
    * Starts at the int minimum until a callback runs; failure paths set -1, and a successful
    * response sets downloadedBytes plus body.a().
    */
   public volatile long totalLength;
   /**
    * Guards cacheAccessFile, so block writes and the close-and-reopen in commitTempFile never
    * overlap.
    */
   public final Object lock;
   /**
    * Offset to resume from, taken from the temp file's length when the constructor starts a
    * download.
    */
   public long downloadedBytes;
   public volatile boolean pending;
   public volatile boolean responseOk;
   public RandomAccessFile cacheAccessFile;

   public CacheFileDownloader(TrackSession session) {
      this.totalLength = -2147483648L;
      this.lock = new Object();
      this.downloadedBytes = 0L;
      this.pending = false;
      this.responseOk = false;
      this.cacheAccessFile = null;
      this.config = session;

      try {
         this.tempFile = CoroutineUtils.createEncodedFile(session.name, session.getChecksum());
         this.finalFile = CoroutineUtils.createFileInDir(session.name, session.getChecksum());
         // When the final file exists nothing is downloaded and downloadedBytes stays 0.
         if (this.finalFile.exists()) {
            this.cacheAccessFile = new RandomAccessFile(this.finalFile, DebugLog.decodeString(""));
         } else {
            this.cacheAccessFile = new RandomAccessFile(this.tempFile, DebugLog.decodeString(""));
         }

         if (!this.finalFile.exists()) {
            // Resume example: a temp file of 100000 bytes makes writes start at offset 100000, and
            // that number is sent with the request.
            this.downloadedBytes = this.tempFile.length();
            this.startDownload();
         }
      } catch (Throwable e) {
         // A failure here is only logged with the session URL; no download starts, and
         // cacheAccessFile may stay null.
         DebugLog.decodeString("");
         DebugLog.logDebug(DebugLog.decodeString(""), session.getUrl(), DebugLog.decodeString(""));
      }

   }

   // Moves the completed temporary file to its final place and reopens it there.
   public static void commitTempFile(CacheFileDownloader downloader) throws IOException {
      // Holding lock keeps a block write from using the handle while it is closed and reopened.
      Object lock = downloader.lock;
      synchronized(lock) {
         // An existing final file is left alone: the method logs and returns without renaming.
         if (downloader.finalFile.exists()) {
            DebugLog.decodeString("");
            DebugLog.logDebug(DebugLog.decodeString(""), downloader.config.getUrl(), downloader.config.getChecksum());
            return;
         }

         try {
            // renameTo reports failure by returning false; the IOException thrown for that is
            // caught just below, so callers see no exception from this path.
            if (downloader.tempFile.renameTo(downloader.finalFile)) {
               if (downloader.cacheAccessFile != null) {
                  downloader.cacheAccessFile.close();
               }

               // The old handle pointed at the temp path, so a new one is opened on the final file
               // for later use.
               downloader.cacheAccessFile = new RandomAccessFile(downloader.finalFile, DebugLog.decodeString(""));
               DebugLog.decodeString("");
               DebugLog.logDebug(DebugLog.decodeString(""), downloader.config.getChecksum(), downloader.config.getUrl());
            } else {
               throw new IOException(DebugLog.decodeString("") + downloader.tempFile + DebugLog.decodeString("") + downloader.finalFile + DebugLog.decodeString(""));
            }
         } catch (Throwable e) {
            e.printStackTrace();
            DebugLog.decodeString("");
            e.getMessage();
         }
      }

   }

   public final void startDownload() {
      i.a builder;
      if (AdHttpClient.getClient() != null) {
         builder = AdHttpClient.getClient().b();
      } else {
         builder = new i.a(DebugLog.decodeString(""));
      }

      // The session's connect, read and write timeouts are applied in milliseconds.
      builder.a((long)this.config.connectTimeout, TimeUnit.MILLISECONDS).b((long)this.config.readTimeout, TimeUnit.MILLISECONDS).c((long)this.config.writeTimeout, TimeUnit.MILLISECONDS);
      i client = builder.a();
      DebugLog.decodeString("");
      DebugLog.logDebug(DebugLog.decodeString(""), this.downloadedBytes, DebugLog.decodeString(""), this.config.getChecksum());
      // The request carries downloadedBytes and the session URL, and the callback object passed
      // here handles both outcomes.
      client.a((new k.a()).a(DebugLog.decodeString(""), DebugLog.decodeString("") + this.downloadedBytes + DebugLog.decodeString("")).a(this.config.getUrl()).a().b()).a(new c() {
         // An IOException outcome marks the download failed: responseOk false and totalLength -1.
         @Override
         public final void a(b_2 call, IOException error) {
            CacheFileDownloader.this.responseOk = false;
            CacheFileDownloader.this.totalLength = -1L;
         }

         @Override
         public final void a(b_2 call, m response) throws IOException {
            // A null response counts as a failure and returns before the try, so the finally block
            // never runs for it.
            if (response == null) {
               CacheFileDownloader.this.responseOk = false;
               CacheFileDownloader.this.totalLength = -1L;
               return;
            }

            InputStream stream = null;
            n body = null;
            try {
               CacheFileDownloader.this.responseOk = response.d();
               if (!CacheFileDownloader.this.responseOk) {
                  CacheFileDownloader.this.responseOk = false;
                  CacheFileDownloader.this.totalLength = -1L;
               } else {
                  body = response.f();
                  if (CacheFileDownloader.this.responseOk && body != null) {
                     // The expected total counts bytes already on disk: 100000 resumed plus a
                     // body.a() of 50000 gives 150000.
                     CacheFileDownloader.this.totalLength = CacheFileDownloader.this.downloadedBytes + body.a();
                     stream = body.c();
                  }

                  if (stream != null) {
                     byte[] buffer = new byte[8192];
                     long writePosition = CacheFileDownloader.this.downloadedBytes;
                     long received = 0L;
                     int buffered = 0;

                     while(true) {
                        // Each read fills only the rest of the buffer, so buffered never exceeds
                        // 8192.
                        int read = stream.read(buffer, buffered, 8192 - buffered);
                        if (read == -1) {
                           break;
                        }

                        buffered += read;
                        received += (long)read;
                        // Write out once a full block is buffered or the last byte has arrived.
                        boolean flush = received % 8192L == 0L || received == CacheFileDownloader.this.totalLength - CacheFileDownloader.this.downloadedBytes;

                        DebugLog.decodeString("");
                        DebugLog.logDebug(DebugLog.decodeString(""), flush, DebugLog.decodeString(""), buffered, DebugLog.decodeString(""), CacheFileDownloader.this.totalLength, DebugLog.decodeString(""), received, DebugLog.decodeString(""), CacheFileDownloader.this.downloadedBytes, DebugLog.decodeString(""), CacheFileDownloader.this.config.getChecksum(), DebugLog.decodeString(""), CacheFileDownloader.this.config.getUrl());
                        // With reads of 5000 and 3192 bytes, received reaches 8192, the full
                        // buffer is written at writePosition, writePosition advances by 8192 and
                        // buffered resets to 0.
                        if (flush) {
                           Object lock = CacheFileDownloader.this.lock;
                           synchronized(lock) {
                              RandomAccessFile file = CacheFileDownloader.this.cacheAccessFile;
                              int position = Long.valueOf(writePosition).intValue();
                              CacheFileDownloader.this.config.getChecksum();
                              long seekPosition = (long)position;
                              try {
                                 file.seek(seekPosition);
                                 file.write(buffer, 0, buffered);
                              } catch (Throwable e) {
                                 e.printStackTrace();
                              }

                              writePosition += (long)buffered;
                              buffered = 0;
                           }
                        }
                     }

                     // The stream ended with a partial block still buffered: write it out too.
                     if (buffered > 0) {
                        // This write has no local catch, so an error reaches the outer handler,
                        // which marks failure and so prevents the commit.
                        synchronized(CacheFileDownloader.this.lock) {
                           CacheFileDownloader.this.cacheAccessFile.seek(writePosition);
                           CacheFileDownloader.this.cacheAccessFile.write(buffer, 0, buffered);
                        }
                     }

                     DebugLog.decodeString("");
                     DebugLog.logDebug(DebugLog.decodeString(""), CacheFileDownloader.this.downloadedBytes, DebugLog.decodeString(""), CacheFileDownloader.this.totalLength, DebugLog.decodeString(""), received, DebugLog.decodeString(""), received == CacheFileDownloader.this.totalLength - CacheFileDownloader.this.downloadedBytes, DebugLog.decodeString(""), CacheFileDownloader.this.config.getUrl());
                  }
               }
            } catch (Throwable e) {
               // Any exception while reading or writing marks failure, so the finally block will
               // not commit.
               CacheFileDownloader.this.responseOk = false;
               CacheFileDownloader.this.totalLength = -1L;
               e.printStackTrace();
            } finally {
               try {
                  if (stream != null) {
                     stream.close();
                  }

                  if (body != null) {
                     body.close();
                  }

                  response.close();
                  // The commit depends on the temp file's length on disk, not on received; a
                  // stream that ended early leaves the temp file in place for a later constructor
                  // to resume from.
                  if (CacheFileDownloader.this.responseOk && CacheFileDownloader.this.tempFile.length() == CacheFileDownloader.this.totalLength) {
                     commitTempFile(CacheFileDownloader.this);
                  }
               } catch (Throwable e) {
                  e.printStackTrace();
               }
            }
         }
      });
   }
}
