/*
 * Something that can free what it holds through release.
 */
package app.signin.api;

public interface Releasable {

    void release();
}
