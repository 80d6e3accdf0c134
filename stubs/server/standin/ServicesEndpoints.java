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
        router.on("PSEMBServices?api=8", signedIn(ServicesEndpoints::feed));
        router.on("PSEMBServices?api=32", signedIn(ServicesEndpoints::confirm));
        router.on("PSEMBServices?api=28", signedIn(ServicesEndpoints::recipients));
        router.on("PSEMBServices?api=7", signedIn(ServicesEndpoints::send));
        // api 1 of PSEMBServices is also the POST of an inspection (another area): the hazardous-chemical
        // search is the GET with "condition"; anything else goes to the endpoint already there.
        Endpoint other1 = router.get("PSEMBServices?api=1");
        Endpoint chemicals = signedIn(r -> search(r, "condition", "hazardousChemicals",
                "dangerName", "dangerAlias", "code", "dangerType"));
        router.on("PSEMBServices?api=1", r -> "GET".equals(r.method) && r.param("condition") != null
                ? chemicals.handle(r) : other1 != null ? other1.handle(r) : Reply.status(404, "no stand-in endpoint"));
        router.on("PSEServices?api=65", signedIn(r -> search(r, "cond", "workPlans", "workPlanName")));
        // api 43 of PSEServices is also a POST with "division" (hazardous-chemical stock, another area):
        // industry information is the GET with "cond"; anything else goes to the endpoint already there.
        Endpoint other = router.get("PSEServices?api=43");
        Endpoint industry = signedIn(r -> search(r, "cond", "industryInformation", "industryName", "industryContent",
                "industryType", "industryOwner"));
        router.on("PSEServices?api=43", r -> "GET".equals(r.method) && r.param("cond") != null
                ? industry.handle(r) : other != null ? other.handle(r) : Reply.status(404, "no stand-in endpoint"));
    }

    private static Endpoint signedIn(Endpoint e) {
        return r -> LoginEndpoints.signedInUser(r) == null ? Reply.status(403, "not signed in") : e.handle(r);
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
