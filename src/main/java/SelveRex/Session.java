/*
 * Session is an immutable Header2 whose reference values are checked for null at construction;
 * port is a primitive int and needs no check. equals compares against any Header2 through its
 * getters. hashCode folds the same fields in the same order with the multiplier 1000003, so the
 * two methods stay consistent.
 */
package SelveRex;

import appenders.TextAppender;
import app.config2.ConfigLoader;
import app.logging.LogUtils;
import app.sync2.DebugLog;

public final class Session extends Result.Header2 {

    public final String title;

    public final String host;

    public final String path;

    public final String token;

    public final int port;

    public final ConfigLoader origin;

    /**
     * The checks run in the order title, host, path, token, origin, and the first null one throws
     * NullPointerException. The object therefore never exists with a null reference field, which
     * lets equals and hashCode call methods on every field without null handling.
     */
    public Session(String title, String host, String path, String token, int port, ConfigLoader origin) {
        if (title == null) {
            throw new NullPointerException(DebugLog.decodeString(""));
        } else {
            this.title = title;
            if (host == null) {
                throw new NullPointerException(DebugLog.decodeString(""));
            } else {
                this.host = host;
                if (path == null) {
                    throw new NullPointerException(DebugLog.decodeString(""));
                } else {
                    this.path = path;
                    if (token == null) {
                        throw new NullPointerException(DebugLog.decodeString(""));
                    } else {
                        this.token = token;
                        this.port = port;
                        if (origin == null) {
                            throw new NullPointerException(DebugLog.decodeString(""));
                        } else {
                            this.origin = origin;
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops at the first field that differs; the other object may be any Header2 and is read
     * through its getters.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Result.Header2)) {
            return false;
        } else {
            Result.Header2 header = (Result.Header2) other;
            return this.title.equals(header.getTitle())
                    && this.host.equals(header.getHost())
                    && this.path.equals(header.getPath())
                    && this.token.equals(header.getToken())
                    && this.port == header.getPort()
                    && this.origin.equals(header.getOrigin());
        }
    }

    /**
     * Starts from title.hashCode() ^ 1000003; for each later field it multiplies by 1000003 and
     * then XORs that field in, with port entering as its int value directly.
     */
    @Override
    public final int hashCode() {
        return (((((this.title.hashCode() ^ 1000003) * 1000003 ^ this.host.hashCode()) * 1000003 ^ this.path.hashCode()) * 1000003 ^ this.token.hashCode()) * 1000003 ^ this.port) * 1000003 ^ this.origin.hashCode();
    }

    /**
     * Fields are appended in constructor order, origin through its own toString, and a decoded
     * suffix closes the text.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(DebugLog.decodeString(""));
        LogUtils.appendText(builder, this.title, "");
        LogUtils.appendText(builder, this.host, "");
        LogUtils.appendText(builder, this.path, "");
        LogUtils.appendText(builder, this.token, "");
        TextAppender.appendInt(builder, this.port, "");
        return builder.append(this.origin).append(DebugLog.decodeString("")).toString();
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final String getPath() {
        return this.path;
    }

    @Override
    public final ConfigLoader getOrigin() {
        return this.origin;
    }

    @Override
    public final int getPort() {
        return this.port;
    }

    @Override
    public final String getHost() {
        return this.host;
    }
}
