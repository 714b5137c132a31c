/*
 * Walks a rope left to right, returning its leaves as FlagStrategy values; the stack holds
 * concatenation nodes whose right side is still to visit, and current is the next leaf, or null
 * once done. Empty leaves are skipped, except the first leaf, which is returned even when empty.
 */
package app.ads4;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class TreeIterator implements Iterator {
  public final ArrayDeque stack;
  public FlagStrategy current;

  public TreeIterator(ByteSequence tree) {
    // A single leaf needs no stack; otherwise depth sizes the stack, and the loop pushes each node
    // down the left edge to reach the first leaf.
    if (tree instanceof RopeConcatenation) {
      RopeConcatenation tree2 = (RopeConcatenation) tree;
      this.stack = new ArrayDeque(tree2.depth);
      stack.push(tree2);
      ByteSequence tree3;
      for (tree3 = tree2.left; tree3 instanceof RopeConcatenation; tree3 = ((RopeConcatenation) tree3)
          .left) {
        tree2 = (RopeConcatenation) tree3;
        stack.push(tree2);
      }

      current = (FlagStrategy) tree3;

    } else {
      stack = null;
      current = (FlagStrategy) tree;
    }
  }

  @Override
  public final FlagStrategy next() {
    FlagStrategy result = current;
    if (result == null) {
      throw new NoSuchElementException();
    }

    boolean isEmpty;
    ByteSequence leaf;

    do {
      if (stack == null || stack.isEmpty()) {
        leaf = null;
        break;
      }

      // Pops the nearest pending node, takes its right child and descends its left edge, pushing
      // each concatenation passed.
      for (leaf = ((RopeConcatenation) stack.pop()).right; leaf instanceof RopeConcatenation;
          leaf = ((RopeConcatenation) leaf).left) {
        stack.push((RopeConcatenation) leaf);
      }

      isEmpty = ((FlagStrategy) leaf).size() == 0;
    } while (isEmpty);

    current = (FlagStrategy) leaf;

    return result;
  }

  @Override
  public final boolean hasNext() {
    return current != null;
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
