/*
 * Collects a key size, a tag size and a format for building a ModeValue. Each setter rejects
 * values outside its range with a GeneralSecurityException. Both sizes start as null, so build
 * succeeds only after both setters have been called. The format defaults to nativeFormat, and
 * nothing in this class changes it.
 */
package app.ads4;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

import javax.annotation.Nullable;

public final class AesKeyParamsBuilder {
    @Nullable
    public Integer keySize ;
    @Nullable
    public Integer tagSize ;
    public AdFormat2 format ;
    
    public final void setKeySize(int size) throws GeneralSecurityException {
        // Only 16 or 32 is accepted. A rejected size is reported times eight; for example, 24
        // becomes 192.
        if (size != 16 && size != 32) {
            Object[] args = new Object[]{size * 8};
            throw new InvalidAlgorithmParameterException(
                    String.format(
                            StringTable.StringLookup.get(""),
                            args
                    )
            );
        } else {
            keySize = size;
        }
    }
    
    public final ModeValue build() throws GeneralSecurityException {
        Integer value = keySize;
        // The local is reused to test keySize and then tagSize. If either is still null, control
        // falls through to the exception.
        if (value != null) {
            value = tagSize;
            if (value != null) {
                return new ModeValue(keySize, tagSize, format);
            }
        }
        
        throw new GeneralSecurityException(StringTable.StringLookup.get(""));
    }
    
    public final void setTagSize(int size) throws GeneralSecurityException {
        // The range is inclusive: 10 through 16 pass, while 9 and 17 throw.
        if (size >= 10 && size <= 16) {
            tagSize = size;
        } else {
            throw new GeneralSecurityException(ErrorFormatter.Text.append("", new StringBuilder(), size));
        }
    }
    
    public AesKeyParamsBuilder() {
        super();
        keySize = null;
        tagSize = null;
        format = AdFormat2.nativeFormat;
    }
}
