/*
 * Each mapping method subtracts 2 from the incoming number and switches on the result, throwing
 * for values it does not know. validateParams runs its checks in this order: output format, hash
 * type, status code, size. The first failure stops it.
 */
package app.ads4;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;

/**
 * Validates key parameters and maps their numeric settings to constants.
 */
public final class ParamValidator {

  /**
   * Checks that the parameters of a new key are valid.
   *
   * @throws GeneralSecurityException if the parameters are not valid.
   */
  public static void validateParams(ProtoMessage6 protoParams) throws GeneralSecurityException {
    // Convert for validation.
    FormatChecks.validate(mapOutputFormat(protoParams.getConfig().getOutputFormat()));
    // The returned name is dropped; the call is kept only for the NoSuchAlgorithmException it
    // throws on an unknown hash type.
    algorithmName(protoParams.getConfig().getHashType());

    // Status code 2 is rejected here, before the size is checked.
    if (protoParams.getStatusCode() == 2) {
      throw new GeneralSecurityException(StringDecoder.DebugLog.decodeString(""));
    }
    SizeValidator.validate(protoParams.getSettings().getSize());
  }

  /**
   * Maps 3, 4 and 5 to 1, 2 and 3. An input of 1 throws IllegalArgumentException. Any other input
   * throws GeneralSecurityException with format minus 2 added to the message; for example, 9 adds
   * 7.
   */
  public static int mapKeyFormat(int format) throws GeneralSecurityException {
    switch (format - 2) {
      case 1:
        return 1;
      case 2:
        return 2;
      case 3:
        return 3;
      default:
        String message = StringDecoder.DebugLog.decodeString("");
        if (format != 1) {
          throw new GeneralSecurityException(message.concat(Integer.toString(format - 2)));
        }
        throw new IllegalArgumentException(StringDecoder.DebugLog.decodeString(""));
    }
  }

  /**
   * Maps 4, 5 and 6 to 1, 2 and 3. Unlike mapKeyFormat, an input of 3 has no match and throws
   * GeneralSecurityException.
   */
  public static int mapOutputFormat(int format) throws GeneralSecurityException {
    switch (format - 2) {
      case 2:
        return 1;
      case 3:
        return 2;
      case 4:
        return 3;
      default:
        String message = StringDecoder.DebugLog.decodeString("");
        if (format != 1) {
          throw new GeneralSecurityException(message.concat(Integer.toString(format - 2)));
        }
        throw new IllegalArgumentException(StringDecoder.DebugLog.decodeString(""));
    }
  }

  /**
   * Inputs 3 through 7 each return a name. Anything else throws, with BoxParser.previousIndex of
   * the input added to the message.
   */
  public static String algorithmName(int paramsAlgorithm) throws NoSuchAlgorithmException {
    switch (paramsAlgorithm - 2) {
      case 1:
        return StringDecoder.DebugLog.decodeString("");
      case 2:
        return StringDecoder.DebugLog.decodeString("");
      case 3:
        return StringDecoder.DebugLog.decodeString("");
      case 4:
        return StringDecoder.DebugLog.decodeString("");
      case 5:
        return StringDecoder.DebugLog.decodeString("");
      default:
        throw new NoSuchAlgorithmException(StringDecoder.DebugLog.decodeString("")
            .concat(Integer.toString(BoxParser.previousIndex(paramsAlgorithm))));
    }
  }
}
