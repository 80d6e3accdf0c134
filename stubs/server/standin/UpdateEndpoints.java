// Stand-in for the app's servers (test/host support, not product code).
package standin;

import com.google.gson.JsonObject;

/**
 * Update check (/login/AppUpdateService?appName=...&api=0): the "appUpdate" record of the named app, with
 * versionCode, important (1 = forced) and its times as epoch ms, as the app's AppUpdate reads them.
 */
public final class UpdateEndpoints {
    private UpdateEndpoints() {
    }

    public static void register(Router router) {
        router.on("AppUpdateService", UpdateEndpoints::appUpdate);
    }

    static Reply appUpdate(Request r) {
        JsonObject update = Data.find("appUpdate", "appName", r.param("appName", ""));
        if (update == null) {
            return Reply.status(404, "no update record for " + r.param("appName"));
        }
        synchronized (Data.class) {
            return Reply.json(update);
        }
    }
}
