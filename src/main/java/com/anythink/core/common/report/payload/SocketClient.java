/*
 * Keeps one process-wide TCP connection for report payloads. Each payload is written as a 7-byte
 * header plus its encoded body, then a one-byte reply is read. The host and port come from the
 * OfferInfo stored for the current app key and are looked up again on every connect. Callers use
 * getInstance, then sendPayload followed by readReply; closeSocket drops the socket so that the
 * next send opens a new one. Sending, reading and closing synchronize on the client, so they do
 * not interleave inside one packet.
 */
package com.anythink.core.common.report.payload;

import app.sync2.DebugLog;

import com.anythink.core.cache.OfferInfo;
import com.anythink.core.cache.OfferStore;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.stats.JsonMapUtil;
import com.anythink.core.common.task.Task2;
import com.anythink.core.common.task.TaskExecutor;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

public final class SocketClient {
    /**
     * Created lazily by getInstance and shared by every payload.
     */
    private static SocketClient instance;
    private final int initialFlag = 0;
    /**
     * Header size: one flag byte, one command byte, one message-type byte and four length bytes.
     */
    private final int headerLength = 7;
    private final int successCode = 1;
    private final String emptyString = "";
    /**
     * Reused across sends and replaced only when a packet is larger than it, so it holds the
     * largest packet size seen so far.
     */
    public byte[] sendBuffer = null;
    /**
     * Single-byte buffer for the reply, reset to 0 after each read.
     */
    public byte[] receiveBuffer = new byte[1];
    private Socket socket;
    private String host;
    private int port;

    private SocketClient() {
    }

    public static int readReply(SocketClient client) throws IOException {
        return client.readByte();
    }

    /**
     * Same steps as the connect block inside send. Without an OfferInfo, the socket is created but
     * left unconnected.
     */
    private void connect() throws IOException {
        synchronized (this) {
            if (socket == null) {
                socket = new Socket();
                // 60-second read timeout; a read that times out throws SocketTimeoutException.
                socket.setSoTimeout(60000);
            }

            OfferInfo offerInfo = OfferStore.getInstance(InitManager.getInstance().getContext()).getOfferInfo(InitManager.getInstance().getAppKey());
            if (offerInfo != null) {
                host = offerInfo.getSocketHost();
                port = offerInfo.getSocketPort();
                // 30-second connect timeout. host and port are stored before connecting, so
                // failure reports name the endpoint that was tried.
                socket.connect(new InetSocketAddress(host, port), 30000);
            }
        }
    }

    public static String getHost(SocketClient client) {
        return client.host;
    }

    public static int getPort(SocketClient client) {
        return client.port;
    }

    /**
     * Returns the reply byte as a signed value, so bytes above 127 come back negative; callers
     * compare it against 1.
     */
    private synchronized int readByte() throws IOException {
        int count = socket.getInputStream().read(receiveBuffer, 0, 1);
        // End of stream is raised as a SocketException so that callers take their
        // reconnect-and-retry path.
        if (count == -1) {
            throw new SocketException(DebugLog.decodeString(""));
        }

        int value = receiveBuffer[0];
        receiveBuffer[0] = 0;
        return value;
    }

    public static void sendPayload(SocketClient client, BasePayload payload) throws IOException {
        client.send(payload);
    }

    private void close() {
        synchronized (this) {
            try {
                if (socket != null) {
                    socket.close();
                    socket = null;
                }
            } catch (Exception ignored) {
            }
        }
    }

    private boolean isConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one instance.
     */
    public static synchronized SocketClient getInstance() {
        if (instance == null) {
            instance = new SocketClient();
        }

        return instance;
    }

    /**
     * Same send, read, single-retry and report flow as BasePayload.send, but it reports through
     * the given payload and compares the reply to successCode.
     */
    private void sendAsync(final BasePayload payload, final BasePayload.Callback2 callback) {
        Task2 task = new Task2() {
            @Override
            public final void execute() {
                try {
                    sendPayload(SocketClient.this, payload);
                    int reply = readReply(SocketClient.this);
                    if (reply != successCode) {
                        throw new Exception(DebugLog.decodeString("").concat(String.valueOf(reply)));
                    } else if (callback != null) {
                        callback.onSuccess(payload);
                    }
                } catch (SocketException ex) {
                    // reconnect once and retry
                    closeSocket(SocketClient.this);
                    try {
                        sendPayload(SocketClient.this, payload);
                        int reply = readReply(SocketClient.this);
                        if (reply != successCode) {
                            throw new Exception(DebugLog.decodeString("").concat(String.valueOf(reply)));
                        } else if (callback != null) {
                            callback.onSuccess(payload);
                        }
                    } catch (Throwable retryError) {
                        payload.onReport(
                                "",
                                retryError.getMessage() + DebugLog.decodeString("") + JsonMapUtil.stackTraceToString(retryError.getStackTrace()),
                                getHost(SocketClient.this),
                                getPort(SocketClient.this)
                        );
                        if (callback != null) {
                            callback.onError(retryError);
                        }
                    }
                } catch (Throwable error1) {
                    payload.onReport(
                            "",
                            error1.getMessage() + DebugLog.decodeString("") + JsonMapUtil.stackTraceToString(error1.getStackTrace()),
                            getHost(SocketClient.this),
                            getPort(SocketClient.this)
                    );
                    if (callback != null) {
                        callback.onError(error1);
                    }
                }
            }
        };
        TaskExecutor.getInstance().execute(task, 4);
    }

    private void send(BasePayload payload) throws IOException {
        synchronized (this) {
            // Reconnects only when the socket is missing, unconnected or closed, which after
            // closeSocket means creating a new Socket.
            boolean isConnected = socket != null && socket.isConnected() && !socket.isClosed();

            if (!isConnected) {
                synchronized (this) {
                    if (socket == null) {
                        socket = new Socket();
                        socket.setSoTimeout(60000);
                    }

                    OfferInfo offerInfo = OfferStore.getInstance(InitManager.getInstance().getContext()).getOfferInfo(InitManager.getInstance().getAppKey());
                    // Without an OfferInfo nothing connects, and getOutputStream below then throws
                    // a SocketException for the unconnected socket.
                    if (offerInfo != null) {
                        host = offerInfo.getSocketHost();
                        port = offerInfo.getSocketPort();
                        socket.connect(new InetSocketAddress(host, port), 30000);
                    }
                }
            }

            byte[] encoded = payload.encode();
            // A null or empty body is skipped without writing a header.
            if (encoded == null) {
                return;
            }

            int length = encoded.length;
            if (encoded.length == 0) {
                return;
            }

            // header: flag, command, message type, 4-byte big-endian body length
            int packetLength = length + headerLength;
            // Worked example: a 300-byte body gives a 307-byte packet whose length bytes are 0, 0,
            // 1, 44.
            if (sendBuffer == null || sendBuffer.length < packetLength) {
                sendBuffer = new byte[packetLength];
            }

            sendBuffer[0] = initialFlag;
            // The command byte is always TYPE_SIGNED; payload.getCommand() is not consulted.
            sendBuffer[1] = (byte) BasePayload.TYPE_SIGNED;
            sendBuffer[2] = (byte) payload.getMessageType();
            // The length is written big-endian, and the mask with 255 keeps exactly one byte per
            // position.
            sendBuffer[3] = (byte) (length >>> 24 & 255);
            sendBuffer[4] = (byte) (length >>> 16 & 255);
            sendBuffer[5] = (byte) (length >>> 8 & 255);
            sendBuffer[6] = (byte) (length >>> 0 & 255);

            System.arraycopy(encoded, 0, sendBuffer, headerLength, encoded.length);
            OutputStream outputStream = socket.getOutputStream();
            // Only packetLength bytes are written, so leftover bytes from a larger earlier packet
            // in sendBuffer are never sent.
            outputStream.write(sendBuffer, 0, packetLength);
            outputStream.flush();
        }
    }

    /**
     * Locks the client so the socket cannot close in the middle of a send. If close throws, the
     * error is ignored and socket keeps its old reference.
     */
    public static void closeSocket(SocketClient client) {
        synchronized (client) {
            try {
                if (client.socket != null) {
                    client.socket.close();
                    client.socket = null;
                }
            } catch (Exception ignored) {
            }
        }
    }
}
