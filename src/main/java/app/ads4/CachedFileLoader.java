/*
 * Downloads a URL into a local cache directory, or serves it from that directory if it is already
 * there, and reports the outcome through the inherited report method and runnables posted to
 * AdUtils.mainHandler. The constructor picks the directory, and loadFile fails at once if that did
 * not work. loadFile first evicts the oldest cached files until the count is within a configured
 * limit. It then treats a file as cached only if its marker file also exists. Otherwise it claims
 * the URL in a shared pending set, streams the body with size, time and cancellation checks, and
 * writes the marker last.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzbz;
import com.google.android.gms.ads.internal.zzt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Class used to get files from the disk cache or download them into the cache the first time.
 */
public final class CachedFileLoader extends LoadStrategy {
  /**
   * Shared by every instance: keys of the form cache directory path plus URL for downloads in
   * progress. Each exit of loadFile after a key is added removes it again.
   */
  public static final Set pendingDownloads =
      Collections.synchronizedSet(new HashSet<String>());
  public static final DecimalFormat sizeFormat =
      new DecimalFormat(TextCodec.Decoder.decode(""));
  public File cacheDir;
  /**
   * Set by cancel and read once per copied chunk. After a failure it also decides whether the
   * failure is logged as info or as a warning.
   */
  public boolean cancelled;

  public CachedFileLoader(AdSlot2 slot2) {
    super(slot2);
    var cacheRoot = FrameCallbacks.getCacheDir();
    if (cacheRoot == null) {
      AdLog.logWarning(TextCodec.Decoder.decode(""));
      return;
    }
    this.cacheDir = new File(cacheRoot, TextCodec.Decoder.decode(""));
    // The directory is disabled (set to null) when it can neither be found nor created, or when it
    // cannot be made readable and executable for all users.
    if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
      AdLog.logWarning(TextCodec.Decoder.decode("")
          + cacheDir.getAbsolutePath());
      cacheDir = null;
    } else if (!cacheDir.setReadable(true, false)
        || !cacheDir.setExecutable(true, false)) {
      AdLog
          .logWarning(TextCodec.Decoder.decode("")
              + cacheDir.getAbsolutePath());
      cacheDir = null;
    }
  }

  @Override
  public final boolean loadFile(String url) {
    if (cacheDir == null) {
      report(url, null,
          TextCodec.Decoder.decode(""),
          null);
      return false;
    }
    // Counts data files (names without the marker suffix) and deletes the oldest until the count
    // is at most Flags.retryCount. With a limit of 3 and 5 files, it deletes twice, recounting
    // each time, then stops. If a deletion fails, the load is reported as failed.
    for (; ; ) {
      int downloadsCount = 0;
      if (cacheDir != null) {
        for (var file : cacheDir.listFiles()) {
          if (!file.getName().endsWith(TextCodec.Decoder.decode(""))) {
            downloadsCount++;
          }
        }
      }
      int maxCount = (Integer) zzba.zzc().get(Flags.retryCount);
      if (downloadsCount <= maxCount) {
        break;
      }
      // Remove oldest file
      if (cacheDir == null
          || !deleteOldestFile(cacheDir)) {
        AdLog.logWarning(TextCodec.Decoder.decode(""));
        report(url, null,
            TextCodec.Decoder.decode(""),
            null);
        return false;
      }
    }
    // Hashing the URL gives each URL a fixed file name, and the marker file's name is that name
    // plus a suffix.
    var fileName = AdUtils.hashDefault(url);
    var file = new File(cacheDir, fileName);
    var timeFile = new File(cacheDir, file.getName() + TextCodec.Decoder.decode(""));

    // A hit needs the marker as well as the data file. The marker is created only after a complete
    // download, so a data file without one is fetched again.
    if (file.isFile() && timeFile.isFile()) {
      long length = file.length();
      AdLog.logDebug(TextCodec.Decoder.decode("") + url);
      AdUtils.mainHandler.post(new ResultReporter(
          this, url, file.getAbsolutePath(), (int) length));
      return true;
    }

    // The check and the add happen under one lock. Of two concurrent calls for the same directory
    // and URL, the second reports failure and returns false.
    String key = cacheDir.getAbsolutePath() + url;
    synchronized (pendingDownloads) {
      if (!pendingDownloads.contains(key)) {
        pendingDownloads.add(key);
      } else {
        AdLog.logWarning(TextCodec.Decoder.decode("")
            + url);
        report(url, file.getAbsolutePath(),
            TextCodec.Decoder.decode(""),
            null);
        return false;
      }
    }

    FileOutputStream fileOutputStream = null;
    String errorReason = TextCodec.Decoder.decode("");
    String errorDetail = null;
    Exception exception = null;

    try {
      HttpURLConnection urlConnection = new ConnectionFactory().openConnection(new ConnectionRequest(
          url,
          1));
      final int responseCode = urlConnection.getResponseCode();
      // Any status of 400 or above fails. errorReason and errorDetail are set before the throw so
      // the common failure path reports them.
      if (responseCode >= 400) {
        errorReason = TextCodec.Decoder.decode("");
        errorDetail = TextCodec.Decoder.decode("") + Integer.toString(responseCode);
        throw new IOException(TextCodec.Decoder.decode("")
            + responseCode + TextCodec.Decoder.decode("")
            + url);
      }
      int bytesCopied = 0;
      int expectedContentLength = urlConnection.getContentLength();
      // An unknown (negative) length is rejected before any body bytes are read.
      if (expectedContentLength < 0) {
        {
          AdLog.logWarning(
              TextCodec.Decoder.decode("")
                  + url);
          report(url, file.getAbsolutePath(),
              TextCodec.Decoder.decode(""),
              null);
          pendingDownloads.remove(key);
          return false;
        }
      }
      String expectedContentLengthStr = sizeFormat.format(expectedContentLength);
      int maxAllowedSize = (Integer) zzba.zzc().get(Flags.maxFileSize);
      // A declared length above Flags.maxFileSize is rejected up front. The running total is
      // checked again while copying.
      if (expectedContentLength > maxAllowedSize) {
        AdLog.logWarning(TextCodec.Decoder.decode("")
            + expectedContentLengthStr
            + TextCodec.Decoder.decode("")
            + url);
        String sizePrefix = TextCodec.Decoder.decode("");
        report(url, file.getAbsolutePath(),
            TextCodec.Decoder.decode(""),
            sizePrefix
                + expectedContentLengthStr);
        pendingDownloads.remove(key);
        return false;
      } else {
        AdLog.logDebug(
            TextCodec.Decoder.decode("")
                + expectedContentLengthStr
                + TextCodec.Decoder.decode("")
                + url);
      }
      var rbc = Channels.newChannel(urlConnection.getInputStream());
      fileOutputStream = new FileOutputStream(file);
      var channel = fileOutputStream.getChannel();
      var bufferSize = 1024 * 1024;
      var buffer = ByteBuffer.allocate(bufferSize);
      var clock = zzt.zzB();
      long startTime = clock.currentTimeMillis();
      long timer = (Long) zzba.zzc().get(Flags.tinyDelayMillis);
      zzbz limit = new zzbz(timer);
      long timeoutSeconds = (Long) zzba.zzc().get(Flags.downloadTimeoutSeconds);

      while (true) {
        int nBytes = rbc.read(buffer);
        if (nBytes < 0) {
          break;
        }

        bytesCopied += nBytes;
        // Checked after each read and before writing. With a limit of 1000 and chunks of 600 then
        // 500, the total of 1100 fails before the second chunk reaches disk.
        if (bytesCopied > maxAllowedSize) {
          errorReason = TextCodec.Decoder.decode("");
          errorDetail = TextCodec.Decoder.decode("")
              + Integer.toString(bytesCopied);
          throw new IOException(TextCodec.Decoder.decode(""));
        }

        // Write the buffer to disk
        ((Buffer) buffer).flip();
        int written;
        do {
          written = channel.write(buffer);
        } while (written > 0);

        ((Buffer) buffer).clear();

        // Elapsed time is measured from the start of the copy in milliseconds, so 30 seconds
        // becomes 30000. It is tested only between chunks, so a single blocking read is not cut
        // short here.
        if (clock.currentTimeMillis() - startTime > 1000L * timeoutSeconds) {
          errorReason = TextCodec.Decoder.decode("");
          errorDetail = TextCodec.Decoder.decode("")
              + Long.toString(timeoutSeconds) + TextCodec.Decoder.decode("");
          throw new IOException(TextCodec.Decoder.decode(""));
        } else if (cancelled) {
          errorReason = TextCodec.Decoder.decode("");
          throw new IOException(TextCodec.Decoder.decode(""));
        } else if (limit.zzb()) {
          AdUtils.mainHandler.post(new MapReportRunnable(this,
              url, file.getAbsolutePath(), bytesCopied, expectedContentLength));
        }
      }
      // The marker is written only after the stream is closed, because its presence is what later
      // makes the file a hit. An existing marker just gets its timestamp refreshed. If creating it
      // fails, the error is ignored and the next call downloads the file again.
      fileOutputStream.close();
      if (AdLog.isLoggable(3)) {
        var bytesCopiedStr = sizeFormat.format(bytesCopied);
        AdLog.logDebug(
            TextCodec.Decoder.decode("")
                + bytesCopiedStr + TextCodec.Decoder.decode("")
                + url);
      }
      file.setReadable(true, false);
      if (timeFile.isFile()) {
        timeFile.setLastModified(System.currentTimeMillis());
      } else {
        try {
          timeFile.createNewFile();
        } catch (IOException ignored) {
        }
      }
      AdUtils.mainHandler.post(new ResultReporter(
          this, url, file.getAbsolutePath(), bytesCopied));
      pendingDownloads.remove(key);
      return true;
    } catch (IOException e) {
      exception = e;
    } catch (RuntimeException e) {
      exception = e;
    }

    if (exception instanceof RuntimeException)
      zzt.zzo().reportException(TextCodec.Decoder.decode(""), exception);
    // The stream is still null when the failure happened before the file was opened, so
    // NullPointerException is caught too.
    try {
      fileOutputStream.close();
    } catch (IOException | NullPointerException ignored) {
    }

    if (cancelled) {
      AdLog.logInfo(
          TextCodec.Decoder.decode("")
              + url
              + TextCodec.Decoder.decode(""));
    } else {
      AdLog.logWarningWithThrowable(TextCodec.Decoder.decode("")
              + url + TextCodec.Decoder.decode(""),
          exception);
    }

    // Deletes the partial download so no incomplete file remains in the cache.
    if (file.exists() && !file.delete()) {
      AdLog.logWarning(TextCodec.Decoder.decode("")
          + file.getAbsolutePath());
    }

    report(url, file.getAbsolutePath(), errorReason, errorDetail);
    pendingDownloads.remove(key);
    return false;
  }

  /**
   * Scans data files only and keeps the one with the smallest lastModified, starting from
   * Long.MAX_VALUE so any file beats the start value. Returns true only if that file and its
   * marker, when present, were both deleted. Returns false when there is no candidate.
   */
  private static boolean deleteOldestFile(File dir) {
    File oldest = null;
    var lastModified = Long.MAX_VALUE;
    for (var file : dir.listFiles()) {
      if (!file.getName().endsWith(TextCodec.Decoder.decode(""))) {
        var fileDate = file.lastModified();
        if (fileDate < lastModified) {
          oldest = file;
          lastModified = fileDate;
        }
      }
    }
    boolean deleted = false;
    if (oldest != null) {
      deleted = oldest.delete();
      var timeFile = new File(dir,
          oldest.getName() + TextCodec.Decoder.decode(""));
      if (timeFile.isFile()) {
        deleted &= timeFile.delete();
      }
    }
    return deleted;
  }

  /**
   * A running download stops after its current chunk, deletes its file and reports failure.
   */
  @Override
  public final void cancel() {
    cancelled = true;
  }
}
