/*
 * A ComponentBase whose checkPreconditions always reports false.
 */
package app.sync2;

public final class DisabledReportSender extends ComponentBase {
  public DisabledReportSender(AppCore appCore) {
    super(appCore);
  }

  @Override
  public final boolean checkPreconditions() {
    return false;
  }
}
