/*
 * Checked exception that carries the AdSettings2 response along with either a message or an
 * AdLoadError cause.
 */
package app.ads4;

public final class LoadException extends Exception {

    public final AdSettings2 response;

    public LoadException(String str, AdSettings2 response) {
        super(str);
        this.response = response;
    }

    public LoadException(AdLoadError e, AdSettings2 response) {
        super(e);
        this.response = response;
    }
}
