// Stand-in for the app's servers (test/host support, not product code).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Home / settings endpoints: contacts (api 6), statistics (api 11, 12), units by category (api 30),
 * the user's mobile, password and name (/login/ChangePassword api 4, 5, 2, 3).
 * Units ("units") belong to a division ("divisions"); a request sees the units under its divisionId, or else
 * under its oid (the signed-in user's post).
 */
public final class HomeEndpoints {
    static final long CODE_LIFETIME_MS = 5 * 60 * 1000;
    private static final Map<String, String[]> mobileCodes = new ConcurrentHashMap<>(); // mobile -> {code, time}

    private HomeEndpoints() {
    }

    public static void register(Router router) {
        router.on("PSEMBServices?api=6", LoginEndpoints.signedIn(HomeEndpoints::contacts));
        router.on("PSEMBServices?api=11", LoginEndpoints.signedIn(HomeEndpoints::statistics));
        router.on("PSEMBServices?api=12", LoginEndpoints.signedIn(HomeEndpoints::stations));
        router.on("PSEMBServices?api=30", LoginEndpoints.signedIn(HomeEndpoints::units));
        router.on("ChangePassword?api=2", HomeEndpoints::changePassword);
        router.on("ChangePassword?api=3", HomeEndpoints::changeName);
        router.on("ChangePassword?api=4", HomeEndpoints::sendMobileCode);
        router.on("ChangePassword?api=5", HomeEndpoints::changeMobile);
    }

    static Reply contacts(Request r) {
        List<JsonObject> people = new ArrayList<>();
        String text = r.param("condition", "").trim();
        synchronized (Data.class) {
            for (JsonElement e : Data.all("users")) {
                JsonObject u = e.getAsJsonObject();
                JsonObject p = new JsonObject();
                p.addProperty("userName", Data.str(u, "fullName"));
                p.addProperty("mobile", Data.str(u, "mobile"));
                JsonObject division = Data.find("divisions", "id", ownerOf(u));
                p.addProperty("organization", division == null ? "" : Data.str(division, "name"));
                if (text.isEmpty() || (Data.str(p, "userName") + Data.str(p, "mobile") + Data.str(p, "organization"))
                        .contains(text)) {
                    people.add(p);
                }
            }
        }
        return Reply.json(Data.page(people, r.intParam("pageNum", 1), r.intParam("pageSize", 20)));
    }

    static Reply statistics(Request r) {
        JsonObject user = LoginEndpoints.signedInUser(r);
        return Reply.json(count(scope(r, user, null), null));
    }

    /** Every station (a division with no division under it) in the request's scope, with its counts. */
    static Reply stations(Request r) {
        JsonObject user = LoginEndpoints.signedInUser(r);
        String oid = r.param("oid", ownerOf(user));
        Map<String, JsonObject> map = new LinkedHashMap<>();
        List<JsonObject> divisions = Data.from("divisions").list();
        for (JsonObject d : divisions) {
            String id = Data.str(d, "id");
            boolean leaf = true;
            for (JsonObject other : divisions) {
                String o = Data.str(other, "id");
                leaf &= o.equals(id) || !o.startsWith(id);
            }
            if (leaf && id.startsWith(oid)) {
                map.put(id, count(scope(r, user, id), Data.str(d, "name")));
            }
        }
        return Reply.json(map);
    }

    /** Units of the scope whose grade, check state ("已通过"/"未通过"), property or category is the category. */
    static Reply units(Request r) {
        JsonObject user = LoginEndpoints.signedInUser(r);
        String category = r.param("category", "").trim();
        JsonArray out = new JsonArray();
        for (JsonObject u : scope(r, user, r.param("divisionId"))) {
            String sign = Data.str(u, "checkSign");
            boolean keep = category.isEmpty()
                    || category.equals(Data.str(u, "grade"))
                    || (category.equals("已通过") && passed(sign))
                    || (category.equals("未通过") && inspected(sign) && !passed(sign))
                    || Data.matches(u.get("unitProperties"), category)
                    || Data.matches(u.get("categoryName"), category);
            if (keep) {
                out.add(u.deepCopy());
            }
        }
        return Reply.json(out);
    }

    static Reply sendMobileCode(Request r) {
        String mobile = r.param("mobile", "").trim();
        JsonObject status = new JsonObject();
        if (mobile.isEmpty()) {
            status.addProperty("status", "0");
        } else if (Data.find("users", "mobile", mobile) != null) {
            status.addProperty("status", "-1");
        } else {
            String code = String.format("%06d", StandIn.randomInt(1000000));
            mobileCodes.put(mobile, new String[] {code, Long.toString(System.currentTimeMillis())});
            StandIn.log("SMS to " + mobile + ": " + code);
            status.addProperty("status", "1");
        }
        return Reply.json(status);
    }

    static Reply changeMobile(Request r) {
        String mobile = r.param("mobile", "").trim();
        String[] sent = mobileCodes.get(mobile);
        String code = r.param("code", "").trim();
        JsonObject user = Data.find("users", "id", r.param("userId", ""));
        String status;
        if (sent == null) {
            status = "-4";
        } else if (System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_LIFETIME_MS) {
            status = "-3";
        } else if (!sent[0].equals(code)) {
            status = "-2";
        } else if (Data.find("users", "mobile", mobile) != null) {
            status = "-1";
        } else if (user == null) {
            status = "0";
        } else {
            synchronized (Data.class) {
                user.addProperty("mobile", mobile);
            }
            mobileCodes.remove(mobile);
            status = "1";
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return Reply.json(o);
    }

    /** status 1 changed, -1 old password wrong, 0 no such user or empty new password. */
    static Reply changePassword(Request r) {
        JsonObject user = Data.find("users", "id", r.param("userId", ""));
        String newPassword = r.param("newPassword", "");
        String status;
        if (user == null || newPassword.isEmpty()) {
            status = "0";
        } else if (!r.param("oldPassword", "").equals(Data.str(user, "password"))) {
            status = "-1";
        } else {
            synchronized (Data.class) {
                user.addProperty("password", newPassword);
            }
            status = "1";
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return Reply.json(o);
    }

    /** status 1 changed (fullName = surname + givenname), 0 no such user or empty name. */
    static Reply changeName(Request r) {
        JsonObject user = Data.find("users", "id", r.param("userId", ""));
        String surname = r.param("surname", "").trim();
        String givenname = r.param("givenname", "").trim();
        JsonObject o = new JsonObject();
        if (user == null || surname.isEmpty() || givenname.isEmpty()) {
            o.addProperty("status", "0");
            return Reply.json(o);
        }
        synchronized (Data.class) {
            user.addProperty("surname", surname);
            user.addProperty("givenname", givenname);
            user.addProperty("fullName", surname + givenname);
        }
        o.addProperty("status", "1");
        return Reply.json(o);
    }

    /** The units under the division given, or (none given) under the request's oid / the user's post. */
    static List<JsonObject> scope(Request r, JsonObject user, String divisionId) {
        String root = divisionId == null || divisionId.trim().isEmpty() ? r.param("oid", ownerOf(user)) : divisionId;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : Data.from("units").list()) {
            String d = Data.str(u, "divisionId");
            if (d != null && root != null && d.startsWith(root.trim())) {
                out.add(u);
            }
        }
        return out;
    }

    /** HomeBean: orgNum, inspectNum (checked), passNum, excellent/fine/general/bad by grade. */
    static JsonObject count(List<JsonObject> units, String divisionName) {
        int inspect = 0;
        int pass = 0;
        Map<String, Integer> grades = new LinkedHashMap<>();
        for (JsonObject u : units) {
            String sign = Data.str(u, "checkSign");
            inspect += inspected(sign) ? 1 : 0;
            pass += passed(sign) ? 1 : 0;
            grades.merge(String.valueOf(Data.str(u, "grade")), 1, Integer::sum);
        }
        JsonObject o = new JsonObject();
        o.addProperty("orgNum", units.size());
        o.addProperty("inspectNum", inspect);
        o.addProperty("passNum", pass);
        o.addProperty("excellent", grades.getOrDefault("优秀", 0));
        o.addProperty("fine", grades.getOrDefault("良好", 0));
        o.addProperty("general", grades.getOrDefault("一般", 0));
        o.addProperty("bad", grades.getOrDefault("差", 0));
        if (divisionName != null) {
            o.addProperty("divisionName", divisionName);
        }
        return o;
    }

    static boolean inspected(String checkSign) {
        return checkSign != null && !checkSign.isEmpty() && !checkSign.equals("未查");
    }

    static boolean passed(String checkSign) {
        return "通过".equals(checkSign) || "已整改".equals(checkSign);
    }

    /** The owner of the user's lowest-rank post (as the app's sign-in picks it). */
    static String ownerOf(JsonObject user) {
        String owner = null;
        int best = Integer.MAX_VALUE;
        JsonElement positions = user == null ? null : user.get("positions");
        if (positions != null && positions.isJsonArray()) {
            for (JsonElement p : positions.getAsJsonArray()) {
                int rank = p.getAsJsonObject().get("rank").getAsInt();
                if (rank < best) {
                    best = rank;
                    owner = Data.str(p.getAsJsonObject(), "owner");
                }
            }
        }
        return owner;
    }
}
