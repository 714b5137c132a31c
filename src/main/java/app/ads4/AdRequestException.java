/*
 * Checked IOException subtype with no added fields or methods; callers tell it apart by type
 * alone.
 */
package app.ads4;

import java.io.IOException;

public final class AdRequestException extends IOException {
}
