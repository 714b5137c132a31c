/*
 * CodedIoException that carries an IOException cause together with an int reason code.
 */
package app.ads4;

import java.io.IOException;

public final class IoWrapperException extends CodedIoException {
  public IoWrapperException(IOException cause, int reason) {
    super(cause, reason);
  }
}
