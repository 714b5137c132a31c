package app.ads4;

/**
 * NetException subclass whose no-argument constructor always passes 0 to its parent.
 */
public class DefaultBase extends NetException {
    public DefaultBase() {
        super(0);
    }
}
