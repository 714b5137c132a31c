/*
 * Marker interface that adds nothing to ProtoList.
 */
package app.core3;

public interface TypedMarker extends ProtoList {
}
