package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The label (BQ) mode: banners, label papers, editor backgrounds/symbols/emoji, label templates
 * by type with collecting, the phrase library, publishing (labelers only) and the articles.
 * Tables: "banners", "papers", "bq_backgrounds", "bq_symbols", "emoticons", "label_the_types",
 * "label_types", "labels", "label_collects", "phrase_types", "phrases", "articles".
 * Lists page by 10, the page size the app takes as "last page" when fewer come.
 */
final class BqApi {

    static final int PAGE = 10;

    private BqApi() {
    }

    static void register(Api api) {
        api.on("set/get_banner_list", c -> sorted(c.store.find("banners",
                r -> c.str("the_place").isEmpty() || r.getString("the_place").equals(c.str("the_place")))));
        // The A4 picture print asks with mode=a4 for the A4 photo sizes; label papers have no mode
        api.on("fh/get_paper_list", c -> grouped(sorted(c.store.find("papers",
                r -> c.str("mode").equals(r.getString("mode") == null ? "" : r.getString("mode")))), "group"));
        api.on("fh/get_paper_list_new", c -> sorted(c.store.find("papers",
                r -> c.str("mode").equals(r.getString("mode") == null ? "" : r.getString("mode")))));
        api.on("fh/bk_list", c -> grouped(sorted(c.store.find("bq_backgrounds", r -> true)), "group"));
        api.on("fh/fh_list", c -> grouped(sorted(c.store.find("bq_symbols", r -> true)), "group"));
        api.on("Robot/emoticon", c -> grouped(sorted(c.store.find("emoticons", r -> true)), "group"));
        api.on("lable/get_all_labletype_list", BqApi::labelTypes);
        api.on("lable/get_list_by_thetype", BqApi::labelsByType);
        api.on("lable/collect_lable", BqApi::collect);
        api.on("lable/cancle_collect_lable", BqApi::uncollect);
        api.on("lable/get_my_collect_lable", BqApi::myCollected);
        api.on("fh/get_yl_type", c -> sorted(c.store.find("phrase_types", r -> true)));
        api.on("lable/get_yl_list", BqApi::phrases);
        api.on("lable/add_lable", c -> publish(c, "labels"));
        api.on("fh/add_yl_lable", c -> publish(c, "phrases"));
        api.on("fh/get_article_list", c -> page(c, sorted(c.store.find("articles", r -> true))));
    }

    private static JSONArray sorted(List<JSONObject> rows) {
        rows.sort(Comparator.comparingLong(r -> Long.parseLong(r.getString("id"))));
        return new JSONArray(new ArrayList<Object>(rows));
    }

    /** Rows grouped by the given field, in first-seen order: [{name, list:[rows]}]. */
    private static JSONArray grouped(JSONArray rows, String field) {
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        for (int i = 0; i < rows.size(); i++) {
            JSONObject r = rows.getJSONObject(i);
            groups.computeIfAbsent(r.getString(field), k -> new JSONArray()).add(r);
        }
        JSONArray out = new JSONArray();
        groups.forEach((name, list) -> {
            JSONObject g = new JSONObject(true);
            g.put("name", name);
            g.put("list", list);
            out.add(g);
        });
        return out;
    }

    /** The rows of the requested 1-based page. */
    private static JSONArray page(Api.Call c, JSONArray rows) {
        int page = Math.max(1, c.params.getIntValue("page"));
        int from = Math.min(rows.size(), (page - 1) * PAGE);
        return new JSONArray(rows.subList(from, Math.min(rows.size(), from + PAGE)));
    }

    /** BQPushBO: all kinds (keys/values) and the label types of the requested kind (default 1). */
    private static Object labelTypes(Api.Call c) {
        String theType = c.str("the_type").isEmpty() ? "1" : c.str("the_type");
        JSONObject out = new JSONObject(true);
        out.put("the_type_list", sorted(c.store.find("label_the_types", r -> true)));
        out.put("labletype_list", sorted(c.store.find("label_types", r -> theType.equals(r.getString("the_type")))));
        return out;
    }

    /** A label row as the app reads it (MouldListBO), with the caller's collect flag. */
    private static JSONObject labelRow(Api.Call c, JSONObject label, JSONObject member) {
        JSONObject row = new JSONObject(true);
        for (String k : new String[]{"id", "lable_name", "lable_width", "lable_height", "lable_cover", "data"}) {
            row.put(k, label.getString(k));
        }
        boolean collected = member != null && c.store.count("label_collects",
                r -> r.getString("member_id").equals(member.getString("id")) && r.getString("label_id").equals(label.getString("id"))) > 0;
        row.put("is_collect", collected ? "1" : "0");
        return row;
    }

    /** MouldBO: {type_list, list} of the templates of one type, newest first, one page. */
    private static Object labelsByType(Api.Call c) throws Api.ApiError {
        String typeId = c.need("type_id");
        JSONObject member = c.member();
        List<JSONObject> labels = c.store.find("labels", r -> typeId.equals(r.getString("type_id")));
        labels.sort(Comparator.comparingLong((JSONObject r) -> Long.parseLong(r.getString("id"))).reversed());
        JSONArray rows = new JSONArray();
        for (JSONObject l : labels) {
            rows.add(labelRow(c, l, member));
        }
        JSONObject out = new JSONObject(true);
        out.put("type_list", sorted(c.store.find("label_types", r -> true)));
        out.put("list", page(c, rows));
        return out;
    }

    private static JSONObject existingLabel(Api.Call c) throws Api.ApiError {
        JSONObject label = c.store.byId("labels", c.need("id"));
        if (label == null) {
            throw Api.ApiError.fail("no such label");
        }
        return label;
    }

    private static Object collect(Api.Call c) throws Api.ApiError {
        JSONObject m = c.login();
        JSONObject label = existingLabel(c);
        if (c.store.count("label_collects", r -> r.getString("member_id").equals(m.getString("id"))
                && r.getString("label_id").equals(label.getString("id"))) > 0) {
            throw Api.ApiError.fail("already collected");
        }
        JSONObject rec = new JSONObject(true);
        rec.put("member_id", m.getString("id"));
        rec.put("label_id", label.getString("id"));
        rec.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        c.store.insert("label_collects", rec);
        c.msg("collected");
        return null;
    }

    private static Object uncollect(Api.Call c) throws Api.ApiError {
        JSONObject m = c.login();
        JSONObject label = existingLabel(c);
        c.store.delete("label_collects", r -> r.getString("member_id").equals(m.getString("id"))
                && r.getString("label_id").equals(label.getString("id")));
        c.msg("cancelled");
        return null;
    }

    /** The caller's collected templates, latest collect first, one page of MouldListBO. */
    private static Object myCollected(Api.Call c) throws Api.ApiError {
        JSONObject m = c.login();
        List<JSONObject> collects = c.store.find("label_collects", r -> r.getString("member_id").equals(m.getString("id")));
        collects.sort(Comparator.comparingLong((JSONObject r) -> Long.parseLong(r.getString("id"))).reversed());
        JSONArray rows = new JSONArray();
        for (JSONObject col : collects) {
            JSONObject label = c.store.byId("labels", col.getString("label_id"));
            if (label != null) {
                rows.add(labelRow(c, label, m));
            }
        }
        return page(c, rows);
    }

    /** EntryBO: {type_list, list} of the phrases of one type, newest first, one page. */
    private static Object phrases(Api.Call c) throws Api.ApiError {
        String typeId = c.need("type_id");
        List<JSONObject> list = c.store.find("phrases", r -> typeId.equals(r.getString("type_id")));
        list.sort(Comparator.comparingLong((JSONObject r) -> Long.parseLong(r.getString("id"))).reversed());
        JSONObject out = new JSONObject(true);
        out.put("type_list", sorted(c.store.find("phrase_types", r -> true)));
        out.put("list", page(c, new JSONArray(new ArrayList<Object>(list))));
        return out;
    }

    /** lable/add_lable and fh/add_yl_lable: only labelers (is_labler "1") may publish. */
    private static Object publish(Api.Call c, String table) throws Api.ApiError {
        JSONObject m = c.login();
        if (!"1".equals(m.getString("is_labler"))) {
            throw Api.ApiError.fail("only labelers can publish");
        }
        String typeId = c.need("type_id");
        String typeTable = table.equals("labels") ? "label_types" : "phrase_types";
        if (c.store.byId(typeTable, typeId) == null) {
            throw Api.ApiError.fail("no such type");
        }
        JSONObject rec = new JSONObject(true);
        rec.put("member_id", m.getString("id"));
        rec.put("type_id", typeId);
        rec.put("lable_name", c.need("lable_name"));
        rec.put("lable_width", c.need("lable_width"));
        rec.put("lable_height", c.need("lable_height"));
        rec.put("lable_cover", c.need("lable_cover"));
        rec.put("data", c.need("data"));
        rec.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        c.store.insert(table, rec);
        c.msg("published");
        return null;
    }
}
