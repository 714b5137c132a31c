/*
 * Declares one method that hands back a BaseMessage to callers.
 */
package app.ads4;

public interface MessageAccessor {

  BaseMessage getMessage();
}
