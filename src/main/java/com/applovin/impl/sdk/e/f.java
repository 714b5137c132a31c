/*
 * Defines a fixed set of named counter keys as static instances, each made through the private
 * factory a, which rejects an empty or already used name and records every name in u. Keys made
 * with the resettable flag are also gathered in w, which b() hands out so a counter store can drop
 * all of them at once. a() returns the key's name, which counter stores use as the map key.
 */
package com.applovin.impl.sdk.e;

import MessageFormat.ColorMath;

import app.sync2.StringDecoder2;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class f
{
    /**
     * Declared above the constants because static initializers run in textual order; placed lower,
     * u and w would still be null when the factory runs for each constant.
     */
    private static final Set<String> u = new HashSet<>( 32 );
    // Keys that are cleared together when resettable counters are reset
    private static final Set<f> w = new HashSet<>( 16 );

    private final String v;

    public static final f a = a( StringDecoder2.decodeString( "" ) );
    public static final f b = a( StringDecoder2.decodeString( "" ) );
    public static final f c = a( StringDecoder2.decodeString( "" ) );
    public static final f d = a( StringDecoder2.decodeString( "" ) );
    public static final f e = a( StringDecoder2.decodeString( "" ) );
    public static final f f = a( StringDecoder2.decodeString( "" ) );
    public static final f g = a( StringDecoder2.decodeString( "" ) );
    public static final f h = a( StringDecoder2.decodeString( "" ) );
    public static final f i = a( StringDecoder2.decodeString( "" ), true );
    public static final f j = a( StringDecoder2.decodeString( "" ), true );
    public static final f k = a( StringDecoder2.decodeString( "" ), true );
    public static final f l = a( StringDecoder2.decodeString( "" ), true );
    public static final f m = a( StringDecoder2.decodeString( "" ) );
    public static final f n = a( StringDecoder2.decodeString( "" ), true );
    public static final f o = a( StringDecoder2.decodeString( "" ) );
    public static final f p = a( StringDecoder2.decodeString( "" ) );
    public static final f q = a( StringDecoder2.decodeString( "" ), true );
    public static final f r = a( StringDecoder2.decodeString( "" ), true );
    public static final f s = a( StringDecoder2.decodeString( "" ), true );
    public static final f t = a( StringDecoder2.decodeString( "" ), true );

    static
    {
        // Registers two more names without keeping the instances, so no other key can take those
        // names; a repeated name anywhere here makes class initialization fail.
        a( StringDecoder2.decodeString( "" ) );
        a( StringDecoder2.decodeString( "" ) );
    }

    /**
     * Throws IllegalArgumentException for a null or empty name or one already in u; otherwise
     * records the name, builds the key and, only when isResettable is true, adds it to w.
     */
    private static f a(String name, boolean isResettable)
    {
        if ( TextUtils.isEmpty( name ) )
        {
            throw new IllegalArgumentException( StringDecoder2.decodeString( "" ) );
        }
        else if ( u.contains( name ) )
        {
            throw new IllegalArgumentException( ColorMath.concat( "", new StringBuilder(), name ) );
        }

        u.add( name );

        f result = new f( name );
        if ( isResettable ) w.add( result );

        return result;
    }

    private static f a(String name)
    {
        return a( name, false );
    }

    private f(String key)
    {
        this.v = key;
    }

    /**
     * Returns w itself, so any change made through the result changes which keys later resets
     * remove.
     */
    public static Set<f> b()
    {
        return w;
    }

    public String a()
    {
        return v;
    }
}
