/*
 * Parses a mapping of host:path entries separated by semicolons into regex rewrite rules and
 * applies them to text. The constructor orders the entries by where their colon falls and splits
 * each side on dots. buildPatterns compiles every host side twice, once joined for '.' and once
 * for '/', and pairs each with a path replacement. rewrite runs all the rules in that order, each
 * one over the previous rule's output.
 */
package app.rewrite;

import text.BoolAppender;

import app.sync2.DebugLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PatternRewriter {
    public java.util.ArrayList<java.util.List<String>> hostSegments = new java.util.ArrayList();
    public java.util.ArrayList<java.util.List<String>> pathSegments = new java.util.ArrayList();
    public Matcher[] matchers;
    public String[] replacements;

    public PatternRewriter(String mapping) {
        java.util.ArrayList<String> tokens = split(mapping, ';');
        boolean swapped;
        // Bubble sort, descending by the position of the first colon. For example, "ab:x" (colon
        // at 2) moves behind "abc:y" (colon at 3), so longer host parts are applied first.
        do {
            swapped = false;
            for (int i = 1; i < tokens.size(); i++) {
                String prev = (String) tokens.get(i - 1);
                String curr = (String) tokens.get(i);
                if (prev.indexOf(':') < curr.indexOf(':')) {
                    tokens.set(i - 1, curr);
                    tokens.set(i, prev);
                    swapped = true;
                }
            }
        } while (swapped);

        int idx = 0;
        while (idx < tokens.size()) {
            String token = (String) tokens.get(idx);
            int colonIndex = token.indexOf(':');
            // Each entry needs exactly one colon. Any other entry aborts construction, including
            // the empty entry produced by ";;".
            if (colonIndex >= 0 && token.indexOf(':', colonIndex + 1) < 0) {
                String hostPart = token.substring(0, colonIndex);
                String pathPart = token.substring(colonIndex + 1);
                this.hostSegments.add(split(hostPart, '.'));
                this.pathSegments.add(split(pathPart, '.'));
                idx++;
            } else {
                throw new RuntimeException(com.anythink.expressad.advanced.preload.FNpy_2.OJoNCH("",
                        new StringBuffer(), token));
            }
        }

        // Slots 0..n-1 hold the '.' variants and slots n..2n-1 the '/' variants, so every entry is
        // tried with dots before any entry is tried with slashes.
        this.matchers = new Matcher[this.hostSegments.size() * 2];
        this.replacements = new String[this.hostSegments.size() * 2];
        buildPatterns('.', 0);
        buildPatterns('/', this.hostSegments.size());
    }

    /**
     * Splits on every delimiter and keeps empty pieces, except a trailing one. For example, "a..b"
     * gives [a, "", b], "a." gives [a] and "" gives [].
     */
    public static java.util.ArrayList<String> split(String input, char delimiter) {
        java.util.ArrayList<String> result = new java.util.ArrayList();
        while (true) {
            int index = input.indexOf(delimiter);
            if (index < 0) {
                if (input.length() > 0) {
                    result.add(input);
                }
                return result;
            }
            result.add(input.substring(0, index));
            input = input.substring(index + 1);
        }
    }

    public final void buildPatterns(char separator, int offset) {
        for (int i = 0; i < this.hostSegments.size(); i++) {
            java.util.List<String> hostTokens = (java.util.List) this.hostSegments.get(i);
            java.util.List<String> pathTokens = (java.util.List) this.pathSegments.get(i);
            String hostPattern = "";
            for (int j = 0; j < hostTokens.size(); j++) {
                // Host tokens are joined with a decoded fixed text plus the separator, and that
                // join becomes part of the regex. Path tokens are joined with the separator alone.
                if (j > 0) {
                    hostPattern = BoolAppender.wrap(hostPattern).append(DebugLog.decodeString("")).append(separator).toString();
                }
                hostPattern = BoolAppender.wrap(hostPattern).append((String) hostTokens.get(j)).toString();
            }
            String pathPattern = "";
            for (int j = 0; j < pathTokens.size(); j++) {
                if (j > 0) {
                    pathPattern = new StringBuffer().append(pathPattern).append(separator).toString();
                }
                pathPattern = BoolAppender.wrap(pathPattern).append((String) pathTokens.get(j)).toString();
            }
            // The matcher over empty input only holds the pattern until rewrite resets it onto
            // real text. The replacement goes to appendReplacement, which treats $ and backslash
            // as group references and escapes.
            this.matchers[offset + i] = Pattern.compile(hostPattern).matcher("");
            this.replacements[offset + i] = pathPattern;
        }
    }

    /**
     * Returns the same buffer when no rule matches and a new buffer otherwise. The matchers are
     * instance state that each call resets, so calls must not overlap across threads.
     */
    public final StringBuffer rewrite(StringBuffer input) {
        StringBuffer result = input;
        for (int i = 0; i < this.matchers.length; i++) {
            Matcher matcher = this.matchers[i];
            matcher.reset(result);
            StringBuffer next = null;
            while (matcher.find()) {
                if (next == null) {
                    next = new StringBuffer();
                }
                matcher.appendReplacement(next, this.replacements[i]);
            }
            if (next != null) {
                matcher.appendTail(next);
                result = next;
            }
        }
        return result;
    }
}
