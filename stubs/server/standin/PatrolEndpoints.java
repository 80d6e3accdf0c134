// Stand-in for the app's servers (test/host support, not product code).
package standin;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * Unit patrol (电子巡更) and self-inspection (单位自查) records, their points and photos, and case events.
 * service23/api3: "patrols" of one company and type, newest first, filtered by personName (condition), paged;
 * service23/api4: the "patrolPoints" of one record, in time order, paged;
 * /file/<companyId>/patrol/<patrolRecordId>/<imageName>: a point's photo from "patrolPictures";
 * service24/api5 (GET): "caseEvents" of one type, newest first, filtered by name or place (cond), paged;
 * service24/api6: one case event by id. None of these calls carries the user's identity.
 */
public final class PatrolEndpoints {
    private PatrolEndpoints() {
    }

    static void register(Router router) {
        router.on("/api/service23/api3", PatrolEndpoints::records);
        router.on("/api/service23/api4", PatrolEndpoints::points);
        router.on("/api/service24/api5", PatrolEndpoints::events);
        router.on("/api/service24/api6", PatrolEndpoints::event);
        // Photos are addressed by path, so each point's photo path gets its own route.
        for (JsonObject p : Data.from("patrolPoints").list()) {
            JsonObject record = Data.find("patrols", "pk_patrol", Data.str(p, "patrolRecordId"));
            String name = Data.str(p, "imageName");
            if (record != null && name != null) {
                router.on("/file/" + Data.str(record, "companyId") + "/patrol/" + Data.str(record, "pk_patrol")
                        + "/" + name, PatrolEndpoints::picture);
            }
        }
    }

    static Reply records(Request r) {
        List<JsonObject> list = Data.from("patrols").match("companyId", r.param("companyId", "-"))
                .match("type", r.param("type", "-")).contains(r.param("condition"), "personName").list();
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get("startTime").getAsLong()).reversed());
        return Reply.json(Data.page(list, r.intParam("pageno", 1), r.intParam("pagesize", 10)));
    }

    static Reply points(Request r) {
        List<JsonObject> list = Data.from("patrolPoints").match("patrolRecordId", r.param("patrolRecordId", "-"))
                .contains(r.param("condition"), "remarks").list();
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get("time").getAsLong()));
        return Reply.json(Data.page(list, r.intParam("pageno", 1), r.intParam("pagesize", 10)));
    }

    /**
     * Reply bodies are text sent as UTF-8, so the pictures in the data are BMP files whose bytes are all
     * below 0x80; they pass through a String unchanged.
     */
    static Reply picture(Request r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        JsonObject pic = Data.find("patrolPictures", "name", name);
        if (pic == null) {
            return Reply.status(404, "no picture " + name);
        }
        byte[] bmp = Base64.getDecoder().decode(Data.str(pic, "bmp"));
        return new Reply(200, "image/bmp", new String(bmp, StandardCharsets.US_ASCII));
    }

    static Reply events(Request r) {
        List<JsonObject> list = Data.from("caseEvents").match("type", r.param("type", "-"))
                .contains(r.param("cond"), "eventName", "happenedPlace").list();
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get("happenedTime").getAsLong()).reversed());
        return Reply.json(Data.page(list, r.intParam("pageNo", 1), r.intParam("pageSize", 10)));
    }

    static Reply event(Request r) {
        JsonObject e = Data.find("caseEvents", "pk_Event", r.param("id", ""));
        return e == null ? Reply.status(404, "no case event " + r.param("id")) : Reply.json(e);
    }
}
