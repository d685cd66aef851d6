package backend;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

/**
 * Accounts: guest register/login (Member/member_register_new, Member/member_login_new), one-tap
 * phone login (mem/oneLogin), the profile centre (Member/get_center_info) and printer binding
 * (mem/bindDevice). Members live in "members", sessions in "sessions" (sessid → member_id).
 */
final class AccountApi {

    /** The salt A4DeviceFragment appends when it signs a device binding. */
    static final String CHECK_SIGN_SALT = "YOUR_CHECK_SIGN_SALT";

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(Api api) {
        api.on("Member/member_register_new", AccountApi::registerGuest);
        api.on("Member/member_login_new", AccountApi::loginGuest);
        api.on("mem/oneLogin", AccountApi::oneLogin);
        api.on("Member/get_center_info", AccountApi::centerInfo);
        api.on("mem/bindDevice", AccountApi::bindDevice);
    }

    /** account, password, repeat_password (both already MD5 on the client), reg_platform. */
    private static Object registerGuest(Api.Call c) throws Api.ApiError {
        String account = c.need("account");
        String password = c.need("password");
        if (!password.equals(c.str("repeat_password"))) {
            throw Api.ApiError.fail("the two passwords differ");
        }
        if (c.store.findOne("members", m -> account.equals(m.getString("account"))) != null) {
            throw Api.ApiError.fail("account already registered");
        }
        JSONObject m = newMember(c, account);
        m.put("password", password);
        c.store.insert("members", m);
        c.msg("register success");
        return idOnly(m);
    }

    /** account, password (MD5), imei, reg_platform → the member with a new sessid. */
    private static Object loginGuest(Api.Call c) throws Api.ApiError {
        String account = c.need("account");
        String password = c.need("password");
        JSONObject m = c.store.findOne("members", r -> account.equals(r.getString("account")));
        if (m == null || !password.equals(m.getString("password"))) {
            throw Api.ApiError.fail("wrong account or password");
        }
        c.msg("login success");
        return startSession(c, m);
    }

    /**
     * token, accessToken, imei, reg_platform. The one-tap sign-in stand-in hands out the pair; its
     * accessToken stands for the phone number, so the same accessToken finds the same member.
     */
    private static Object oneLogin(Api.Call c) throws Api.ApiError {
        c.need("token");
        String phone = c.need("accessToken");
        JSONObject m = c.store.findOne("members", r -> phone.equals(r.getString("phone")));
        if (m == null) {
            m = newMember(c, "m" + phone);
            m.put("phone", phone);
            c.store.insert("members", m);
        }
        c.msg("login success");
        return startSession(c, m);
    }

    /** The member as UserBean plus counters computed from the stored records. */
    private static Object centerInfo(Api.Call c) throws Api.ApiError {
        JSONObject m = c.login();
        String id = m.getString("id");
        JSONObject out = view(m, c.sessid);
        Store s = c.store;
        // the materials community's tables (MaterialApi): my posts, my collected pictures, follows
        java.util.Set<String> posts = new java.util.HashSet<>();
        long bePrint = 0;
        for (JSONObject g : s.find("material_groups", r -> id.equals(r.getString("member_id")))) {
            posts.add(g.getString("id"));
            bePrint += g.getLongValue("print_num");
        }
        out.put("material_count", String.valueOf(posts.size()));
        out.put("collect_count", String.valueOf(s.count("collect_images", r -> id.equals(r.getString("member_id")))));
        out.put("concern_count", String.valueOf(s.count("concerns", r -> id.equals(r.getString("member_id")))));
        out.put("fans_count", String.valueOf(s.count("concerns", r -> id.equals(r.getString("target_id")))));
        out.put("be_collect_count", String.valueOf(s.count("collect_images", r -> posts.contains(r.getString("mm_id")))));
        out.put("be_print_count", String.valueOf(bePrint));
        out.put("no_read_count", String.valueOf(s.count("messages",
                r -> id.equals(r.getString("member_id")) && !"1".equals(r.getString("is_read")))));
        return out;
    }

    /**
     * mac_addr, machine_code, sn_code, check_sign = md5(sn + mac + name + salt). The app builds the
     * sign from its fields even when they are null (they then read "null" and are left out of the
     * JSON), so a missing field counts as "null" here too.
     */
    private static Object bindDevice(Api.Call c) throws Api.ApiError {
        JSONObject m = c.login();
        String mac = c.str("mac_addr");
        String name = c.str("machine_code");
        String sn = c.str("sn_code");
        if (!Api.md5(orNull(c, "sn_code") + orNull(c, "mac_addr") + orNull(c, "machine_code") + CHECK_SIGN_SALT).equals(c.str("check_sign").toLowerCase())) {
            throw Api.ApiError.fail("device sign error");
        }
        String memberId = m.getString("id");
        JSONObject d = c.store.findOne("devices",
                r -> memberId.equals(r.getString("member_id")) && mac.equals(r.getString("mac_addr")));
        if (d == null) {
            d = new JSONObject(true);
            d.put("member_id", memberId);
            d.put("mac_addr", mac);
            d.put("machine_code", name);
            d.put("sn_code", sn);
            d.put("bind_time", now());
            c.store.insert("devices", d);
        } else {
            d.put("machine_code", name);
            d.put("sn_code", sn);
            d.put("bind_time", now());
            c.store.save();
        }
        c.msg("bind success");
        return idOnly(d);
    }

    private static String orNull(Api.Call c, String key) {
        String v = c.params.getString(key);
        return v == null ? "null" : v;
    }

    private static JSONObject newMember(Api.Call c, String account) {
        JSONObject m = new JSONObject(true);
        m.put("account", account);
        m.put("phone", "");
        m.put("screen_name", "");
        m.put("note_num", "");
        m.put("profile_image_url", "");
        m.put("is_daren", "0");
        m.put("is_labler", "0");
        m.put("reg_platform", c.str("reg_platform"));
        m.put("create_time", now());
        // The public number (shown where no nickname is set) follows the member id.
        long next = c.store.count("members", r -> true) + 1;
        m.put("note_num", String.valueOf(10000000 + next));
        return m;
    }

    private static JSONObject startSession(Api.Call c, JSONObject m) {
        String sessid = newSessid();
        JSONObject s = new JSONObject(true);
        s.put("sessid", sessid);
        s.put("member_id", m.getString("id"));
        s.put("imei", c.str("imei"));
        s.put("create_time", now());
        c.store.table("sessions").add(s);
        m.put("last_login_time", now());
        c.store.save();
        return view(m, sessid);
    }

    /** What the app stores as UserBean: the member without its password, with the session id. */
    static JSONObject view(JSONObject m, String sessid) {
        JSONObject out = new JSONObject(true);
        out.putAll(m);
        out.remove("password");
        out.put("sessid", sessid);
        return out;
    }

    private static JSONObject idOnly(JSONObject r) {
        JSONObject out = new JSONObject(true);
        out.put("id", r.getString("id"));
        return out;
    }

    /** PHP-style session id: 26 characters of [0-9a-v]. */
    static String newSessid() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 26; i++) {
            sb.append(Character.forDigit(RANDOM.nextInt(32), 32));
        }
        return sb.toString();
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
