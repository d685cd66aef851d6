package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The materials community. Tables: "material_classes" {id, class_name}, "material_groups" {id,
 * member_id, tag_id, remark, status, create_time, read_count, print_num} (a shared post),
 * "materials" {id, mm_id, image: object key} (its pictures), "material_likes" {mm_id, member_id},
 * "material_comments" {id, mm_id, member_id, pid, reply_comment_id, content, create_time},
 * "collect_groups" {id, member_id, name} (my collection folders), "collect_images" {id, mc_id,
 * member_id, material_id, mm_id}, "material_tipoffs", "hot_searches" {name, type, count} and the
 * shared "concerns" {member_id, target_id}. A like, a collected picture and a follow count once
 * per member; lists come 10 to a page, newest first.
 */
final class MaterialApi {

    static final int PAGE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneOffset.UTC);

    private MaterialApi() {
    }

    static void register(Api api) {
        api.on("Material/get_material_type_list", c -> {
            JSONObject out = new JSONObject(true);
            out.put("official", byId(c.store.find("material_classes", r -> true)));
            return out;
        });
        api.on("Material/get_material_list", MaterialApi::list);
        api.on("Material/get_material_detail", c -> {
            JSONObject g = group(c, c.need("mm_id"));
            if (g == null || !"1".equals(g.getString("status"))) {
                throw Api.ApiError.fail("material not found");
            }
            return view(c, g);
        });
        api.on("Material/add_read_count", c -> bump(c, c.need("id"), "read_count"));
        api.on("Material/add_print_count", c -> bump(c, c.need("target_id"), "print_num"));
        api.on("Material/dz_material", MaterialApi::like);
        api.on("material/comment", MaterialApi::comment);
        api.on("material/get_comment_list", MaterialApi::comments);
        api.on("concern/add_member_concern", MaterialApi::concern);
        api.on("Material/add_collect_group", MaterialApi::addFolder);
        api.on("Material/my_collect_list", MaterialApi::folders);
        api.on("Material/add_mc_image", MaterialApi::collect);
        api.on("Material/del_mc_image", MaterialApi::uncollect);
        api.on("Material/check_is_collect_by_group", MaterialApi::collectedInGroup);
        api.on("Material/check_is_collect_by_one", MaterialApi::collectedOne);
        api.on("Material/get_hot_search", c -> {
            List<JSONObject> rows = c.store.find("hot_searches", r -> c.str("type").equals(r.getString("type")));
            rows.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("count")).reversed());
            return new JSONArray(new ArrayList<Object>(rows.subList(0, Math.min(PAGE, rows.size()))));
        });
        api.on("Material/pub_material", MaterialApi::publish);
        api.on("Material/tipoff_material", MaterialApi::tipoff);
        api.on("concern/get_my_concernfans_list", MaterialApi::concernList);
        api.on("Material/get_person_info", MaterialApi::person);
        api.on("Material/del_material_member", MaterialApi::deletePosts);
        api.on("Material/change_collect_group", MaterialApi::renameFolder);
        api.on("Material/del_collect_group", MaterialApi::deleteFolders);
    }

    private static JSONArray byId(List<JSONObject> rows) {
        rows.sort(Comparator.comparingLong(r -> Long.parseLong(r.getString("id"))));
        return new JSONArray(new ArrayList<Object>(rows));
    }

    private static JSONObject group(Api.Call c, String id) {
        return c.store.byId("material_groups", id);
    }

    private static String memberId(Api.Call c) {
        JSONObject m = c.member();
        return m == null ? "" : m.getString("id");
    }

    private static Set<String> ids(String csv) {
        Set<String> out = new HashSet<>();
        for (String s : csv.split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    private static String now() {
        return String.valueOf(Instant.now().getEpochSecond());
    }

    private static String time(String epoch) {
        try {
            return TIME.format(Instant.ofEpochSecond(Long.parseLong(epoch)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** A picture as the app's Material: id, image, image_url, image_url_thumb. */
    private static JSONObject picture(Api.Call c, JSONObject m) {
        String url = c.store.object("oss").getString("prex") + m.getString("image");
        JSONObject p = new JSONObject(true);
        p.put("id", Integer.parseInt(m.getString("id")));
        p.put("image", m.getString("image"));
        p.put("image_url", url);
        p.put("image_url_thumb", url);
        return p;
    }

    private static void author(Api.Call c, JSONObject out, String memberId) {
        JSONObject m = c.store.byId("members", memberId);
        out.put("member_id", memberId);
        out.put("screen_name", m == null ? "" : m.getString("screen_name"));
        out.put("profile_image_url", m == null ? "" : m.getString("profile_image_url"));
        out.put("is_daren", m == null ? "0" : m.getString("is_daren"));
    }

    /** A post as the app's MaterialGroup, with the counts and my own like/collect/follow state. */
    private static JSONObject view(Api.Call c, JSONObject g) {
        String id = g.getString("id");
        String me = memberId(c);
        JSONObject out = new JSONObject(true);
        out.put("id", id);
        author(c, out, g.getString("member_id"));
        out.put("remark", g.getString("remark"));
        JSONObject cls = c.store.byId("material_classes", g.getString("tag_id"));
        out.put("tag_name", cls == null ? "" : cls.getString("class_name"));
        out.put("create_time", time(g.getString("create_time")));
        out.put("status", g.getString("status"));
        JSONArray pics = new JSONArray();
        List<JSONObject> images = byId(c.store.find("materials", r -> id.equals(r.getString("mm_id")))).toJavaList(JSONObject.class);
        for (JSONObject m : images) {
            pics.add(picture(c, m));
        }
        out.put("material", pics);
        out.put("collection_f", String.valueOf(c.store.count("collect_images", r -> id.equals(r.getString("mm_id")))));
        out.put("comment_count", String.valueOf(c.store.count("material_comments", r -> id.equals(r.getString("mm_id")))));
        out.put("dz_f", String.valueOf(c.store.count("material_likes", r -> id.equals(r.getString("mm_id")))));
        out.put("print_num_f", String.valueOf(g.getIntValue("print_num")));
        out.put("read_count_f", String.valueOf(g.getIntValue("read_count")));
        out.put("is_dz", c.store.count("material_likes", r -> id.equals(r.getString("mm_id")) && me.equals(r.getString("member_id"))) > 0 ? "1" : "0");
        int mine = c.store.count("collect_images", r -> id.equals(r.getString("mm_id")) && me.equals(r.getString("member_id")));
        out.put("is_collect", !images.isEmpty() && mine >= images.size() ? "1" : "0");
        // Empty for my own posts (nothing to follow), else "1"/"0".
        out.put("is_concern", me.equals(g.getString("member_id")) ? "" : following(c, me, g.getString("member_id")) ? "1" : "0");
        return out;
    }

    private static boolean following(Api.Call c, String me, String target) {
        return !me.isEmpty() && c.store.count("concerns", r -> me.equals(r.getString("member_id")) && target.equals(r.getString("target_id"))) > 0;
    }

    private static List<JSONObject> page(Api.Call c, List<JSONObject> rows) {
        int page = Math.max(1, c.params.getIntValue("page"));
        int from = Math.min(rows.size(), (page - 1) * PAGE);
        return rows.subList(from, Math.min(rows.size(), from + PAGE));
    }

    /**
     * type "1": the published posts of class class_id, or (order_type "1") all of them, most
     * liked first; a search term matches the remark or the class name and counts as a hot search.
     * type "2": the posts of the members I follow.
     */
    private static Object list(Api.Call c) throws Api.ApiError {
        String type = c.str("type");
        String classId = c.str("class_id");
        String search = c.str("search");
        Set<String> followed = new HashSet<>();
        if ("2".equals(type)) {
            String me = c.login().getString("id");
            for (JSONObject r : c.store.find("concerns", r -> me.equals(r.getString("member_id")))) {
                followed.add(r.getString("target_id"));
            }
        }
        List<JSONObject> rows = c.store.find("material_groups", g -> {
            if (!"1".equals(g.getString("status"))) {
                return false;
            }
            if ("2".equals(type)) {
                return followed.contains(g.getString("member_id"));
            }
            if (!search.isEmpty()) {
                JSONObject cls = c.store.byId("material_classes", g.getString("tag_id"));
                return g.getString("remark").contains(search) || cls != null && cls.getString("class_name").contains(search);
            }
            return classId.isEmpty() || "-1".equals(classId) || classId.equals(g.getString("tag_id"));
        });
        rows.sort(Comparator.comparingLong((JSONObject g) -> Long.parseLong(g.getString("id"))).reversed());
        if ("1".equals(c.str("order_type"))) {
            rows.sort(Comparator.comparingInt((JSONObject g) -> c.store.count("material_likes", r -> g.getString("id").equals(r.getString("mm_id")))).reversed());
        }
        String pg = c.str("page");
        if (!search.isEmpty() && (pg.isEmpty() || "1".equals(pg))) {
            JSONObject hot = c.store.findOne("hot_searches", r -> search.equals(r.getString("name")) && "1".equals(r.getString("type")));
            if (hot == null) {
                hot = new JSONObject(true);
                hot.put("name", search);
                hot.put("type", "1");
                hot.put("count", 0);
                c.store.table("hot_searches").add(hot);
            }
            hot.put("count", hot.getIntValue("count") + 1);
            c.store.save();
        }
        JSONArray out = new JSONArray();
        for (JSONObject g : page(c, rows)) {
            out.add(view(c, g));
        }
        return out;
    }

    private static Object bump(Api.Call c, String id, String field) throws Api.ApiError {
        JSONObject g = group(c, id);
        if (g == null) {
            throw Api.ApiError.fail("material not found");
        }
        g.put(field, g.getIntValue(field) + 1);
        c.store.save();
        return null;
    }

    /** Toggles my like: a second call takes it back. */
    private static Object like(Api.Call c) throws Api.ApiError {
        String me = c.login().getString("id");
        String id = c.need("id");
        if (group(c, id) == null) {
            throw Api.ApiError.fail("material not found");
        }
        if (c.store.count("material_likes", r -> id.equals(r.getString("mm_id")) && me.equals(r.getString("member_id"))) > 0) {
            c.store.delete("material_likes", r -> id.equals(r.getString("mm_id")) && me.equals(r.getString("member_id")));
        } else {
            JSONObject like = new JSONObject(true);
            like.put("mm_id", id);
            like.put("member_id", me);
            c.store.insert("material_likes", like);
        }
        return null;
    }

    private static JSONObject commentView(Api.Call c, JSONObject r) {
        JSONObject out = new JSONObject(true);
        out.put("id", r.getString("id"));
        out.put("pid", r.getString("pid"));
        author(c, out, r.getString("member_id"));
        JSONObject replied = r.getString("reply_comment_id").isEmpty() ? null : c.store.byId("material_comments", r.getString("reply_comment_id"));
        JSONObject repliedMember = replied == null ? null : c.store.byId("members", replied.getString("member_id"));
        out.put("reply_member_name", repliedMember == null ? "" : repliedMember.getString("screen_name"));
        out.put("content", r.getString("content"));
        out.put("create_time", time(r.getString("create_time")));
        return out;
    }

    /**
     * A comment, or (pid) a reply kept under the top comment pid; reply_comment_id names the reply
     * answered, which must sit under the same top comment.
     */
    private static Object comment(Api.Call c) throws Api.ApiError {
        String me = c.login().getString("id");
        String mmId = c.need("mm_id");
        String content = c.need("content");
        if (group(c, mmId) == null) {
            throw Api.ApiError.fail("material not found");
        }
        String pid = c.str("pid");
        String reply = c.str("reply_comment_id");
        if (!pid.isEmpty()) {
            JSONObject top = c.store.byId("material_comments", pid);
            if (top == null || !mmId.equals(top.getString("mm_id")) || !top.getString("pid").isEmpty()) {
                throw Api.ApiError.fail("comment not found");
            }
            JSONObject answered = reply.isEmpty() ? null : c.store.byId("material_comments", reply);
            if (!reply.isEmpty() && (answered == null || !pid.equals(answered.getString("pid")) && !pid.equals(reply))) {
                throw Api.ApiError.fail("comment not found");
            }
        } else {
            reply = "";
        }
        JSONObject r = new JSONObject(true);
        r.put("mm_id", mmId);
        r.put("member_id", me);
        r.put("pid", pid);
        r.put("reply_comment_id", reply);
        r.put("content", content);
        r.put("create_time", now());
        return commentView(c, c.store.insert("material_comments", r));
    }

    /** Top comments, newest first (theorder "1") or oldest first, each with its replies in order. */
    private static Object comments(Api.Call c) throws Api.ApiError {
        String mmId = c.need("mm_id");
        List<JSONObject> top = c.store.find("material_comments", r -> mmId.equals(r.getString("mm_id")) && r.getString("pid").isEmpty());
        Comparator<JSONObject> byId = Comparator.comparingLong(r -> Long.parseLong(r.getString("id")));
        top.sort("1".equals(c.str("theorder")) ? byId.reversed() : byId);
        JSONArray out = new JSONArray();
        for (JSONObject t : page(c, top)) {
            JSONObject v = commentView(c, t);
            List<JSONObject> replies = c.store.find("material_comments", r -> t.getString("id").equals(r.getString("pid")));
            replies.sort(byId);
            JSONArray children = new JSONArray();
            for (JSONObject r : replies) {
                children.add(commentView(c, r));
            }
            v.put("child_comment", children);
            out.add(v);
        }
        return out;
    }

    /** type "1" follows target_id (once), "2" unfollows. */
    private static Object concern(Api.Call c) throws Api.ApiError {
        String me = c.login().getString("id");
        String target = c.need("target_id");
        if (c.store.byId("members", target) == null || me.equals(target)) {
            throw Api.ApiError.fail("member not found");
        }
        if ("2".equals(c.str("type"))) {
            c.store.delete("concerns", o -> me.equals(o.getString("member_id")) && target.equals(o.getString("target_id")));
        } else if (!following(c, me, target)) {
            JSONObject r = new JSONObject(true);
            r.put("member_id", me);
            r.put("target_id", target);
            r.put("create_time", now());
            c.store.insert("concerns", r);
        }
        return null;
    }

    private static JSONObject folderView(Api.Call c, JSONObject f) {
        JSONObject out = new JSONObject(true);
        out.put("id", f.getString("id"));
        out.put("name", f.getString("name"));
        List<JSONObject> items = byId(c.store.find("collect_images", r -> f.getString("id").equals(r.getString("mc_id")))).toJavaList(JSONObject.class);
        out.put("collect_count", String.valueOf(items.size()));
        JSONArray list = new JSONArray();
        for (JSONObject item : items) {
            list.add(collectedView(c, item));
        }
        out.put("list_data", list);
        return out;
    }

    /** A collected picture: its record id (id/ids), folder (mc_id) and picture (material_id). */
    private static JSONObject collectedView(Api.Call c, JSONObject item) {
        JSONObject m = c.store.byId("materials", item.getString("material_id"));
        JSONObject out = m == null ? new JSONObject(true) : picture(c, m);
        out.put("id", Integer.parseInt(item.getString("id")));
        out.put("ids", Integer.parseInt(item.getString("id")));
        out.put("mc_id", Integer.parseInt(item.getString("mc_id")));
        out.put("material_id", Integer.parseInt(item.getString("material_id")));
        return out;
    }

    private static Object addFolder(Api.Call c) throws Api.ApiError {
        String me = c.login().getString("id");
        String name = c.need("name");
        if (c.store.count("collect_groups", r -> me.equals(r.getString("member_id")) && name.equals(r.getString("name"))) > 0) {
            throw Api.ApiError.fail("folder exists");
        }
        JSONObject f = new JSONObject(true);
        f.put("member_id", me);
        f.put("name", name);
        return folderView(c, c.store.insert("collect_groups", f));
    }

    private static Object folders(Api.Call c) throws Api.ApiError {
        String me = c.login().getString("id");
        List<JSONObject> rows = c.store.find("collect_groups", r -> me.equals(r.getString("member_id")));
        rows.sort(Comparator.comparingLong((JSONObject r) -> Long.parseLong(r.getString("id"))).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject f : page(c, rows)) {
            out.add(folderView(c, f));
        }
        return out;
    }

    /** Collects pictures ids (of post mm_id) into my folder mc_id; a picture I hold already is skipped. */
    private static Object collect(Api.Call c) throws Api.ApiError {
        String me = c.login().getString("id");
        String mcId = c.need("mc_id");
        JSONObject folder = c.store.byId("collect_groups", mcId);
        if (folder == null || !me.equals(folder.getString("member_id"))) {
            throw Api.ApiError.fail("folder not found");
        }
        int added = 0;
        for (String pic : ids(c.need("ids"))) {
            JSONObject m = c.store.byId("materials", pic);
            if (m == null) {
                throw Api.ApiError.fail("material not found");
            }
            if (c.store.count("collect_images", r -> me.equals(r.getString("member_id")) && pic.equals(r.getString("material_id"))) > 0) {
                continue;
            }
            JSONObject r = new JSONObject(true);
            r.put("mc_id", mcId);
            r.put("member_id", me);
            r.put("material_id", pic);
            r.put("mm_id", m.getString("mm_id"));
            c.store.insert("collect_images", r);
            added++;
        }
        JSONObject out = new JSONObject(true);
        out.put("count", added);
        return out;
    }

    /** Removes my collect records ids (within folder mc_id when given). */
    private static Object uncollect(Api.Call c) throws Api.ApiError {
        String me = c.login().getString("id");
        Set<String> records = ids(c.need("ids"));
        String mcId = c.str("mc_id");
        c.store.delete("collect_images", r -> me.equals(r.getString("member_id")) && records.contains(r.getString("id"))
                && (mcId.isEmpty() || mcId.equals(r.getString("mc_id"))));
        return null;
    }

    /**
     * Whole post collected by me: {is_collect "1", mc_id, ids: my record ids}; else
     * {is_collect "0", list_data: my records of its pictures}.
     */
    private static Object collectedInGroup(Api.Call c) throws Api.ApiError {
        String me = c.login().getString("id");
        String mmId = c.need("mm_id");
        List<JSONObject> mine = byId(c.store.find("collect_images", r -> me.equals(r.getString("member_id")) && mmId.equals(r.getString("mm_id")))).toJavaList(JSONObject.class);
        int pictures = c.store.count("materials", r -> mmId.equals(r.getString("mm_id")));
        JSONObject out = new JSONObject(true);
        if (pictures > 0 && mine.size() >= pictures) {
            out.put("is_collect", "1");
            out.put("mc_id", Integer.parseInt(mine.get(0).getString("mc_id")));
            StringBuilder ids = new StringBuilder();
            for (JSONObject r : mine) {
                ids.append(ids.length() == 0 ? "" : ",").append(r.getString("id"));
            }
            out.put("ids", ids.toString());
        } else {
            out.put("is_collect", "0");
            JSONArray list = new JSONArray();
            for (JSONObject r : mine) {
                list.add(collectedView(c, r));
            }
            out.put("list_data", list);
        }
        return out;
    }

    private static Object collectedOne(Api.Call c) throws Api.ApiError {
        String me = c.login().getString("id");
        String pic = c.need("material_id");
        JSONObject r = c.store.findOne("collect_images", x -> me.equals(x.getString("member_id")) && pic.equals(x.getString("material_id")));
        JSONObject out = new JSONObject(true);
        out.put("is_collect", r == null ? "0" : "1");
        out.put("ids", r == null ? 0 : Integer.parseInt(r.getString("id")));
        out.put("mc_id", r == null ? 0 : Integer.parseInt(r.getString("mc_id")));
        return out;
    }

    /**
     * A new post of my uploaded pictures: every object key of oss_names must be in the object
     * store; tag_id is the first class chosen.
     */
    private static Object publish(Api.Call c) throws Api.ApiError {
        String me = c.login().getString("id");
        List<String> keys = new ArrayList<>();
        for (String k : c.need("oss_names").split(",")) {
            if (!k.trim().isEmpty()) {
                keys.add(k.trim());
            }
        }
        String bucket = c.store.object("oss").getString("bucket");
        for (String k : keys) {
            java.io.File f = c.store.objectFile(bucket + "/" + k);
            if (f == null || !f.isFile()) {
                throw Api.ApiError.fail("picture not uploaded: " + k);
            }
        }
        String tag = Arrays.asList(c.need("tag_id").split(",")).get(0).trim();
        if (c.store.byId("material_classes", tag) == null) {
            throw Api.ApiError.fail("class not found");
        }
        JSONObject g = new JSONObject(true);
        g.put("member_id", me);
        g.put("tag_id", tag);
        g.put("remark", c.str("remark"));
        g.put("status", "1");
        g.put("create_time", now());
        g.put("read_count", 0);
        g.put("print_num", 0);
        c.store.insert("material_groups", g);
        for (String k : keys) {
            JSONObject m = new JSONObject(true);
            m.put("mm_id", g.getString("id"));
            m.put("image", k);
            c.store.insert("materials", m);
        }
        return view(c, g);
    }

    private static Object tipoff(Api.Call c) throws Api.ApiError {
        String me = c.login().getString("id");
        String mmId = c.need("mm_id");
        if (group(c, mmId) == null) {
            throw Api.ApiError.fail("material not found");
        }
        JSONObject r = new JSONObject(true);
        r.put("mm_id", mmId);
        r.put("member_id", me);
        r.put("title", c.need("title"));
        r.put("content", c.str("content"));
        r.put("create_time", now());
        c.store.insert("material_tipoffs", r);
        return null;
    }

    /**
     * A member as the app's FansBO / MenberDetialBO: counts of follows, fans, prints and collects
     * of their posts, and is_concern seen from me ("2" for myself, else "1"/"0").
     */
    private static JSONObject memberView(Api.Call c, JSONObject m) {
        String id = m.getString("id");
        String me = memberId(c);
        Set<String> posts = new HashSet<>();
        int prints = 0;
        for (JSONObject g : c.store.find("material_groups", r -> id.equals(r.getString("member_id")))) {
            posts.add(g.getString("id"));
            prints += g.getIntValue("print_num");
        }
        JSONObject out = new JSONObject(true);
        out.put("id", id);
        out.put("screen_name", m.getString("screen_name"));
        out.put("profile_image_url", m.getString("profile_image_url"));
        out.put("signature", m.getString("signature"));
        out.put("is_daren", m.getString("is_daren") == null ? "0" : m.getString("is_daren"));
        out.put("concern_count", String.valueOf(c.store.count("concerns", r -> id.equals(r.getString("member_id")))));
        out.put("fans_count", String.valueOf(c.store.count("concerns", r -> id.equals(r.getString("target_id")))));
        out.put("be_print_count", String.valueOf(prints));
        out.put("be_collect_count", String.valueOf(c.store.count("collect_images", r -> posts.contains(r.getString("mm_id")))));
        out.put("is_concern", me.equals(id) ? "2" : following(c, me, id) ? "1" : "0");
        return out;
    }

    /** type "1": the members target_id follows; "2": its fans; newest follow first, 10 a page. */
    private static Object concernList(Api.Call c) throws Api.ApiError {
        String target = c.need("target_id");
        boolean fans = "2".equals(c.need("type"));
        List<JSONObject> rows = c.store.find("concerns", r -> target.equals(r.getString(fans ? "target_id" : "member_id")));
        rows.sort(Comparator.comparingLong((JSONObject r) -> Long.parseLong(r.getString("id"))).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject r : page(c, rows)) {
            JSONObject m = c.store.byId("members", r.getString(fans ? "member_id" : "target_id"));
            if (m != null) {
                out.add(memberView(c, m));
            }
        }
        return out;
    }

    /**
     * A member's page: type "1" {info}, type "2" {material_list: their posts, newest first, 10 a
     * page; my own include those not (yet) published}.
     */
    private static Object person(Api.Call c) throws Api.ApiError {
        String id = c.need("member_id");
        JSONObject m = c.store.byId("members", id);
        if (m == null) {
            throw Api.ApiError.fail("member not found");
        }
        JSONObject out = new JSONObject(true);
        if ("2".equals(c.str("type"))) {
            boolean mine = id.equals(memberId(c));
            List<JSONObject> rows = c.store.find("material_groups", g -> id.equals(g.getString("member_id"))
                    && (mine || "1".equals(g.getString("status"))));
            rows.sort(Comparator.comparingLong((JSONObject g) -> Long.parseLong(g.getString("id"))).reversed());
            JSONArray list = new JSONArray();
            for (JSONObject g : page(c, rows)) {
                list.add(view(c, g));
            }
            out.put("material_list", list);
        } else {
            out.put("info", memberView(c, m));
        }
        return out;
    }

    /** Deletes my posts mm_ids with their pictures, likes, comments and the collect records of them. */
    private static Object deletePosts(Api.Call c) throws Api.ApiError {
        String me = c.login().getString("id");
        Set<String> ids = ids(c.need("mm_ids"));
        for (String id : ids) {
            JSONObject g = group(c, id);
            if (g == null || !me.equals(g.getString("member_id"))) {
                throw Api.ApiError.fail("material not found");
            }
        }
        c.store.delete("material_groups", r -> ids.contains(r.getString("id")));
        for (String table : new String[]{"materials", "material_likes", "material_comments", "collect_images", "material_tipoffs"}) {
            c.store.delete(table, r -> ids.contains(r.getString("mm_id")));
        }
        return null;
    }

    private static JSONObject myFolder(Api.Call c, String me, String id) throws Api.ApiError {
        JSONObject f = c.store.byId("collect_groups", id);
        if (f == null || !me.equals(f.getString("member_id"))) {
            throw Api.ApiError.fail("folder not found");
        }
        return f;
    }

    private static Object renameFolder(Api.Call c) throws Api.ApiError {
        String me = c.login().getString("id");
        JSONObject f = myFolder(c, me, c.need("id"));
        String name = c.need("name");
        if (c.store.count("collect_groups", r -> me.equals(r.getString("member_id")) && name.equals(r.getString("name"))
                && !r.getString("id").equals(f.getString("id"))) > 0) {
            throw Api.ApiError.fail("folder exists");
        }
        f.put("name", name);
        c.store.save();
        return null;
    }

    /** Deletes my folders ids with the pictures collected in them. */
    private static Object deleteFolders(Api.Call c) throws Api.ApiError {
        String me = c.login().getString("id");
        Set<String> ids = ids(c.need("ids"));
        for (String id : ids) {
            myFolder(c, me, id);
        }
        c.store.delete("collect_groups", r -> ids.contains(r.getString("id")));
        c.store.delete("collect_images", r -> ids.contains(r.getString("mc_id")));
        return null;
    }
}
