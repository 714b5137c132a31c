/*
 * Reads one JSON requirement entry into two strings and an availability flag, and offers a static
 * check of a version against optional bounds. The constructor sets every field once. Availability
 * comes from a list of class names when that key holds a list, otherwise from a single class name.
 */
package com.applovin.impl.mediation.debugger.b.b;

import decoder.StringDecoder;

import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.Utils;

import java.util.List;

import org.json.JSONObject;

public class a
{
    private final boolean c;
    private final String  a;
    private final String  b;

    public a(JSONObject setAppRequirement, final n sdk)
    {
        a = JsonUtils.getString( setAppRequirement, StringDecoder.decode( "" ), "" );
        b = JsonUtils.getString( setAppRequirement, StringDecoder.decode( "" ), "" );

        // Only a null result falls back to the single-name lookup; an empty list still goes to
        // checkClassesExistence.
        List<String> classes = JsonUtils.getList( setAppRequirement, StringDecoder.decode( "" ), null );
        boolean available;
        if ( classes != null )
        {
            available = Utils.checkClassesExistence( classes );
        }
        else
        {
            String className = JsonUtils.getString( setAppRequirement, StringDecoder.decode( "" ), "" );
            available = Utils.checkClassExistence( className );
        }

        c = available;
    }

    /**
     * Returns true if versionName is null or in range
     */
    public static boolean a( final String versionName, final String minVersion, final String maxVersion )
    {
        // Always return true case
        if ( versionName == null ) return true;

        // A null bound is never compared. The method rejects only when comparing minVersion to
        // versionName returns exactly 1, or comparing maxVersion to versionName returns exactly
        // -1. Any other result, including 0, passes.
        if ( minVersion != null && Utils.compare( minVersion, versionName ) == 1 )
        {
            return false;
        }
        return maxVersion == null || Utils.compare( maxVersion, versionName ) != -1;
    }


    //region Getter Methods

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

    //endregion
}
