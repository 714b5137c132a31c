/*
 * Empty final class with no members or behaviour.
 */
package api.manager;

public final class ApiConstants {
}
