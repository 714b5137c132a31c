package app.ads4;

import android.util.Base64OutputStream;

import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

/** Base64 shingle hasher. */
public final class ShingleEncoder {
  private final int maxResults;
  private final int shingleSize;
  private final BitTruncatedHasher tokenizer;

  public ShingleEncoder(int maxResults, int tokenBitSize, int shingleSize) {
    this.maxResults = maxResults;

    // Token bit sizes outside [0, 64] fall back to 64.
    if (tokenBitSize > 64 || tokenBitSize < 0) {
      tokenBitSize = 64;
    }
    if (shingleSize <= 0) {
      this.shingleSize = 1;
    } else {
      this.shingleSize = shingleSize;
    }
    tokenizer = new BitTruncatedHasher(tokenBitSize);
  }

  /**
   * Builds word shingles from the lines of the fragments' text and returns their truncated hashes
   * as a Base64 encoded string.
   *
   * @param text the raw text that is contained in the fragments.
   * @param fragments the fragments, each holding an index into {@code text}
   * @return Base64 encoded string of shingles.
   */
  public String encodeTokens(ArrayList text, ArrayList fragments) {
    Collections.sort(fragments, new RectComparator());
    HashSet<String> tokens = new HashSet<>();
    loops:
    for (int i = 0; i < fragments.size(); i++) {
      String normalizedText = Normalizer.normalize(
          (CharSequence) text.get(((FloatBox) fragments.get(i)).priority),
          Normalizer.Form.NFKC).toLowerCase(Locale.US);
      String[] lines = normalizedText.split("\n");
      if (lines.length == 0) {
        continue;
      }
      for (int j = 0; j < lines.length; j++) {
        if (lines[j].contains(DebugLog.decoder.decodeString(""))) {
          StringBuilder normalizedLine = new StringBuilder(lines[j]);
          boolean hasNonSpace = false;
          for (int k = 1; k + 2 <= normalizedLine.length(); k++) {
            if (normalizedLine.charAt(k) == '\'') {
              // An apostrophe after a space becomes a space; a trailing "'s" is split off from
              // its word; any other apostrophe becomes a space.
              if (normalizedLine.charAt(k - 1) == ' ') {
                normalizedLine.setCharAt(k, ' ');
              } else if ((normalizedLine.charAt(k + 1) == 's' || normalizedLine.charAt(k + 1) == 'S')
                      && (k + 2 == normalizedLine.length() || normalizedLine.charAt(k + 2) == ' ')) {
                normalizedLine.insert(k, ' ');
                k = k + 2;
              } else {
                normalizedLine.setCharAt(k, ' ');
              }
              hasNonSpace = true;
            }
          }

          if (hasNonSpace) {
            String updatedLine = normalizedLine.toString();
            if (updatedLine != null) {
              lines[j] = updatedLine;
            }
          }
        }
        String[] tokensText = TextUtil.splitWords(lines[j], true);
        if (tokensText.length < shingleSize) {
          continue;
        }

        shingles:
        for (int k = 0; k < tokensText.length; k++) {
          String compoundToken = "";
          for (int s = 0; s < shingleSize; s++) {
            if (k + s >= tokensText.length) {
              // A shingle that would run past the last word ends this line.
              break shingles;
            }
            if (s > 0) {
              compoundToken = compoundToken.concat(" ");
            }
            compoundToken = compoundToken.concat(String.valueOf(tokensText[k + s]));
          }
          tokens.add(compoundToken);
          if (tokens.size() >= maxResults) {
            break loops;
          }
        }
        if (tokens.size() >= maxResults) {
          break loops;
        }
      }
    }
    JsContext bars = new JsContext();

    for (String token : tokens) {
      try {
        byte[] truncatedHash = tokenizer.truncatedHash(token);
        ((Base64OutputStream) bars.stream).write(truncatedHash);
      } catch (IOException e) {
        AdLog.logErrorWithThrowable(
            DebugLog.decoder.decodeString(
                ""),
            e);
        break;
      }
    }
    return bars.toString();
  }
}
