package app.text;

/**
 * Ends a data class's text with its last boolean field and the closing character.
 */
public final class BoolAppender {

    public static String appendAndClose(StringBuilder sb, boolean value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
