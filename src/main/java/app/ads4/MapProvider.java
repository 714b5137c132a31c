/*
 * Supplies a raw, untyped Map through a single method.
 */
package app.ads4;

import java.util.Map;

public interface MapProvider {

    Map getMap();
}
