/*
 * Builds the prefix bytes for a key's output from its mode: either nothing, or a one-byte marker
 * followed by the 4-byte id. getKeyData and getParameters both return the same modeValue.
 */
package app.ads4;

import java.nio.ByteBuffer;

import javax.annotation.Nullable;

public final class OutputPrefixSerializer extends KeyBase {

  public final ModeValue modeValue;
  @Nullable public final Integer idRequirement;

  public OutputPrefixSerializer(ModeValue modeValue, @Nullable Integer idRequirement) {
    this.modeValue = modeValue;
    this.idRequirement = idRequirement;
  }

  @Override
  public final ByteArrayWrapper toOutputBytes() {
    // nativeFormat returns an empty array, and idRequirement is not read on this path.
    if (modeValue.mode == AdFormat2.nativeFormat) {
      return ByteArrayWrapper.of(new byte[0]);
    } else if (modeValue.mode == AdFormat2.rewarded || modeValue.mode == AdFormat2.interstitial) {
      // Five bytes: marker 0, then the id in ByteBuffer's default big-endian order; for example,
      // id 258 gives 00 00 00 01 02. Unboxing a null idRequirement here throws
      // NullPointerException.
      return ByteArrayWrapper.of(ByteBuffer.allocate(5).put((byte) 0).putInt(idRequirement).array());
    } else if (modeValue.mode == AdFormat2.banner) {
      // Same five-byte layout as above, but with marker 1.
      return ByteArrayWrapper.of(ByteBuffer.allocate(5).put((byte) 1).putInt(idRequirement).array());
    } else {
      // Any other mode throws, with the mode's string form added to the message.
      throw new IllegalStateException(StringDecoder.DebugLog.decodeString("").concat(String.valueOf(modeValue.mode)));
    }
  }

  @Override
  public final KeyParams getKeyData() {
    return modeValue;
  }

  @Override
  public final ModeValue getParameters() {
    return modeValue;
  }
}
