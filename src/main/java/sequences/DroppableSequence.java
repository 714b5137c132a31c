/*
 * A Sequence whose drop(count) returns a DropSequence that skips further leading elements.
 */
package sequences;

public interface DroppableSequence<T> extends Sequence<T> {

    DropSequence drop(int count);
}
