/*
 * Fixes ninety-two int tags once, at class initialization, by decoding stored strings with
 * EncodedStrings.decoder and converting each through TagCodec.fourccToInt. Separately, each
 * instance wraps one int whose string form is its four bytes read as characters. The static tags
 * and the instances share no state: an instance holds whatever int it is built with, and
 * intToString is a static helper usable on any int.
 */
package app.ads4;

/**
 * Public and not final, so the class can be subclassed and instances built freely; the static tags
 * belong to the class, not to any instance.
 */
public class PackedTag {
  /**
   * Every tagNN is a blank static final, so Java requires each to be assigned exactly once in the
   * static initializer; declaring a new tag without assigning it there, or assigning one twice,
   * stops the class from compiling.
   */
  public static final int tag01;

  public static final int tag02;

  public static final int tag03;

  public static final int tag04;

  public static final int tag05;

  public static final int tag06;

  public static final int tag07;

  public static final int tag08;

  public static final int tag09;

  public static final int tag10;

  public static final int tag11;

  public static final int tag12;

  public static final int tag13;

  public static final int tag14;

  public static final int tag15;

  public static final int tag16;

  public static final int tag17;

  public static final int tag18;

  public static final int tag19;

  public static final int tag20;

  public static final int tag21;

  public static final int tag22;

  public static final int tag23;

  public static final int tag24;

  public static final int tag25;

  public static final int tag26;

  public static final int tag27;

  public static final int tag28;

  public static final int tag29;

  public static final int tag30;

  public static final int tag31;

  public static final int tag32;

  public static final int tag33;

  public static final int tag34;

  public static final int tag35;

  public static final int tag36;

  public static final int tag37;

  public static final int tag38;

  public static final int tag39;

  public static final int tag40;

  public static final int tag41;

  public static final int tag42;

  public static final int tag43;

  public static final int tag44;

  public static final int tag45;

  public static final int tag46;

  public static final int tag47;

  public static final int tag48;

  public static final int tag49;

  public static final int tag50;

  public static final int tag51;

  public static final int tag52;

  public static final int tag53;

  public static final int tag54;

  public static final int tag55;

  public static final int tag56;

  public static final int tag57;

  public static final int tag58;

  public static final int tag59;

  public static final int tag60;

  public static final int tag61;

  public static final int tag62;

  public static final int tag63;

  public static final int tag64;

  public static final int tag65;

  public static final int tag66;

  public static final int tag67;

  public static final int tag68;

  public static final int tag69;

  public static final int tag70;

  public static final int tag71;

  public static final int tag72;

  public static final int tag73;

  public static final int tag74;

  public static final int tag75;

  public static final int tag76;

  public static final int tag77;

  public static final int tag78;

  public static final int tag79;

  public static final int tag80;

  public static final int tag81;

  public static final int tag82;

  public static final int tag83;

  public static final int tag84;

  public static final int tag85;

  public static final int tag86;

  public static final int tag87;

  public static final int tag88;

  public static final int tag89;

  public static final int tag90;

  public static final int tag91;

  public static final int tag92;

  /**
   * The packed int shown by toString; its high byte becomes the first character and its low byte
   * the last.
   */
  public final int value;

  /**
   * Any int is accepted, including zero and negatives; zero shows as four NUL characters.
   */
  public PackedTag(int value) {
    this.value = value;
  }

  /**
   * Overriding Object.toString makes concatenation and logging of a PackedTag show the unpacked
   * characters instead of the default class-and-hash form.
   */
  @Override
  public String toString() {
    // A new four-character string is built on each call; nothing is cached, so printing the same
    // tag repeatedly allocates each time.
    return intToString(value);
  }

  // Unpacks the four bytes of the value, high byte first, into a string.
  public static String intToString(int packed) {
    // Shifting right then masking with 0xFF isolates one byte; the mask matters because >> keeps
    // the sign, so for 0xFF000000 the shift alone gives -1 and only the mask turns it into 255,
    // making b1 the char U+00FF rather than U+FFFF.
    char b1 = (char) ((packed >> 24) & 0xFF);
    char b2 = (char) ((packed >> 16) & 0xFF);
    char b3 = (char) ((packed >> 8) & 0xFF);
    // Worked case: packed 0x41424344 gives shifts of 24, 16, 8 and 0 producing 0x41, 0x42, 0x43
    // and 0x44, so the result is ABCD.
    char b4 = (char) (packed & 0xFF);
    // The leading string literal makes every + a string concatenation; with only chars on the
    // left, b1 + b2 would be added as ints. The result always has exactly four chars, even when
    // some bytes are zero.
    return "" + b1 + b2 + b3 + b4;
  }

  static {
    // The initializer runs once, on first use of PackedTag; if a decode or conversion throws,
    // initialization fails with ExceptionInInitializerError and later uses of the class fail with
    // NoClassDefFoundError.
    tag01 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    // Assignments run strictly in source order, one decode and one conversion per tag, so the cost
    // of all tags is paid together at class load rather than on first use of each tag.
    tag02 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag03 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag04 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag05 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag06 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag07 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag08 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag09 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag10 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag11 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag12 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag13 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag14 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag15 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag16 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag17 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag18 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag19 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag20 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag21 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag22 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag23 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag24 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag25 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag26 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag27 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag28 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag29 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag30 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag31 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag32 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag33 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag34 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag35 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag36 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag37 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag38 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag39 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag40 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag41 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag42 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag43 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag44 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag45 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag46 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag47 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag48 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag49 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag50 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag51 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag52 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag53 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag54 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag55 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag56 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag57 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag58 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag59 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag60 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag61 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag62 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));

    // Computed but not stored.
    TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));

    // The unstored call above still runs its decode and conversion, and if it throws, tag63 onward
    // are never assigned; numbering continues straight from tag62, so tag numbers do not match the
    // count of calls made.
    tag63 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag64 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag65 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag66 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag67 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag68 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag69 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag70 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag71 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag72 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag73 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag74 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag75 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag76 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag77 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag78 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag79 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag80 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag81 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag82 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag83 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag84 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag85 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag86 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag87 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag88 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag89 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag90 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    tag91 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
    // After this last assignment every tag is fixed for as long as the class stays loaded; the
    // values cannot be changed at run time.
    tag92 = TagCodec.fourccToInt(EncodedStrings.decoder.decode(""));
  }
}
