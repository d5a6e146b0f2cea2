// Part of the backend stand-in: stands in for the maker's AI-image endpoints that the wxmap
// ApiService also declares (photo tasks, user images and materials, share ids, templates). Uploaded
// images are kept and served back under https://api.example/files/<n>; "processing" returns the
// uploaded image, and video tasks advance 25% per status query.
package stubs.backend;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

final class AiApi {
    private AiApi() {}

    static final String FILES = "https://api.example/files/";

    static Res handle(State s, Req r, String path) {
        switch (path) {
            case "v2/volcImage/convertPhoto": case "v2/volcImage/imageHandleBeautify": case "v2/seedream/photoRestoration":
            case "v2/seedream/ageChange": case "v2/volcImage/faceswapai": case "v2/seedream/portrait":
                return imageOp(s, r, path);
            case "v2/index/createVideo": case "v2/index/dance": case "v2/volcImage/faceMovie": case "v2/index/specialVedio":
                return newTask(s, r, path);
            case "v1/volcImage/faceMovieStatus": case "v1/index/getDetailByTaskId": return taskState(s, r);
            case "v1/index/getOwnAiInfo": return WxApi.withUser(s, r, "user_id", u -> {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> t : s.tasks.values())
                    if (u.id == (Integer) t.get("user_id") && (r.p("task_type").isBlank() || r.p("task_type").equals(t.get("task_type")))) out.add(t);
                return Res.ok(page(out, r.i("page", 1), r.i("page_size", 20)));
            });
            case "v1/image/getImageList": return WxApi.withUser(s, r, "user_id", u -> {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> i : u.images) if (r.p("type").isBlank() || r.p("type").equals(Req.text(i.get("data_type")))) out.add(i);
                return Res.ok(page(out, r.i("page", 1), r.i("size", 20)));
            });
            case "v1/image/saveUserData": return WxApi.withUser(s, r, "user_id", u -> {
                Object img = r.raw("image");
                String first = img instanceof List<?> l && !l.isEmpty() ? Req.text(l.get(0)) : Req.text(img);
                if (first.isBlank()) return Res.err(400, "缺少图片");
                int id = s.seq();
                u.images.add(0, Res.map("data_type", r.i("type", 0), "id", id, "image", first, "thumbnail", first, "title", r.p("title")));
                return Res.ok(Res.map("id", id));
            });
            case "v1/image/delimage": return WxApi.withUser(s, r, "user_id", u -> {
                List<String> ids = new ArrayList<>();
                if (r.raw("id") instanceof List<?> l) for (Object o : l) ids.add(Req.text(o));
                else ids.add(r.p("id"));
                int before = u.images.size();
                u.images.removeIf(i -> ids.contains(Req.text(i.get("id"))));
                return before == u.images.size() ? Res.err(404, "图片不存在") : Res.ok("删除成功", Res.map("deleted", before - u.images.size()));
            });
            case "v1/Material/getMaterialList": return WxApi.withUser(s, r, "user_id", u -> Res.ok(page(new ArrayList<>(u.materials), r.i("page", 1), r.i("size", 20))));
            case "v1/Material/upMaterial": return WxApi.withUser(s, r, "user_id", u -> {
                String url = keepFirstFile(s, r);
                if (url == null) return Res.err(400, "缺少文件");
                int id = s.seq();
                u.materials.add(0, Res.map("id", id, "type", 2, "cover", url, "url", url));
                return Res.ok("上传成功", Res.map("id", id, "url", url));
            });
            case "v1/analysis/saveContent": return WxApi.withUser(s, r, "user_id", u ->
                    Res.ok(Res.map("share_id", Sign.md5Upper(u.id + ":" + s.seq()).substring(0, 12).toLowerCase())));
            case "v1/volcImage/getWanfalist": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> f : Data.list("homeFuncs"))
                    out.add(Res.map("is_vip", ((Number) f.get("func")).intValue() % 2 == 0, "image", f.get("img"), "title", f.get("title"),
                            "tip", f.get("tip"), "btn_text", "去使用", "type", Req.text(f.get("func"))));
                return Res.ok(out);
            }
            case "v2/volcImage/getListNew": case "v2/volcImage/getYqxjConfig": return templates(r, path);
            case "v2/portrait/getHomeConfig": return Res.ok(Res.map("banner", Data.list("searchBanner"), "list", templateList(r.p("category"), 4)));
            default: return Res.notFound();
        }
    }

    static List<Object> page(List<Object> all, int page, int size) {
        int from = Math.min(all.size(), (Math.max(1, page) - 1) * Math.max(1, size));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(1, size))));
    }

    /** Keeps the first uploaded file (multipart) or base64 image (images_list / image); its URL, or null. */
    static String keepFirstFile(State s, Req r) {
        byte[] data = r.files.isEmpty() ? null : r.files.values().iterator().next();
        if (data == null) {
            Object list = r.raw("images_list");
            String b64 = list instanceof List<?> l && !l.isEmpty() ? Req.text(l.get(0)) : r.p("image");
            try {
                if (!b64.isBlank()) data = Base64.getMimeDecoder().decode(b64.replaceFirst("^data:[^,]*,", ""));
            } catch (IllegalArgumentException e) {
                data = null;
            }
        }
        if (data == null || data.length == 0) return null;
        String name = s.seq() + ".bin";
        s.files.put(name, data);
        return FILES + name;
    }

    static Res imageOp(State s, Req r, String path) {
        String url = keepFirstFile(s, r);
        if (url == null) return Res.err(400, "缺少图片");
        s.record("ai_image", Res.map("path", path, "user_id", r.p("user_id"), "result", url));
        return Res.ok(Res.map("image", url, "url", url, "isOk", true, "code", 0, "msg", "处理成功"));
    }

    static Res newTask(State s, Req r, String path) {
        String input = keepFirstFile(s, r);
        if (input == null && r.p("video_url").isBlank() && r.p("keyword").isBlank()) return Res.err(400, "缺少素材");
        String id = "T" + s.seq();
        State.User u = s.user(r.p("user_id"));
        s.tasks.put(id, Res.map("task_id", id, "job_id", "J" + id, "user_id", u == null ? 0 : u.id, "task_type", path,
                "progress", 0, "input", input, "video_url", ""));
        return Res.ok(Res.map("task_id", id, "job_id", "J" + id, "isOk", true, "code", 0, "msg", "任务已提交"));
    }

    static Res taskState(State s, Req r) {
        Map<String, Object> t = s.tasks.get(r.p("task_id"));
        if (t == null) return Res.err(404, "任务不存在");
        int p = Math.min(100, (Integer) t.get("progress") + 25);
        t.put("progress", p);
        if (p == 100) t.put("video_url", "https://api.example/static/video/" + t.get("task_id") + ".mp4");
        return Res.ok(Res.map("progress", p, "video_url", t.get("video_url"), "status", p == 100 ? 2 : 1, "task_id", t.get("task_id")));
    }

    static final String[] TEMPLATE_NAMES = {"古风", "港风", "油画", "漫画", "赛博", "水墨", "胶片", "校园"};

    static List<Object> templateList(String category, int n) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            String t = TEMPLATE_NAMES[(Math.abs(category.hashCode()) + i) % TEMPLATE_NAMES.length];
            int id = 500 + (Math.abs((category + i).hashCode()) % 400);
            out.add(Res.map("itemid", id, "catid", 1, "cat_name", category, "id", id, "show_type", "1", "img", "https://api.example/static/img/tpl_" + id + ".png",
                    "action_id", "a" + id, "type", "1", "request_api", "", "category", category, "adapter", false, "video_type", false,
                    "cat_type", 1, "keyword", t, "title", t + "写真", "link", List.of("https://api.example/static/video/tpl_" + id + ".mp4"), "isSel", false, "num", 100 + id));
        }
        return out;
    }

    static Res templates(Req r, String path) {
        String cat = !r.p("category").isBlank() ? r.p("category") : r.p("cateid") + "-" + r.p("sex");
        if (path.endsWith("getYqxjConfig") && !r.p("type").isBlank())
            return Res.ok(Res.map("videos", List.of(Res.map("category", cat, "list", templateList(cat + r.p("type"), 6)))));
        return Res.ok(page(templateList(cat, 12), r.i("page", 1), r.i("size", 100)));
    }
}
