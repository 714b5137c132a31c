/*
 * Serves three read-only settings operations from AdSettingsManager through queryValue, chosen by
 * one segment of the URI path. The four table-style operations do nothing and return 0 or null.
 * The static helpers run on the caller's side: each builds a URI from getBaseUri, sends getType
 * through the Client from MultiProClient, and either turns the string reply into a boolean or
 * returns it unchanged. A missing context, a missing client or any exception yields false or null.
 */
package com.bytedance.sdk.openadsdk.multipro.provider;

import decoder.StringDecoder2;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.bytedance.sdk.component.cache.Client;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.stats.AdSettingsManager;
import com.bytedance.sdk.openadsdk.multipro.MultiProConstants;
import com.bytedance.sdk.openadsdk.multipro.ServiceManager;
import com.bytedance.sdk.openadsdk.multipro.client.MultiProClient;

/**
 * Answers settings queries routed through the content provider; the static helpers
 * query it from other processes.
 */
public class AdSettingsProvider implements ServiceManager {
    @Override
    public String getName() {
        return StringDecoder2.decodeString("");
    }

    @Override
    public void initialize() {
    }

    @Override
    public String queryValue(Uri uri) {
        Logger2.log(StringDecoder2.decodeString(""), StringDecoder2.decodeString("") + uri);
        String path = uri.getPath();
        // The path is split on a decoded separator and the operation comes from index 2. A path
        // with fewer than three pieces throws ArrayIndexOutOfBoundsException, and a URI without a
        // path throws NullPointerException; neither is caught here.
        String[] segments = path.split(StringDecoder2.decodeString(""));
        String operate = segments[2];
        if (StringDecoder2.decodeString("").equals(operate)) {
            String adTypeCipher = uri.getQueryParameter(StringDecoder2.decodeString(""));
            // The boolean is returned as one of two decoded strings, since getType can only carry
            // text.
            return (AdSettingsManager.getInstance().isFlagSet(adTypeCipher) ? StringDecoder2.decodeString("") : StringDecoder2.decodeString(""));
        }
        if (StringDecoder2.decodeString("").equals(operate)) {
            return (AdSettingsManager.getInstance().isEnabled() ? StringDecoder2.decodeString("") : StringDecoder2.decodeString(""));
        }
        if (StringDecoder2.decodeString("").equals(operate)) {
            return AdSettingsManager.getInstance().getValue();
        }

        // Unknown operation names answer null.
        return null;
    }

    /**
     * Settings are read-only here: delete and update report zero rows, and query and insert return
     * null.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Returns true only when the reply equals the decoded constant; a null reply, a missing client
     * or any exception gives false. The argument is appended to the URI unescaped.
     */
    public static boolean isFlagSet(String adTypeCipher) {
        if (AppContextHolder.getContext() == null) return false;
        try {
            Client consumer = getProviderClient();
            if (consumer != null) {
                Uri uri = Uri.parse(getBaseUri() + StringDecoder2.decodeString("") + StringDecoder2.decodeString("") + adTypeCipher);
                String values = consumer.getType(uri);
                return StringDecoder2.decodeString("").equals(values);
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean isSdkEnabled() {
        if (AppContextHolder.getContext() == null) return false;
        try {
            Client consumer = getProviderClient();
            if (consumer != null) {
                // Unlike isFlagSet, this URI carries no argument, only one decoded segment.
                Uri uri = Uri.parse(getBaseUri() + StringDecoder2.decodeString(""));
                String values = consumer.getType(uri);
                return StringDecoder2.decodeString("").equals(values);
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Returns the raw getType reply, which may be null, without comparing it to any constant.
     */
    public static String getRemoteValue() {
        if (AppContextHolder.getContext() == null) return null;
        try {
            Client consumer = getProviderClient();
            if (consumer != null) {
                Uri uri = Uri.parse(getBaseUri() + StringDecoder2.decodeString(""));
                return consumer.getType(uri);
            }
        } catch (Throwable ignored) {
        }
        return null;
    }


    /**
     * Needs only AppContextHolder's context, whereas MultiProcessPrefs also requires its own
     * stored context.
     */
    private static Client getProviderClient() {
        try {
            if (AppContextHolder.getContext() != null) return MultiProClient.getService(AppContextHolder.getContext());
        } catch (Throwable ignored) {
        }
        return null;
    }

    private static String getBaseUri() {
        // Prefix of every helper URI: BASE_URI followed by three decoded segments.
        return MultiProConstants.BASE_URI + StringDecoder2.decodeString("") + StringDecoder2.decodeString("") + StringDecoder2.decodeString("");
    }

}
