package sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class DropSequenceTest {

    /** A sequence over an iterator can be walked once only. */
    @Test
    public void anIteratorSequenceIsWalkedOnce() {
        Sequence<Integer> once = SequenceFactory.fromIterator(Arrays.asList(1, 2, 3).iterator());
        assertEquals(Arrays.asList(1, 2, 3), SequenceLists.toList(once));
        assertThrows(IllegalStateException.class, once::iterator);
    }

    /** Dropping skips the first elements; drops add up; a negative count is refused. */
    @Test
    public void dropSkipsTheFirstElements() {
        List<Integer> five = Arrays.asList(1, 2, 3, 4, 5);
        DropSequence<Integer> dropped = new DropSequence<>(SequenceFactory.fromIterator(five.iterator()), 1).drop(2);
        assertEquals(3, dropped.dropCount);
        assertEquals(Arrays.asList(4, 5), SequenceLists.toList(dropped));
        assertEquals(Arrays.asList(), SequenceLists.toList(new DropSequence<>(SequenceFactory.fromIterator(five.iterator()), 9)));
        assertThrows(IllegalArgumentException.class, () -> new DropSequence<>(SequenceFactory.fromIterator(five.iterator()), -1));
    }
}
