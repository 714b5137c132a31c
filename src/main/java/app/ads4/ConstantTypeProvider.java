/*
 * Atom with a fixed constant type; the stored settings never affect getType.
 */
package app.ads4;

public final class ConstantTypeProvider implements Atom {
    public final AdSettings2 delegate;

    public ConstantTypeProvider(AdSettings2 settings) {
        this.delegate = settings;
    }

    @Override
    public final int getType() {
        return 1718776947;
    }
}
