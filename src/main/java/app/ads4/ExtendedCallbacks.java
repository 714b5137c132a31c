/*
 * Interface that adds nothing to BaseCallbacks; implementers get only its callbacks.
 */
package app.ads4;

public interface ExtendedCallbacks extends BaseCallbacks {
}
