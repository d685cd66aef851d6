package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * My cloud files (af/getFileList, af/uploadMyFile, af/delMyFile) in "files", and the web
 * bookmarks of the web print screen (web/index, web/tag_add, web/tag_delete, web/web_add,
 * web/web_delete) in "web_tags" and "webs". All belong to the logged-in member.
 */
final class FileApi {

    private FileApi() {
    }

    static void register(Api api) {
        api.on("af/getFileList", FileApi::fileList);
        api.on("af/uploadMyFile", FileApi::uploadFile);
        api.on("af/delMyFile", FileApi::deleteFiles);
        api.on("web/index", FileApi::webIndex);
        api.on("web/tag_add", FileApi::tagAdd);
        api.on("web/tag_delete", FileApi::tagDelete);
        api.on("web/web_add", FileApi::webAdd);
        api.on("web/web_delete", FileApi::webDelete);
    }

    /** The file extensions each suffix filter of the app covers; no suffix lists all. */
    private static Set<String> extensions(String suffix) {
        switch (suffix) {
            case "word":
                return new HashSet<>(Arrays.asList("doc", "docx"));
            case "xls":
                return new HashSet<>(Arrays.asList("xls", "xlsx"));
            case "ppt":
                return new HashSet<>(Arrays.asList("ppt", "pptx"));
            default:
                return new HashSet<>(Arrays.asList(suffix));
        }
    }

    /** suffix (optional: word, txt, pdf, xls, ppt) → FileBO list, newest first, URLs made absolute. */
    private static Object fileList(Api.Call c) throws Api.ApiError {
        String member = c.login().getString("id");
        String suffix = c.str("suffix").toLowerCase(Locale.ROOT);
        Set<String> ext = extensions(suffix);
        List<JSONObject> rows = c.store.find("files", r -> member.equals(r.getString("member_id"))
                && (suffix.isEmpty() || ext.contains(r.getString("suffix").toLowerCase(Locale.ROOT))));
        rows.sort((a, b) -> Long.compare(b.getLongValue("create_time"), a.getLongValue("create_time")));
        String prex = c.store.object("oss").getString("prex");
        JSONArray out = new JSONArray();
        for (JSONObject r : rows) {
            JSONObject f = new JSONObject(true);
            f.put("id", r.getString("id"));
            f.put("file_name", r.getString("file_name"));
            f.put("file_url", prex + r.getString("file_url"));
            // a document DocPdf converts has its PDF beside it (key + ".pdf"), made when first fetched (ObjectStore)
            String pdf = r.getString("pdf_url") == null || r.getString("pdf_url").isEmpty()
                    ? DocPdf.converts(r.getString("suffix").toLowerCase(Locale.ROOT)) ? r.getString("file_url") + ".pdf" : ""
                    : r.getString("pdf_url");
            f.put("pdf_url", pdf.isEmpty() ? "" : prex + pdf);
            f.put("suffix", r.getString("suffix"));
            f.put("file_size_show", sizeShow(c, r.getString("file_url")));
            f.put("create_time", r.getString("create_time"));
            out.add(f);
        }
        return out;
    }

    private static String sizeShow(Api.Call c, String key) {
        File f = c.store.objectFile(c.store.object("oss").getString("bucket") + "/" + key);
        long n = f == null ? 0 : f.length();
        return n >= 1024 * 1024 ? String.format(Locale.ROOT, "%.1fM", n / 1048576.0)
                : String.format(Locale.ROOT, "%.1fK", n / 1024.0);
    }

    /** file_name, file_url (the object key the app put, or its public URL: prex + key), suffix. The object must be in the store. */
    private static Object uploadFile(Api.Call c) throws Api.ApiError {
        String member = c.login().getString("id");
        String key = c.need("file_url");
        String prex = c.store.object("oss").getString("prex");
        if (key.startsWith(prex)) {
            key = key.substring(prex.length());
        }
        String suffix = c.need("suffix").toLowerCase(Locale.ROOT);
        File f = c.store.objectFile(c.store.object("oss").getString("bucket") + "/" + key);
        if (f == null || !f.isFile()) {
            throw Api.ApiError.fail("file not uploaded");
        }
        JSONObject r = new JSONObject(true);
        r.put("member_id", member);
        r.put("file_name", c.str("file_name").isEmpty() ? key : c.str("file_name"));
        r.put("file_url", key);
        // A PDF is printed as it is; the list names the PDF of the other documents DocPdf converts.
        r.put("pdf_url", suffix.equals("pdf") ? key : "");
        r.put("suffix", suffix);
        r.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        c.store.insert("files", r);
        return null;
    }

    /** file_ids: comma-separated ids of the member's own files. */
    private static Object deleteFiles(Api.Call c) throws Api.ApiError {
        String member = c.login().getString("id");
        Set<String> ids = new HashSet<>(Arrays.asList(c.need("file_ids").split(",")));
        int n = c.store.count("files", r -> member.equals(r.getString("member_id")) && ids.contains(r.getString("id")));
        if (n == 0) {
            throw Api.ApiError.fail("no such file");
        }
        c.store.delete("files", r -> member.equals(r.getString("member_id")) && ids.contains(r.getString("id")));
        return null;
    }

    /** WebTag list: id, name, web (its sites: id, tag_id, name, website). */
    private static Object webIndex(Api.Call c) throws Api.ApiError {
        String member = c.login().getString("id");
        JSONArray out = new JSONArray();
        for (JSONObject t : c.store.find("web_tags", r -> member.equals(r.getString("member_id")))) {
            JSONObject tag = new JSONObject(true);
            tag.put("id", t.getIntValue("id"));
            tag.put("name", t.getString("name"));
            JSONArray webs = new JSONArray();
            for (JSONObject w : c.store.find("webs", r -> t.getString("id").equals(r.getString("tag_id")))) {
                JSONObject web = new JSONObject(true);
                web.put("id", w.getIntValue("id"));
                web.put("tag_id", w.getIntValue("tag_id"));
                web.put("name", w.getString("name"));
                web.put("website", w.getString("website"));
                webs.add(web);
            }
            tag.put("web", webs);
            out.add(tag);
        }
        return out;
    }

    private static Object tagAdd(Api.Call c) throws Api.ApiError {
        String member = c.login().getString("id");
        String name = c.need("tag_name");
        if (c.store.findOne("web_tags", r -> member.equals(r.getString("member_id")) && name.equals(r.getString("name"))) != null) {
            throw Api.ApiError.fail("tag already exists");
        }
        JSONObject t = new JSONObject(true);
        t.put("member_id", member);
        t.put("name", name);
        c.store.insert("web_tags", t);
        return null;
    }

    /** Removes the tag and its sites. */
    private static Object tagDelete(Api.Call c) throws Api.ApiError {
        JSONObject tag = ownTag(c, c.need("tag_id"));
        c.store.delete("webs", r -> tag.getString("id").equals(r.getString("tag_id")));
        c.store.delete("web_tags", r -> r == tag);
        return null;
    }

    private static Object webAdd(Api.Call c) throws Api.ApiError {
        JSONObject tag = ownTag(c, c.need("tag_id"));
        JSONObject w = new JSONObject(true);
        w.put("tag_id", tag.getString("id"));
        w.put("name", c.need("web_name"));
        w.put("website", c.need("website"));
        c.store.insert("webs", w);
        return null;
    }

    private static Object webDelete(Api.Call c) throws Api.ApiError {
        String id = c.need("web_id");
        JSONObject w = c.store.byId("webs", id);
        if (w == null) {
            throw Api.ApiError.fail("no such site");
        }
        ownTag(c, w.getString("tag_id"));
        c.store.delete("webs", r -> r == w);
        return null;
    }

    private static JSONObject ownTag(Api.Call c, String id) throws Api.ApiError {
        String member = c.login().getString("id");
        JSONObject tag = c.store.byId("web_tags", id);
        if (tag == null || !member.equals(tag.getString("member_id"))) {
            throw Api.ApiError.fail("no such tag");
        }
        return tag;
    }
}
