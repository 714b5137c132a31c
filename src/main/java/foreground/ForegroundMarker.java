package foreground;

/**
 * Declares no members; implementing it only adds this type to a class.
 */
public interface ForegroundMarker {
}
