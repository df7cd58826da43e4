/*
 * Holds header names mapped to value lists. The constructor copies the given map into a new
 * HashMap and wraps both the map and each list as unmodifiable. Builder2 is a plain mutable map
 * used to collect headers before that copy is made.
 */
package app.http;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Headers {

    public final Map<String, List<String>> headers;

    public Headers(Map<String, List<String>> headers) {
        Map<String, List<String>> map = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            // The lists are wrapped, not copied, so later changes to the source lists still show
            // through.
            map.put(entry.getKey(), Collections.unmodifiableList(entry.getValue()));
        }
        this.headers = Collections.unmodifiableMap(map);
    }

    @Override
    public String toString() {
        return String.valueOf(headers);
    }

    public static class Builder2 {
        public final Map<String, List<String>> headers = new HashMap<>();
    }
}
