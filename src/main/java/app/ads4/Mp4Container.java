/*
 * Parses a tree of typed, sized chunks from a ByteReader into a container of child atoms. parse()
 * reads each chunk's int type and int size and narrows the reader's limit to that chunk. It builds
 * an atom for recognised types and then restores the outer limit. A handler atom sets trackKind,
 * and this decides how a later format chunk is decoded: width, height and codec tag, or format
 * tag, channels, sample rate and extra data. Nested container chunks recurse with their own
 * trackKind. findChild then looks up the parsed children by exact class.
 */
package app.ads4;

import java.util.List;

public final class Mp4Container implements Atom {
  /**
   * Type id passed in by the caller; for nested containers it is the int read right after the
   * chunk header.
   */
  public final int type;
  public final BoxData children;

  public Mp4Container(int i, ArrayBackedList arrayBackedList) {
    this.type = i;
    this.children = arrayBackedList;
  }

  @Override
  public final int getType() {
    return type;
  }

  // Reads child chunks until fewer bytes than a chunk header remain before the limit.
  public static Mp4Container parse(int i, ByteReader byteReader) {
    // Atoms are collected in chunk order; unrecognised chunk types and undecodable format chunks
    // add nothing.
    ListBuilder listBuilder = new ListBuilder();
    int originalLimit = byteReader.limit;
    // -2 means no handler atom has been seen yet in this container; the handler step sets 2, 1, 3
    // or -1.
    int trackKind = -2;
    // Needs more than 8 bytes left; with limit 108 and position 100 the loop ends, so a bare
    // 8-byte header at the end is never read.
    while (byteReader.limit - byteReader.position > 8) {
      int chunkType = byteReader.readInt();
      int chunkSize = byteReader.readInt();
      // The end is measured after the 8 header bytes: position 20 with size 16 gives end 36.
      int chunkEnd = byteReader.position + chunkSize;
      // Narrowing the limit makes recursive parses and the string read stop at this chunk's end.
      byteReader.setLimit(chunkEnd);
      Atom atom = null;
      if (chunkType == 1414744396) {
        // A nested container reads its own type id, then parses children until the narrowed limit,
        // i.e. this chunk's end.
        atom = parse(byteReader.readInt(), byteReader);
      } else if (chunkType == 1718776947) {
        // trackKind 2 format layout: 4 skipped bytes, width, height, 4 more skipped bytes, then
        // the codec tag.
        if (trackKind == 2) {
          byteReader.skip(4);
          int width = byteReader.readInt();
          int height = byteReader.readInt();
          byteReader.skip(4);
          String mimeType;
          String encoded;
          // Each listed codec tag maps to a mime string; any other tag yields null.
          switch (byteReader.readInt()) {
            case 808802372:
            case 877677894:
            case 1145656883:
            case 1145656920:
            case 1482049860:
            case 1684633208:
            case 2021026148:
              encoded = "";
              mimeType = StringTable.StringLookup.decodeString(encoded);
              break;
            case 826496577:
            case 828601953:
            case 875967048:
              encoded = "";
              mimeType = StringTable.StringLookup.decodeString(encoded);
              break;
            case 842289229:
              encoded = "";
              mimeType = StringTable.StringLookup.decodeString(encoded);
              break;
            case 859066445:
              encoded = "";
              mimeType = StringTable.StringLookup.decodeString(encoded);
              break;
            case 1196444237:
            case 1735420525:
              encoded = "";
              mimeType = StringTable.StringLookup.decodeString(encoded);
              break;
            default:
              mimeType = null;
              break;
          }
          // An unknown codec is reported and no atom is added, but the loop continues with the
          // next chunk.
          if (mimeType == null) {
            ErrorFormatter.LogMessageBuilder.reportError("", "");
          } else {
            RequestConfig requestConfig = new RequestConfig();
            requestConfig.width = width;
            requestConfig.height = height;
            requestConfig.mimeType = mimeType;
            atom = new ConstantTypeProvider(new AdSettings2(requestConfig));
          }
        } else if (trackKind == 1) {
          // trackKind 1 format layout starts with a short format tag.
          int formatTag = byteReader.readShort();
          String mimeType;
          // Tags 1, 85, 255, 8192 and 8193 map to a mime string; any other tag leaves mimeType
          // null.
          if (formatTag != 1) {
            String encoded;
            if (formatTag != 85) {
              if (formatTag == 255) {
                mimeType = StringTable.StringLookup.decodeString("");
              } else if (formatTag != 8192) {
                if (formatTag != 8193) {
                  mimeType = null;
                } else {
                  encoded = "";
                  mimeType = StringTable.StringLookup.decodeString(encoded);
                }
              } else {
                encoded = "";
                mimeType = StringTable.StringLookup.decodeString(encoded);
              }
            } else {
              encoded = "";
              mimeType = StringTable.StringLookup.decodeString(encoded);
            }
          } else {
            mimeType = StringTable.StringLookup.decodeString("");
          }
          if (mimeType == null) {
            ErrorFormatter.LogMessageBuilder.reportError("", "");
          } else {
            // Field order after the tag: channel count, sample rate, 6 skipped bytes, the value
            // converted to the encoding, then the extra-data size and bytes.
            int channelCount = byteReader.readShort();
            int sampleRate = byteReader.readInt();
            byteReader.skip(6);
            int encoding = MediaUtil.toInt(byteReader.readRemaining());
            int extraSize = byteReader.readShort();
            // A size of 0 gives an empty array, so readInto copies nothing.
            byte[] extraData = new byte[extraSize];
            byteReader.readInto(0, extraSize, extraData);
            RequestConfig requestConfig = new RequestConfig();
            requestConfig.mimeType = mimeType;
            requestConfig.channelCount = channelCount;
            requestConfig.sampleRate = sampleRate;
            // Encoding is recorded only for one specific mime type and only when nonzero.
            if (StringTable.StringLookup.decodeString("").equals(mimeType) && encoding != 0) {
              requestConfig.encoding = encoding;
            }
            // Extra data becomes initialization data only for one specific mime type and only when
            // non-empty.
            if (StringTable.StringLookup.decodeString("").equals(mimeType) && extraSize > 0) {
              requestConfig.initializationData = BoxData.singleton(extraData);
            }
            atom = new ConstantTypeProvider(new AdSettings2(requestConfig));
          }
        } else {
          // Any other trackKind (-2 before a handler, -1 or 3) is reported as a failure and yields
          // no atom.
          StringTable.StringLookup.decodeString("");
          StringTable.StringLookup.decodeString("")
              .concat(MediaUtil.intToString(trackKind));
          Logs.reportFailure();
        }
      } else if (chunkType == 1751742049) {
        // Fixed-layout header: keeps three ints and skips or discards the rest.
        int frameDuration = byteReader.readInt();
        byteReader.skip(8);
        int flags = byteReader.readInt();
        int totalFrames = byteReader.readInt();
        byteReader.skip(4);
        byteReader.readInt();
        byteReader.skip(12);
        atom = new MovieHeader(frameDuration, flags, totalFrames);
      } else if (chunkType == 1752331379) {
        // Fixed-layout handler chunk; the resulting atom's kind is what the step below uses to set
        // trackKind.
        int streamType = byteReader.readInt();
        byteReader.skip(12);
        byteReader.readInt();
        int scale = byteReader.readInt();
        int rate = byteReader.readInt();
        byteReader.skip(4);
        int length = byteReader.readInt();
        int bufferSize = byteReader.readInt();
        byteReader.skip(8);
        atom = new HandlerBox(streamType, scale, rate, length, bufferSize);
      } else if (chunkType == 1852994675) {
        // Reads every byte left up to the chunk's limit as one string.
        atom = new TypedStringValue(byteReader.readString(byteReader.limit - byteReader.position, TextCharsets.SECONDARY_CHARSET));
      }
      if (atom != null) {
        // Only this atom type changes trackKind, so it must come before the format chunk in the
        // same container.
        if (atom.getType() == 1752331379) {
          int kind = ((HandlerBox) atom).kind;
          if (kind == 1935960438) {
            trackKind = 2;
          } else if (kind == 1935963489) {
            trackKind = 1;
          } else if (kind != 1937012852) {
            StringTable.StringLookup.decodeString("");
            StringTable.StringLookup.decodeString("")
                .concat(String.valueOf(Integer.toHexString(kind)));
            Logs.reportFailure();
            trackKind = -1;
          } else {
            trackKind = 3;
          }
        }
        listBuilder.add(atom);
      }
      // Seeking to the chunk end skips bytes a branch did not read, so the next header is aligned;
      // the outer limit is restored only after that.
      byteReader.seekTo(chunkEnd);
      byteReader.setLimit(originalLimit);
    }
    return new Mp4Container(i, listBuilder.build());
  }

  /**
   * Returns the first child whose class equals cls exactly; subclasses do not match, and null
   * means no match.
   */
  public final Atom findChild(Class cls) {
    List list = this.children;
    int size = list.size();
    for (int i = 0; i < size; i++) {
      Atom atom = (Atom) list.get(i);
      if (atom.getClass() == cls) {
        return atom;
      }
    }
    return null;
  }
}
