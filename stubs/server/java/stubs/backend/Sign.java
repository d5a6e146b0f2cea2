// Stand-in for the maker's servers' signature check: recomputes the `sign` the app sends, in the two
// forms the app computes it (com.selvoto.base.ext.createSign via PublicInterceptor, and the wxmap
// SignUtils key-sorted form used for api.service.example), and compares.
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Sign {
    private Sign() {}

    static String md5Upper(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02X", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * createSign (CommonExt.kt): entries in the map's own order, blank keys / null values / blank
     * texts left out, "k=v" joined by "&", then the sign key appended with no separator when the
     * client holds a token. "" when nothing is left.
     */
    static String insertionOrder(Map<String, ?> params, String key) {
        if (params == null || params.isEmpty()) return "";
        List<String> parts = new ArrayList<>();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (e.getKey().isBlank() || e.getValue() == null) continue;
            String text = e.getValue().toString();
            if (!text.isBlank()) parts.add(e.getKey() + "=" + text);
        }
        if (parts.isEmpty()) return "";
        String s = String.join("&", parts);
        if (key != null && !key.isEmpty()) s += key;
        return md5Upper(s);
    }

    /**
     * The wxmap SignUtils form (signWithUserToken, signObject and signs): keys sorted, "k=v" for
     * non-blank values joined by "&", sign key appended when the client holds a token.
     */
    static String sorted(Map<String, ?> params, String key) {
        if (params == null || params.isEmpty()) return "";
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            Object v = params.get(keys.get(i));
            if (v != null && !v.toString().isBlank()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(keys.get(i)).append('=').append(v);
            }
        }
        if (key != null) sb.append(key);
        return md5Upper(sb.toString());
    }

    /** GET through PublicInterceptor: every query parameter (timestamp included) in order, minus sign. */
    static boolean checkQuery(Map<String, String> query, String key) {
        Map<String, String> m = new LinkedHashMap<>(query);
        String sent = m.remove("sign");
        return sent != null && sent.equals(insertionOrder(m, key));
    }

    /**
     * JSON body through PublicInterceptor: the sign covers the body as the caller built it, before
     * the interceptor set `timestamp` (ms) and `sign`. When the caller's body already had a
     * `timestamp` (the ad reports put seconds there), the interceptor overwrote it in place, so the
     * seconds value is tried back (the current or the previous second of the ms value).
     */
    static boolean checkJsonBody(Map<String, Object> body, String key) {
        Map<String, Object> m = new LinkedHashMap<>(body);
        Object sent = m.remove("sign");
        if (sent == null) return false;
        Object ts = m.get("timestamp");
        Map<String, Object> without = new LinkedHashMap<>(m);
        without.remove("timestamp");
        if (sent.toString().equals(insertionOrder(without, key))) return true;
        if (ts instanceof Number) {
            long sec = ((Number) ts).longValue() / 1000;
            for (long s : new long[]{sec, sec - 1}) {
                m.put("timestamp", String.valueOf(s));
                if (sent.toString().equals(insertionOrder(m, key))) return true;
            }
        }
        return false;
    }

    /** api.service.example: body or query signed by the sorted form over everything but `sign`. */
    static boolean checkSorted(Map<String, ?> params, String key) {
        Map<String, Object> m = new LinkedHashMap<>(params);
        Object sent = m.remove("sign");
        return sent != null && sent.toString().equals(sorted(m, key));
    }
}
