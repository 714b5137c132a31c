/*
 * Immutable pair of a ParsedResponse and a JsonResponseParser, both set once in the constructor.
 */
package app.ads4;

public final class ResultPair {
  public final ParsedResponse first;
  public final JsonResponseParser second;

  public ResultPair(ParsedResponse first, JsonResponseParser second) {
    this.first = first;
    this.second = second;
  }
}
