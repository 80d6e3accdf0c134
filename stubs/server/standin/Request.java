// Stand-in for the app's servers (test/host support, not product code).
package standin;

import com.sun.net.httpserver.Headers;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** A request as endpoints see it: query and form parameters merged (query first), cookies, raw body. */
public final class Request {
    public final String method;
    public final String host;
    public final String path;
    public final Headers headers;
    public final String body;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, String> cookies = new LinkedHashMap<>();

    public Request(String method, String host, String path, String rawQuery, Headers headers, byte[] rawBody) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.headers = headers;
        String type = headers.getFirst("Content-Type");
        Charset cs = charsetOf(type);
        this.body = new String(rawBody, cs);
        parseForm(rawQuery, StandardCharsets.UTF_8);
        boolean form = type == null || !(type.contains("json") || type.contains("multipart") || type.contains("xml"));
        if (form) {
            parseForm(body, cs);
        }
        for (String line : headers.getOrDefault("Cookie", java.util.List.of())) {
            for (String part : line.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    cookies.putIfAbsent(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                }
            }
        }
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String dflt) {
        String v = params.get(name);
        return v == null ? dflt : v;
    }

    public int intParam(String name, int dflt) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    public String cookie(String name) {
        return cookies.get(name);
    }

    private void parseForm(String text, Charset cs) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.putIfAbsent(decode(k, cs), decode(v, cs));
        }
    }

    private static String decode(String s, Charset cs) {
        try {
            return URLDecoder.decode(s, cs);
        } catch (IllegalArgumentException e) {
            return s; // a stray '%': keep the raw text
        }
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    try {
                        return Charset.forName(part.substring(8).replace("\"", "").trim());
                    } catch (RuntimeException e) {
                        break;
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }
}
