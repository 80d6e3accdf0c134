// Stand-in for the app's servers (test/host support, not product code).
package standin;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Hazardous chemicals and enterprise staff. Stock is never stored: it is summed from the ledger
 * ("chemicalLedger": operatingType 1 in and 2 returned add, 0 out subtracts; quantities in grams).
 * A company's division comes from the shared "units" collection: "个人" (api 10, 38) sees the units under
 * the request's oid, "派出所" (api 42, 43) those under the division sent. Staff are in "staff" (jobs array).
 */
public final class EndangeredEndpoints {
    private EndangeredEndpoints() {
    }

    static void register(Router router) {
        router.on("PSEMBServices?api=10", r -> totals(r, r.param("oid", "")));
        router.on("PSEServices?api=42", r -> totals(r, r.param("division", "")));
        router.on("PSEServices?api=38", r -> holders(r, r.param("oid", ""), "quality"));
        // PSEServices api 43 (stock per company of a division, a POST) is registered by ServicesEndpoints.
        // The same ledger and staff serve the jurisdiction screens.
        router.on("PSEMBServices?api=13", EndangeredEndpoints::ledger);
        router.on("PSEMBServices?api=16", EndangeredEndpoints::staff);
        router.on("PSEMBServices?api=17", EndangeredEndpoints::person);
    }

    /** Ledger entries of a company (and chemical, if named), newest first, each with the stock after it. */
    static Reply ledger(Request r) {
        List<JsonObject> entries = entries(r.param("companyId"), r.param("name"), null, null);
        Map<String, Double> stock = new LinkedHashMap<>();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : entries) {
            JsonObject o = e.deepCopy();
            String key = Data.str(e, "companyId") + "|" + Data.str(e, "name");
            double after = stock.getOrDefault(key, 0.0) + signed(e);
            stock.put(key, after);
            o.addProperty("inStockQuality", after);
            o.addProperty("companyName", Data.str(unit(Data.str(e, "companyId")), "name"));
            out.add(0, o);
        }
        return Reply.json(Data.page(out, r.intParam("pageno", 1), r.intParam("pagesize", 10)));
    }

    /** Per chemical of a type: the stock summed over all companies (of the division, if given). */
    static Reply totals(Request r, String division) {
        Map<String, Double> sums = new LinkedHashMap<>();
        for (JsonObject e : entries(null, null, r.param("type"), division)) {
            sums.merge(Data.str(e, "name"), signed(e), Double::sum);
        }
        String cond = r.param("condition", "").trim();
        List<JsonObject> out = new ArrayList<>();
        sums.forEach((name, q) -> {
            if (name.contains(cond)) {
                JsonObject o = new JsonObject();
                o.addProperty("name", name);
                o.addProperty("quality", q);
                out.add(o);
            }
        });
        return Reply.json(Data.page(out, r.intParam("pageno", 1), r.intParam("pagesize", 10)));
    }

    /** Per company holding a chemical: its stock, under the given field name. */
    static Reply holders(Request r, String division, String field) {
        String name = r.param("name", "");
        Map<String, Double> sums = new LinkedHashMap<>();
        for (JsonObject e : entries(null, name, null, division)) {
            sums.merge(Data.str(e, "companyId"), signed(e), Double::sum);
        }
        List<JsonObject> out = new ArrayList<>();
        sums.forEach((companyId, q) -> {
            JsonObject o = new JsonObject();
            o.addProperty("companyId", companyId);
            o.addProperty("companyName", String.valueOf(Data.str(unit(companyId), "name")));
            o.addProperty("name", name);
            o.addProperty(field, q);
            out.add(o);
        });
        return Reply.json(Data.page(out, r.intParam("pageno", 1), r.intParam("pagesize", 10)));
    }

    /** Staff of a company with a job: {"pageEntities":[{"user":{...}}]}. */
    static Reply staff(Request r) {
        List<JsonObject> people = Data.from("staff").match("orgId", r.param("orgId", ""))
                .match("jobs", r.param("job")).list();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : people) {
            JsonObject o = new JsonObject();
            o.add("user", user(p));
            rows.add(o);
        }
        return Reply.json(Data.page(rows, r.intParam("pageNum", 1), r.intParam("pageSize", 10)));
    }

    /** One person's record; orgId carries the person's id. */
    static Reply person(Request r) {
        JsonObject p = Data.find("staff", "id", r.param("orgId", ""));
        if (p == null) {
            return Reply.status(404, "no such person");
        }
        JsonObject o = new JsonObject();
        o.add("user", user(p));
        return Reply.json(o);
    }

    private static JsonObject user(JsonObject p) {
        JsonObject u = p.deepCopy();
        u.remove("orgId");
        u.remove("jobs");
        return u;
    }

    /** Ledger entries in time order, filtered by company, chemical name, type and division ("" or null: all). */
    private static List<JsonObject> entries(String companyId, String name, String type, String division) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : Data.from("chemicalLedger").match("companyId", companyId).match("name", name)
                .match("type", type).list()) {
            String div = Data.str(unit(Data.str(e, "companyId")), "divisionId");
            if (division == null || division.isEmpty() || (div != null && div.startsWith(division))) {
                list.add(e);
            }
        }
        list.sort(Comparator.comparingLong(e -> e.get("time").getAsLong()));
        return list;
    }

    /** An entry's quantity with its sign: operatingType 0 (out) subtracts, 1 (in) and 2 (returned) add. */
    static double signed(JsonObject e) {
        double q = e.get("operatingQuality").getAsDouble();
        return e.get("operatingType").getAsInt() == 0 ? -q : q;
    }

    private static JsonObject unit(String id) {
        return id == null ? null : Data.find("units", "id", id);
    }
}
