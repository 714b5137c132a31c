/*
 * Character iterator whose match positions are where the session's CharMatcher accepts a
 * character; each match is one character long.
 */
package app.ads4;

public final class CharMatchIterator extends AbstractCharIterator {

    public final SessionState state;

    @Override // app.ads4.AbstractCharIterator
    public final int findNext(int i) {
        CharMatcher charMatcher = (CharMatcher) this.state.matcher;
        CharSequence charSequence = this.sequence;
        int length = charSequence.length();
        StringDecoder.DebugLog.decodeString("");
        // i may equal length, a valid position index, in which case the loop is skipped and -1 is
        // returned; a negative or larger i fails the check.
        Preconditions2.checkPositionIndex(i, length);
        while (i < length) {
            if (charMatcher.matches(charSequence.charAt(i))) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public CharMatchIterator(SessionState sessionState, ViewEventHandler viewEventHandler, CharSequence charSequence) {
        super(viewEventHandler, charSequence);
        this.state = sessionState;
    }

    @Override // app.ads4.AbstractCharIterator
    public final int skip(int i) {
        // The next search starts right after the matched character, so "a,b" with a comma matcher
        // resumes at index 2 after a hit at 1.
        return i + 1;
    }
}
