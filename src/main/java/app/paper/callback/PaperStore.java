/*
 * Describes a paper source: base URL and path, parameters built from a PaperRequest, and parsing
 * of response text into a map.
 */
package app.paper.callback;

import app.paper.PaperException;
import app.paper.model.PaperRequest;

import java.util.Map;
import java.util.WeakHashMap;

public interface PaperStore {

    String getBaseUrl();

    WeakHashMap<String, Object> buildParams(PaperRequest request);

    String getUrl();

    Map<String, Object> parseResponse(String response) throws PaperException;
}
