/*
 * Turns a list of strings into a Base64 fingerprint. Entries are lowercased and split into lines,
 * and each line's words are hashed in windows of six. keepTopK, given windowSize as its limit,
 * gathers windows from all lines into one priority queue. Each kept window's text is then digested
 * and written to a Base64 stream whose text is returned.
 */
package app.ads4;

import android.util.Base64OutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.PriorityQueue;

public final class TextFingerprinter {
    public final StringDigester codec = new StringDigester();
    public final int windowSize;

    public final String fingerprint(ArrayList words) {
        StringBuilder join = new StringBuilder();
        int size = words.size();
        for (int i = 0; i < size; i++) {
            join.append(((String) words.get(i)).toLowerCase(Locale.US)).append('\n');
        }
        // Joining and splitting again means an entry containing newlines counts as several lines.
        // If every entry is empty, split drops all trailing empty pieces and the empty string is
        // returned.
        String[] lines = join.toString().split("\n");
        if (lines.length == 0) {
            return "";
        }
        JsContext out = new JsContext();
        PriorityQueue<Candidate> sigs = new PriorityQueue<>(this.windowSize, new ScoreComparator(0));
        for (int i = 0; i < lines.length; i++) {
            String[] words2 = TextUtil.splitWords(lines[i], false);
            if (words2.length != 0) {
                int j = this.windowSize;
                int length = words2.length;
                if (length < 6) {
                    // A line of fewer than six words yields a single window over the whole line.
                    Hashing.keepTopK(j, Hashing.polyHash(words2, length), Hashing.joinWords(words2, 0, length), length, sigs);
                } else {
                    long curHash = Hashing.polyHash(words2, 6);
                    Hashing.keepTopK(j, curHash, Hashing.joinWords(words2, 0, 6), 6, sigs);
                    long power = Hashing.modPow(5, 16785407L);
                    // An eight-word line gives three windows. The first covers words 0-5, then k =
                    // 1 covers words 1-6 and k = 2 covers words 2-7.
                    for (int k = 1; k < words2.length - 5; k++) {
                        // rolling hash: remove the word leaving the window, then add the word entering it
                        long shifted = (curHash + 1073807359L
                                - (Hashing.murmurHash3(words2[k - 1]) + 2147483647L) % 1073807359L * power % 1073807359L)
                                % 1073807359L * 16785407L % 1073807359L;
                        // Adding 1073807359 before the subtraction keeps the difference
                        // non-negative, since the removed word's term is already reduced below
                        // that modulus.
                        curHash = ((Hashing.murmurHash3(words2[k + 5]) + 2147483647L) % 1073807359L + shifted) % 1073807359L;
                        Hashing.keepTopK(j, curHash, Hashing.joinWords(words2, k, 6), words2.length, sigs);
                    }
                }
            }
        }
        // The PriorityQueue iterator visits entries in heap layout, not in sorted order, and the
        // output follows that layout.
        Iterator<Candidate> it = sigs.iterator();
        while (it.hasNext()) {
            Candidate sig = it.next();
            try {
                byte[] digest = this.codec.digest(sig.text);
                ((Base64OutputStream) out.stream).write(digest);
            } catch (IOException ex) {
                // On a write failure the error is logged, and the text in out at that point is
                // returned instead of throwing.
                AdLog.logErrorWithThrowable(StringTable.StringLookup.decode(""), ex);
                return out.toString();
            }
        }
        return out.toString();
    }

    public TextFingerprinter(int size) {
        this.windowSize = size;
    }
}
