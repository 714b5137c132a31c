/*
 * Turns a JSON array of ad responses into one future holding a list of per-ad results. An empty
 * array yields an AdLoadError(3) step. When the request allows more than one ad, each slot up to
 * maxAds is parsed or padded with an error; otherwise only the first response is parsed and
 * wrapped in a one-element list.
 */
package app.ads4;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonArrayLoader implements AsyncStep {

    public final AdJsonLoader parser;
    public final ResultPair adRequest;
    public final AdConfig3 adConfig;

    public JsonArrayLoader(AdJsonLoader parser, ResultPair adRequest, AdConfig3 adConfig) {
        this.parser = parser;
        this.adRequest = adRequest;
        this.adConfig = adConfig;
    }

    @Override
    public final ExecutableFuture apply(Object rawResponse) throws JSONException {
        AdJsonLoader parser = this.parser;
        ResultPair client = adRequest;
        AdConfig3 metadata = this.adConfig;
        JSONArray responses = (JSONArray) rawResponse;
        ExecutableFuture result;
        if (responses.length() == 0) {
            AdLoadError error = new AdLoadError(3);
            result = new SuccessStep(error);
        } else {
            int i = 0;
            // Example: maxAds 3 with 2 responses reserves 2, parses entries 0 and 1 and pads slot
            // 2 with an AdLoadError(3) step; responses past maxAds are never read, so 5 responses
            // with maxAds 3 use only the first three.
            if (((AdRequestConfig3) client.first.requestConfig).maxAds > 1) {
                int responsesLength = responses.length();
                parser.requestFactory.reserve(Math.min(responsesLength, ((AdRequestConfig3) client.first.requestConfig).maxAds));
                ArrayList results = new ArrayList(((AdRequestConfig3) client.first.requestConfig).maxAds);
                while (true) {
                    int requestedLength = ((AdRequestConfig3) client.first.requestConfig).maxAds;
                    if (i < requestedLength) {
                        if (i < responsesLength) {
                            JSONObject responseData = responses.getJSONObject(i);
                            results.add(parser.parseResponse(client, metadata, responseData));
                        } else {
                            AdLoadError err = new AdLoadError(3);
                            results.add(new SuccessStep(err));
                        }
                        i++;
                    } else {
                        result = SetUtil.allAsList(results);
                        break;
                    }
                }
            } else {
                JSONObject singleResponse = responses.getJSONObject(0);
                ExecutableFuture innerTransform = parser.parseResponse(client, metadata, singleResponse);
                result = SetUtil.transform(innerTransform, SingletonListMapper.INSTANCE, parser.signalSink);
            }
        }
        return result;
    }
}
