package app.core3;

/** A version number read from a flag. */
public interface VersionHolder {
    long getVersion();
}
