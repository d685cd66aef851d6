package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Chinese and English learning: poems, idioms, compositions and materials (Hy/*)
 * (Material/get_hot_search is MaterialApi's; the learning seed adds hot_searches of types 2, 4, 5),
 * English words, word banks, study plans and new-word books (Yy/*), and the H5 print page
 * (client/getPrintH5Url): an HTML sheet of the chosen records, put into the object store and
 * answered with its public URL. Lists are filtered, searched and paged (10 a page) on the stored
 * records; the filter labels (top_data) are the distinct values of the stored records.
 */
final class LearnApi {

    private static final int PAGE_SIZE = 10;

    private LearnApi() {
    }

    static void register(Api api) {
        api.on("Hy/get_poetry_label", c -> c.store.table("poetry_labels"));
        api.on("Hy/get_poetry_list", c -> paged(c, "poems", new String[][]{
                {"标签", "label", "label", "label"}, {"作者", "auth", "auth", "auth"}, {"朝代", "dynasty", "dynasty", "dynasty"}},
                new String[]{"title", "content"}));
        api.on("Hy/get_idiom_list", c -> paged(c, "idioms", new String[][]{
                {"频率", "level", "level", "level"}, {"主题", "feeling", "feeling", "feeling"},
                {"字数", "word_count", "word_count", "word_count"}}, new String[]{"title", "pinyin"}));
        api.on("Hy/get_composition_list", c -> paged(c, "compositions", new String[][]{
                {"年级", "grade_id", "grade", "grade_name"}, {"题材", "type_id", "type", "type_name"},
                {"字数", "word_level", "word_level", "word_level_name"}}, new String[]{"title", "content"}));
        api.on("Hy/get_material_list", c -> paged(c, "hy_materials", new String[][]{
                {"素材类型", "type", "type_name", "type_name"}}, new String[]{"title", "content"}));
        api.on("Yy/get_yy_composition", c -> paged(c, "yy_compositions", new String[][]{
                {"年级", "grade", "grade_name", "grade_name"}}, new String[]{"title", "content"}));
        api.on("Hy/comprehensive_seach", LearnApi::search);
        api.on("client/getPrintH5Url", LearnApi::printH5Url);

        api.on("Yy/get_search_list_by_word", LearnApi::searchWords);
        api.on("Yy/get_word_detail", LearnApi::wordDetail);
        api.on("Yy/get_study_list", c -> {
            JSONObject out = new JSONObject(true);
            JSONArray list = new JSONArray();
            String member = c.member() == null ? "" : c.member().getString("id");
            for (JSONObject b : c.store.find("word_banks", r -> (c.str("type").isEmpty() || c.str("type").equals(r.getString("type")))
                    && (!r.containsKey("member_id") || member.equals(r.getString("member_id"))))) {
                JSONObject o = new JSONObject(true);
                o.putAll(b);
                o.put("icon_id", iconUrl(c, b.getString("icon_id")));
                o.put("word_count", String.valueOf(wordIds(c, b).size()));
                list.add(o);
            }
            out.put("list_data", list);
            return out;
        });
        api.on("Yy/get_member_study", LearnApi::memberStudy);
        api.on("Yy/continue_study", LearnApi::continueStudy);
        api.on("Yy/update_study_plan", LearnApi::updatePlan);
        api.on("Yy/member_day_study", LearnApi::dayStudy);
        api.on("Yy/get_word_list", LearnApi::wordList);
        api.on("Yy/get_member_word_book", LearnApi::wordBooks);
        api.on("Yy/get_word_icon_list", c -> c.store.table("word_icons"));
        api.on("Yy/add_member_word_study", LearnApi::saveBook);
        api.on("Yy/del_member_word_book", LearnApi::deleteBooks);
        api.on("Yy/add_word_to_book", LearnApi::addWordToBook);
        api.on("Yy/del_my_book_words", LearnApi::deleteBookWords);
    }

    /**
     * {list_data, top_data}: records whose filter fields equal the non-empty filter parameters
     * and whose text fields contain search_content, one page of them; top_data holds one label
     * group per filter ({name, list: [{id, label_name}]}). A filter is {group name, parameter,
     * field matched and used as label id, field shown as label name}.
     */
    private static Object paged(Api.Call c, String table, String[][] filters, String[] textFields) {
        String search = c.str("search_content");
        List<JSONObject> rows = c.store.find(table, r -> {
            for (String[] f : filters) {
                String want = c.str(f[1]);
                if (!want.isEmpty() && !want.equals(r.getString(f[2]))) {
                    return false;
                }
            }
            if (search.isEmpty()) {
                return true;
            }
            for (String t : textFields) {
                if (r.getString(t) != null && r.getString(t).contains(search)) {
                    return true;
                }
            }
            return false;
        });
        JSONObject out = new JSONObject(true);
        out.put("list_data", page(c, rows));
        JSONArray top = new JSONArray();
        for (String[] f : filters) {
            Map<String, String> labels = new LinkedHashMap<>();
            for (JSONObject r : c.store.find(table, r -> r.getString(f[2]) != null)) {
                labels.putIfAbsent(r.getString(f[2]), r.getString(f[3]));
            }
            JSONArray list = new JSONArray();
            for (Map.Entry<String, String> e : labels.entrySet()) {
                JSONObject l = new JSONObject(true);
                l.put("id", e.getKey());
                l.put("label_name", e.getValue());
                list.add(l);
            }
            JSONObject group = new JSONObject(true);
            group.put("name", f[0]);
            group.put("list", list);
            top.add(group);
        }
        out.put("top_data", top);
        return out;
    }

    private static JSONArray page(Api.Call c, List<JSONObject> rows) {
        int page = Math.max(1, c.params.getIntValue("page"));
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return new JSONArray(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
    }

    /**
     * ChinaSearchBO list, one page of it, in the types the search screen opens: 1 a character of
     * the text found in the stored poems or idioms (looked up in the dictionary page), 3 an idiom
     * (also the dictionary), 4 a poem (with object_data, opened as a poem).
     */
    private static Object search(Api.Call c) throws Api.ApiError {
        String key = c.need("search_content");
        JSONArray out = new JSONArray();
        key.codePoints().filter(ch -> Character.UnicodeScript.of(ch) == Character.UnicodeScript.HAN).distinct().forEach(ch -> {
            String han = new String(Character.toChars(ch));
            if (!c.store.find("poems", r -> r.getString("content").contains(han)).isEmpty()
                    || !c.store.find("idioms", r -> r.getString("title").contains(han)).isEmpty()) {
                out.add(hit("1", "汉字", han, null));
            }
        });
        for (JSONObject r : c.store.find("idioms", r -> r.getString("title").contains(key))) {
            out.add(hit("3", "成语", r.getString("title"), null));
        }
        for (JSONObject r : c.store.find("poems", r -> r.getString("title").contains(key)
                || r.getString("auth").contains(key) || r.getString("content").contains(key))) {
            out.add(hit("4", "诗词", r.getString("title"), r));
        }
        return page(c, new ArrayList<>(out.toJavaList(JSONObject.class)));
    }

    private static JSONObject hit(String type, String name, String value, JSONObject data) {
        JSONObject s = new JSONObject(true);
        s.put("type", type);
        s.put("name", name);
        s.put("value", value);
        if (data != null) {
            s.put("object_data", data);
        }
        return s;
    }

    /** The print sheet: type 1 poems, 2 compositions, 4 words, 6 idioms, 7 a material or a (Chinese or English) composition. */
    private static Object printH5Url(Api.Call c) throws Api.ApiError {
        Set<String> ids = new HashSet<>(Arrays.asList(c.need("ids").split(",")));
        String type = c.need("type");
        List<JSONObject> rows;
        switch (type) {
            case "1":
                rows = c.store.find("poems", r -> picked(ids, r));
                break;
            case "2":
                rows = c.store.find("compositions", r -> picked(ids, r));
                break;
            case "4":
                rows = c.store.find("words", r -> picked(ids, r));
                break;
            case "6":
                rows = c.store.find("idioms", r -> picked(ids, r));
                break;
            case "7":
                // The detail screen prints materials, Chinese and English compositions alike.
                rows = c.store.find("hy_materials", r -> picked(ids, r));
                rows.addAll(c.store.find("compositions", r -> picked(ids, r)));
                rows.addAll(c.store.find("yy_compositions", r -> picked(ids, r)));
                break;
            default:
                throw Api.ApiError.fail("unknown print type " + type);
        }
        if (rows.isEmpty()) {
            throw Api.ApiError.fail("nothing to print");
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>print</title></head><body>");
        for (JSONObject r : rows) {
            String title = r.containsKey("word") ? r.getString("word") : r.getString("title");
            html.append("<section><h2>").append(esc(title)).append("</h2>");
            for (String f : new String[]{"auth", "pinyin", "y_pronunciation", "translate", "explain", "content", "example"}) {
                if (r.getString(f) != null && !r.getString(f).isEmpty()) {
                    html.append("<p class=\"").append(f).append("\">").append(esc(r.getString(f))).append("</p>");
                }
            }
            html.append("</section>");
        }
        html.append("</body></html>");
        JSONObject oss = c.store.object("oss");
        String key = "h5/print-" + type + "-" + Api.md5(type + ":" + String.join(",", new java.util.TreeSet<>(ids))) + ".html";
        File f = c.store.objectFile(oss.getString("bucket") + "/" + key);
        try {
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), html.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw Api.ApiError.fail("cannot write the page");
        }
        return oss.getString("prex") + key;
    }

    /** Screens send ids, the idiom screen sends titles. */
    private static boolean picked(Set<String> ids, JSONObject r) {
        return ids.contains(r.getString("id")) || r.getString("title") != null && ids.contains(r.getString("title"));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** EnglishSearchBO list: words starting with the text, or whose translation contains it. */
    private static Object searchWords(Api.Call c) throws Api.ApiError {
        String key = c.need("word").toLowerCase();
        JSONArray out = new JSONArray();
        for (JSONObject w : c.store.find("words", r -> r.getString("word").toLowerCase().startsWith(key)
                || r.getString("translate").contains(key))) {
            JSONObject s = new JSONObject(true);
            s.put("word", w.getString("word"));
            s.put("translate", w.getString("translate"));
            out.add(s);
        }
        return out;
    }

    /** WordBO of the word; word_id, and ws_id/is_collect when it is in one of the member's books. */
    private static Object wordDetail(Api.Call c) throws Api.ApiError {
        String word = c.need("words");
        JSONObject w = c.store.findOne("words", r -> word.equalsIgnoreCase(r.getString("word")));
        if (w == null) {
            throw Api.ApiError.fail("word not found");
        }
        JSONObject out = new JSONObject(true);
        out.putAll(w);
        out.put("word_id", w.getString("id"));
        out.put("is_collect", "0");
        JSONObject m = c.member();
        if (m != null) {
            for (JSONObject b : c.store.find("word_banks", r -> m.getString("id").equals(r.getString("member_id")))) {
                if (c.store.findOne("book_words", r -> b.getString("id").equals(r.getString("book_id"))
                        && w.getString("id").equals(r.getString("word_id"))) != null) {
                    out.put("ws_id", b.getString("id"));
                    out.put("is_collect", "1");
                    break;
                }
            }
        }
        return out;
    }

    /** The screens show icon_id as a picture URL and send the chosen icon's URL as icon_id: an icon id becomes its URL. */
    private static String iconUrl(Api.Call c, String iconId) {
        JSONObject icon = c.store.byId("word_icons", iconId);
        return icon == null ? iconId : icon.getString("icon_url");
    }

    /** The word ids of a bank, or of a new-word book (type 0) in the order they were filed. */
    private static List<String> wordIds(Api.Call c, JSONObject bank) {
        List<String> ids = new ArrayList<>();
        if ("0".equals(bank.getString("type"))) {
            for (JSONObject bw : c.store.find("book_words", r -> bank.getString("id").equals(r.getString("book_id")))) {
                ids.add(bw.getString("word_id"));
            }
        } else {
            for (Object id : bank.getJSONArray("word_ids")) {
                ids.add(id.toString());
            }
        }
        return ids;
    }

    private static JSONObject bank(Api.Call c, String id) throws Api.ApiError {
        JSONObject b = c.store.byId("word_banks", id);
        if (b == null) {
            throw Api.ApiError.fail("no such word bank");
        }
        return b;
    }

    /** EnglishMainBO list: the member's study plans, status 1 for the current one. */
    private static Object memberStudy(Api.Call c) throws Api.ApiError {
        String member = c.login().getString("id");
        JSONArray out = new JSONArray();
        for (JSONObject s : c.store.find("member_studies", r -> member.equals(r.getString("member_id")))) {
            JSONObject b = bank(c, s.getString("ws_id"));
            JSONObject o = new JSONObject(true);
            o.put("id", s.getString("id"));
            o.put("ws_id", s.getString("ws_id"));
            o.put("name", b.getString("name"));
            o.put("study_name", b.getString("name"));
            o.put("icon_id", iconUrl(c, b.getString("icon_id")));
            o.put("type", b.getString("type"));
            o.put("word_count", String.valueOf(wordIds(c, b).size()));
            o.put("studyed_count", String.valueOf(c.store.count("study_log", r -> s.getString("id").equals(r.getString("study_id")))));
            o.put("day_count", s.getString("day_count"));
            o.put("status", s.getString("status"));
            out.add(o);
        }
        return out;
    }

    /** ws_id (a bank): it becomes the member's current study, a new plan if there was none. */
    private static Object continueStudy(Api.Call c) throws Api.ApiError {
        String member = c.login().getString("id");
        String ws = bank(c, c.need("ws_id")).getString("id");
        JSONObject plan = null;
        for (JSONObject s : c.store.find("member_studies", r -> member.equals(r.getString("member_id")))) {
            s.put("status", ws.equals(s.getString("ws_id")) ? "1" : "0");
            if (ws.equals(s.getString("ws_id"))) {
                plan = s;
            }
        }
        if (plan == null) {
            plan = new JSONObject(true);
            plan.put("member_id", member);
            plan.put("ws_id", ws);
            plan.put("day_count", "10");
            plan.put("status", "1");
            c.store.insert("member_studies", plan);
        }
        c.store.save();
        return null;
    }

    /** id (a plan of the member), day_count: the words a day. */
    private static Object updatePlan(Api.Call c) throws Api.ApiError {
        JSONObject plan = ownPlan(c, c.need("id"));
        int n = c.params.getIntValue("day_count");
        if (n <= 0) {
            throw Api.ApiError.fail("bad day_count");
        }
        plan.put("day_count", String.valueOf(n));
        c.store.save();
        return null;
    }

    private static JSONObject ownPlan(Api.Call c, String id) throws Api.ApiError {
        String member = c.login().getString("id");
        JSONObject plan = c.store.byId("member_studies", id);
        if (plan == null || !member.equals(plan.getString("member_id"))) {
            throw Api.ApiError.fail("no such study plan");
        }
        return plan;
    }

    /**
     * WordListBO list of the plan (id): the words studied each day, and today the next day_count
     * words of the bank not yet studied (recorded as studied today).
     */
    private static Object dayStudy(Api.Call c) throws Api.ApiError {
        JSONObject plan = ownPlan(c, c.need("id"));
        String today = LocalDate.now().toString();
        List<JSONObject> log = c.store.find("study_log", r -> plan.getString("id").equals(r.getString("study_id")));
        boolean studiedToday = false;
        Set<String> done = new HashSet<>();
        for (JSONObject l : log) {
            done.add(l.getString("word_id"));
            studiedToday |= today.equals(l.getString("the_day"));
        }
        if (!studiedToday) {
            int left = Integer.parseInt(plan.getString("day_count"));
            for (String id : wordIds(c, bank(c, plan.getString("ws_id")))) {
                if (left > 0 && !done.contains(id)) {
                    JSONObject l = new JSONObject(true);
                    l.put("study_id", plan.getString("id"));
                    l.put("word_id", id);
                    l.put("the_day", today);
                    c.store.insert("study_log", l);
                    left--;
                }
            }
        }
        Map<String, JSONArray> days = new LinkedHashMap<>();
        for (JSONObject l : c.store.find("study_log", r -> plan.getString("id").equals(r.getString("study_id")))) {
            JSONObject w = c.store.byId("words", l.getString("word_id"));
            if (w != null) {
                days.computeIfAbsent(l.getString("the_day"), d -> new JSONArray()).add(w);
            }
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<String, JSONArray> e : days.entrySet()) {
            JSONObject d = new JSONObject(true);
            d.put("the_day", e.getKey());
            d.put("list", e.getValue());
            out.add(d);
        }
        return out;
    }

    /** study_id: the words of a word bank or of the member's new-word book (type 0). Paged. */
    private static Object wordList(Api.Call c) throws Api.ApiError {
        String id = c.need("study_id");
        List<JSONObject> rows = new ArrayList<>();
        if (!"0".equals(bank(c, id).getString("type"))) {
            for (Object w : bank(c, id).getJSONArray("word_ids")) {
                JSONObject word = c.store.byId("words", w.toString());
                if (word != null) {
                    JSONObject o = new JSONObject(true);
                    o.putAll(word);
                    o.put("word_id", word.getString("id"));
                    rows.add(o);
                }
            }
        } else {
            JSONObject book = ownBook(c, id);
            for (JSONObject bw : c.store.find("book_words", r -> book.getString("id").equals(r.getString("book_id")))) {
                JSONObject o = new JSONObject(true);
                o.putAll(bw);
                o.put("ws_id", book.getString("id"));
                rows.add(o);
            }
        }
        return page(c, rows);
    }

    private static JSONObject ownBook(Api.Call c, String id) throws Api.ApiError {
        String member = c.login().getString("id");
        JSONObject book = c.store.byId("word_banks", id);
        if (book == null || !"0".equals(book.getString("type")) || !member.equals(book.getString("member_id"))) {
            throw Api.ApiError.fail("no such word book");
        }
        return book;
    }

    /** EnglishNewWordBO list: the member's books with their icon and word count. */
    private static Object wordBooks(Api.Call c) throws Api.ApiError {
        String member = c.login().getString("id");
        List<JSONObject> books = c.store.find("word_banks", r -> member.equals(r.getString("member_id")));
        JSONArray out = new JSONArray();
        for (JSONObject b : books) {
            JSONObject o = new JSONObject(true);
            o.put("id", b.getString("id"));
            o.put("name", b.getString("name"));
            o.put("icon_id", iconUrl(c, b.getString("icon_id")));
            JSONObject icon = c.store.findOne("word_icons", r -> o.getString("icon_id").equals(r.getString("icon_url")));
            o.put("icon_url", icon == null ? "" : icon.getString("icon_url"));
            o.put("icon_urls", icon == null ? "" : icon.getString("icon_urls"));
            o.put("word_count", String.valueOf(c.store.count("book_words", r -> b.getString("id").equals(r.getString("book_id")))));
            out.add(o);
        }
        return page(c, new ArrayList<>(out.toJavaList(JSONObject.class)));
    }

    /** name, icon_id, and study_id to rename an existing book; without it a new book. */
    private static Object saveBook(Api.Call c) throws Api.ApiError {
        String member = c.login().getString("id");
        String name = c.need("name");
        if (!c.str("study_id").isEmpty()) {
            JSONObject book = ownBook(c, c.str("study_id"));
            book.put("name", name);
            book.put("icon_id", c.str("icon_id"));
            c.store.save();
            return null;
        }
        JSONObject book = new JSONObject(true);
        book.put("member_id", member);
        book.put("name", name);
        book.put("icon_id", c.str("icon_id"));
        book.put("type", "0");
        c.store.insert("word_banks", book);
        return null;
    }

    /** book_ids: comma-separated; the books and their words go. */
    private static Object deleteBooks(Api.Call c) throws Api.ApiError {
        for (String id : c.need("book_ids").split(",")) {
            JSONObject book = ownBook(c, id);
            c.store.delete("book_words", r -> book.getString("id").equals(r.getString("book_id")));
            c.store.delete("word_banks", r -> r == book);
        }
        return null;
    }

    /** study_id (a book), word and its texts: the word is filed once per book. */
    private static Object addWordToBook(Api.Call c) throws Api.ApiError {
        JSONObject book = ownBook(c, c.need("study_id"));
        String word = c.need("word");
        JSONObject w = c.store.findOne("words", r -> word.equalsIgnoreCase(r.getString("word")));
        String wordId = w == null ? "w-" + word.toLowerCase() : w.getString("id");
        if (c.store.findOne("book_words", r -> book.getString("id").equals(r.getString("book_id"))
                && wordId.equals(r.getString("word_id"))) != null) {
            throw Api.ApiError.fail("already in this book");
        }
        JSONObject bw = new JSONObject(true);
        bw.put("book_id", book.getString("id"));
        bw.put("word_id", wordId);
        for (String f : new String[]{"word", "y_pronunciation", "m_pronunciation", "translate", "en_example", "ch_example"}) {
            bw.put(f, c.str(f));
        }
        c.store.insert("book_words", bw);
        return null;
    }

    /** study_id (a book), word_ids: comma-separated word ids to take out of it. */
    private static Object deleteBookWords(Api.Call c) throws Api.ApiError {
        JSONObject book = ownBook(c, c.need("study_id"));
        Set<String> ids = new HashSet<>(Arrays.asList(c.need("word_ids").split(",")));
        c.store.delete("book_words", r -> book.getString("id").equals(r.getString("book_id")) && ids.contains(r.getString("word_id")));
        return null;
    }
}
