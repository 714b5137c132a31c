package app.gms;

import app.sync2.DebugLog;
import android.os.Looper;
import android.text.TextUtils;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

/**
 * Simple static methods to be called at the start of your own methods to verify
 * correct arguments and state.
 */
public final class Preconditions {

  /**
   * Ensures that an object reference passed as a parameter to the calling method is not null.
   *
   * @param reference an object reference
   * @throws NullPointerException if {@code reference} is null
   */
  @EnsuresNonNull("#1")
  public static void checkNotNull(Object reference) {
    if (reference == null) {
      throw new NullPointerException(DebugLog.decodeString(""));
    }
  }

  /**
   * Ensures that an object reference passed as a parameter to the calling method is not null.
   *
   * @param reference an object reference
   * @param errorMessage the exception message to use if the check fails
   * @throws NullPointerException if {@code reference} is null
   */
  @EnsuresNonNull("#1")
  public static void checkNotNullWithMessage(Object reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
  }

  /**
   * Ensures the truth of an expression involving one or more parameters to the calling method.
   *
   * @param expression a boolean expression
   * @throws IllegalArgumentException if {@code expression} is false
   */
  public static void checkArgument(boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }

  /**
   * Ensures the truth of an expression involving one or more parameters to the calling method.
   *
   * @param expression a boolean expression
   * @param errorMessage the exception message to use if the check fails; will be converted to a
   *     string using {@link String#valueOf(Object)}
   * @throws IllegalArgumentException if {@code expression} is false
   */
  public static void checkArgumentWithMessage(boolean expression, String errorMessage) {
    if (!expression) {
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
  }

  /**
   * Ensures the truth of an expression involving the state of the calling instance, but not
   * involving any parameters to the calling method.
   *
   * @param expression a boolean expression
   * @throws IllegalStateException if {@code expression} is false
   */
  public static void checkStateOnly(boolean expression) {
    if (!expression) {
      throw new IllegalStateException();
    }
  }

  /**
   * Ensures the truth of an expression involving the state of the calling instance, but not
   * involving any parameters to the calling method.
   *
   * @param expression a boolean expression
   * @param errorMessage the exception message to use if the check fails; will be converted to a
   *     string using {@link String#valueOf(Object)}
   * @throws IllegalStateException if {@code expression} is false
   */
  public static void checkState(boolean expression, String errorMessage) {
    if (!expression) {
      throw new IllegalStateException(String.valueOf(errorMessage));
    }
  }
  /**
   * Ensures that a string reference passed as a parameter to the calling method is not null
   * or empty.
   *
   * @param string a string reference
   * @throws IllegalArgumentException if {@code string} is null or empty
   */
  @EnsuresNonNull("#1")
  public static void checkNotEmptyString(String string) {
    if (TextUtils.isEmpty(string)) {
      throw new IllegalArgumentException(DebugLog.decodeString(""));
    }
  }

  /**
   * Ensures that a string reference passed as a parameter to the calling method is not null
   * or empty.
   *
   * @param string a string reference
   * @param errorMessage the exception message to use if the check fails
   * @throws IllegalArgumentException if {@code string} is null or empty
   */
  @EnsuresNonNull("#1")
  public static void checkNotEmpty(String errorMessage, String string) {
    if (TextUtils.isEmpty(string)) {
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
  }

  /**
   * Throws an IllegalStateException naming both threads when the current thread is not the
   * handler's looper thread.
   */
  public static void checkHandlerThread(android.os.Handler handler) {
    Looper myLooper = Looper.myLooper();
    if (myLooper != handler.getLooper()) {
      String current = myLooper != null ? myLooper.getThread().getName() : DebugLog.decodeString("");
      String name = handler.getLooper().getThread().getName();
      String valueOf = String.valueOf(current);
      throw new IllegalStateException(new StringBuilder((String.valueOf(name).length() + 36) + valueOf.length()).append(DebugLog.decodeString("")).append(name).append(DebugLog.decodeString("")).append(valueOf).append(DebugLog.decodeString("")).toString());
    }
  }

  public static void checkMainThread(String exceptionMessage) {
    Looper mainLooper = Looper.getMainLooper();
    Looper myLooper = Looper.myLooper();
    if (mainLooper != myLooper) {
      throw new IllegalStateException(exceptionMessage);
    }
  }

  public static void checkNotMainThread(String exceptionMessage) {
    Looper mainLooper = Looper.getMainLooper();
    Looper myLooper = Looper.myLooper();
    if (mainLooper == myLooper) {
      throw new IllegalStateException(exceptionMessage);
    }
  }
}
