// Stand-in for the app's servers (test/host support, not product code).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sign-in endpoints (/login/...): phone check, SMS code, sign-in by code, sign-in by account and password.
 * Users come from the "users" collection; a successful sign-in answers "<Login JSON>|<Uta JSON>".
 */
public final class LoginEndpoints {
    static final String SESSION_COOKIE = "JSESSIONID";
    private static final Map<String, String> codes = new ConcurrentHashMap<>();       // mobile -> code
    private static final Map<String, String> smsSessions = new ConcurrentHashMap<>(); // session id -> mobile
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();      // token -> user id
    private static final Map<String, String> auths = new ConcurrentHashMap<>();       // sessiondata -> user id

    private LoginEndpoints() {
    }

    public static void register(Router router) {
        router.on("LoginFindMobile", LoginEndpoints::findMobile);
        router.on("requestVerifyCodeService?api=1", LoginEndpoints::sendCode);
        router.on("requestVerifyCodeService?api=4", LoginEndpoints::signInWithCode);
        router.on("LoginService", LoginEndpoints::signInWithPassword);
    }

    /** The user signed in with the request's tkn (or auth) parameter, or null. For other areas' endpoints. */
    public static JsonObject signedInUser(Request r) {
        String id = r.param("tkn") == null ? null : tokens.get(r.param("tkn"));
        if (id == null && r.param("auth") != null) {
            id = auths.get(r.param("auth"));
        }
        return id == null ? null : Data.find("users", "id", id);
    }

    /** The endpoint, answering 401 instead when the request carries no signed-in user. For other areas. */
    public static Endpoint signedIn(Endpoint e) {
        return r -> signedInUser(r) == null ? Reply.status(401, "not signed in") : e.handle(r);
    }

    /** The SMS code last made for a mobile, or null. */
    public static String codeFor(String mobile) {
        return mobile == null ? null : codes.get(mobile);
    }

    static Reply findMobile(Request r) {
        JsonObject status = new JsonObject();
        status.addProperty("status", userByMobile(r.param("mobile")) != null ? "1" : "0");
        return Reply.json(status);
    }

    static Reply sendCode(Request r) {
        String mobile = r.param("mobile");
        JsonObject status = new JsonObject();
        if (userByMobile(mobile) == null) {
            StandIn.log("no SMS: " + mobile + " is not a user's mobile");
            status.addProperty("status", "0");
            return Reply.json(status);
        }
        String code = String.format("%06d", StandIn.randomInt(1000000));
        codes.put(mobile, code);
        String session = r.cookie(SESSION_COOKIE);
        boolean newSession = session == null || !smsSessions.containsKey(session);
        if (newSession) {
            session = StandIn.randomToken(32);
        }
        smsSessions.put(session, mobile);
        StandIn.log("SMS to " + mobile + ": " + code);
        status.addProperty("status", "1");
        Reply reply = Reply.json(status);
        return newSession ? reply.header("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/login") : reply;
    }

    static Reply signInWithCode(Request r) {
        String mobile = r.param("mobile");
        String code = r.param("code");
        String session = r.cookie(SESSION_COOKIE);
        if (session == null || !smsSessions.containsKey(session)) {
            StandIn.log("code sign-in for " + mobile + " without a known session cookie");
        }
        JsonObject user = userByMobile(mobile);
        if (user == null || code == null || !code.trim().equals(codes.get(mobile))) {
            return failed();
        }
        return signedIn(user);
    }

    static Reply signInWithPassword(Request r) {
        String name = r.param("name");
        String password = r.param("password");
        JsonObject user = name == null ? null : Data.find("users", "account", name.trim());
        if (user == null) {
            user = userByMobile(name);
        }
        if (user == null || password == null || !password.equals(Data.str(user, "password"))) {
            return failed();
        }
        return signedIn(user);
    }

    private static JsonObject userByMobile(String mobile) {
        return mobile == null || mobile.trim().isEmpty() ? null : Data.find("users", "mobile", mobile.trim());
    }

    private static Reply failed() {
        return Reply.text("{\"statusCode\":0}|{}");
    }

    /** "<Login>|<Uta>": the user's record without password and positions, its positions, fresh token/session. */
    private static Reply signedIn(JsonObject record) {
        JsonObject user = new JsonObject();
        JsonArray positions = new JsonArray();
        synchronized (Data.class) {
            for (Map.Entry<String, JsonElement> e : record.entrySet()) {
                if (e.getKey().equals("positions") && e.getValue().isJsonArray()) {
                    positions = e.getValue().getAsJsonArray().deepCopy();
                } else if (!e.getKey().equals("password")) {
                    user.add(e.getKey(), e.getValue().deepCopy());
                }
            }
        }
        JsonObject login = new JsonObject();
        login.addProperty("statusCode", 1);
        login.add("user", user);
        login.add("positions", positions);
        String token = StandIn.randomToken(32);
        String sessiondata = StandIn.randomToken(32);
        tokens.put(token, Data.str(record, "id"));
        auths.put(sessiondata, Data.str(record, "id"));
        JsonObject uta = new JsonObject();
        uta.addProperty("token", token);
        uta.addProperty("sessiondata", sessiondata);
        StandIn.log("signed in " + Data.str(record, "id") + " (" + Data.str(record, "fullName") + ")");
        return Reply.text(Data.GSON.toJson(login) + "|" + Data.GSON.toJson(uta));
    }
}
