/*
 * Builds one multipart HTTP request body and sends it over an HttpURLConnection. The constructor
 * opens the connection, sets the request headers and wraps the connection's output stream in
 * either a SecureOutputStream or a PlainOutputStream, chosen by streamMode. Every write method
 * branches on that same flag. Callers add parts with addField, addFieldMaybeEncrypted, addFilePart
 * or addFiles; each part is a boundary line, part headers, a blank line, the content and a
 * trailing CRLF. readResponse must be the last call, because it writes the closing boundary,
 * finishes the stream and then reads the reply.
 */
package com.ralnevan.insight.crash2;

import app.logging.LogUtils;

import app.ui.LogMessageBuilder;

import app.sync2.StringDecoder2;

import com.ralnevan.insight.AppContext;
import com.ralnevan.insight.util2.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultipartRequest {
    /**
     * Set once in the constructor and reused as the separator for every part and for the closing
     * marker in readResponse.
     */
    private final String boundary;
    private HttpURLConnection connection;
    /**
     * Written into the header of each part that addFieldMaybeEncrypted writes.
     */
    private String headerValue;
    /**
     * Only one of the two streams is created, depending on streamMode, and the other stays null.
     * streamMode is assigned only in the constructor, so every later branch reaches the stream
     * that exists.
     */
    private PlainOutputStream plainStream;
    private SecureOutputStream secureStream;
    private boolean streamMode;

    /**
     * Writes the closing marker, finishes the active stream, then reads the body only for HTTP
     * 200. Lines are joined without their separators, so a body of "a\nb" is returned as "ab". Any
     * other status throws an IOException whose message is built from the status code.
     */
    public String readResponse() throws IOException {
        List<String> responses = new ArrayList<String>();
        // The closing marker wraps the same boundary that every part used, which lets the server
        // tell that the last part has ended.
        byte[] endBoundary = (StringDecoder2.decodeString("") + boundary + StringDecoder2.decodeString("") + LINE_FEED).getBytes();
        if (streamMode) {
            secureStream.write(endBoundary);
            // The secure stream is drained with flushBuffer and the plain one with flush; in both
            // cases this happens before finishRequest.
            secureStream.flushBuffer();
            secureStream.finishRequest();
        } else {
            plainStream.write(endBoundary);
            plainStream.flush();
            plainStream.finishRequest();
        }

        // getResponseCode waits for the server's reply, so the request is only complete once this
        // returns.
        int status = connection.getResponseCode();
        if (status == HttpURLConnection.HTTP_OK) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line = null;
            while ((line = reader.readLine()) != null) {
                responses.add(line);
            }

            reader.close();
            connection.disconnect();
        } else {
            throw new IOException(LogMessageBuilder.appendInt("", new StringBuilder(), status));
        }

        StringBuilder response = new StringBuilder();
        for (String line : responses) {
            response.append(line);
        }
        String result = response.toString();
        return result;
    }

    private static final String CRLF = "\r\n";
    /**
     * LINE_FEED is an alias for CRLF, so every line ending written into the body is "\r\n", as
     * multipart framing expects.
     */
    private static final String LINE_FEED = CRLF;

    /**
     * Writes one file part: a header built from fieldName, the file's own name and one attribute
     * per entry of extra (which must be non-null because it is iterated), then the file bytes,
     * then CRLF.
     */
    public void addFilePart(String fieldName, File file, Map<String, String> extra) throws IOException {
        String fileName = file.getName();
        StringBuilder header = new StringBuilder();
        header.append(StringDecoder2.decodeString("")).append(boundary).append(LINE_FEED);
        header.append(StringDecoder2.decodeString("")).append(fieldName).append(StringDecoder2.decodeString("")).append(fileName).append(StringDecoder2.decodeString(""));
        for (Map.Entry item : extra.entrySet()) {
            header.append(StringDecoder2.decodeString("")).append(item.getKey()).append(StringDecoder2.decodeString(""));
            LogUtils.appendText(header, (String) item.getValue(), "");
        }
        // The header ends with a further header line and then a blank line, which separates the
        // part headers from the file content.
        header.append(LINE_FEED);
        header.append(StringDecoder2.decodeString("")).append(LINE_FEED);
        header.append(LINE_FEED);

        if (streamMode) {
            secureStream.write(header.toString().getBytes());
        } else {
            plainStream.write(header.toString().getBytes());
        }

        FileInputStream inputStream = new FileInputStream(file);
        // The file is copied in chunks of up to 8192 bytes. For example, a 20000-byte file is
        // written as 8192, 8192 and 3616 bytes.
        byte[] buffer = new byte[8192];
        int bytesRead = -1;
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            if (streamMode) {
                secureStream.write(buffer, 0, bytesRead);
            } else {
                plainStream.write(buffer, 0, bytesRead);
            }
        }
        inputStream.close();

        // The trailing CRLF separates this content from the next boundary; only the plain stream
        // is flushed here.
        if (streamMode) {
            secureStream.write(LINE_FEED.getBytes());
        } else {
            plainStream.write(LINE_FEED.getBytes());
            plainStream.flush();
        }
    }

    /**
     * Connects at once. All request properties are set before getOutputStream because
     * HttpURLConnection rejects header changes after it has connected.
     */
    public MultipartRequest(String requestURL, String headerValue, boolean streamMode) throws IOException {
        this.headerValue = headerValue;
        this.streamMode = streamMode;
        // The boundary embeds the current time in milliseconds, so it changes from one request to
        // the next.
        boundary = StringDecoder2.decodeString("") + System.currentTimeMillis() + StringDecoder2.decodeString("");
        URL url = new URL(requestURL);
        connection = (HttpURLConnection) url.openConnection();
        // Caching is turned off, and both sending a body and reading a response are enabled.
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestMethod(StringDecoder2.decodeString(""));
        // This header value ends with the boundary, so the server learns the separator that the
        // body uses.
        connection.setRequestProperty(StringDecoder2.decodeString(""), StringDecoder2.decodeString("") + boundary);
        if (streamMode) {
            // Stream mode adds one extra request header before the stream is opened.
            connection.setRequestProperty(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
            OutputStream outputStream = connection.getOutputStream();
            secureStream = new SecureOutputStream(outputStream);
        } else {
            OutputStream outputStream = connection.getOutputStream();
            plainStream = new PlainOutputStream(outputStream);
        }
    }

    public void addField(String name, String value) {
        addFieldMaybeEncrypted(name, value, false);
    }

    /**
     * Writes one field part whose header carries the name and headerValue. When maybeEncrypt is
     * true, the value bytes are replaced by the configured encryptor's output before writing, so
     * the header always precedes the ciphertext. Write errors are caught here and not rethrown, so
     * this method declares no IOException.
     */
    public void addFieldMaybeEncrypted(String name, String value, boolean maybeEncrypt) {
        StringBuilder header = new StringBuilder();
        header.append(StringDecoder2.decodeString("")).append(boundary).append(LINE_FEED);
        header.append(StringDecoder2.decodeString("")).append(name).append(StringDecoder2.decodeString("")).append(LINE_FEED);
        header.append(StringDecoder2.decodeString("")).append(this.headerValue).append(LINE_FEED);
        header.append(LINE_FEED);
        try {
            if (streamMode) {
                secureStream.write(header.toString().getBytes());
            } else {
                plainStream.write(header.toString().getBytes());
            }
        } catch (IOException e) {
        }
        // getBytes uses the platform's default charset.
        byte[] bytes = value.getBytes();
        if (maybeEncrypt) {
            bytes = AppContext.getConfig().getEncryptImpl().encrypt(bytes);
        }
        try {
            if (streamMode) {
                secureStream.write(bytes);
                secureStream.write(LINE_FEED.getBytes());
            } else {
                plainStream.write(bytes);
                plainStream.write(LINE_FEED.getBytes());
            }
        } catch (IOException e) {
        }
    }

    /**
     * Writes a single part in which partName appears twice in the header, then passes the active
     * stream and all the files to FileUtils.copyFiles as that part's content.
     */
    public void addFiles(String partName, File... files) throws IOException {
        StringBuilder header = new StringBuilder(StringDecoder2.decodeString(""));
        header.append(boundary).append(LINE_FEED);
        header.append(StringDecoder2.decodeString("")).append(partName).append(StringDecoder2.decodeString("")).append(partName).append(StringDecoder2.decodeString("")).append(LINE_FEED);
        header.append(StringDecoder2.decodeString("")).append(LINE_FEED);
        header.append(LINE_FEED);
        if (streamMode) {
            secureStream.write(header.toString().getBytes());
        } else {
            plainStream.write(header.toString().getBytes());
        }
        // The two stream types are passed through one parameter, so the copy helper works with
        // either mode.
        FileUtils.copyFiles(streamMode ? secureStream : plainStream, files);
        if (streamMode) {
            secureStream.write(LINE_FEED.getBytes());
        } else {
            plainStream.write(LINE_FEED.getBytes());
            plainStream.flush();
        }
    }
}
