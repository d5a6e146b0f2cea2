// Part of the backend stand-in (stands in for the maker's servers and the data services): one
// parsed HTTP request: original host + path (from the rewritten URL), query, headers and body
// (JSON object, url-encoded or multipart form).
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.Headers;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Req {
    final String method;
    final String host;
    /** Path after the host, without a leading "/" ("api/app/preferences", "" for the host root). */
    final String path;
    final Map<String, String> query = new LinkedHashMap<>();
    final Headers headers;
    final byte[] body;
    /** JSON object body parsed the way PublicInterceptor parses it (numbers are Double), else null. */
    Map<String, Object> json;
    final Map<String, String> form = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();

    Req(String method, String rawPath, String rawQuery, Headers headers, byte[] body) {
        this.method = method.toUpperCase();
        this.headers = headers;
        this.body = body;
        String p = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
        int slash = p.indexOf('/');
        host = slash < 0 ? p : p.substring(0, slash);
        path = slash < 0 ? "" : p.substring(slash + 1);
        parsePairs(rawQuery, query);
        parseBody();
    }

    private static void parsePairs(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(dec(k), dec(v));
        }
    }

    static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void parseBody() {
        if (body == null || body.length == 0) return;
        String ct = header("Content-Type").toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        if (ct.contains("multipart/form-data")) {
            parseMultipart(ct);
        } else if (ct.contains("x-www-form-urlencoded")) {
            parsePairs(text, form);
        } else if (text.trim().startsWith("{")) {
            try {
                json = new Gson().fromJson(text, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
            } catch (RuntimeException e) {
                json = null;
            }
        }
    }

    private void parseMultipart(String ct) {
        int b = ct.indexOf("boundary=");
        if (b < 0) return;
        String boundary = header("Content-Type").substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4, dataEnd = next - 2; // strip the CRLF before the delimiter
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(body, dataStart, Math.max(0, dataEnd - dataStart));
            String name = attr(head, "name");
            if (name != null) {
                if (attr(head, "filename") != null) files.put(name, data.toByteArray());
                else form.put(name, data.toString(StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String a) {
        String key = " " + a + "=\"";
        int i = head.indexOf(key);
        if (i < 0) i = head.indexOf(";" + a + "=\"");
        if (i < 0) return null;
        int s = i + key.length();
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    String header(String name) {
        String v = headers == null ? null : headers.getFirst(name);
        return v == null ? "" : v;
    }

    /** The bearer token from Authorization, "" when absent. */
    String bearer() {
        String a = header("Authorization").trim();
        return a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim() : "";
    }

    /** A parameter from the JSON body, the form or the query (in that order); "" when absent. */
    String p(String name) {
        Object v = json != null ? json.get(name) : null;
        if (v == null) v = form.get(name);
        if (v == null) v = query.get(name);
        return text(v);
    }

    Object raw(String name) {
        return json == null ? null : json.get(name);
    }

    int i(String name, int def) {
        String s = p(name).trim();
        try {
            return s.isEmpty() ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Text of a JSON value: integral numbers without ".0". */
    static String text(Object v) {
        if (v == null) return "";
        if (v instanceof Double d && d == Math.rint(d) && !d.isInfinite() && Math.abs(d) < 1e15)
            return Long.toString(d.longValue());
        return v.toString();
    }

    /** Everything the client sent as parameters (query, then form, then JSON), for records. */
    Map<String, Object> all() {
        Map<String, Object> m = new LinkedHashMap<>(query);
        m.putAll(form);
        if (json != null) m.putAll(json);
        for (String f : files.keySet()) m.put(f, "<file " + files.get(f).length + " bytes>");
        return m;
    }
}
