package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The error book of the logged-in member: notebooks ("wrong_books", icons in "subject_icons"), the
 * wrong questions filed in them ("wrong_questions"), question search by picture against
 * "search_questions", handwriting removal and real-name verification ("realnames").
 */
final class ErrorBookApi {

    private static final int PAGE = 10;
    /** Pictures whose 8x8 average hashes differ in at most this many bits show the same question. */
    private static final int SAME_PICTURE_BITS = 10;

    private ErrorBookApi() {
    }

    static void register(Api api) {
        api.on("Topic/get_topic_subject_list", ErrorBookApi::books);
        api.on("Topic/get_subject_icon_list", c -> new JSONArray(new ArrayList<Object>(c.store.find("subject_icons", r -> true))));
        api.on("Topic/add_member_subject", ErrorBookApi::addBook);
        api.on("Topic/change_member_subject", ErrorBookApi::changeBook);
        api.on("Topic/delete_member_subject", ErrorBookApi::deleteBook);
        api.on("Topic/add_wrong_subject", ErrorBookApi::addWrong);
        api.on("Topic/change_wrong_subject", ErrorBookApi::changeWrong);
        api.on("Topic/get_my_wrong_list", ErrorBookApi::wrongList);
        api.on("Topic/delete_member_wrong", ErrorBookApi::deleteWrong);
        api.on("Topic/transfer_ct", ErrorBookApi::transfer);
        api.on("ps/searchQuestions", c -> search(c, readPicture(c, c.need("imgurl"))));
        api.on("ct/hwlct", c -> search(c, decodePicture(Base64.getMimeDecoder().decode(c.need("ct_image")))));
        api.on("ps/getErase", ErrorBookApi::erase);
        api.on("idcheck/idcheckv2", ErrorBookApi::idCheck);
        // The print sheet of error-book questions is type 3; the learning types stay with the
        // handler registered before this one (LearnApi).
        Api.Handler[] learning = new Api.Handler[1];
        learning[0] = api.on("client/getPrintH5Url", c -> "3".equals(c.str("type")) ? printSheet(c) : learning[0].handle(c));
    }

    /**
     * The H5 sheet of the member's chosen wrong questions (ids, in the order sent): subject,
     * picture, title, answer, analysis and remark of each; stored in the object store, answered
     * with its public URL.
     */
    private static Object printSheet(Api.Call c) throws Api.ApiError {
        JSONObject m = c.login();
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>错题</title></head><body>");
        int n = 0;
        for (String id : c.need("ids").split(",")) {
            JSONObject q = c.store.byId("wrong_questions", id.trim());
            if (q == null || !q.getString("member_id").equals(m.getString("id"))) {
                continue;
            }
            html.append("<section><h2>").append(esc(q.getString("subject_name"))).append("</h2>")
                    .append("<img src=\"").append(esc(q.getString("wrong_image"))).append("\" style=\"max-width:100%\">");
            if (!q.getString("title").isEmpty()) {
                html.append("<p class=\"title\">").append(esc(q.getString("title"))).append("</p>");
            }
            // content and analysis are the answer's HTML as the search gave it
            html.append("<div class=\"content\">").append(q.getString("content")).append("</div>")
                    .append("<div class=\"analysis\">").append(q.getString("analysis")).append("</div>");
            if (!q.getString("remark").isEmpty()) {
                html.append("<p class=\"remark\">").append(esc(q.getString("remark"))).append("</p>");
            }
            html.append("</section>");
            n++;
        }
        if (n == 0) {
            throw Api.ApiError.fail("错题不存在");
        }
        html.append("</body></html>");
        JSONObject oss = c.store.object("oss");
        String key = "h5/errorbook-" + Api.md5(m.getString("id") + ":" + c.need("ids")) + ".html";
        try {
            File f = c.store.objectFile(oss.getString("bucket") + "/" + key);
            f.getParentFile().mkdirs();
            java.nio.file.Files.write(f.toPath(), html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw Api.ApiError.fail("处理失败");
        }
        return oss.getString("prex") + key;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static JSONObject ownBook(Api.Call c, JSONObject member, String id) throws Api.ApiError {
        JSONObject book = c.store.byId("wrong_books", id);
        if (book == null || !book.getString("member_id").equals(member.getString("id"))) {
            throw Api.ApiError.fail("笔记本不存在");
        }
        return book;
    }

    /** BookListBO list with each notebook's question count; order_type 1 = newest first. */
    private static Object books(Api.Call c) throws Api.ApiError {
        JSONObject m = c.login();
        List<JSONObject> rows = c.store.find("wrong_books", r -> r.getString("member_id").equals(m.getString("id")));
        Comparator<JSONObject> byId = Comparator.comparingLong(r -> Long.parseLong(r.getString("id")));
        rows.sort("1".equals(c.str("order_type")) ? byId.reversed() : byId);
        JSONArray out = new JSONArray();
        for (JSONObject b : rows) {
            JSONObject row = new JSONObject(true);
            row.put("id", b.getString("id"));
            row.put("name", b.getString("name"));
            row.put("icon_url", b.getString("icon_url"));
            row.put("total_count", String.valueOf(c.store.count("wrong_questions", q -> q.getString("subject_id").equals(b.getString("id")))));
            out.add(row);
        }
        return out;
    }

    private static Object addBook(Api.Call c) throws Api.ApiError {
        JSONObject m = c.login();
        String name = c.need("name");
        if (c.store.count("wrong_books", r -> r.getString("member_id").equals(m.getString("id")) && r.getString("name").equals(name)) > 0) {
            throw Api.ApiError.fail("笔记本已存在");
        }
        JSONObject b = new JSONObject(true);
        b.put("member_id", m.getString("id"));
        b.put("name", name);
        b.put("icon_url", c.str("icon_url"));
        b.put("create_time", AccountApi.now());
        return c.store.insert("wrong_books", b).getString("id");
    }

    private static Object changeBook(Api.Call c) throws Api.ApiError {
        JSONObject b = ownBook(c, c.login(), c.need("id"));
        b.put("name", c.need("name"));
        if (!c.str("icon_url").isEmpty()) {
            b.put("icon_url", c.str("icon_url"));
        }
        c.store.save();
        return null;
    }

    /** Deletes the notebook and the questions filed in it. */
    private static Object deleteBook(Api.Call c) throws Api.ApiError {
        JSONObject b = ownBook(c, c.login(), c.need("id"));
        c.store.delete("wrong_questions", q -> q.getString("subject_id").equals(b.getString("id")));
        c.store.delete("wrong_books", r -> r.getString("id").equals(b.getString("id")));
        return null;
    }

    /** The app's source of a question: photo (no type) 1, online search (type 3) 2, question bank (type 2) 3. */
    private static String searchType(String type) {
        return "3".equals(type) ? "2" : "2".equals(type) ? "3" : "1";
    }

    private static Object addWrong(Api.Call c) throws Api.ApiError {
        JSONObject m = c.login();
        JSONObject b = ownBook(c, m, c.need("subject_id"));
        JSONObject q = new JSONObject(true);
        q.put("member_id", m.getString("id"));
        q.put("subject_id", b.getString("id"));
        q.put("subject_name", b.getString("name"));
        for (String k : new String[]{"is_black", "remark", "wrong_image", "title", "content", "analysis", "type", "question_id", "qCourse"}) {
            q.put(k, c.str(k));
        }
        q.put("search_type", searchType(c.str("type")));
        q.put("create_time", AccountApi.now());
        return c.store.insert("wrong_questions", q).getString("id");
    }

    private static JSONObject ownWrong(Api.Call c, JSONObject m, String id) throws Api.ApiError {
        JSONObject q = c.store.byId("wrong_questions", id);
        if (q == null || !q.getString("member_id").equals(m.getString("id"))) {
            throw Api.ApiError.fail("错题不存在");
        }
        return q;
    }

    /** Changes the remark and/or the picture, whichever is sent. */
    private static Object changeWrong(Api.Call c) throws Api.ApiError {
        JSONObject q = ownWrong(c, c.login(), c.need("id"));
        for (String k : new String[]{"remark", "wrong_image"}) {
            if (c.params.containsKey(k)) {
                q.put(k, c.str(k));
            }
        }
        c.store.save();
        return null;
    }

    /**
     * BookDetailBO list of one notebook, 10 a page; search_type 0 = every source, else the source
     * (1 photo, 2 online search, 3 question bank); order_type 1 = newest first, 2 = oldest first.
     */
    private static Object wrongList(Api.Call c) throws Api.ApiError {
        JSONObject m = c.login();
        String book = c.need("subject_id");
        String source = c.str("search_type");
        List<JSONObject> rows = c.store.find("wrong_questions", q -> q.getString("member_id").equals(m.getString("id"))
                && q.getString("subject_id").equals(book)
                && (source.isEmpty() || "0".equals(source) || source.equals(q.getString("search_type"))));
        Comparator<JSONObject> byId = Comparator.comparingLong(r -> Long.parseLong(r.getString("id")));
        rows.sort("2".equals(c.str("order_type")) ? byId : byId.reversed());
        int page = Math.max(1, c.params.getIntValue("page"));
        int from = Math.min(rows.size(), (page - 1) * PAGE);
        JSONArray out = new JSONArray();
        for (JSONObject q : rows.subList(from, Math.min(rows.size(), from + PAGE))) {
            JSONObject row = new JSONObject(true);
            row.putAll(q);
            row.put("wrong_images", q.getString("wrong_image")); // the detail screen shows this one
            // a photographed question (no answer) opens the picture detail, a found one the answer detail
            row.put("is_search", "1".equals(q.getString("search_type")) ? "0" : "1");
            out.add(row);
        }
        return out;
    }

    private static Set<String> ids(Api.Call c) throws Api.ApiError {
        return new HashSet<>(Arrays.asList(c.need("ids").split(",")));
    }

    private static Object deleteWrong(Api.Call c) throws Api.ApiError {
        JSONObject m = c.login();
        Set<String> ids = ids(c);
        String book = c.need("subject_id");
        c.store.delete("wrong_questions", q -> ids.contains(q.getString("id")) && q.getString("subject_id").equals(book)
                && q.getString("member_id").equals(m.getString("id")));
        return null;
    }

    /** Moves questions from notebook origin_id to notebook target_id. */
    private static Object transfer(Api.Call c) throws Api.ApiError {
        JSONObject m = c.login();
        JSONObject from = ownBook(c, m, c.need("origin_id"));
        JSONObject to = ownBook(c, m, c.need("target_id"));
        Set<String> ids = ids(c);
        for (JSONObject q : c.store.find("wrong_questions", q -> ids.contains(q.getString("id"))
                && q.getString("subject_id").equals(from.getString("id")))) {
            q.put("subject_id", to.getString("id"));
            q.put("subject_name", to.getString("name"));
        }
        c.store.save();
        return null;
    }

    // ---- pictures ----

    /** The object-store file behind a public URL of the store, or null. */
    private static File objectOf(Api.Call c, String url) {
        try {
            URI u = URI.create(url.trim());
            JSONObject hosts = c.store.object("oss").getJSONObject("public_hosts");
            String bucket = hosts == null ? null : hosts.getString(u.getHost());
            return bucket == null ? null : c.store.objectFile(bucket + "/" + u.getPath().replaceFirst("^/+", ""));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static BufferedImage readPicture(Api.Call c, String url) throws Api.ApiError {
        File f = objectOf(c, url);
        if (f == null || !f.isFile()) {
            throw Api.ApiError.fail("图片不存在");
        }
        try {
            return decodePicture(java.nio.file.Files.readAllBytes(f.toPath()));
        } catch (IOException e) {
            throw Api.ApiError.fail("图片不存在");
        }
    }

    private static BufferedImage decodePicture(byte[] bytes) throws Api.ApiError {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            if (img != null) {
                return img;
            }
        } catch (IOException ignored) {
            // not a picture
        }
        throw Api.ApiError.fail("图片无法识别");
    }

    /** 64-bit average hash: the 8x8 grey means of the picture, one bit per cell above the overall mean. */
    static long averageHash(BufferedImage img) {
        double[] cells = new double[64];
        int w = img.getWidth();
        int h = img.getHeight();
        for (int cy = 0; cy < 8; cy++) {
            for (int cx = 0; cx < 8; cx++) {
                double sum = 0;
                int n = 0;
                for (int y = cy * h / 8; y < Math.max(cy * h / 8 + 1, (cy + 1) * h / 8); y++) {
                    for (int x = cx * w / 8; x < Math.max(cx * w / 8 + 1, (cx + 1) * w / 8); x++) {
                        int rgb = img.getRGB(Math.min(x, w - 1), Math.min(y, h - 1));
                        sum += ((rgb >> 16 & 255) * 299 + (rgb >> 8 & 255) * 587 + (rgb & 255) * 114) / 1000.0;
                        n++;
                    }
                }
                cells[cy * 8 + cx] = sum / n;
            }
        }
        double mean = Arrays.stream(cells).average().orElse(0);
        long hash = 0;
        for (int i = 0; i < 64; i++) {
            if (cells[i] > mean) {
                hash |= 1L << i;
            }
        }
        return hash;
    }

    /** The stored questions whose picture looks like the sent one, closest first (AFTQuestionBO list). */
    private static Object search(Api.Call c, BufferedImage picture) throws Api.ApiError {
        c.login();
        long hash = averageHash(picture);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject q : c.store.find("search_questions", r -> true)) {
            File f = objectOf(c, q.getString("image"));
            if (f == null || !f.isFile()) {
                continue;
            }
            BufferedImage stored;
            try {
                stored = ImageIO.read(f);
            } catch (IOException e) {
                continue;
            }
            int bits = stored == null ? 65 : Long.bitCount(hash ^ averageHash(stored));
            if (bits <= SAME_PICTURE_BITS) {
                JSONObject hit = new JSONObject(true);
                for (String k : new String[]{"subject", "knowledge_point", "answer_html_content", "answer_html_content_hengban", "recognized_tag"}) {
                    hit.put(k, q.getString(k));
                }
                hit.put("cost_time", "0");
                hit.put("distance", bits);
                hits.add(hit);
            }
        }
        if (hits.isEmpty()) {
            throw Api.ApiError.fail("未找到相似题目");
        }
        hits.sort(Comparator.comparingInt(h -> h.getIntValue("distance")));
        hits.forEach(h -> h.remove("distance"));
        return new JSONArray(new ArrayList<Object>(hits));
    }

    /**
     * Handwriting removal (ImageBO): pen strokes in colour (clearly more of one channel than the
     * others) turn white, printed black and grey stay; the result is stored beside the original.
     */
    private static Object erase(Api.Call c) throws Api.ApiError {
        c.login();
        String url = c.need("imgurl");
        BufferedImage img = readPicture(c, url);
        BufferedImage out = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int rgb = img.getRGB(x, y);
                int r = rgb >> 16 & 255;
                int g = rgb >> 8 & 255;
                int b = rgb & 255;
                boolean ink = Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) > 60;
                out.setRGB(x, y, ink ? 0xFFFFFF : rgb & 0xFFFFFF);
            }
        }
        String key = "erase/" + Api.md5(url) + ".png";
        JSONObject oss = c.store.object("oss");
        try {
            File f = c.store.objectFile(oss.getString("bucket") + "/" + key);
            f.getParentFile().mkdirs();
            ImageIO.write(out, "png", f);
        } catch (IOException e) {
            throw Api.ApiError.fail("处理失败");
        }
        String erased = oss.getString("prex") + key;
        JSONObject bo = new JSONObject(true);
        bo.put("show_url", erased);
        bo.put("save_url", erased);
        bo.put("image_url", url);
        return bo;
    }

    /** Real-name check: a name and an 18-character resident ID whose ISO 7064 check character matches. */
    private static Object idCheck(Api.Call c) throws Api.ApiError {
        JSONObject m = c.login();
        String name = c.need("name");
        String id = c.need("idnum").toUpperCase();
        if (!id.matches("\\d{17}[\\dX]")) {
            throw Api.ApiError.fail("身份证号格式不正确");
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        if ("10X98765432".charAt(sum % 11) != id.charAt(17)) {
            throw Api.ApiError.fail("身份证号校验失败");
        }
        c.store.delete("realnames", r -> r.getString("member_id").equals(m.getString("id")));
        JSONObject r = new JSONObject(true);
        r.put("member_id", m.getString("id"));
        r.put("name", name);
        r.put("idnum", id.substring(0, 6) + "********" + id.substring(14));
        c.store.insert("realnames", r);
        return null;
    }
}
