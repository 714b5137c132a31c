/*
 * Transport exception whose message is built from its first int argument.
 */
package app.ads4;

public final class TextBuilder extends TransportException {
    public TextBuilder(int i, int i2) {
        super(app.ui.LogMessageBuilder.appendInt("", new StringBuilder(), i));
    }
}
