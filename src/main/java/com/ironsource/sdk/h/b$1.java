/*
 * Wraps another com.ironsource.sdk.k.c and forwards both a calls to it first. After a one-argument
 * call, it puts a new b$1$FNpy under the item's name into the JSONObject from yABiriM.d.a() and
 * passes the result back to FNpy.
 */
package com.ironsource.sdk.h;

import org.json.JSONObject;

public final class b$1 implements com.ironsource.sdk.k.c {
    public b yABiriM;
    public com.ironsource.sdk.k.c nlLVWt;

    public b$1(b outer, com.ironsource.sdk.k.c di) {
        this.yABiriM = outer;
        this.nlLVWt = di;
    }

    // Forwards to the wrapped listener, then stores a timestamp entry for the item.
    @Override
    public final void a(c fileInfo) {
        nlLVWt.a(fileInfo);
        try {
            final b$1$FNpy timestampJson = new b$1$FNpy();
            d fileStore = yABiriM.d;
            String fileName = fileInfo.getName();

            // Locking the shared object keeps two calls through this class from interleaving the
            // read and the write-back.
            synchronized (fileStore) {
                final JSONObject jsonObject = fileStore.a();
                jsonObject.put(fileName, timestampJson);
                fileStore.FNpy(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void a(c fileInfo, com.ironsource.sdk.g.e statusMessage) {
        nlLVWt.a(fileInfo, statusMessage);
    }
}
