package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Subject practice: school stages and their subjects ("xk_grades"), the chapter and knowledge-point
 * trees of a subject ("xk_chapters", flat rows with pid; ctype 0 = textbook chapters, 1 = knowledge
 * points) and the question bank ("xk_questions") with the filters the app sends.
 */
final class PracticeApi {

    private PracticeApi() {
    }

    static void register(Api api) {
        api.on("Xk/get_base_info", PracticeApi::baseInfo);
        api.on("Xk/choose_chapter_init", PracticeApi::chapterInit);
        api.on("Xk/choose_chapter", c -> children(c, c.need("qCourse"), c.str("ctype").isEmpty() ? "0" : c.str("ctype"), c.need("id")));
        api.on("Xk/get_search_init", PracticeApi::searchInit);
        api.on("Xk/get_zt_list", PracticeApi::questions);
    }

    /** SubjectMain: grade_list [{id, name, childs: [SubjectBO]}], and the member's practice counts. */
    private static Object baseInfo(Api.Call c) {
        JSONObject out = new JSONObject(true);
        out.put("grade_list", c.store.table("xk_grades"));
        out.put("partin_count", String.valueOf(c.store.count("xk_questions", r -> true)));
        out.put("rank_num", "0");
        return out;
    }

    /** The rows under pid, each with its own subtree in categories (Bean). */
    private static JSONArray children(Api.Call c, String qCourse, String ctype, String pid) {
        JSONArray out = new JSONArray();
        for (JSONObject r : c.store.find("xk_chapters", r -> qCourse.equals(r.getString("qCourse"))
                && ctype.equals(r.getString("ctype")) && pid.equals(r.getString("pid")))) {
            JSONObject bean = new JSONObject(true);
            bean.put("id", r.getIntValue("id"));
            bean.put("pid", r.getIntValue("pid"));
            bean.put("name", r.getString("name"));
            JSONArray sub = children(c, qCourse, ctype, r.getString("id"));
            bean.put("categories", sub);
            out.add(bean);
        }
        return out;
    }

    /**
     * ChapterInitBO: chapter_list = the textbooks (roots of ctype 0) with their chapter trees,
     * all_chapter = [{big_chapter_list: [the subject's edition]}], chapter_list_zsd = the knowledge
     * point tree (ctype 1).
     */
    private static Object chapterInit(Api.Call c) throws Api.ApiError {
        String qCourse = c.need("qCourse");
        JSONObject subject = null;
        for (Object g : c.store.table("xk_grades")) {
            for (Object s : ((JSONObject) g).getJSONArray("childs")) {
                if (qCourse.equals(((JSONObject) s).getString("qCourse"))) {
                    subject = (JSONObject) s;
                }
            }
        }
        if (subject == null) {
            throw Api.ApiError.fail("no such subject");
        }
        JSONObject edition = new JSONObject(true);
        edition.put("id", 0);
        edition.put("name", subject.getString("edition"));
        JSONObject all = new JSONObject(true);
        all.put("big_chapter_list", new JSONArray(java.util.Collections.singletonList(edition)));
        JSONObject out = new JSONObject(true);
        out.put("chapter_list", children(c, qCourse, "0", "0"));
        out.put("chapter_list_zsd", children(c, qCourse, "1", "0"));
        out.put("all_chapter", new JSONArray(java.util.Collections.singletonList(all)));
        return out;
    }

    /** The distinct (id, name) pairs of two fields over the subject's questions, in first-seen order. */
    private static JSONArray options(List<JSONObject> qs, String idField, String nameField) {
        Map<String, String> seen = new LinkedHashMap<>();
        for (JSONObject q : qs) {
            if (q.getString(idField) != null) {
                seen.putIfAbsent(q.getString(idField), q.getString(nameField));
            }
        }
        JSONArray out = new JSONArray();
        seen.forEach((id, name) -> {
            JSONObject o = new JSONObject(true);
            o.put("id", id);
            o.put("name", name);
            out.add(o);
        });
        return out;
    }

    /** QPSeachBO: the filter values that occur in the subject's questions. */
    private static Object searchInit(Api.Call c) throws Api.ApiError {
        String qCourse = c.need("qCourse");
        List<JSONObject> qs = c.store.find("xk_questions", q -> qCourse.equals(q.getString("qCourse")));
        JSONObject out = new JSONObject(true);
        out.put("province", options(qs, "province_id", "province"));
        out.put("paper_type", options(qs, "qPaperType_id", "qPaperType"));
        out.put("notype", new JSONArray());
        out.put("type", options(qs, "quesType_id", "quesType"));
        out.put("grade", options(qs, "qGrade_id", "qGrade"));
        out.put("degree", options(qs, "qDiff_id", "qDiff"));
        out.put("year", options(qs, "year", "year"));
        out.put("is_zt", options(qs, "is_zt", "is_zt_name"));
        out.put("theday", new JSONArray());
        out.put("subject", new JSONArray());
        return out;
    }

    /** A filter matches when it is not sent, is empty or "0", or equals the question's field. */
    private static boolean matches(Api.Call c, String param, JSONObject q, String field) {
        String v = c.str(param);
        return v.isEmpty() || "0".equals(v) || v.equals(q.getString(field));
    }

    /**
     * ZtListBO list: the subject's questions in the chapter (catalog_ids) or knowledge point (cat) and its subtree,
     * each with the HTML the list and detail screens show (qBodys, qAnswers, qAnalysiss) from its stored fields.
     */
    private static Object questions(Api.Call c) throws Api.ApiError {
        String qCourse = c.need("qCourse");
        boolean byChapter = c.params.containsKey("catalog_ids");
        String node = byChapter ? c.str("catalog_ids") : c.need("cat");
        List<String> nodes = new ArrayList<>();
        collect(c, node, nodes);
        JSONArray out = new JSONArray();
        for (JSONObject q : c.store.find("xk_questions", q -> qCourse.equals(q.getString("qCourse"))
                && nodes.contains(q.getString(byChapter ? "catalog_id" : "cat_id"))
                && matches(c, "provinceid", q, "province_id") && matches(c, "papertypeid", q, "qPaperType_id")
                && matches(c, "grade", q, "qGrade_id") && matches(c, "degree", q, "qDiff_id")
                && matches(c, "type", q, "quesType_id") && matches(c, "iszt_id", q, "is_zt")
                && matches(c, "year_id", q, "year"))) {
            JSONObject row = new JSONObject(true);
            row.putAll(q);
            row.put("qBodys", q.getString("qBody"));
            row.put("qAnswers", q.getString("qAnswer"));
            row.put("qAnalysiss", q.getString("qAnalysis"));
            out.add(row);
        }
        return out;
    }

    private static void collect(Api.Call c, String id, List<String> out) {
        out.add(id);
        for (JSONObject r : c.store.find("xk_chapters", r -> id.equals(r.getString("pid")))) {
            collect(c, r.getString("id"), out);
        }
    }
}
