/*
 * Maps an exception to a failed result: it reports the exception to the reporter's sink and
 * returns an ErrorResult with a null value and code -1.
 */
package app.ads4;

import app.sync2.StringDecoder;

public final class ErrorMapper2 implements Function {
  public final ErrorReporter reporter;

  @Override
  public final Object apply(Object obj) {
    ErrorReporter errorReporter = reporter;
    Exception exception = (Exception) obj;
    errorReporter.sink.report(StringDecoder.DebugLog.decodeString(""), exception);
    return new ErrorResult(null, -1);
  }

  public ErrorMapper2(ErrorReporter errorReporter) {
    this.reporter = errorReporter;
  }
}
