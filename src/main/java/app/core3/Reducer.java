/*
 * Maps a Value to a ChildDelegate in one step.
 */
package app.core3;

import app.ads4.ChildDelegate;

public interface Reducer {
  ChildDelegate apply(Value value);
}
