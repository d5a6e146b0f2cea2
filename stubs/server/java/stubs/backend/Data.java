// Part of the backend stand-in (stands in for the data behind the maker's servers and the map and
// weather services): loads the data files /backend/geo.json (cities, places, fishing spots) and
// /backend/content.json (ads, notices, credit prices, popups, pay plans, explore videos...), and
// holds the geometry helpers (distance, coordinate systems) used to answer from them.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Data {
    static final class City {
        String n, py, p, ppy, code, d, dc, tel;
        double lng, lat;
        int el, t1, t7;
        List<Integer> years;

        String shortName() {
            return n.endsWith("市") ? n.substring(0, n.length() - 1) : n;
        }

        String provinceCode() {
            return code.substring(0, 2) + "0000";
        }

        boolean municipality() {
            return n.equals(p);
        }
    }

    /** A named point: a place (landmark) or a fishing spot (river/lake, typecode t). */
    static final class Place {
        String n, c, d, addr, t;
        double lng, lat;
        boolean vr;
    }

    static final class Geo {
        List<City> cities;
        List<Place> places, spots;
    }

    static final Geo GEO;
    static final JsonObject CONTENT;

    static {
        Gson g = new Gson();
        GEO = g.fromJson(read("geo.json"), Geo.class);
        CONTENT = g.fromJson(read("content.json"), JsonObject.class);
    }

    private static String read(String name) {
        try (InputStream in = Data.class.getResourceAsStream("/backend/" + name)) {
            if (in == null) throw new IllegalStateException("missing data file /backend/" + name);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A content.json section as plain Java values (List/Map/String/Boolean; whole numbers as Integer). */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(String section) {
        return (List<Map<String, Object>>) whole(new Gson().fromJson(CONTENT.get(section), List.class));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(String section) {
        return (Map<String, Object>) whole(new Gson().fromJson(CONTENT.get(section), Map.class));
    }

    @SuppressWarnings("unchecked")
    private static Object whole(Object v) {
        if (v instanceof Double d && d == Math.rint(d) && Math.abs(d) < Integer.MAX_VALUE) return d.intValue();
        if (v instanceof List<?> l) ((List<Object>) l).replaceAll(Data::whole);
        if (v instanceof Map<?, ?> m) ((Map<String, Object>) m).replaceAll((k, x) -> whole(x));
        return v;
    }

    private Data() {}

    // ---- lookups ----

    static City city(String name) {
        if (name == null) return null;
        String q = name.trim();
        for (City c : GEO.cities)
            if (c.n.equals(q) || c.shortName().equals(q) || c.py.equalsIgnoreCase(q) || c.code.equals(q) || c.dc.equals(q))
                return c;
        return null;
    }

    static City nearestCity(double lng, double lat) {
        return GEO.cities.stream().min(Comparator.comparingDouble(c -> dist(lng, lat, c.lng, c.lat))).orElseThrow();
    }

    /** "lng,lat" → {lng, lat}; null when malformed or out of range. */
    static double[] lngLat(String s) {
        if (s == null) return null;
        String[] a = s.split("\\|")[0].split(",");
        if (a.length != 2) return null;
        try {
            double lng = Double.parseDouble(a[0].trim()), lat = Double.parseDouble(a[1].trim());
            return Math.abs(lng) <= 180 && Math.abs(lat) <= 90 ? new double[]{lng, lat} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A location given as "lng,lat", a city name, pinyin or adcode → the city it is in or nearest to. */
    static City cityOf(String location) {
        double[] p = lngLat(location);
        return p != null ? nearestCity(p[0], p[1]) : city(location);
    }

    static List<Place> allPoints() {
        List<Place> l = new ArrayList<>(GEO.places);
        l.addAll(GEO.spots);
        return l;
    }

    // ---- geometry ----

    /** Great-circle distance in metres. */
    static double dist(double lng1, double lat1, double lng2, double lat2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** GCJ-02 → BD-09 lng/lat (the published offset formula). */
    static double[] gcjToBd(double lng, double lat) {
        double xpi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xpi);
        double t = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xpi);
        return new double[]{z * Math.cos(t) + 0.0065, z * Math.sin(t) + 0.006};
    }

    /** BD-09 lng/lat → planar metres (spherical Mercator; this stand-in's "BD-09 Mercator"). */
    static double[] mercator(double lng, double lat) {
        double r = 6378137;
        // Baidu's own BD-09 Mercator converts with its own piecewise polynomial tables, so its
        // coordinates differ from this spherical projection, and values from here match the real
        // map's only roughly.
        return new double[]{Math.toRadians(lng) * r, Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)) * r};
    }

    static double[] unmercator(double x, double y) {
        double r = 6378137;
        return new double[]{Math.toDegrees(x / r), Math.toDegrees(2 * Math.atan(Math.exp(y / r)) - Math.PI / 2)};
    }

    /** Stable pseudo-random number in [0,1) from a text (weather, elevation noise, tile colours). */
    static double noise(String seed) {
        // Weather, elevations and tile colours built on this are fixed functions of the seed text,
        // not the measured data the real services return.
        String h = Sign.md5Upper(seed);
        return Long.parseLong(h.substring(0, 12), 16) / (double) (1L << 48);
    }

    static String coord(double v) {
        return String.format(Locale.ROOT, "%.6f", v);
    }

    static List<String> bounds(City c) {
        return Arrays.asList(coord(c.lng - 0.35), coord(c.lat - 0.25), coord(c.lng + 0.35), coord(c.lat + 0.25));
    }
}
