/*
 * Runs one BaseHttpRequest on an executor worker: execute tells the listener the load started and
 * calls executeRequest with the request's URL. executeRequest opens the connection and applies the
 * method, headers, user agent and timeouts. It writes the body for type 1, then reads the reply
 * and reports through the request's notify methods. Redirects are followed by calling
 * executeRequest again on the new address. The cancelled flag is checked before connecting, before
 * following a redirect and before reading a 200 reply, and each exception type maps to one error
 * report.
 */
package com.anythink.core.common.request;

import Rq.lTqGMF_2;

import com.anythink.core.api.ErrorCode;
import com.anythink.core.common.config.CommonConstants;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.stats.SystemUtil;
import com.anythink.core.common.task.Task2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

final class RequestTask extends Task2 {
    public final BaseHttpRequest request;
    public final int loadId;

    private void executeRequest(String str) {
        HttpURLConnection httpURLConnection = null;
        String str2 = str;
        try {
            // openConnection does not connect yet, so every setting and header must be applied
            // before connect below.
            httpURLConnection = (HttpURLConnection) new URL(str2).openConnection();
            int requestType = this.request.getRequestType();
            // Any type other than 1 or 2 is treated as 2. A type of 0, for example, gets no body
            // write and no automatic redirects.
            if (requestType != 1 && requestType != 2) {
                requestType = 2;
            }
            // Type 1 prepares the connection for the body write below by enabling output and
            // setting the request method.
            if (requestType == 1) {
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setRequestMethod(lTqGMF_2.MYTYb1x(""));
                httpURLConnection.setUseCaches(false);
            }
            if (requestType == 2) {
                // Automatic redirects are off for type 2, so 301, 302 and 307 reach the branch
                // below, where the task follows them itself after a cancel check. Type 1 keeps the
                // connection's default redirect handling.
                httpURLConnection.setInstanceFollowRedirects(false);
            }
            Map<String, String> headers = this.request.getHeaders();
            if (headers != null && headers.size() > 0) {
                for (String next : headers.keySet()) {
                    httpURLConnection.addRequestProperty(next, headers.get(next));
                }
            }
            // A cancel seen here reports onLoadCanceled and returns before any network traffic.
            if (this.request.cancelled) {
                this.request.notifyLoadCanceled(this.loadId);
                return;
            }
            // The user agent header is added only when InitManager reports the named state.
            if (InitManager.getInstance().hasNetworkState(lTqGMF_2.MYTYb1x(""))) {
                httpURLConnection.addRequestProperty(lTqGMF_2.MYTYb1x(""), SystemUtil.getUserAgent());
            }
            // Both timeouts are 60000 ms, i.e. 60 seconds. A read timeout surfaces as the
            // SocketTimeoutException handled below.
            httpURLConnection.setConnectTimeout(60000);
            httpURLConnection.setReadTimeout(60000);
            httpURLConnection.connect();
            if (requestType == 1) {
                byte[] postBody = this.request.getPostBody();
                // A null body skips the write, so a type 1 request still goes out with no payload.
                if (postBody != null) {
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    outputStream.write(postBody);
                    outputStream.flush();
                    outputStream.close();
                }
            }
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode != 200) {
                // Every status other than 200, 301, 302 and 307 is an error, including other 2xx
                // codes such as 204. The message is a fixed prefix with the code appended, e.g.
                // the prefix plus 404.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    this.request.notifyLoadError(this.loadId, lTqGMF_2.MYTYb1x("").concat(String.valueOf(responseCode)), ErrorCode.getErrorCode(lTqGMF_2.MYTYb1x(""), String.valueOf(responseCode), httpURLConnection.getResponseMessage()));
                } else if (this.request.cancelled) {
                    this.request.notifyLoadCanceled(this.loadId);
                } else {
                    String headerField = httpURLConnection.getHeaderField(lTqGMF_2.MYTYb1x(""));
                    if (headerField != null) {
                        // A value that lacks the prefix is appended to the whole current URL, not
                        // just its host, and the recursion repeats every step for the new address.
                        // A redirect loop recurses until the StackOverflowError caught below.
                        if (!headerField.startsWith(lTqGMF_2.MYTYb1x(""))) {
                            headerField = str2 + headerField;
                        }
                        executeRequest(headerField);
                    }
                }
            } else if (this.request.cancelled) {
                this.request.notifyLoadCanceled(this.loadId);
            } else {
                // Lines are joined without their line breaks, so the text handed on has no newline
                // characters.
                InputStream responseStream = BaseHttpRequest.getResponseStream(httpURLConnection);
                InputStreamReader inputStreamReader = new InputStreamReader(responseStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    sb.append(readLine);
                }
                bufferedReader.close();
                inputStreamReader.close();
                if (responseStream != null) {
                    responseStream.close();
                }
                if (this.request.isJsonResponse()) {
                    String trim = sb.toString().trim();
                    JSONObject jSONObject = new JSONObject(trim);
                    // A missing code field also reads as 0, so only a present non-zero code is an
                    // error. A body that is not JSON throws and lands in the generic Exception
                    // catch.
                    int optInt = jSONObject.optInt(lTqGMF_2.MYTYb1x(""));
                    if (optInt == 0) {
                        // A missing setting object becomes {}, so parseResponse always receives a
                        // JSON object string here.
                        JSONObject optJSONObject = jSONObject.optJSONObject(CommonConstants.SettingKeys.settingMode);
                        if (optJSONObject == null) {
                            optJSONObject = new JSONObject();
                        }
                        String body = optJSONObject.toString();
                        httpURLConnection.getHeaderFields();
                        this.request.notifyLoadFinish(this.loadId, this.request.parseResponse(body));
                    } else {
                        // A non-zero code reports the trimmed body both as the message and as the
                        // error detail.
                        this.request.notifyLoadError(this.loadId, trim, ErrorCode.getErrorCode(lTqGMF_2.MYTYb1x(""), String.valueOf(optInt), trim));
                    }
                } else {
                    httpURLConnection.getHeaderFields();
                    this.request.notifyLoadFinish(this.loadId, this.request.parseResponse(sb.toString()));
                }
            }
        } catch (UnknownHostException e) {
            this.request.onRequestError(ErrorCode.getErrorCode(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), e.getMessage()));
            this.request.notifyLoadError(this.loadId, lTqGMF_2.MYTYb1x(""), ErrorCode.getErrorCode(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), e.getMessage()));
            lTqGMF_2.MYTYb1x("");
            e.toString();
        } catch (ConnectException e) {
            this.request.onRequestError(ErrorCode.getErrorCode(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), e.getMessage()));
            this.request.notifyLoadError(this.loadId, lTqGMF_2.MYTYb1x(""), ErrorCode.getErrorCode(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), e.getMessage()));
            lTqGMF_2.MYTYb1x("");
            e.toString();
        } catch (SocketTimeoutException e2) {
            SocketTimeoutException socketTimeoutException = e2;
            this.request.notifyLoadError(this.loadId, lTqGMF_2.MYTYb1x(""), ErrorCode.getErrorCode(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), socketTimeoutException.getMessage()));
        } catch (ConnectTimeoutException e3) {
            ConnectTimeoutException connectTimeoutException = e3;
            this.request.notifyConnectTimeout(this.loadId, connectTimeoutException);
        } catch (OutOfMemoryError e4) {
            OutOfMemoryError outOfMemoryError = e4;
            System.gc();
            String message = outOfMemoryError.getMessage();
            if (outOfMemoryError.getMessage() != null) {
                message = outOfMemoryError.getMessage();
            }
            this.request.notifyLoadError(this.loadId, message, ErrorCode.getErrorCode(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), outOfMemoryError.getMessage()));
        } catch (StackOverflowError e5) {
            StackOverflowError stackOverflowError = e5;
            System.gc();
            String message2 = stackOverflowError.getMessage();
            if (stackOverflowError.getMessage() != null) {
                message2 = stackOverflowError.getMessage();
            }
            this.request.notifyLoadError(this.loadId, message2, ErrorCode.getErrorCode(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), stackOverflowError.getMessage()));
        } catch (Error e6) {
            Error error = e6;
            System.gc();
            String message3 = error.getMessage();
            if (error.getMessage() != null) {
                message3 = error.getMessage();
            }
            this.request.notifyLoadError(this.loadId, message3, ErrorCode.getErrorCode(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), error.getMessage()));
        } catch (Exception e7) {
            Exception exc = e7;
            String message4 = exc.getMessage();
            if (exc.getMessage() != null) {
                message4 = exc.getMessage();
            }
            this.request.notifyLoadError(this.loadId, message4, ErrorCode.getErrorCode(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), exc.getMessage()));
        } finally {
            // The connection is released on every path, including errors
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * The catches here only see throwables that escape executeRequest, such as those from
     * onLoadStart, getUrl, or a listener callback that throws inside one of its catch blocks. They
     * call the listener directly, without the onError hook.
     */
    @Override
    public final void execute() {
        try {
            if (this.request.listener != null) {
                this.request.listener.onLoadStart(this.loadId);
            }
            executeRequest(this.request.getUrl());
        } catch (OutOfMemoryError e) {
            OutOfMemoryError outOfMemoryError = e;
            System.gc();
            String message = outOfMemoryError.getMessage();
            if (outOfMemoryError.getMessage() != null) {
                message = outOfMemoryError.getMessage();
            }
            if (this.request.listener != null) {
                this.request.listener.onLoadError(this.loadId, message, ErrorCode.getErrorCode(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), outOfMemoryError.getMessage()));
            }
        } catch (StackOverflowError e2) {
            StackOverflowError stackOverflowError = e2;
            System.gc();
            String message2 = stackOverflowError.getMessage();
            if (stackOverflowError.getMessage() != null) {
                message2 = stackOverflowError.getMessage();
            }
            if (this.request.listener != null) {
                this.request.listener.onLoadError(this.loadId, message2, ErrorCode.getErrorCode(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), stackOverflowError.getMessage()));
            }
        } catch (Exception e3) {
            Exception exc = e3;
            String message3 = exc.getMessage();
            if (exc.getMessage() != null) {
                message3 = exc.getMessage();
            }
            if (this.request.listener != null) {
                this.request.listener.onLoadError(this.loadId, message3, ErrorCode.getErrorCode(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), exc.getMessage()));
            }
        }
    }

    /**
     * loadId is passed unchanged to every listener callback, so the listener can match each
     * callback to the load call that made it.
     */
    RequestTask(BaseHttpRequest baseHttpRequest, int i) {
        this.request = baseHttpRequest;
        this.loadId = i;
    }
}
