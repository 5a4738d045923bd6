/*
 * RxJava map step that hands each raw response string to the owning fetcher's store, which parses
 * it into the result map.
 */
package app.paper;

import io.reactivex.functions.Function;

import java.util.Map;

class PaperMapper implements Function<String, Map<String,Object>> {
    final PaperFetcher owner;

    PaperMapper(PaperFetcher fetcher) {
        owner = fetcher;
    }

    @Override
    public Map<String, Object> apply(String response) throws Exception {
        return owner.store.parseResponse(response);
    }
}
