/*
 * Checks the app's basic helpers one rule per test, under Robolectric with the real application
 * object: the signed form body built from a parameter map, typed reads and removals in shared
 * preferences, object storage and the disk cache, the language picked from a saved index or the
 * device locale, the application restoring a saved user on create, and the file path and name
 * helpers. The tests write into the application's own stores, and each one reads back only what it
 * wrote itself.
 */
package com.evredex.fxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.model.UserBean;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.utils.LanguageSet;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.Contants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

/** The rules the app's foundation rests on: request signing, local storage, language, paths. */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    /**
     * The application under Robolectric. Every test reads and writes preferences, cache and files
     * through it, and the restore test casts it to MyApplication.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void requestBodyCarriesBase64JsonAndItsSignature() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("account", "A1");
        // The space and the plus change meaning under URL and Base64 handling, so decoding in the
        // wrong order would alter this value.
        map.put("password", "x y+z");
        FormBody body = ParamUtil.requestBody(map).build();
        // The form fields are expected in a fixed order, input first and sig second, so both are
        // read by index.
        assertEquals("input", body.name(0));
        assertEquals("sig", body.name(1));
        String input = body.value(0);
        // Undoes the encoding in reverse order: URL-decode the form value, then MIME Base64 (which
        // skips line breaks), then read the bytes as UTF-8 JSON.
        JSONObject json = JSON.parseObject(new String(Base64.getMimeDecoder()
                .decode(URLDecoder.decode(input, "utf-8")), StandardCharsets.UTF_8));
        assertEquals("x y+z", json.getString("password"));
        assertEquals("A1", json.getString("account"));
        // sig = md5(app key + the URL-encoded input), in lower-case hex
        byte[] md5 = MessageDigest.getInstance("MD5").digest((ParamUtil.APP_KEY + input).getBytes());
        // %032x pads the unsigned digest to 32 hex digits, so a digest with leading zero bytes
        // still matches. The signed text is the still URL-encoded input, not the decoded JSON.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), body.value(1));
    }

    @Test
    public void spUtilReadsBackByTheDefaultsType() {
        SPUtil.put(context, "select_a4", true);
        SPUtil.put(context, "lang_index", 7);
        SPUtil.put(context, "user", "{\"id\":\"5\"}");
        // The default's type picks the kind of read: false for a boolean, 0 for an int, "" for a
        // string. A missing key gives back that default.
        assertEquals(true, SPUtil.get(context, "select_a4", false));
        assertEquals(7, SPUtil.get(context, "lang_index", 0));
        assertEquals("{\"id\":\"5\"}", SPUtil.get(context, "user", ""));
        assertEquals("", SPUtil.get(context, "missing", ""));
        ArrayList<String> list = new ArrayList<>();
        list.add("a");
        // Objects use a separate pair that takes no context. The list read back must be equal by
        // contents.
        SPUtil.saveObject("list", list);
        assertEquals(list, SPUtil.readObject("list"));
        SPUtil.remove(context, "user");
        assertEquals("", SPUtil.get(context, "user", ""));
    }

    @Test
    public void aCacheKeepsTextAndObjectsAcrossInstances() {
        // Every call asks ACache.get anew, so a value only counts if the cache returned next still
        // holds it.
        ACache.get(context).put("APP_MODE", "1");
        HashMap<String, Integer> counts = new HashMap<>();
        counts.put("n", 3);
        ACache.get(context).put("counts", counts);
        assertEquals("1", ACache.get(context).getAsString("APP_MODE"));
        assertEquals(counts, ACache.get(context).getAsObject("counts"));
        // The String cast selects the text overload for null. Storing null is expected to clear
        // the key, so the read gives null rather than "1".
        ACache.get(context).put("APP_MODE", (String) null);
        assertNull(ACache.get(context).getAsString("APP_MODE"));
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void languageFollowsTheSavedChoiceOrTheSystem() {
        // With nothing saved yet, the choice follows the zh-rTW locale set by the qualifier.
        LanguageSet.setLang(context);
        assertEquals("ft-cn", MyApplication.LANG_NAME);
        // commit writes at once, so the next setLang sees the saved index, which overrides the
        // system locale.
        context.getSharedPreferences("language", Context.MODE_PRIVATE).edit().putInt("lang", 9).commit();
        LanguageSet.setLang(context);
        assertEquals("rus", MyApplication.LANG_NAME);
        context.getSharedPreferences("language", Context.MODE_PRIVATE).edit().putInt("lang", 2).commit();
        LanguageSet.setLang(context);
        assertEquals("en-us", MyApplication.LANG_NAME);
    }

    @Test
    public void applicationRestoresTheSavedUser() {
        SPUtil.put(context, "user", "{\"id\":\"12\",\"sessid\":\"abc\"}");
        // mUser is cleared first, so the user found afterwards can only have come from onCreate
        // reading the "user" preference.
        MyApplication.mUser = null;
        ((MyApplication) context).onCreate();
        UserBean user = MyApplication.mUser;
        assertEquals("abc", user.getSessid());
        // onCreate is also expected to leave device_type empty and doc_list empty.
        assertEquals("", MyApplication.device_type);
        assertTrue(MyApplication.doc_list.isEmpty());
    }

    @Test
    public void fileUtilResolvesPathsUnderTheAppFolders() {
        File sticker = FileUtil.getStickerFile();
        assertEquals(new File(Contants.PATH_STICKER), sticker.getParentFile());
        // The sticker's folder must exist after the call, even though nothing has been written to
        // the file yet.
        assertTrue(sticker.getParentFile().isDirectory());
        assertTrue(sticker.getName().matches("\\d+_\\d{8}\\.png"));
        assertEquals("photo", FileUtil.getFileName("/a/b/photo.png"));
        // A name with no slash gives null. getFileType keeps only the text after the last dot, so
        // b.tar.gz gives gz.
        assertNull(FileUtil.getFileName("photo.png"));
        assertEquals("gz", FileUtil.getFileType("a/b.tar.gz"));
    }
}
