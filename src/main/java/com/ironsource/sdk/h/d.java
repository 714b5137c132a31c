/*
 * Keeps one JSON object in a file inside the directory held in FNpy. Callers read it whole, change
 * it in memory and write it back. ufoLg() resolves the file and first creates it holding an empty
 * object if it is absent, so every read and write goes through it. The remove and merge methods
 * are synchronized on the instance, so their read-modify-write steps do not interleave on one
 * instance. The single-write FNpy(JSONObject) and the batch remover are not synchronized.
 */
package com.ironsource.sdk.h;

import decoder.StringDecoder2;

import com.ironsource.sdk.utils.IronSourceStorageUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class d {
    /**
     * Directory path, used as the parent of the stored file.
     */
    public String FNpy;

    public d(String filePath) {
        this.FNpy = filePath;
    }

    public final boolean FNpy(JSONObject json) throws IOException {
        // Overwrites the whole file with the given object and reports success when saveFile's
        // result is nonzero.
        int result = IronSourceStorageUtils.saveFile(json.toString().getBytes(), this.ufoLg().getPath());
        return result != 0;
    }

    public final synchronized JSONObject a() throws IOException, JSONException {
        String content = IronSourceStorageUtils.readFile(this.ufoLg());
        return new JSONObject(content);
    }

    /**
     * A key that is absent counts as success and causes no write.
     */
    public final synchronized boolean a(String key) throws IOException, JSONException {
        JSONObject jsonObject = this.a();
        if (jsonObject.has(key)) {
            jsonObject.remove(key);
            return this.FNpy(jsonObject);
        } else {
            return true;
        }
    }

    public final boolean a(ArrayList<c> fileList) throws IOException, JSONException {
        boolean result = true;

        c fileInfo;
        // The update clause removes each entry's name after it is fetched. Because this.a(...) is
        // evaluated before &&, every name is still removed after an earlier failure, and one
        // failure makes the result false. An empty list returns true.
        for (Iterator iterator = fileList.iterator(); iterator.hasNext(); result = this.a(fileInfo.getName()) && result) {
            fileInfo = (c) iterator.next();
        }

        return result;
    }

    /**
     * Merges into an existing object under key, overwriting fields with the same name: existing
     * {"x":1,"y":2} plus {"y":3} gives {"x":1,"y":3}. If the key is absent, or its value is not an
     * object, the whole newEntry is stored there.
     */
    public final synchronized boolean b(String key, JSONObject newEntry) throws IOException, JSONException {
        JSONObject jsonObject = this.a();
        JSONObject existingEntry = jsonObject.optJSONObject(key);
        if (existingEntry != null) {
            Iterator iterator = newEntry.keys();

            while (iterator.hasNext()) {
                String name = (String) iterator.next();
                // putOpt skips null values, so a field of newEntry that maps to null leaves the
                // existing field unchanged.
                existingEntry.putOpt(name, newEntry.opt(name));
            }
        } else {
            jsonObject.putOpt(key, newEntry);
        }

        return this.FNpy(jsonObject);
    }

    // Creates the file with an empty JSON object when it does not exist yet
    public final c ufoLg() throws IOException {
        c fileInfo = new c(this.FNpy, StringDecoder2.decodeString(""));
        if (!fileInfo.exists()) {
            JSONObject json = new JSONObject();
            IronSourceStorageUtils.saveFile(json.toString().getBytes(), fileInfo.getPath());
        }

        return fileInfo;
    }
}
