// Part of the backend stand-in: stands in for the data services the app calls directly:
// restapi.amap.com (regeo, place/around, inputtips, place/text), tiles.geovisearth.com (city list,
// imagery years by city, meteorology ranges, tiles), api.map.baidu.com (geoconv), mapsv0.bdimg.com
// (street ids and panoramas), api.open-elevation.com (lookup) and weather.service.example (15-day
// and 24-hour forecasts), each answering in the format the app reads, from the data files.
package stubs.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.imageio.ImageIO;

/**
 * Answers the app's map, tile, geocoding, elevation and weather requests with values built from
 * the data files, geometry and noise from Data instead of live data: each entry point (amap,
 * geovis, baidu, bdimg, elevation, weather) checks the path and its key or token, then hands off
 * to a handler that builds a JSON map or PNG bytes through Res. Places, cities and distances all
 * come from Data, and forecasts follow the current time in Asia/Shanghai.
 */
final class GeoApi {
    private GeoApi() {}

    static final ZoneId CN = ZoneId.of("Asia/Shanghai");
    static final String TILES = "https://tiles.geovisearth.com";

    // ================= restapi.amap.com =================

    static Res amap(Req r) {
        if (!List.of("v3/geocode/regeo", "v5/place/around", "v3/assistant/inputtips", "v3/place/text", "v5/place/text").contains(r.path))
            return Res.notFound();
        // Any non-blank key passes here, whereas AMap checks the key against a registered account
        // and also answers INVALID_USER_KEY for a key it does not know.
        if (r.p("key").isBlank())
            return Res.json(Res.map("status", "0", "info", "INVALID_USER_KEY", "infocode", "10001"));
        switch (r.path) {
            case "v3/geocode/regeo": return regeo(r);
            case "v5/place/around": return around(r);
            case "v3/assistant/inputtips": return search(r, true);
            case "v3/place/text": case "v5/place/text": return search(r, false);
            default: return Res.notFound();
        }
    }

    private static Res amapOk(Object... kv) {
        Map<String, Object> m = Res.map("status", "1", "info", "OK", "infocode", "10000");
        m.putAll(Res.map(kv));
        return Res.json(m);
    }

    private static Res amapBadParam() {
        return Res.json(Res.map("status", "0", "info", "INVALID_PARAMS", "infocode", "20000"));
    }

    /** Reverse geocode: the nearest city (province/city), the nearest named point in it (district, street). */
    static Res regeo(Req r) {
        double[] p = Data.lngLat(r.p("location"));
        if (p == null) return amapBadParam();
        Data.City c = Data.nearestCity(p[0], p[1]);
        if (Data.dist(p[0], p[1], c.lng, c.lat) > 600_000) {
            Map<String, Object> comp = Res.map("country", "", "province", "", "city", "", "district", "",
                    "adcode", "", "citycode", "", "township", "");
            return amapOk("regeocode", Res.map("formatted_address", "", "addressComponent", comp));
        }
        Data.Place near = null;
        double best = Double.MAX_VALUE;
        for (Data.Place pl : Data.allPoints()) {
            double d = Data.dist(p[0], p[1], pl.lng, pl.lat);
            if (pl.c.equals(c.n) && d < best) { best = d; near = pl; }
        }
        boolean useNear = near != null && best < Math.max(3000, Data.dist(p[0], p[1], c.lng, c.lat));
        String district = useNear ? near.d : c.d;
        String adcode = useNear && !near.d.equals(c.d) ? c.code.substring(0, 4) + String.format("%02d", 1 + (int) (Data.noise(near.d) * 20)) : c.dc;
        StringBuilder addr = new StringBuilder(c.p);
        if (!c.municipality()) addr.append(c.n);
        addr.append(district);
        if (useNear && best < 2000) addr.append(near.n);
        Map<String, Object> street = Res.map("street", useNear && near.addr != null ? near.addr.replaceAll("\\d+号$", "") : c.d + "大街",
                "number", (1 + (int) (Data.noise(r.p("location")) * 200)) + "号",
                "location", Data.coord(p[0]) + "," + Data.coord(p[1]), "direction", "东", "distance", String.valueOf((int) Math.min(best, 999)));
        Map<String, Object> comp = Res.map("country", "中国", "province", c.p, "city", c.n, "citycode", c.tel,
                "district", district, "adcode", adcode, "township", district.replaceAll("[区县市]$", "") + "街道",
                "streetNumber", street);
        return amapOk("regeocode", Res.map("formatted_address", addr.toString(), "addressComponent", comp));
    }

    private static Map<String, Object> poi(Data.Place pl, double distance) {
        Data.City c = Data.city(pl.c);
        boolean spot = pl.t != null;
        String type = spot ? ("190205".equals(pl.t) ? "地名地址信息;自然地名;湖泊" : "地名地址信息;自然地名;河流") : "风景名胜;风景名胜;风景名胜";
        Map<String, Object> m = Res.map("id", "B0" + Sign.md5Upper(pl.n).substring(0, 8), "name", pl.n,
                "location", Data.coord(pl.lng) + "," + Data.coord(pl.lat), "type", type,
                "typecode", spot ? pl.t : "110000", "pname", c.p, "cityname", c.n, "adname", pl.d,
                "address", pl.addr != null ? pl.addr : pl.d + pl.n, "pcode", c.provinceCode(), "citycode", c.tel,
                "adcode", c.dc);
        if (distance >= 0) m.put("distance", String.valueOf(Math.round(distance)));
        return m;
    }

    private static boolean matches(Data.Place pl, String keywords, String types) {
        Map<String, Object> p = poi(pl, -1);
        if (!types.isBlank() && !List.of(types.split("\\|")).contains((String) p.get("typecode"))) return false;
        if (keywords.isBlank()) return true;
        for (String k : keywords.split("[|\\s]+"))
            if (!k.isEmpty() && (pl.n.contains(k) || ((String) p.get("type")).contains(k) || pl.c.contains(k))) return true;
        return false;
    }

    /** Points within radius (default 5 km, at most 50 km) of location, filtered by keywords/types. */
    static Res around(Req r) {
        double[] p = Data.lngLat(r.p("location"));
        if (p == null) return amapBadParam();
        int radius = Math.min(50000, Math.max(0, r.i("radius", 5000)));
        String kw = r.p("keywords"), types = r.p("types");
        List<Object[]> hits = new ArrayList<>();
        for (Data.Place pl : Data.allPoints()) {
            double d = Data.dist(p[0], p[1], pl.lng, pl.lat);
            if (d <= radius && matches(pl, kw, types)) hits.add(new Object[]{pl, d});
        }
        if (!"weight".equals(r.p("sortrule"))) hits.sort(Comparator.comparingDouble(h -> (Double) h[1]));
        int size = Math.max(1, Math.min(25, r.i("page_size", 10))), page = Math.max(1, r.i("page_num", 1));
        List<Object> pois = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++)
            pois.add(poi((Data.Place) hits.get(i)[0], (Double) hits.get(i)[1]));
        return amapOk("count", String.valueOf(hits.size()), "pois", pois);
    }

    /** Keyword search over cities and points; tips=true answers inputtips, else place/text. */
    static Res search(Req r, boolean tips) {
        String kw = r.p("keywords").trim();
        if (kw.isEmpty()) return amapBadParam();
        Data.City in = Data.city(r.p(tips ? "city" : "region").isBlank() ? r.p("city") : r.p(tips ? "city" : "region"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Data.City c : Data.GEO.cities) {
            if ((in == null || in == c) && (c.n.contains(kw) || c.py.startsWith(kw.toLowerCase()))) {
                Data.Place pl = new Data.Place();
                pl.n = c.n; pl.c = c.n; pl.d = c.d; pl.lng = c.lng; pl.lat = c.lat; pl.addr = c.p + c.n;
                out.add(poi(pl, -1));
            }
        }
        for (Data.Place pl : Data.allPoints())
            if ((in == null || in.n.equals(pl.c)) && matches(pl, kw, "")) out.add(poi(pl, -1));
        if (!tips) return amapOk("count", String.valueOf(out.size()), "pois", out);
        List<Object> t = new ArrayList<>();
        for (Map<String, Object> m : out)
            t.add(Res.map("id", m.get("id"), "name", m.get("name"), "district", "" + m.get("pname") + m.get("cityname") + m.get("adname"),
                    "adcode", m.get("adcode"), "location", m.get("location"), "address", m.get("address"), "typecode", m.get("typecode")));
        return amapOk("count", String.valueOf(t.size()), "tips", t);
    }

    // ================= tiles.geovisearth.com =================

    static Res geovis(Req r) {
        String[] seg = r.path.split("/");
        if (r.path.equals("geo/v1/district/listByDistrictLevel")) return districts(r);
        if (r.path.startsWith("plus/v1/time-series/history/years/city/") && seg.length == 7) return historyYears(r, seg[6]);
        if (r.path.startsWith("meteorology/v1/view/module/sev/gfs/") && seg.length == 8 && seg[7].equals("range"))
            return meteoRange(r, seg[6]);
        if (r.path.startsWith("meteorology/v1/legend/") && seg.length == 5) return meteoLegend(r, seg[3]);
        if (r.path.startsWith("plus/v1/time-series/history/tiles/") || r.path.startsWith("meteorology/v1/tiles/"))
            return tile(r.path);
        return Res.notFound();
    }

    private static Map<String, Object> district(String name, String code, String py, double lng, double lat) {
        return Res.map("center", Data.coord(lng) + "," + Data.coord(lat), "code", code, "nameCn", name, "pinyin", py);
    }

    /** level 1: provinces (with their cities as children; a municipality is its own entry) grouped by the pinyin initial; level 2: cities. */
    static Res districts(Req r) {
        int level = r.i("level", 1);
        if (level != 1 && level != 2) return Res.json(Res.map("code", 400, "msg", "level只支持1或2"));
        TreeMap<String, Map<String, Map<String, Object>>> groups = new TreeMap<>();
        for (Data.City c : Data.GEO.cities) {
            boolean prov = level == 1;
            String py = prov ? c.ppy : c.py;
            String key = py.substring(0, 1).toUpperCase();
            Map<String, Map<String, Object>> g = groups.computeIfAbsent(key, k -> new LinkedHashMap<>());
            String name = prov ? c.p : c.n;
            Map<String, Object> entry = g.computeIfAbsent(name, k -> {
                Map<String, Object> m = district(name, prov ? c.provinceCode() : c.code, py, c.lng, c.lat);
                m.put("children", new ArrayList<>());
                return m;
            });
            if (prov && !c.municipality()) {
                @SuppressWarnings("unchecked") List<Object> ch = (List<Object>) entry.get("children");
                Map<String, Object> child = district(c.n, c.code, c.py, c.lng, c.lat);
                child.put("checked", false);
                ch.add(child);
            }
        }
        List<Object> out = new ArrayList<>();
        groups.forEach((k, v) -> out.add(Res.map("char", k, "province", new ArrayList<>(v.values()))));
        return Res.json(out);
    }

    /** {"<cityname>": [years, newest first]}; {} for an unknown city. */
    static Res historyYears(Req r, String cityName) {
        // Any non-blank token is accepted by the history and meteorology handlers, and tile()
        // never looks at the token; the public tile service rejects tokens it did not issue.
        if (r.p("token").isBlank()) return Res.json(Res.map("code", 401, "msg", "token无效"));
        Data.City c = Data.city(cityName);
        Map<String, Object> out = new LinkedHashMap<>();
        if (c == null) return Res.json(out);
        List<Object> years = new ArrayList<>();
        for (int i = c.years.size() - 1; i >= 0; i--) {
            int y = c.years.get(i);
            years.add(Res.map("year", String.valueOf(y), "format", "png", "type", "history", "bounds", Data.bounds(c),
                    "scheme", "xyz", "tiles", List.of(TILES + "/plus/v1/time-series/history/tiles/" + y + "/{z}/{x}/{y}?token=" + r.p("token")),
                    "isIntersect", true));
        }
        out.put(cityName, years);
        return Res.json(out);
    }

    static final List<String> METES = List.of("gust", "wind", "temp", "rain", "cloud", "pressure", "humidity", "visibility");

    /** result.urls: for each hour from `start` (yyyyMMddHH) over 24 hours, [the tile URL template, the colour legend URL] of that hour. */
    static Res meteoRange(Req r, String mete) {
        if (r.p("token").isBlank()) return Res.err(401, "token无效");
        if (!METES.contains(mete)) return Res.err(404, "未知气象要素: " + mete);
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyyMMddHH");
        LocalDateTime start;
        try {
            start = LocalDateTime.parse(r.p("start") + "0000", DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        } catch (RuntimeException e) {
            return Res.err(400, "start格式应为yyyyMMddHH");
        }
        Map<String, Object> urls = new LinkedHashMap<>();
        for (int h = 0; h < 24; h++) {
            String stamp = start.plusHours(h).format(f);
            urls.put(stamp, List.of(TILES + "/meteorology/v1/tiles/" + mete + "/" + stamp + "/{z}/{x}/{y}?token=" + r.p("token"),
                    TILES + "/meteorology/v1/legend/" + mete + "/" + stamp + ".json?token=" + r.p("token")));
        }
        Map<String, Object> m = Res.map("code", 0, "msg", "success", "message", "success",
                "result", Res.map("mete", mete, "start", r.p("start"), "urls", urls));
        return Res.json(m);
    }

    /** legend/<mete>/<yyyyMMddHH>.json: the colour scale of a layer: colours from startValue up, one per interval. */
    static Res meteoLegend(Req r, String mete) {
        if (r.p("token").isBlank()) return Res.err(401, "token无效");
        if (!METES.contains(mete)) return Res.err(404, "未知气象要素: " + mete);
        int i = METES.indexOf(mete);
        int[] start = {0, 0, -30, 0, 0, 950, 0, 0}, step = {2, 2, 5, 5, 10, 10, 10, 2};
        String[] unit = {"m/s", "m/s", "℃", "mm", "%", "hPa", "%", "km"};
        List<String> colors = new ArrayList<>();
        for (int k = 0; k < 8; k++) {
            Color c = Color.getHSBColor(0.66f - 0.66f * k / 7, 0.8f, 0.9f);
            colors.add(String.format("#%02X%02X%02X", c.getRed(), c.getGreen(), c.getBlue()));
        }
        return Res.json(Res.map("mete", mete, "unit", unit[i], "startValue", String.valueOf(start[i]), "interval", String.valueOf(step[i]), "colors", colors));
    }

    /** A generated 256×256 PNG tile: colour and grid from the tile path. */
    static Res tile(String path) {
        // Tiles are flat tinted squares with a white 32-pixel grid, coloured from the path, rather
        // than imagery or weather data. Only the last three path segments must parse as integers.
        String[] s = path.split("/");
        if (s.length < 4) return Res.notFound();
        try {
            for (int i = s.length - 3; i < s.length; i++) Integer.parseInt(s[i]);
        } catch (NumberFormatException e) {
            return Res.notFound();
        }
        return png(path, 256, 256, path.contains("meteorology") ? 120 : 255);
    }

    /** A PNG of the given size whose colours derive from `seed`. */
    static Res png(String seed, int w, int h, int alpha) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        float hue = (float) Data.noise(seed);
        Color base = Color.getHSBColor(hue, 0.35f, 0.75f);
        g.setColor(new Color(base.getRed(), base.getGreen(), base.getBlue(), alpha));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(255, 255, 255, Math.min(alpha, 90)));
        for (int i = 0; i < w; i += 32) g.drawLine(i, 0, i, h);
        for (int i = 0; i < h; i += 32) g.drawLine(0, i, w, i);
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return new Res(200, "image/png", out.toByteArray());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ================= api.map.baidu.com / mapsv0.bdimg.com =================

    /** geoconv/v2: coords "lng,lat;lng,lat". model 1: GCJ-02 → BD-09 lng/lat; model 3: BD-09 lng/lat → BD-09 Mercator metres. */
    static Res baidu(Req r) {
        if (!r.path.equals("geoconv/v2/") && !r.path.equals("geoconv/v2")) return Res.notFound();
        // Only the presence of ak is checked, whereas Baidu validates it against a registered
        // application.
        if (r.p("ak").isBlank()) return Res.json(Res.map("status", 101, "message", "AK参数不存在"));
        String model = r.p("model").isBlank() ? "1" : r.p("model");
        if (!model.equals("1") && !model.equals("3")) return Res.json(Res.map("status", 2, "message", "model不支持"));
        List<Object> out = new ArrayList<>();
        for (String c : r.p("coords").split(";")) {
            double[] p = Data.lngLat(c);
            if (p == null) return Res.json(Res.map("status", 1, "message", "coords格式错误"));
            double[] bd = model.equals("3") ? Data.mercator(p[0], p[1]) : Data.gcjToBd(p[0], p[1]);
            out.add(Res.map("x", Math.round(bd[0] * 1e6) / 1e6, "y", Math.round(bd[1] * 1e6) / 1e6));
        }
        return Res.json(Res.map("status", 0, "result", out));
    }

    private static String streetId(Data.Place pl) {
        return "09" + Long.toString(Long.parseLong(Sign.md5Upper("sv:" + pl.n).substring(0, 12), 16)) + "0";
    }

    /** qt=qsdata&x&y (BD-09 Mercator): the street view point within 1 km; qt=pdata&sid: its panorama image. */
    static Res bdimg(Req r) {
        if (!r.path.isEmpty()) return Res.notFound();
        String qt = r.p("qt");
        if (qt.equals("qsdata")) {
            double x, y;
            try {
                x = Double.parseDouble(r.p("x"));
                y = Double.parseDouble(r.p("y"));
            } catch (NumberFormatException e) {
                return Res.json(Res.map("result", Res.map("error", 400), "content", null));
            }
            Data.Place best = null;
            double bd = 1000;
            for (Data.Place pl : Data.GEO.places) {
                double[] b = Data.gcjToBd(pl.lng, pl.lat), m = Data.mercator(b[0], b[1]);
                double d = Math.hypot(m[0] - x, m[1] - y) * Math.cos(Math.toRadians(pl.lat));
                if (d < bd) { bd = d; best = pl; }
            }
            if (best == null) return Res.json(Res.map("result", Res.map("error", 404), "content", null));
            return Res.json(Res.map("result", Res.map("error", 0), "content",
                    Res.map("RoadId", Sign.md5Upper("road:" + best.n).substring(0, 16).toLowerCase(), "id", streetId(best), "name", best.n)));
        }
        if (qt.equals("pdata")) {
            for (Data.Place pl : Data.GEO.places)
                if (streetId(pl).equals(r.p("sid"))) return png("pano:" + pl.n, 512, 256, 255);
            return Res.notFound();
        }
        return Res.json(Res.map("result", Res.map("error", 400), "content", null));
    }

    // ================= api.open-elevation.com =================

    /** locations "lat,lng|lat,lng": elevation from the nearest cities (inverse distance) plus terrain noise. */
    static Res elevation(Req r) {
        if (!r.path.equals("api/v1/lookup")) return Res.notFound();
        List<Object> results = new ArrayList<>();
        for (String loc : r.p("locations").split("\\|")) {
            String[] a = loc.split(",");
            double lat, lng;
            try {
                lat = Double.parseDouble(a[0].trim());
                lng = Double.parseDouble(a[1].trim());
            } catch (RuntimeException e) {
                return new Res(400, "application/json", "{\"error\":\"Invalid locations\"}".getBytes());
            }
            // Elevation is estimated as an inverse-distance blend of the three nearest data-file
            // cities plus a noise term, clamped at 0, rather than the terrain value the public
            // service looks up.
            List<Data.City> cs = new ArrayList<>(Data.GEO.cities);
            cs.sort(Comparator.comparingDouble(c -> Data.dist(lng, lat, c.lng, c.lat)));
            double sw = 0, se = 0;
            for (Data.City c : cs.subList(0, 3)) {
                double w = 1 / Math.max(1000, Data.dist(lng, lat, c.lng, c.lat));
                sw += w;
                se += w * c.el;
            }
            double noise = (Data.noise(String.format(java.util.Locale.ROOT, "%.3f,%.3f", lat, lng)) - 0.5) * 30;
            results.add(Res.map("latitude", lat, "longitude", lng, "elevation", Math.max(0, Math.round(se / sw + noise))));
        }
        return Res.json(Res.map("results", results));
    }

    // ================= weather.service.example =================

    static final String[][] SKY = {{"100", "晴"}, {"101", "多云"}, {"104", "阴"}, {"305", "小雨"}, {"306", "中雨"}, {"307", "大雨"}, {"400", "小雪"}};

    static Res weather(Req r) {
        boolean daily = r.path.equals("api/v2/weather/gateway/v7-weather-15d");
        if (!daily && !r.path.equals("api/v2/weather/gateway/v7-weather-24h")) return Res.notFound();
        Data.City c = Data.cityOf(r.p("location"));
        if (c == null) return Res.err(404, "未找到位置: " + r.p("location"));
        // Forecasts are computed from the city's January and July means, a seasonal curve and
        // noise, not taken from a weather model. The hourly list starts at the current hour in
        // Asia/Shanghai.
        LocalDateTime now = LocalDateTime.now(CN);
        List<Object> list = new ArrayList<>();
        if (daily) {
            for (int i = 0; i < 15; i++) {
                LocalDate d = now.toLocalDate().plusDays(i);
                double[] t = dayTemps(c, d);
                String[] sky = sky(c, d, t[0]);
                list.add(Res.map("fxDate", d.toString(), "tempMax", String.valueOf(Math.round(t[0])), "tempMin", String.valueOf(Math.round(t[1])),
                        "iconDay", sky[0], "textDay", sky[1], "iconNight", sky[0].equals("100") ? "150" : sky[0], "textNight", sky[1]));
            }
        } else {
            LocalDateTime h0 = now.withMinute(0).withSecond(0).withNano(0);
            for (int i = 0; i < 24; i++) {
                LocalDateTime h = h0.plusHours(i);
                double[] t = dayTemps(c, h.toLocalDate());
                String[] sky = sky(c, h.toLocalDate(), t[0]);
                double mid = (t[0] + t[1]) / 2, amp = (t[0] - t[1]) / 2;
                long temp = Math.round(mid + amp * Math.cos(2 * Math.PI * (h.getHour() - 15) / 24.0));
                int wind = 1 + (int) (Data.noise(c.code + h) * 4);
                int cloud = sky[0].equals("100") ? 5 : sky[0].equals("101") ? 45 : 90;
                list.add(Res.map("fxTime", h.atZone(CN).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmXXX")),
                        "temp", String.valueOf(temp), "icon", sky[0], "text", sky[1], "windScale", wind + "-" + (wind + 1), "cloud", String.valueOf(cloud)));
            }
        }
        Map<String, Object> m = Res.map("code", 0, "msg", "success", "message", "success",
                "location", Res.map("name", c.shortName(), "id", c.code), daily ? "daily" : "hourly", list, "data", list);
        return Res.json(m);
    }

    /** {max, min} for a city and day: seasonal curve between its January and July means, plus day noise. */
    static double[] dayTemps(Data.City c, LocalDate d) {
        double mean = (c.t1 + c.t7) / 2.0 - (c.t7 - c.t1) / 2.0 * Math.cos(2 * Math.PI * (d.getDayOfYear() - 15) / 365.0);
        double shift = (Data.noise(c.code + d) - 0.5) * 8, spread = 3 + Data.noise(d + c.code) * 4;
        return new double[]{mean + shift + spread, mean + shift - spread};
    }

    static String[] sky(Data.City c, LocalDate d, double max) {
        double wet = 0.15 + 0.25 * Math.max(0, Math.sin(Math.PI * (d.getDayOfYear() - 90) / 180.0)) * (c.t7 > 25 ? 1.2 : 0.7);
        double n = Data.noise("sky" + c.code + d);
        if (n < wet) {
            if (max < 2) return SKY[6];
            return SKY[3 + (int) (Data.noise("rain" + c.code + d) * 3)];
        }
        return SKY[(int) ((n - wet) / (1 - wet) * 3) % 3];
    }
}
