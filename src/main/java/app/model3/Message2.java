/*
 * Serializable, immutable message made of a numeric code and four strings: subject, body, link and
 * author. equals compares the code first, then the strings null-safely. hashCode starts from code
 * times 31, folds in subject, body and link, then adds author's hash, so equal messages hash
 * alike.
 */
package app.model3;

import kotlin.jvm.internal.Intrinsics;

import app.ui.LogMessageBuilder;

import app.hash.HashUtil;

import app.logging.LogUtils;

import app.sync2.DebugLog;


import java.io.Serializable;

public final class Message2 implements Serializable {
    public final int code;
    public final String subject;
    public final String body;
    public final String link;
    public final String author;

    /**
     * The constructor takes subject before code, unlike the field order, so callers must pass
     * arguments in this order.
     */
    public Message2(String subject, int code, String body, String link, String author) {
        this.code = code;
        this.subject = subject;
        this.body = body;
        this.link = link;
        this.author = author;
    }

    @Override
    public final int hashCode() {
        // Code 2 gives 62 before subject is folded in.
        int result = this.code * 31;
        result = HashUtil.combine(this.subject, result, 31);
        result = HashUtil.combine(this.body, result, 31);
        result = HashUtil.combine(this.link, result, 31);
        // author must be non-null for hashing, though equals accepts null.
        return this.author.hashCode() + result;
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append(DebugLog.decodeString(""));
        LogMessageBuilder.appendNumberAndText(b, this.code, "");
        LogUtils.appendText(b, this.subject, "");
        LogUtils.appendText(b, this.body, "");
        LogUtils.appendText(b, this.link, "");
        // Writes the fields in declaration order and finishes with author and a closing
        // parenthesis.
        return HashUtil.appendEnd(b, this.author, ')');
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Message2)) {
            return false;
        }
        Message2 o = (Message2) other;
        if (this.code != o.code) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subject, o.subject)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body, o.body)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.link, o.link)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.author, o.author)) {
            return false;
        }
        return true;
    }
}
