/*
 * Base that passes 3 to BuilderSink; subclasses supply primary and secondary specs.
 */
package app.ads4;

public abstract class AbstractSessionHolder extends BuilderSink {

    public AbstractSessionHolder() {
        super(3);
    }

    public abstract AdSpec getPrimarySpec();

    public abstract AdViewHolder getSecondarySpec();
}
