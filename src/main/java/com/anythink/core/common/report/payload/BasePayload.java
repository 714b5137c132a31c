/*
 * Defines a report message that is encoded to bytes, framed and written over the shared
 * SocketClient connection, then acknowledged by a one-byte reply. Subclasses supply the message
 * type and a gzip-compressed body through encode. send queues a task that calls
 * SocketClient.sendPayload and then readReply. After a SocketException it closes the socket so
 * that the next send reconnects, and retries once. Any other failure passes the error text, host
 * and port to onReport before the callback runs. setStatus fills statusCode and statusMessage,
 * which the subclasses read while building their bodies, so it has to run before encode.
 */
package com.anythink.core.common.report.payload;

import app.sync2.DebugLog;

import com.anythink.core.common.request.RequestDataBuilder;
import com.anythink.core.common.stats.JsonMapUtil;
import com.anythink.core.common.task.Task2;
import com.anythink.core.common.task.TaskExecutor;

import java.io.ByteArrayOutputStream;
import java.net.SocketException;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public abstract class BasePayload {

    /**
     * Message-type values. SocketClient.send writes getMessageType() into header byte 2 and writes
     * TYPE_SIGNED into header byte 1.
     */
    public static final int TYPE_EVENT = 1;
    public static final int TYPE_BATCH = 2;
    /**
     * Shares the value 2 with TYPE_BATCH; ReportBatch returns this one.
     */
    public static final int TYPE_BATCH_ALT = 2;
    public static final int TYPE_SIGNED = 3;
    public static final int TYPE_RAW = 4;

    private final int protocolVersion = 0;

    /**
     * Copied into the encoded body by EventPayload and ReportBatch. They stay 0 and null unless
     * setStatus or a direct write sets them.
     */
    public int statusCode;
    public String statusMessage;

    public final void setStatus(int status, String message) {
        this.statusCode = status;
        this.statusMessage = message;
    }

    public abstract int getMessageType();

    public abstract int getCommand();

    public abstract byte[] encode();

    public abstract boolean isSingleShot();

    /**
     * Returns null for null or empty input, which SocketClient.send treats as nothing to send. The
     * text is converted with the charset named by DebugLog.decodeString. If writing or closing
     * throws, the exception is printed and the bytes that reached the buffer so far are returned,
     * so the result can be an incomplete gzip stream.
     */
    public static byte[] gzipCompress(String content) {
        if (content == null || content.length() == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(content.getBytes(DebugLog.decodeString("")));
            // close writes the final gzip block and trailer, so the buffer must be read only after
            // this call.
            gzip.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    /**
     * The device info depends on getSubType(), so a subclass override (EventPayload returns 2)
     * changes what buildDeviceInfo receives.
     */
    public final JSONObject getJsonInfo() {
        return RequestDataBuilder.buildDeviceInfo(getSubType());
    }

    private static JSONObject getCommonInfo() {
        return RequestDataBuilder.buildRequestInfo();
    }

    public int getSubType() {
        return 0;
    }

    /**
     * Returns at once. A non-null callback is invoked on the executor's thread: onSuccess with
     * this payload on a reply of 1, or onError with the failure otherwise.
     */
    public final void send(final Callback2 callback) {
        final SocketClient client = SocketClient.getInstance();
        Task2 task = new Task2() {
            @Override
            public final void execute() {
                try {
                    // A reply other than 1 is turned into an Exception, so it takes the same
                    // report-and-callback path as an I/O error.
                    SocketClient.sendPayload(client, BasePayload.this);
                    int reply = SocketClient.readReply(client);
                    if (reply != 1) {
                        throw new Exception(DebugLog.decodeString("").concat(String.valueOf(reply)));
                    } else if (callback != null) {
                        callback.onSuccess(BasePayload.this);
                    }
                } catch (SocketException first) {
                    // reconnect once and retry
                    SocketClient.closeSocket(client);
                    // closeSocket set the socket to null, so this sendPayload builds a fresh
                    // Socket and connects again. A second failure of any kind is reported and not
                    // retried.
                    try {
                        SocketClient.sendPayload(client, BasePayload.this);
                        int reply = SocketClient.readReply(client);
                        if (reply != 1) {
                            throw new Exception(DebugLog.decodeString("").concat(String.valueOf(reply)));
                        } else if (callback != null) {
                            callback.onSuccess(BasePayload.this);
                        }
                    } catch (Throwable retryError) {
                        // The error text is the message, a separator and the stack trace. Host and
                        // port are whatever the last connect attempt stored, which stays null and
                        // 0 if no OfferInfo was ever found.
                        BasePayload.this.onReport(
                                "",
                                retryError.getMessage() + DebugLog.decodeString("") + JsonMapUtil.stackTraceToString(retryError.getStackTrace()),
                                SocketClient.getHost(client),
                                SocketClient.getPort(client)
                        );
                        if (callback != null) {
                            callback.onError(retryError);
                        }
                    }
                } catch (Throwable error1) {
                    // Reached for non-socket failures, such as a bad reply code or a
                    // SocketTimeoutException, which is an InterruptedIOException rather than a
                    // SocketException. These are never retried.
                    BasePayload.this.onReport(
                            "",
                            error1.getMessage() + DebugLog.decodeString("") + JsonMapUtil.stackTraceToString(error1.getStackTrace()),
                            SocketClient.getHost(client),
                            SocketClient.getPort(client)
                    );
                    if (callback != null) {
                        callback.onError(error1);
                    }
                }
            }
        };

        TaskExecutor.getInstance().execute(task, 4);
    }

    /**
     * The default does nothing; EventPayload overrides it to log failed sends.
     */
    public void onReport(String category, String action, String label, int value) {
        // no-op callback hook
    }

    /**
     * onSuccess receives the payload that was sent; onError receives the exception from the last
     * attempt.
     */
    public interface Callback2 {
        void onSuccess(Object result);
        void onError(Throwable error);
    }
}
