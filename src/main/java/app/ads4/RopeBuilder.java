/*
 * Rebalances a rope of byte sequences. It keeps a stack of balanced pieces whose sizes shrink from
 * bottom to top, measured against the minLengthByDepth table of RopeConcatenation. add recursively
 * splits unbalanced concatenations into their halves and folds each balanced piece into the stack.
 * Shorter pieces on top are merged until the stack order holds again.
 */
package app.ads4;

import java.util.ArrayDeque;
import java.util.Arrays;

public final class RopeBuilder {
    public final ArrayDeque stack = new ArrayDeque();
    public RopeBuilder() {
    }

    public final void add(ByteSequence node) {
        if (node.isBalanced()) {
            int length = node.size();
            // The search finds the bin whose minimum length is at most the node size. For example,
            // in a table 1,2,3,5,8 a size of 4 returns -4, which gives insertion point 3 and bin 2
            // with minimum 3.
            int binarySearch = Arrays.binarySearch(RopeConcatenation.minLengthByDepth, length);
            if (binarySearch < 0) {
                // Bin just below the insertion point
                binarySearch = -(binarySearch + 1) - 1;
            }
            // The node is pushed directly when the top piece is at least the next bin's minimum,
            // which keeps sizes decreasing upward.
            if (stack.isEmpty() || ((ByteSequence) stack.peek()).size() >= RopeConcatenation.minLength(binarySearch + 1)) {
                stack.push(node);
                return;
            }
            // Otherwise the pieces on top that are shorter than this bin's minimum are joined,
            // older piece on the left, before the new node is appended to them.
            int minLength = RopeConcatenation.minLength(binarySearch);
            ByteSequence pop = (ByteSequence) stack.pop();
            while (!stack.isEmpty() && ((ByteSequence) stack.peek()).size() < minLength) {
                pop = new RopeConcatenation((ByteSequence) stack.pop(), pop);
            }
            RopeConcatenation concatenation = new RopeConcatenation(pop, node);
            // The merged piece keeps absorbing the top of the stack while that top is shorter than
            // the minimum for the bin above the merged length.
            while (!stack.isEmpty()) {
                binarySearch = Arrays.binarySearch(RopeConcatenation.minLengthByDepth, concatenation.totalLength);
                if (binarySearch < 0) {
                    binarySearch = -(binarySearch + 1) - 1;
                }
                if (((ByteSequence) stack.peek()).size() >= RopeConcatenation.minLength(binarySearch + 1)) {
                    break;
                }
                concatenation = new RopeConcatenation((ByteSequence) stack.pop(), concatenation);
            }
            stack.push(concatenation);
        } else if (node instanceof RopeConcatenation) {
            RopeConcatenation concatenation = (RopeConcatenation) node;
            add(concatenation.left);
            add(concatenation.right);
        } else {
            String valueOf = String.valueOf(node.getClass());
            throw new IllegalArgumentException(StringDecoder.INSTANCE.decode("").concat(valueOf));
        }
    }
}
