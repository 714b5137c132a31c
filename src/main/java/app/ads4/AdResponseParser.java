/*
 * Looks up an ad mapper in the registry's map, keyed by the response string. It then wraps the
 * mapper, a new mediation listener and the same string in a ParsedAdResponse.
 */
package app.ads4;

import org.json.JSONObject;

public final class AdResponseParser implements AdResponseHandler {
    
    @Override
    public final ParsedAdResponse parse(String adResponseString, JSONObject json) throws WrappedException {
        final MapperRegistry mapperRegistry = this.registry;
        final AdMapper adMapperObject;
        if (mapperRegistry.mappers.containsKey(adResponseString)) {
            adMapperObject = (AdMapper) mapperRegistry.mappers.get(adResponseString);
        } else {
            adMapperObject = null;
        }
        // A missing key and a key mapped to null both end here, so callers of parse must handle a
        // null result.
        if (adMapperObject == null) {
            return null;
        }

        // Each successful parse gets its own MediationListener; none is shared between responses.
        final MediationListener mediationHandler = new MediationListener();
        return new ParsedAdResponse(adMapperObject, mediationHandler, adResponseString);

    }
    public final MapperRegistry registry;
    
    public AdResponseParser(MapperRegistry mapperRegistry) {
        super();
        registry = mapperRegistry;
    }
}
