/*
 * Builds or fills a companion resource that holds a URL and a type string taken from a parsed
 * node, then compares, hashes and prints that pair. parse can be called again and again, passing
 * the result of the previous call as current. Each call fills only a field that is not yet a valid
 * string, so the first valid value found is kept. It throws on a null node or sdk. If anything
 * else throws, it logs when logging is enabled and returns null.
 */
package com.applovin.impl.vast;

import text.TextAppender;

import app.sync2.DebugLog;

import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.w;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.s;

public class VastCompanionResource {
    private String url;
    private String creativeType;

    /**
     * Private, so instances come only from parse.
     */
    private VastCompanionResource() {
    }

    public static VastCompanionResource parse(s node, VastCompanionResource current, n sdk) {
        if (node == null) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }

        if (sdk == null) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }

        try {
            // Reusing current lets several nodes add to one resource. The caller keeps ownership
            // of that object.
            VastCompanionResource resource = current != null ? current : new VastCompanionResource();

            // Resource URL
            if (!StringUtils.isValidString(resource.url)) {
                // The node's text content is the candidate URL. It is used only when it is a valid
                // string, so an empty text leaves the field unset for a later node.
                String resourceUrl = node.c();
                if (StringUtils.isValidString(resourceUrl)) resource.url = resourceUrl;
            }

            // Resource type
            if (!StringUtils.isValidString(resource.creativeType)) {
                // The type comes from an attribute of the node rather than from its text.
                String resourceType = (String) node.b().get(DebugLog.decodeString(""));
                if (StringUtils.isValidString(resourceType)) resource.creativeType = resourceType;
            }

            return resource;
        } catch (Throwable th) {
            if (w.a()) {
                sdk.B().b(DebugLog.decodeString(""), DebugLog.decodeString(""), th);
            }

            return null;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VastCompanionResource)) return false;

        VastCompanionResource that = (VastCompanionResource) other;

        // Both fields are compared null-safely, and hashCode uses the same two fields, so equal
        // resources hash alike.
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        return creativeType != null ? creativeType.equals(that.creativeType) : that.creativeType == null;
    }

    @Override
    public int hashCode() {
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + (creativeType != null ? creativeType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(DebugLog.decodeString(""));
        TextAppender.appendValue(sb, url, '\'', "");
        return sb.append(creativeType).append('\'').append('}').toString();
    }
}
