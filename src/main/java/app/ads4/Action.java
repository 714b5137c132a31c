/*
 * Declares one operation with no arguments and no result, run through perform.
 */
package app.ads4;

public interface Action {
  void perform();
}
