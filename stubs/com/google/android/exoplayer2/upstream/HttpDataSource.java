// Stand-in for ExoPlayer (com.google.android.exoplayer2): an HTTP data source and its request headers.
package com.google.android.exoplayer2.upstream;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A data source over HTTP.
 */
public interface HttpDataSource extends DataSource {

    /**
     * Request headers sent with every request.
     */
    final class RequestProperties {
        private final Map<String, String> properties = new HashMap<String, String>();

        public synchronized void set(Map<String, String> properties) {
            this.properties.putAll(properties);
        }

        public synchronized void set(String name, String value) {
            properties.put(name, value);
        }

        public synchronized Map<String, String> getSnapshot() {
            return Collections.unmodifiableMap(new HashMap<String, String>(properties));
        }
    }
}
