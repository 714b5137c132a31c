/*
 * Adapts a ConfigProvider to the ServiceManager interface by forwarding init, the name lookup and
 * the content-provider calls getType, query, insert, delete and update to it. A null delegate
 * turns every call into a no-op that returns null or 0.
 */
package com.bytedance.sdk.openadsdk.cache2;

import strings.StringDecoder;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.bytedance.sdk.component.e.a.provider.ConfigProvider;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.multipro.ServiceManager;

public class ProviderDelegate implements ServiceManager {
    /**
     * May be null; every method checks it before use.
     */
    private ConfigProvider delegate;

    public ProviderDelegate(ConfigProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getName() {
        // The name reported is the delegate's version tag.
        if (delegate != null) {
            return delegate.getVersionTag();
        }
        return null;
    }

    @Override
    public void init() {
        if (delegate != null) {
            // init maps to the delegate's setup.
            delegate.setup();
        }
    }

    @Override
    public String getType(Uri uri) {
        // Logs on every call, before the null check.
        Logger2.logMessage(StringDecoder.decode(""));
        if (delegate != null) {
            return delegate.dispatch(uri);
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (delegate != null) {
            return delegate.query(uri, projection, selection, selectionArgs, sortOrder);
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (delegate != null) {
            return delegate.insert(uri, values);
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (delegate != null) {
            return delegate.delete(uri, selection, selectionArgs);
        }
        // With no delegate, 0 is returned, the row count for nothing changed; update does the
        // same.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (delegate != null) {
            return delegate.update(uri, values, selection, selectionArgs);
        }
        return 0;
    }
}
