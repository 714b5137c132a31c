/*
 * Empty interface with no members, usable only as a type tag.
 */
package app.ads4;

public interface Tag2 {
}
