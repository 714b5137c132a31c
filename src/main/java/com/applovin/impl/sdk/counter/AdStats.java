/*
 * Accumulates transfer statistics. Byte totals and the attempt and retry counters only grow, the
 * cached flag can only be set, and each call to the error-code or exception setter overwrites the
 * earlier value. AdTimingTracker.trackEventStats reads the byte totals, counters and cached flag
 * and reports them as events.
 */
package com.applovin.impl.sdk.counter;

import app.core.BooleanAppender;

import app.sync2.DebugLog;

import android.support.v4.media.session.OJoNCH_2;

public final class AdStats
{
    private Exception exception;
    private int errorCode;
    private long bytesTransferred;
    private long bytesPending;
    private long attempts;
    private long retries;
    private boolean cached;

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        // The summary covers the two byte totals, the cached flag, attempts and retries, with
        // retries placed just before the closing brace.
        builder.append(DebugLog.decodeString(""));
        OJoNCH_2.ufoLg(builder, bytesTransferred, "");
        OJoNCH_2.ufoLg(builder, bytesPending, "");
        BooleanAppender.append(builder, cached, "");
        OJoNCH_2.ufoLg(builder, attempts, "");
        return builder.append(retries).append('}').toString();
    }
    public void markCached()
    {
        // No member of this class clears the flag again once it is set.
        this.cached = true;
    }
    public void setErrorCode(int errorCode)
    {
        this.errorCode = errorCode;
    }
    public void addBytesTransferred(long bytesTransferred)
    {
        // Adds to the running total, so calls with 100 and then 250 leave 350.
        this.bytesTransferred += bytesTransferred;
    }
    public void setException(Exception exception)
    {
        this.exception = exception;
    }
    public void addBytesPending(long bytes)
    {
        this.bytesPending += bytes;
    }
    public boolean isCached()
    {
        return cached;
    }
    public long getBytesTransferred()
    {
        return bytesTransferred;
    }
    public long getBytesPending()
    {
        return bytesPending;
    }
    public void incrementAttempts()
    {
        ++attempts;
    }
    public void incrementRetries()
    {
        ++retries;
    }
    public long getAttempts()
    {
        return attempts;
    }
    public long getRetries()
    {
        return retries;
    }
    public Exception getException()
    {
        return exception;
    }
    public int getErrorCode()
    {
        return errorCode;
    }
}
