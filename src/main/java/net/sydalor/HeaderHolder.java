/*
 * Holds response metadata and a list of ConfigParser.ConfigEntry headers, and finds a header by
 * exact, case-sensitive name, returning the first match or null.
 */
package net.sydalor;

import java.util.ArrayList;
import java.util.Iterator;

import ralvoBex.ConfigParser;

public abstract class HeaderHolder {
    public ResponseMeta meta;
    public ArrayList headers;

    public final ConfigParser.ConfigEntry findHeader(String name) {
        ArrayList list = headers;
        // With a null or empty list the method returns null before name is used.
        if (list == null || list.size() <= 0) {
            return null;
        }
        Iterator it = headers.iterator();
        while (it.hasNext()) {
            ConfigParser.ConfigEntry entry = (ConfigParser.ConfigEntry) it.next();
            if (name.equals(entry.name)) {
                return entry;
            }
        }
        return null;
    }
}
