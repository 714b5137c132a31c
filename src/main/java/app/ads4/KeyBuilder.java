/*
 * Validates key parameters and key bytes before creating an OutputPrefixSerializer from the
 * parameters and the optional id requirement; the bytes themselves are not passed on.
 */
package app.ads4;

import java.security.GeneralSecurityException;

import javax.annotation.Nullable;

import app.sync2.StringDecoder;

public final class KeyBuilder {
    @Nullable
    public Integer idRequirement = null;
    public ModeValue parameters = null;
    public DelegatingHandler primitives = null;

    public final OutputPrefixSerializer build() throws GeneralSecurityException {
        ModeValue params;
        DelegatingHandler handler;
        if ((params = this.parameters) == null || (handler = this.primitives) == null) {
            throw new GeneralSecurityException(StringDecoder.DebugLog.decodeString(""));
        }
        // The parameters' count must equal the key byte length; for example, a count of 32 with 16
        // bytes throws.
        if (params.count != ((ByteArrayWrapper) handler.value).bytes.length) {
            throw new GeneralSecurityException(StringDecoder.DebugLog.decodeString(""));
        } else if (params.hasMode() && this.idRequirement == null) {
            throw new GeneralSecurityException(StringDecoder.DebugLog.decodeString(""));
        } else if (this.parameters.hasMode() || this.idRequirement == null) {
            return new OutputPrefixSerializer(this.parameters, this.idRequirement);
        } else {
            throw new GeneralSecurityException(StringDecoder.DebugLog.decodeString(""));
        }
    }
}
