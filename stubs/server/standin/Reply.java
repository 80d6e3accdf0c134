// Stand-in for the app's servers (test/host support, not product code).
package standin;

import java.util.ArrayList;
import java.util.List;

/** What an endpoint answers: status, content type, body text and extra headers. */
public final class Reply {
    public final int status;
    public final String contentType;
    public final String body;
    public final List<String[]> headers = new ArrayList<>();

    public Reply(int status, String contentType, String body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body == null ? "" : body;
    }

    /** 200 with a JSON body; {@code value} is a JsonElement or any object Gson can write. */
    public static Reply json(Object value) {
        return new Reply(200, "application/json;charset=UTF-8", Data.GSON.toJson(value));
    }

    /** 200 with a plain text body. */
    public static Reply text(String body) {
        return new Reply(200, "text/plain;charset=UTF-8", body);
    }

    public static Reply status(int status, String body) {
        return new Reply(status, "text/plain;charset=UTF-8", body);
    }

    public Reply header(String name, String value) {
        headers.add(new String[] {name, value});
        return this;
    }
}
