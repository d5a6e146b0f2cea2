// Stand-in for the AMap search SDK's Inputtips (keyword suggestions). No network: the keyword is
// matched against the backend stand-in's place list (name, district or address contains the
// keyword, or the keyword contains the name); the matches go to the listener with code 1000 on the
// main Looper.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    /** The backend stand-in's places and fishing spots (stubs/server/data/geo.json), as tips. */
    private static final List<Tip> PLACES = new ArrayList<>();

    static {
        try (InputStream in = Inputtips.class.getResourceAsStream("/backend/geo.json")) {
            JsonObject geo = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (String list : new String[]{"places", "spots"}) {
                for (JsonElement e : geo.getAsJsonArray(list)) {
                    JsonObject p = e.getAsJsonObject();
                    String n = p.get("n").getAsString(), d = p.get("d").getAsString();
                    PLACES.add(new Tip(n, p.get("c").getAsString() + d, p.has("addr") ? p.get("addr").getAsString() : d + n,
                            new LatLonPoint(p.get("lat").getAsDouble(), p.get("lng").getAsDouble())));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final InputtipsListener l = listener;
        if (l == null) return;
        // The match runs at once on the calling thread against the bundled place list, and the
        // result is always code 1000; AMap's Inputtips queries its web service in the background
        // and can report an error code instead.
        final List<Tip> tips = search(query);
        new Handler(Looper.getMainLooper()).post(() -> l.onGetInputtips(tips, 1000));
    }

    private static List<Tip> search(InputtipsQuery query) {
        List<Tip> out = new ArrayList<>();
        String kw = query.getKeyword() == null ? "" : query.getKeyword().trim();
        if (kw.isEmpty()) return out;
        String city = query.getCity() == null ? "" : query.getCity().trim();
        for (Tip tip : PLACES) {
            if (query.getCityLimit() && !city.isEmpty() && !tip.district.contains(city)) continue;
            if (tip.getName().contains(kw) || tip.district.contains(kw) || tip.getAddress().contains(kw)
                    || kw.contains(tip.getName())) {
                out.add(tip);
            }
        }
        return out;
    }
}
