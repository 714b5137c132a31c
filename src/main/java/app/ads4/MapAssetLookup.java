/*
 * Returns the RequestHandler stored under the message key, ignoring the count; a missing key gives
 * null.
 */
package app.ads4;

import java.util.Map;

public final class MapAssetLookup implements ResponseFactory {
	public final Map assets;
	public MapAssetLookup(Map map) {
		assets = map;
	}

	@Override
	public final RequestHandler createResponse(int numSelected, String message) {
		return (RequestHandler) assets.get(message);
	}
}
