// Stand-in for the app's servers (test/host support, not product code).
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Finds the endpoint for a request by path, whatever the host. Keys, tried in this order:
 * "Last?api=N" (last path segment and the api parameter), "Last" (last path segment alone),
 * then the whole path, e.g. "/api/service23/api3".
 */
public final class Router {
    private final Map<String, Endpoint> routes = new LinkedHashMap<>();

    public synchronized Router on(String key, Endpoint e) {
        routes.put(key, e);
        return this;
    }

    /** Returns the matching key, or null. */
    public synchronized String keyFor(Request r) {
        String path = r.path;
        while (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        String last = path.substring(path.lastIndexOf('/') + 1);
        String api = r.param("api");
        if (api != null && routes.containsKey(last + "?api=" + api.trim())) {
            return last + "?api=" + api.trim();
        }
        if (routes.containsKey(last)) {
            return last;
        }
        return routes.containsKey(path) ? path : null;
    }

    public synchronized Endpoint get(String key) {
        return routes.get(key);
    }
}
