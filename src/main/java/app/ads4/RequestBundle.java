/*
 * Holds a result code, response info, item list and timestamp, with static getters that each read
 * one field.
 */
package app.ads4;

import java.util.ArrayList;
import java.util.List;

public final class RequestBundle {
  public final int code;

  public final ResponseInfo responses;

  public final long timestamp;

  public final List items;

  public RequestBundle(
      ArrayList items,
      ResponseInfo responses,
      int code,
      long timestamp) {
    // The list is kept as given, so later changes the caller makes to it show through items.
    this.items = items;
    this.responses = responses;
    this.code = code;
    this.timestamp = timestamp;
  }

  public static int getCode(RequestBundle bundle) {
    return bundle.code;
  }

  public static ResponseInfo getResponses(RequestBundle bundle) {
    return bundle.responses;
  }

  public static List getItems(RequestBundle bundle) {
    return bundle.items;
  }

  public static long getTimestamp(RequestBundle bundle) {
    return bundle.timestamp;
  }
}
