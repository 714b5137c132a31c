/*
 * Sniffs the start of an input for an MP4-style box layout, and also supplies small callback and
 * key-factory hooks through the interfaces it implements. findMetadataBox peeks box headers
 * without consuming input. It widens its search window when it enters the "moov" container, stops
 * at the first fragment box, and checks the brand list inside the file-type box. It succeeds only
 * when a compatible brand was found and the fragmented state matches what the caller asked for.
 * The other methods keep no state, and INSTANCE is one shared instance.
 */
package app.ads4;

import app.sync2.StringDecoder;
import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.ads.internal.util.zze;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Provider;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class BoxParser implements ResultCallback3, ProviderLookup, Action, Callback2 {
    public static final BoxParser INSTANCE = new BoxParser();
    public static final SwitchHandler zeroHandler = new SwitchHandler(0);
    public static final SwitchCallback smallPool = new SwitchCallback(2);
    /**
     * Extra brands accepted after the prefix test; as declared it has no entries.
     */
    public static final int[] knownBoxTypes = new int[0];

    public BoxParser() {
    }

    public BoxParser(int i) {
    }

    /**
     * The window starts at 4096 bytes, or at the input length when that is known and smaller: a
     * 10000-byte input searches 4096 bytes, a 1000-byte input 1000, and an input of unknown length
     * (-1) 4096.
     */
    public static boolean findMetadataBox(MediaInput input, boolean fragmented) throws IOException {
        long inputLength = input.getLength();
        long length = inputLength;
        int bytesToSearch = (int) (length != -1L && inputLength <= 4096L ? inputLength : 4096L);
        ByteReader buffer = new ByteReader(64);
        int bytesSearched = 0;
        boolean foundGoodFileType = false;
        boolean isFragmented;
        while (true) {
            if (bytesSearched < bytesToSearch) {
                buffer.reset(8);
                if (input.peekFully(buffer.data, 0, 8, true)) {
                    long atomSize = buffer.readUnsignedInt();
                    int atomType = buffer.readInt();
                    // Assumes the 16-byte long-size header; every other size case lowers it to 8.
                    int headerSize = 16;
                    if (atomSize == 1L) {
                        // a 64-bit box size follows the header
                        input.peek(8, 8, buffer.data);
                        buffer.setLimit(16);
                        atomSize = buffer.readLong();
                    } else {
                        if (atomSize == 0L) {
                            // the box extends to the end of the input
                            long endPosition = input.getLength();
                            if (endPosition != -1L) {
                                // Adding 8 counts the header bytes already peeked, giving the box
                                // size from its start to the end of input; with unknown length the
                                // size stays 0 and the header check below rejects it.
                                atomSize = endPosition - input.getPeekPosition() + 8L;
                            }
                        }
                        headerSize = 8;
                    }
                    long headerLength = headerSize;
                    // A declared size smaller than its own header cannot describe a box, so the
                    // sniff fails at once.
                    if (atomSize < headerLength) {
                        return false;
                    }
                    bytesSearched += headerSize;
                    // "moov": search its children too
                    if (atomType == 1836019574) {
                        // Entering the container adds its size to the window so that its children
                        // are searched too; for example, 4096 plus a 500-byte box gives 4596,
                        // capped at the input length when that is known.
                        bytesToSearch += (int) atomSize;
                        if (length != -1L && bytesToSearch > inputLength) {
                            bytesToSearch = (int) inputLength;
                        }
                        continue;
                    }
                    // "moof" or "mvex"
                    if (atomType == 1836019558 || atomType == 1836475768) {
                        isFragmented = true;
                        break;
                    }
                    // Only boxes that end inside the window are examined; a box that runs past it
                    // ends the loop as not fragmented.
                    if (bytesSearched + atomSize - headerLength < bytesToSearch) {
                        int atomDataSize = (int) (atomSize - headerLength);
                        bytesSearched += atomDataSize;
                        // "ftyp"
                        if (atomType == 1718909296) {
                            // A file-type box needs at least the major brand and the minor
                            // version, which take 8 bytes.
                            if (atomDataSize < 8) {
                                return false;
                            }
                            buffer.reset(atomDataSize);
                            input.peek(0, atomDataSize, buffer.data);
                            // Each 4-byte word is one entry: index 0 is the major brand, index 1
                            // the minor version, and the rest are compatible brands; 16 data bytes
                            // give 4 words, 3 of them brands that are checked.
                            int brandCount = atomDataSize >> 2;
                            for (int brandIndex = 0; brandIndex < brandCount; brandIndex++) {
                                if (brandIndex == 1) {
                                    // skip the minor version
                                    buffer.skipBytes(4);
                                    continue;
                                }
                                int brand = buffer.readInt();
                                // "3gp" prefix
                                boolean compatible = brand >>> 8 == 3368816;
                                if (!compatible) {
                                    if (brand == 1751476579) {
                                        brand = 1751476579;
                                    }
                                    for (int i = 0; i < knownBoxTypes.length; i++) {
                                        if (knownBoxTypes[i] == brand) {
                                            compatible = true;
                                            break;
                                        }
                                    }
                                }
                                if (compatible) {
                                    foundGoodFileType = true;
                                    // One compatible brand is enough, so the remaining words are
                                    // not read.
                                    break;
                                }
                            }
                            if (!foundGoodFileType) {
                                return false;
                            }
                        } else if (atomDataSize != 0) {
                            // Skipping the body moves the peek position to the next box header.
                            input.advancePeekPosition(atomDataSize);
                        }
                        continue;
                    }
                }
            }
            isFragmented = false;
            break;
        }
        // For example, a compatible file-type box followed by a fragment box returns true only
        // when fragmented is true.
        return foundGoodFileType && fragmented == isFragmented;
    }

    @Override
    public void perform() {
    }

    @Override
    public Object lookup(String str, Provider provider) throws GeneralSecurityException {
        if (provider == null) {
            return KeyFactory.getInstance(str);
        }
        return KeyFactory.getInstance(str, provider);
    }

    @Override
    public void releaseOverlay(Object obj) {
        ((zzo) obj).zzbM();
    }

    @Override
    public void onSuccess2(@NullableDecl Object obj) {
        zze.zza(StringDecoder.decodeString(""));
    }

    @Override
    public void onFailure2(Throwable th) {
        zze.zza(StringDecoder.decodeString(""));
    }

    /**
     * Returns the value two below the input, so 5 gives 3 and 0 gives -2; an input of 1 is
     * rejected with IllegalArgumentException.
     */
    public static int previousIndex(int i) {
        if (i != 1) {
            return i - 2;
        }
        throw new IllegalArgumentException(StringDecoder.decodeString(""));
    }
}
