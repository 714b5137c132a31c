/*
 * Holds a type string with every occurrence of a decoded substring removed, the given name, and a
 * flag computed once by h.a from the unmodified type and the Context.
 */
package com.applovin.impl.mediation.debugger.b.b;

import android.content.Context;

import decoder.StringDecoder;

import com.applovin.impl.sdk.utils.h;

public class d
{
    private final String  a;
    private final String  b;
    private final boolean c;

    public d(final String type, final String name, final Context context)
    {
        a = type.replace( StringDecoder.decode( "" ), "" );
        b = name;

        c = h.a( type, context );
    }

    public String a()
    {
        return a;
    }

    public String b()
    {
        return b;
    }

    public boolean c()
    {
        return c;
    }
}
