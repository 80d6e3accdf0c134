// Stand-in for the app's servers (test/host support, not product code): personal messages, the
// point-to-point messages, recipients, and the work guide's searches (hazardous chemicals, industry
// information, work plans).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class ServicesEndpoints {
    private ServicesEndpoints() {
    }

    static void register(Router router) {
        router.on("PSEMBServices?api=8", LoginEndpoints.signedIn(ServicesEndpoints::feed));
        router.on("PSEMBServices?api=32", LoginEndpoints.signedIn(ServicesEndpoints::confirm));
        router.on("PSEMBServices?api=28", LoginEndpoints.signedIn(ServicesEndpoints::recipients));
        router.on("PSEMBServices?api=7", LoginEndpoints.signedIn(ServicesEndpoints::send));
        // Two requests share api 1: the hazardous-chemical search is the GET with "condition"; anything else
        // is the POST of a spot inspection (SpotEndpoints).
        router.on("PSEMBServices?api=1", LoginEndpoints.signedIn(r -> "GET".equals(r.method) && r.param("condition") != null
                ? search(r, "condition", "hazardousChemicals", "dangerName", "dangerAlias", "code", "dangerType")
                : SpotEndpoints.post(r, "现场检查", r.param("oid1"), null)));
        router.on("PSEServices?api=65", LoginEndpoints.signedIn(r -> search(r, "cond", "workPlans", "workPlanName")));
        // Two requests share api 43: industry information is the GET with "cond"; the stock per company of a
        // division is the POST with "division" (EndangeredEndpoints).
        Endpoint industry = LoginEndpoints.signedIn(r -> search(r, "cond", "industryInformation", "industryName",
                "industryContent", "industryType", "industryOwner"));
        router.on("PSEServices?api=43", r -> "GET".equals(r.method) && r.param("cond") != null ? industry.handle(r)
                : "POST".equals(r.method) && r.param("division") != null
                ? EndangeredEndpoints.holders(r, r.param("division"), "inStockQuality")
                : Reply.status(404, "no stand-in endpoint"));
    }

    /** api 8: the messages whose recipients include the signed-in user, as one page. */
    static Reply feed(Request r) {
        String uid = Data.str(LoginEndpoints.signedInUser(r), "id");
        return Reply.json(Data.from("messages").match("recipientId", uid).page(1, 10000));
    }

    /** api 32: marks a message done ("success"), or says someone has already done so ("checkAlready"). */
    static Reply confirm(Request r) {
        synchronized (Data.class) {
            JsonObject m = Data.find("messages", "id", r.param("pointId"));
            if (m == null) {
                return Reply.status(404, "no message " + r.param("pointId"));
            }
            if (m.get("state").getAsInt() == 2) {
                return Reply.text("checkAlready");
            }
            m.addProperty("state", 2);
            m.addProperty("checkTime", System.currentTimeMillis());
            m.addProperty("checkUid", r.param("Uid"));
            m.addProperty("checkName", r.param("Name"));
            return Reply.text("success");
        }
    }

    /** api 28: every user's positions as {organization, userName, position, userId}; "userId" narrows to one user. */
    static Reply recipients(Request r) {
        String only = r.param("userId", "").trim();
        JsonArray out = new JsonArray();
        for (JsonObject u : Data.from("users").match("id", only).list()) {
            for (JsonElement p : u.getAsJsonArray("positions")) {
                String owner = Data.str(p.getAsJsonObject(), "owner");
                JsonObject division = Data.find("divisions", "id", owner);
                JsonObject c = new JsonObject();
                c.addProperty("organization", division == null ? owner : Data.str(division, "name"));
                c.addProperty("userName", Data.str(u, "fullName"));
                c.addProperty("position", Data.str(p.getAsJsonObject(), "name"));
                c.addProperty("userId", Data.str(u, "id"));
                out.add(c);
            }
        }
        return Reply.json(out);
    }

    /** api 7: keeps each posted message as a new chat message (type 0, state 0) in its recipient's feed. */
    static Reply send(Request r) {
        JsonArray sent = new JsonParser().parse(r.param("sendMessage", "[]")).getAsJsonArray();
        JsonArray ids = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject in = e.getAsJsonObject();
            JsonObject m = new JsonObject();
            m.addProperty("type", 0);
            m.addProperty("state", 0);
            m.addProperty("content", Data.str(in, "Content"));
            m.addProperty("pointDate", System.currentTimeMillis());
            m.addProperty("checkTime", 0);
            m.addProperty("nameLocal", Data.str(in, "nameLocal"));
            m.addProperty("enterpriseId", Data.str(in, "EnterpriseId"));
            m.addProperty("recipientId", Data.str(in, "RecipientId"));
            m.addProperty("recipientName", Data.str(in, "RecipientName"));
            m.addProperty("userId", Data.str(in, "UserId"));
            m.addProperty("userName", Data.str(in, "UserName"));
            ids.add(Data.save("messages", "id", m).get("id"));
        }
        return Reply.json(ids);
    }

    /** A paged search: pages are numbered from 0 here; "*" or "" means everything. */
    static Reply search(Request r, String condParam, String collection, String... fields) {
        String cond = r.param(condParam, "").trim();
        return Reply.json(Data.from(collection).contains("*".equals(cond) ? "" : cond, fields)
                .page(r.intParam("pageno", 0) + 1, r.intParam("pagesize", 20)));
    }
}
