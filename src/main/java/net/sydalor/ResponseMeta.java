/*
 * Plain holder that pairs a name with a raw map of properties.
 */
package net.sydalor;

import java.util.HashMap;

public final class ResponseMeta {
    public HashMap properties;
    public String name;
}
