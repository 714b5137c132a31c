/*
 * A File subclass that can describe itself either as a JSON object or as one line of text, using
 * its name, path, last-modified time and size.
 */
package com.ironsource.sdk.h;

import decoder.StringDecoder2;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class c extends File {
    public c(String path) {
        super(path);
    }

    public c(String path, String name) {
        super(path, name);
    }

    /**
     * Builds a new object on each call under four decoded keys. The size entry is added only when
     * isFile() is true, so directories and paths that do not exist have no size entry. Java's
     * lastModified() gives 0 for a missing path.
     */
    public final JSONObject a() throws JSONException {
        JSONObject node = new JSONObject();
        node.put(StringDecoder2.decodeString(""), this.getName());
        node.put(StringDecoder2.decodeString(""), this.getPath());
        node.put(StringDecoder2.decodeString(""), this.lastModified());
        if (this.isFile()) {
            node.put(StringDecoder2.decodeString(""), this.length());
        }

        return node;
    }

    @Override
    public final String toString() {
        // Unlike a(), this always includes length(), and it also reports isFile() and
        // isDirectory().
        return new StringBuilder(StringDecoder2.decodeString(""))
                .append(this.getName())
                .append(StringDecoder2.decodeString(""))
                .append(this.getPath())
                .append(StringDecoder2.decodeString(""))
                .append(this.isFile())
                .append(StringDecoder2.decodeString(""))
                .append(this.isDirectory())
                .append(StringDecoder2.decodeString(""))
                .append(this.lastModified())
                .append(StringDecoder2.decodeString(""))
                .append(this.length())
                .append(StringDecoder2.decodeString(""))
                .toString();
    }
}
