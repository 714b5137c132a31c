/*
 * Keeps long counters in map b, keyed by the names of f keys, and locks on that map for every read
 * and write. Each change (increment, set, remove, clear, resettable reset) writes the whole map to
 * the SDK's store under d.d.q as a JSON string through e(). d() reads that string back and merges
 * it into the map, so earlier saved values reach the map only after d() runs.
 */
package com.applovin.impl.sdk.e;

import app.sync2.StringDecoder2;

import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.utils.CollectionUtils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class for counting values.
 *
 * Keys to the counters should be immutable.
 */
public class g
{
    private final Map<String, Long> b = CollectionUtils.map();
    private final n a;

    public g(n sdk)
    {
        if ( sdk == null ) throw new IllegalArgumentException( StringDecoder2.decodeString( "" ) );

        this.a = sdk;
    }

    /**
     * Serializes through c(), which takes the lock itself; any failure, JSONException included, is
     * logged and swallowed, so a counter change never throws because saving failed.
     */
    private void e()
    {
        try
        {
            a.a( com.applovin.impl.sdk.d.d.q, c().toString() );
        }
        catch ( Throwable th )
        {
            a.B().b( StringDecoder2.decodeString( "" ), StringDecoder2.decodeString( "" ), th );
        }
    }

    public long a(f key)
    {
        return a( key, 1 );
    }

    /**
     * A missing key counts as 0: for an absent key, a(key, 3) returns 3 and a second a(key, 3)
     * returns 6. A negative amount lowers the value, and a sum past Long.MAX_VALUE wraps as Java
     * long arithmetic does. Saving happens after the lock is released.
     */
    public long a(f key, long amount)
    {
        long result;
        synchronized ( b )
        {
            Long value = b.get( key.a() );
            result = ( value == null ? 0 : value ) + amount;
            b.put( key.a(), result );
        }
        e();
        return result;
    }

    public void a()
    {
        synchronized ( b )
        {
            b.clear();
        }
        e();
    }

    /**
     * Returns 0 for a key never counted or already removed, so a missing counter and a zero
     * counter read the same.
     */
    public long b(f key)
    {
        synchronized ( b )
        {
            Long value = b.get( key.a() );
            return value == null ? 0 : value;
        }
    }

    /**
     * Removes only keys that f registered as resettable and leaves every other counter. e() runs
     * while the lock is still held, which works because Java monitors are reentrant and c() takes
     * the same lock.
     */
    public void b()
    {
        synchronized ( b )
        {
            for ( f key : f.b() )
            {
                b.remove( key.a() );
            }

            e();
        }
    }

    public void b(f key, long value)
    {
        synchronized ( b )
        {
            b.put( key.a(), value );
        }

        e();
    }

    /**
     * Copies entries into a new JSONObject under the lock, so the snapshot is consistent even
     * while other threads update counters.
     */
    public JSONObject c() throws JSONException
    {
        synchronized ( b )
        {
            JSONObject result = new JSONObject();
            for ( Map.Entry<String, Long> entry : b.entrySet() )
            {
                result.put( entry.getKey(), entry.getValue() );
            }
            return result;
        }
    }

    public void c(f key)
    {
        synchronized ( b )
        {
            b.remove( key.a() );
        }

        e();
    }

    /**
     * A fallback string is passed in case nothing was saved. An entry whose value fails getLong is
     * skipped while the rest still load; a string that doesn't parse as JSON aborts the whole load
     * and is only logged. Loaded values overwrite counters of the same name but leave others in
     * place.
     */
    public void d()
    {
        String serializedCounters = a.b( com.applovin.impl.sdk.d.d.q, StringDecoder2.decodeString( "" ) );
        try
        {
            JSONObject counters = new JSONObject( serializedCounters );
            synchronized ( b )
            {
                for ( Iterator<String> it = counters.keys(); it.hasNext(); )
                {
                    try
                    {
                        String key = it.next();
                        long value = counters.getLong( key );
                        b.put( key, value );
                    }
                    catch ( JSONException ignored )
                    {
                    }
                }
            }
        }
        catch ( Throwable th )
        {
            a.B().b( StringDecoder2.decodeString( "" ), StringDecoder2.decodeString( "" ), th );
        }
    }
}
