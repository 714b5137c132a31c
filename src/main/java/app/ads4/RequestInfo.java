/*
 * Immutable holder for a request spec, app details, a tag and a boxed timestamp that may be null.
 */
package app.ads4;

public final class RequestInfo {
  public final RequestSpec request;
  public final AppInfo details;
  public final Long timestamp;
  public final String tag;

  public RequestInfo(RequestSpec request, AppInfo details, Long timestamp, String tag) {
    this.request = request;
    this.details = details;
    this.timestamp = timestamp;
    this.tag = tag;
  }
}
