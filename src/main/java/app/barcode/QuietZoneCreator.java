/*
 * Sets the quiet zone to 9 for its encoders instead of ExtractorOutput's default of 10, and is
 * final so that value stays.
 */
package app.barcode;

public abstract class QuietZoneCreator extends ExtractorOutput {
    @Override // app.barcode.ExtractorOutput
    public final int getQuietZone() {
        return 9;
    }
}
