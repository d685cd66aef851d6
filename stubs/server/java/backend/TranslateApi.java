package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Online translation of the main mode: the languages ("translate_langs": name, code) and a small
 * word table ("translate_words": one row per meaning, one column per language code). A text is
 * translated by taking, at each place, the longest table entry of the source language that starts
 * there; anything not in the table is copied as it is. It is a word table, not a translator.
 */
final class TranslateApi {

    private TranslateApi() {
    }

    static void register(Api api) {
        api.on("Yy/get_translation_setting", c -> new JSONArray(new ArrayList<Object>(c.store.find("translate_langs", r -> true))));
        api.on("Yy/online_translation", TranslateApi::translate);
    }

    /** Languages written with spaces between words. */
    private static boolean spaced(String code) {
        return !code.equals("zh") && !code.equals("jp");
    }

    private static Object translate(Api.Call c) throws Api.ApiError {
        String words = c.need("words");
        String from = c.need("source_lang");
        String to = c.need("target_lang");
        if (c.store.count("translate_langs", r -> r.getString("code").equals(from)) == 0
                || c.store.count("translate_langs", r -> r.getString("code").equals(to)) == 0) {
            throw Api.ApiError.fail("unsupported language");
        }
        List<JSONObject> table = c.store.find("translate_words", r -> r.getString(from) != null && r.getString(to) != null);
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < words.length()) {
            JSONObject best = null;
            for (JSONObject r : table) {
                String w = r.getString(from);
                boolean wordEnd = !spaced(from) || i + w.length() == words.length() || !Character.isLetter(words.charAt(i + w.length()));
                if (words.regionMatches(spaced(from), i, w, 0, w.length()) && wordEnd
                        && (best == null || w.length() > best.getString(from).length())) {
                    best = r;
                }
            }
            if (best == null) {
                char ch = words.charAt(i++);
                if (!(Character.isWhitespace(ch) && !spaced(to))) {
                    out.append(ch);
                }
            } else {
                if (spaced(to) && out.length() > 0 && !Character.isWhitespace(out.charAt(out.length() - 1))) {
                    out.append(' ');
                }
                out.append(best.getString(to));
                i += best.getString(from).length();
            }
        }
        JSONObject bo = new JSONObject(true);
        bo.put("translation", out.toString().trim());
        bo.put("source_speak_url", "");
        bo.put("target_speak_url", "");
        return bo;
    }
}
