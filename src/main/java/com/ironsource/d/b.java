/*
 * Sends HTTP requests over HttpURLConnection and carries a success flag with an optional
 * IronSourceError. A caller fills the nested builder a.a_2, which defaults to 15000 ms timeouts
 * and a decoded method and charset. The builder is frozen into a request a, which static a(a)
 * executes: it sets the timeouts, method and headers, writes the body only for one decoded method,
 * and reads the reply through a_2$1.a into a c. a(String, String, List) wraps those steps for a
 * single call. On the instance side, a(IronSourceError) flips the success flag and stores the
 * error that toString reports.
 */
package com.ironsource.d;

import app.core.BooleanAppender;

import app.sync2.DebugLog;

import android.util.Pair;

import com.ironsource.environment.a_2$1;
import com.ironsource.mediationsdk.logger.IronSourceError;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class b {

    /**
     * Starts true; only a(IronSourceError) sets it false, and nothing here resets it.
     */
    public boolean FNpy = true;
    public IronSourceError ufoLg = null;

    @Override
    public String toString() {
        StringBuilder stringBuilder;
        if (a()) {
            stringBuilder = new StringBuilder(DebugLog.decodeString(""))
            .append(FNpy);
        } else {
            stringBuilder = new StringBuilder(DebugLog.decodeString(""));
            BooleanAppender.append(stringBuilder, FNpy, "");
            stringBuilder.append(ufoLg);
        }
        return stringBuilder.toString();
    }

    public static void FNpy(HttpURLConnection httpConn,
                            ArrayList<Pair<String, String>> headers) {
        // Headers are applied in list order, and setRequestProperty replaces an earlier value with
        // the same name, so the last duplicate wins.
        for (Pair<String, String> pair : headers) {
            httpConn.setRequestProperty(pair.first, pair.second);
        }
    }

    public static void ufoLg(HttpURLConnection httpConn, byte[] data) throws IOException {
        // Output must be enabled before getOutputStream; the stream is closed on both success and
        // failure, and any throwable is rethrown after closing.
        httpConn.setDoOutput(true);
        DataOutputStream outStream = new DataOutputStream(httpConn.getOutputStream());
        try {
            outStream.write(data);
            outStream.flush();
            outStream.close();
        } catch (Throwable e) {
            outStream.close();
            throw e;
        }
    }

    /**
     * Executes a request, and parses the response to a string.
     *
     * @param request the http request {@link a}
     * @return the http response {@link c}
     * @throws IOException in case there was an error reading or writing
     * @throws InvalidParameterException if the url or the body is empty
     */
    public static c a(a request) throws IOException {
        // Both URL and body must be non-empty, even for a method that sends no body.
        if (request.FNpy == null || request.FNpy.isEmpty()
                || request.OJoNCH == null || request.OJoNCH.isEmpty()) {
            throw new InvalidParameterException(DebugLog.decodeString(""));
        }

        // Created before the try block so the catch block can store the status code in it.
        c response = new c();
        HttpURLConnection httpConn = null;
        InputStream instream = null;

        try {
            URL url = new URL(request.FNpy);
            httpConn = (HttpURLConnection) url.openConnection();
            httpConn.setConnectTimeout(request.Kpw);
            httpConn.setReadTimeout(request.z4);
            httpConn.setRequestMethod(request.ufoLg);

            FNpy(httpConn, request.d7kZk);

            // The body is written only when the method equals the decoded value; it is encoded
            // with the request's charset MYTYb1x.
            if (DebugLog.decodeString("").equals(request.ufoLg)) {
                byte[] data = request.OJoNCH.getBytes(request.MYTYb1x);
                int dataLength = data.length;

                // The length header counts encoded bytes, not characters, so in a multi-byte
                // charset a two-character body can report more than 2.
                httpConn.setRequestProperty(DebugLog.decodeString(""), Integer.toString(dataLength));
                ufoLg(httpConn, data);
            }

            // getInputStream sends the request and throws IOException for error statuses, which
            // the catch block turns into a returned response.
            instream = httpConn.getInputStream();

            response.a = httpConn.getResponseCode();

            if (instream != null) {
                response.b = a_2$1.a(instream);
            }
        } catch (IOException e) {
            // error responses (400 and above) are returned instead of thrown
            if (httpConn != null && (response.a = httpConn.getResponseCode()) >= 400) {
                DebugLog.decodeString("");
                DebugLog.decodeString("");
                DebugLog.decodeString("");
            } else {
                throw e;
            }
        } finally {
            // Runs for both outcomes, releasing the stream and the connection.
            if (instream != null) {
                instream.close();
            }

            if (httpConn != null) {
                httpConn.disconnect();
            }
        }

        return response;
    }

    /**
     * Performs an http request.
     *
     * @param endpoint   the url to open the http-request to.
     * @param body       the body of the http request
     * @param headerList the header list, as {@link Pair}s of name and value.
     * @return the http response {@link c}
     * @throws IOException in case there was an error reading or writing
     */
    public static c a(String endpoint, String body,
                      List<Pair<String, String>> headerList) throws IOException {
        a.a_2 builder = new a.a_2();
        builder.b = endpoint;
        builder.d = body;
        builder.c = DebugLog.decodeString("");
        builder.a(headerList);

        return a(builder.a());
    }

    public void a(IronSourceError error) {
        // Records a failure. a() then reports false and b() returns this error.
        FNpy = false;
        ufoLg = error;
    }

    public boolean a() {
        return FNpy;
    }

    public IronSourceError b() {
        return ufoLg;
    }

    /**
     * Request snapshot: FNpy URL, ufoLg method, OJoNCH body, Kpw connect timeout, z4 read timeout,
     * MYTYb1x charset, d7kZk headers.
     */
    public static final class a {
        public final String FNpy;
        public final String ufoLg;
        public final String OJoNCH;
        public final int Kpw;
        public final int z4;
        public final String MYTYb1x;
        public ArrayList<Pair<String, String>> d7kZk;

        public a(a_2 builder) {
            this.FNpy = builder.b;
            this.ufoLg = builder.c;
            this.OJoNCH = builder.d;
            // Copies the builder's header list, so headers added to the builder later do not reach
            // this request.
            this.d7kZk = new ArrayList<>(builder.FNpy);
            this.Kpw = builder.ufoLg;
            this.z4 = builder.OJoNCH;
            this.MYTYb1x = builder.Kpw;
        }

        /**
         * Mutable builder: b URL, c method, d body, FNpy headers, ufoLg connect and OJoNCH read
         * timeouts in milliseconds, Kpw charset.
         */
        public static final class a_2 {
            public String b;
            public ArrayList<Pair<String, String>> FNpy = new ArrayList<>();
            public String d;
            public String c = DebugLog.decodeString("");
            /**
             * 15000 ms, that is 15 seconds, for each timeout unless the caller overrides it.
             */
            public int ufoLg = 15000;
            public int OJoNCH = 15000;
            public String Kpw = DebugLog.decodeString("");

            /**
             * Appends, so repeated calls accumulate headers; passing null throws
             * NullPointerException from addAll.
             */
            public final a_2 a(List<Pair<String, String>> headers) {
                this.FNpy.addAll(headers);
                return this;
            }

            /**
             * Each call builds a fresh request with its own header copy, so one builder can
             * produce several requests.
             */
            public final a a() {
                return new a(this);
            }
        }
    }
}
