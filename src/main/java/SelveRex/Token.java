/*
 * Token is an immutable Note that wraps one text string and is equal to any Note whose getText
 * matches it.
 */
package SelveRex;

import logs.Log2;
import model.Report.Record.Note;
import app.sync2.DebugLog;

public final class Token extends Note {

    public final String text;

    /**
     * The text is stored without a null check, but equals and hashCode call methods on it, so
     * callers must pass a non-null text.
     */
    public Token(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof Note) {
            Note note = (Note) other;
            return this.text.equals(note.getText());
        } else {
            return false;
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(DebugLog.decodeString(""));
        return Log2.finishText(builder, this.text, "");
    }

    @Override
    public final String getText() {
        return this.text;
    }

    /**
     * XORs the text's hash into 1000003: for the text "a", whose hash is 97, the result is 999970.
     */
    @Override
    public final int hashCode() {
        return 1000003 ^ this.text.hashCode();
    }
}
