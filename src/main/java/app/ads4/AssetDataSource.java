/*
 * Serves an app asset as a data source. open turns the URI path into an asset name, skips to the
 * requested position and records how many bytes remain; read serves chunks capped by that count;
 * close releases the stream. A remaining count of -1 means the length is unknown. Base-class
 * callbacks bracket the work: initializing before the asset is opened, started after a successful
 * open, transferred after each read, and ended on close.
 */
package app.ads4;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class AssetDataSource extends BaseDataSource {
   public final AssetManager assetManager;
   public Uri uri;
   public InputStream inputStream;
   public boolean opened;
   public long bytesRemaining;

   public AssetDataSource(Context context) {
      super(false);
      this.assetManager = context.getAssets();
   }

   @Override
   public final Uri getUri() {
      return this.uri;
   }

   @Override
   public final int read(int offset, int readLength, byte[] buffer) throws IoWrapperException {
      // A zero-length request returns 0 before any end-of-input check, and a remaining count of 0
      // returns -1 to signal the end.
      if (readLength == 0) {
         return 0;
      } else {
         long remaining = this.bytesRemaining;
         if (remaining == 0L) {
            return -1;
         } else {
            int bytesRead;
            try {
               int toRead;
               if (remaining != -1L) {
                  // Caps the read at what is left: with 10 bytes remaining and a 4096-byte
                  // request, only 10 are read.
                  toRead = (int)Math.min(remaining, (long)readLength);
               } else {
                  toRead = readLength;
               }

               InputStream stream = this.inputStream;
               int sdkInt = Util.SDK_INT;
               bytesRead = stream.read(buffer, offset, toRead);
            } catch (IOException e) {
               throw new IoWrapperException(e, 2000);
            }

            if (bytesRead == -1) {
               return -1;
            } else {
               remaining = this.bytesRemaining;
               // The count is decremented only when it is known, so -1 stays -1.
               if (remaining != -1L) {
                  this.bytesRemaining = remaining - (long)bytesRead;
               }

               this.onBytesTransferred(bytesRead);
               return bytesRead;
            }
         }
      }
   }

   @Override
   public final long open(DataSpec2 dataSpec) throws IoWrapperException {
      this.uri = dataSpec.uri;
      String path = this.uri.getPath();

      // Throws NullPointerException early when the URI has no path.
      path.getClass();

      IOException error;
      try {
         String assetPath;
         // A path with the first prefix loses its first 15 characters, one with the second prefix
         // loses one character, and any other path is used as given.
         if (path.startsWith(StringDecoder.DebugLog.decodeString(""))) {
            assetPath = path.substring(15);
         } else if (path.startsWith(StringDecoder.DebugLog.decodeString(""))) {
            assetPath = path.substring(1);
         } else {
            assetPath = path;
         }

         this.onTransferInitializing(dataSpec);
         // Mode 1 is AssetManager.ACCESS_RANDOM.
         InputStream stream = this.assetManager.open(assetPath, 1);
         this.inputStream = stream;
         // If skip falls short of the position, the asset is shorter than the requested offset,
         // and open fails with reason 2008.
         if (stream.skip(dataSpec.position) >= dataSpec.position) {
            long length = dataSpec.length;
            if (length != -1L) {
               this.bytesRemaining = length;
               this.opened = true;
               this.onTransferStarted(dataSpec);
               return this.bytesRemaining;
            } else {
               this.bytesRemaining = (long)this.inputStream.available();
               // An available() result of Integer.MAX_VALUE is treated as an unknown length.
               if (this.bytesRemaining == 2147483647L) {
                  this.bytesRemaining = -1L;
               }

               this.opened = true;
               this.onTransferStarted(dataSpec);
               return this.bytesRemaining;
            }
         } else {
            throw new IoWrapperException(null, 2008);
         }
      } catch (IoWrapperException e) {
         // Errors already wrapped pass through unchanged; other I/O errors are wrapped below, with
         // reason 2005 for a missing asset and 2000 otherwise.
         throw e;
      } catch (IOException e) {
         error = e;
      }

      int reason;
      if (!(error instanceof FileNotFoundException)) {
         reason = 2000;
      } else {
         reason = 2005;
      }

      throw new IoWrapperException(error, reason);
   }

   @Override
   public final void close() throws IoWrapperException {
      this.uri = null;

      try {
         InputStream stream = this.inputStream;
         if (stream != null) {
            stream.close();
         }
      } catch (IOException e) {
         throw new IoWrapperException(e, 2000);
      } finally {
         this.inputStream = null;
         if (this.opened) {
            this.opened = false;
            this.onTransferEnded();
         }

      }
   }
}
