/*
 * Contract for turning contents, a format and hints into a matrix.
 */
package app.encoding;

import app.matrix.CodeMatrix;

import java.util.EnumMap;

public interface Factory {

    CodeMatrix create(String contents, ApiKey format, EnumMap hints) throws EncodingException;
}
