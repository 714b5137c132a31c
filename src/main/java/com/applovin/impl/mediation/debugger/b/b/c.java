/*
 * Derives flags and a string from an optional nested JSON object, all set once in the constructor.
 * Without the nested object, the string is empty and the presence flag comes from i.a() alone.
 * With it, the flag is true when i.a() holds, otherwise only when the listed class names are
 * non-empty and each passes i.a(className).
 */
package com.applovin.impl.mediation.debugger.b.b;

import decoder.StringDecoder;

import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.e;
import com.applovin.impl.sdk.utils.i;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class c
{
    private final boolean a;
    private final boolean b;
    private final boolean c;
    private final String  d;

    public c(final JSONObject dependencyInfo, final n sdk)
    {
        a = e.a( sdk.N() ).a();

        JSONObject dependency = JsonUtils.getJSONObject( dependencyInfo, StringDecoder.decode( "" ), null );
        if ( dependency != null )
        {
            b = true;
            d = JsonUtils.getString( dependency, StringDecoder.decode( "" ), "" );

            if ( i.a() )
            {
                c = true;
            }
            else
            {
                List<String> classes = JsonUtils.getList( dependency, StringDecoder.decode( "" ), new ArrayList<String>() );
                // A missing key yields an empty list here, so a missing or empty list gives false.
                // The loop stops at the first name that fails.
                boolean present = classes.size() > 0;
                if ( present )
                {
                    for ( String className : classes )
                    {
                        if ( !i.a( className ) )
                        {
                            present = false;
                            break;
                        }
                    }
                }

                c = present;
            }
        }
        else
        {
            b = false;
            d = "";
            c = i.a();
        }
    }

    public boolean a()
    {
        return b;
    }

    public boolean b()
    {
        return c && ( a || c );
    }

    public String c()
    {
        // The stored string is returned only when the flag read from sdk.N() in the constructor is
        // set. Otherwise a decoded constant is returned, even when a nested object was found.
        return a ? d : StringDecoder.decode( "" );
    }
}
