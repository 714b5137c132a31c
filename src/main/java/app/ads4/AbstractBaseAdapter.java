/*
 * Abstract adapter base that is an AidlStub built with a null argument and implements
 * RemoteAdapter.
 */
package app.ads4;

public abstract class AbstractBaseAdapter extends AidlStub implements RemoteAdapter {
    public static final int CODE = 0;

    protected AbstractBaseAdapter() {
        super(null);
    }
}
