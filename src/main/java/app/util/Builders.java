package app.util;

/** StringBuilder shortcuts. */
public final class Builders {

    public static StringBuilder newBuilder(char first) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        return sb;
    }
}
