/*
 * Subclass of Utf8Validator that declares no members of its own.
 */
package app.core3;

public final class EmptyMessage extends Utf8Validator {
}
