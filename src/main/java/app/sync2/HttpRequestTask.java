/*
 * Performs one HTTP request on the storage's FIFO worker and hands the outcome back through that
 * storage as an HttpResult carrying the tag and callback. The constructor rejects an empty tag;
 * run opens the connection, applies the headers, sends the optional body gzipped with a fixed
 * length, then reads the whole response. Every way out of run posts one result: success carries
 * the body, an IOException carries the exception, and any other throwable posts a result without
 * exception or body and is then rethrown.
 */
package app.sync2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.checks.Checks;
import app.collection.ArrayMap2;

public final class HttpRequestTask implements Runnable {
   public final EventPublisher context;
   public final URL url;
   public final byte[] body;
   public final ResultCallback callback;
   public final String tag;
   public final Map headers;

   public HttpRequestTask(EventPublisher context, String tag, URL url, byte[] body, ArrayMap2 headers, ResultCallback callback) {
      this.context = context;
      Checks.checkNotEmptyString(tag);
      this.url = url;
      this.body = body;
      this.callback = callback;
      this.tag = tag;
      this.headers = headers;
   }

   @Override
   public final void run() {
      // run must execute on the FIFO worker, and this assertion checks that before any network
      // work starts.
      this.context.appComponent.getStorage().assertOnFifoWorker();
      OutputStream out = null;
      HttpURLConnection conn = null;
      int statusCode = 0;
      Map<String, List<String>> headerFields = null;
      byte[] responseBody;

      try {
         ScopedComponent component = this.context;
         URLConnection opened = this.url.openConnection();
         if (!(opened instanceof HttpURLConnection)) {
            throw new IOException(DebugLog.decodeString(""));
         }

         conn = (HttpURLConnection) opened;
         conn.setDefaultUseCaches(false);
         component.appComponent.getClass();
         // Timeouts are in milliseconds: 60 s to connect and 61 s for each read.
         conn.setConnectTimeout(60000);
         component.appComponent.getClass();
         conn.setReadTimeout(61000);
         // Redirects are not followed, so a 3xx status and its headers are posted as they are.
         conn.setInstanceFollowRedirects(false);
         conn.setDoInput(true);

         Map requestHeaders = this.headers;
         if (requestHeaders != null) {
            for (Map.Entry entry : (Set<Map.Entry>) requestHeaders.entrySet()) {
               conn.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
         }

         if (this.body != null) {
            TextFormatHelper textFormat = this.context.serviceHolder.textFormat;
            ComponentChecks.checkReady(textFormat);
            // The body is compressed before sending, and the compressed length, not the original
            // one, is logged and fixed as the streaming length, which must match the bytes
            // written.
            byte[] payload = textFormat.gzip(this.body);
            AppLogger verboseLog = this.context.appComponent.getAuthClient().verboseLog;
            int payloadLength = payload.length;
            verboseLog.logDebug(payloadLength, DebugLog.decodeString(""));
            conn.setDoOutput(true);
            conn.addRequestProperty(DebugLog.decodeString(""), DebugLog.decodeString(""));
            conn.setFixedLengthStreamingMode(payloadLength);
            conn.connect();
            out = conn.getOutputStream();
            out.write(payload);
            out.close();
            // already closed, nothing left to close on a later failure
            out = null;
         }

         // When a failure comes before this point, statusCode and headerFields are still 0 and
         // null, and that is what the failure result carries.
         statusCode = conn.getResponseCode();
         headerFields = conn.getHeaderFields();

         InputStream in = null;
         try {
            // For an error status HttpURLConnection throws an IOException from getInputStream, so
            // the IOException path then posts a result that still has the status code and headers
            // read above.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            in = conn.getInputStream();
            byte[] chunk = new byte[1024];

            while (true) {
               int read = in.read(chunk);
               // read returns -1 at end of stream; chunks of up to 1024 bytes are appended until
               // then.
               if (read <= 0) {
                  break;
               }

               buffer.write(chunk, 0, read);
            }

            responseBody = buffer.toByteArray();
         } finally {
            if (in != null) {
               in.close();
            }
         }
      } catch (IOException e) {
         // out is non-null here only when writing or closing the request body failed, since it is
         // cleared after a successful close.
         if (out != null) {
            try {
               out.close();
            } catch (IOException closeError) {
               AppLogger errorLog = this.context.appComponent.getAuthClient().errorLog;
               errorLog.logWarning(ExtensionWrapper.wrapString(this.tag), DebugLog.decodeString(""), closeError);
            }
         }

         if (conn != null) {
            conn.disconnect();
         }

         this.context.appComponent.getStorage().post(new HttpResult(this.tag, this.callback, statusCode, e, null, headerFields));
         return;
      } catch (Throwable e) {
         if (out != null) {
            try {
               out.close();
            } catch (IOException closeError) {
               AppLogger errorLog = this.context.appComponent.getAuthClient().errorLog;
               errorLog.logWarning(ExtensionWrapper.wrapString(this.tag), DebugLog.decodeString(""), closeError);
            }
         }

         if (conn != null) {
            conn.disconnect();
         }

         this.context.appComponent.getStorage().post(new HttpResult(this.tag, this.callback, statusCode, null, null, headerFields));
         throw e;
      }

      // Reached only after the response was read in full; the connection is released before the
      // success result is posted.
      conn.disconnect();
      ThreadExecutor storage = this.context.appComponent.getStorage();
      HttpResult result = new HttpResult(this.tag, this.callback, statusCode, null, responseBody, headerFields);
      storage.post(result);
   }
}
