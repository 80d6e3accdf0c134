// Stand-in for the app's servers (test/host support, not product code).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One enterprise's file (一企一档): chemical stock (api 20, summed per chemical from "chemicalLedger" in grams,
 * as EndangeredEndpoints does), key sites (api 0, "keySites" by ownerId), a key site's photos (api 22,
 * "keySitePhotos" as "path*base64") and check records (api 21, "checkRecords", a plain array, newest first).
 * Staff (api 16) and the ledger (api 13) are EndangeredEndpoints'. All need a signed-in user.
 */
public final class JurisdictionEndpoints {
    private JurisdictionEndpoints() {
    }

    static void register(Router router) {
        router.on("PSEMBServices?api=20", LoginEndpoints.signedIn(JurisdictionEndpoints::stock));
        router.on("PSEMBServices?api=0", LoginEndpoints.signedIn(JurisdictionEndpoints::keySites));
        router.on("PSEMBServices?api=22", LoginEndpoints.signedIn(JurisdictionEndpoints::photos));
        router.on("PSEMBServices?api=21", LoginEndpoints.signedIn(JurisdictionEndpoints::checkRecords));
    }

    /** {"pageEntities":[{"name","quality","unit":"g","remark"}]}: what the company holds now; remark is the type. */
    static Reply stock(Request r) {
        Map<String, JsonObject> byName = new LinkedHashMap<>();
        String cond = r.param("condition", "").trim();
        for (JsonObject e : Data.from("chemicalLedger").match("companyId", r.param("companyId", "")).list()) {
            String name = Data.str(e, "name");
            if (!name.contains(cond)) {
                continue;
            }
            JsonObject s = byName.computeIfAbsent(name, n -> {
                JsonObject o = new JsonObject();
                o.addProperty("name", n);
                o.addProperty("quality", 0.0);
                o.addProperty("unit", "g");
                o.addProperty("remark", Data.str(e, "type"));
                return o;
            });
            s.addProperty("quality", s.get("quality").getAsDouble() + EndangeredEndpoints.signed(e));
        }
        List<JsonObject> held = new ArrayList<>();
        byName.values().stream().filter(o -> o.get("quality").getAsDouble() > 0).forEach(held::add);
        return Reply.json(Data.page(held, r.intParam("pageno", 1), r.intParam("pagesize", 10)));
    }

    /** GET; the parameters follow the base query after an "&". */
    static Reply keySites(Request r) {
        return Reply.json(Data.from("keySites").match("ownerId", r.param("ownerId", "")).page(r, "pageno", "pagesize", 10));
    }

    static Reply photos(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject p : Data.from("keySitePhotos").match("pid", r.param("pid", ""))
                .match("orgid", r.param("orgid", "")).list()) {
            out.add(Data.str(p, "path") + "*" + Data.str(p, "data"));
        }
        return Reply.json(out);
    }

    static Reply checkRecords(Request r) {
        List<JsonObject> list = Data.from("checkRecords").match("companyId", r.param("companyId", "")).list();
        list.sort(Comparator.comparing((JsonObject o) -> Data.str(o, "time")).reversed());
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return Reply.json(out);
    }
}
