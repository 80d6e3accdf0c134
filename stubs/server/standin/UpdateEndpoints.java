// Stand-in for the app's servers (test/host support, not product code).
package standin;

import com.google.gson.JsonObject;

/**
 * Update check (/login/AppUpdateService?appName=...&api=0): the "appUpdate" record of the named app, with
 * versionCode, important (1 = forced) and its times as epoch ms, as the app's AppUpdate reads them.
 * The package itself (/login/<appName>) is the record's "apk" text; routes are whole paths, one per record.
 */
public final class UpdateEndpoints {
    private UpdateEndpoints() {
    }

    public static void register(Router router) {
        router.on("AppUpdateService", UpdateEndpoints::appUpdate);
        for (JsonObject update : Data.from("appUpdate").list()) {
            router.on("/login/" + Data.str(update, "appName"), UpdateEndpoints::apk);
        }
    }

    static Reply appUpdate(Request r) {
        JsonObject update = Data.find("appUpdate", "appName", r.param("appName", ""));
        if (update == null) {
            return Reply.status(404, "no update record for " + r.param("appName"));
        }
        synchronized (Data.class) {
            JsonObject o = update.deepCopy();
            o.remove("apk");
            return Reply.json(o);
        }
    }

    static Reply apk(Request r) {
        JsonObject update = Data.find("appUpdate", "appName", r.path.substring(r.path.lastIndexOf('/') + 1));
        String apk = Data.str(update, "apk");
        return apk == null ? Reply.status(404, "no package for " + r.path)
                : new Reply(200, "application/vnd.android.package-archive", apk);
    }
}
