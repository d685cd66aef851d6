/*
 * Routes nine request names to handlers that read and change the member, machine, feedback, help
 * and message rows held in c.store; each handler takes an Api.Call and returns the object to send
 * back. Every handler except commonPro and the machine-list lambda first calls c.login() and then
 * filters tables by that member's id. changeMsg and readMsg change rows in place and then call
 * c.store.save(). Lists pass through page, which reads the page parameter, counts values below 1
 * as 1, and returns a slice of at most PAGE_SIZE rows. messages copies each message row and adds
 * the sender's name, image and is_daren, plus a create_day formatted in the system time zone, then
 * sorts the rows newest first. messageInit groups the first page of type "3" rows by that day.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The "Mine" area: help questions (set/common_pro), profile change and account deletion
 * (Member/change_msg, memv2/memberDestory), printer models and feedback (set/get_machine_list,
 * set/add_feedback, set/get_feedback_list) and messages (Member/my_message_init,
 * Member/get_type_msg_list, Member/read_msg). Messages carry a type: "1" system, "2" review,
 * "3" interaction.
 */
final class MineApi {

    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.systemDefault());

    private MineApi() {
    }

    static void register(Api api) {
        api.on("set/common_pro", MineApi::commonPro);
        api.on("Member/change_msg", MineApi::changeMsg);
        api.on("memv2/memberDestory", MineApi::destroy);
        api.on("set/get_machine_list", c -> new JSONArray(new ArrayList<>(c.store.find("machines", r -> true))));
        api.on("set/add_feedback", MineApi::addFeedback);
        api.on("set/get_feedback_list", MineApi::feedbackList);
        api.on("Member/my_message_init", MineApi::messageInit);
        api.on("Member/get_type_msg_list", MineApi::typeMessages);
        api.on("Member/read_msg", MineApi::readMsg);
    }

    /** The help questions in the request's language (falling back to those without one), by sort. */
    private static Object commonPro(Api.Call c) {
        List<JSONObject> all = c.store.find("common_pro", r -> c.lang.equals(r.getString("lang")));
        if (all.isEmpty()) {
            all = c.store.find("common_pro", r -> r.getString("lang") == null);
        }
        all.sort(Comparator.comparingInt(r -> r.getIntValue("sort")));
        return new JSONArray(new ArrayList<>(all));
    }

    /** screen_name and/or profile_image_url → the changed member as UserBean. */
    private static Object changeMsg(Api.Call c) throws Api.ApiError {
        JSONObject m = c.login();
        boolean changed = false;
        for (String key : new String[]{"screen_name", "profile_image_url"}) {
            if (!c.str(key).isEmpty()) {
                m.put(key, c.str(key));
                changed = true;
            }
        }
        if (!changed) {
            throw Api.ApiError.fail("nothing to change");
        }
        c.store.save();
        c.msg("changed");
        return AccountApi.view(m, c.sessid);
    }

    /** Deletes the member with its sessions, devices, messages, follows and feedback. */
    private static Object destroy(Api.Call c) throws Api.ApiError {
        String id = c.login().getString("id");
        c.store.delete("members", r -> id.equals(r.getString("id")));
        for (String table : new String[]{"sessions", "devices", "messages", "feedbacks"}) {
            c.store.delete(table, r -> id.equals(r.getString("member_id")));
        }
        c.store.delete("concerns", r -> id.equals(r.getString("member_id")) || id.equals(r.getString("target_id")));
        c.msg("account deleted");
        return null;
    }

    /** type_name, content, model_id, contact_tel, machine, sys_version, platform, images (comma list). */
    private static Object addFeedback(Api.Call c) throws Api.ApiError {
        JSONObject m = c.login();
        JSONObject f = new JSONObject(true);
        f.put("member_id", m.getString("id"));
        f.put("type_name", c.need("type_name"));
        f.put("content", c.need("content"));
        JSONObject machine = c.store.byId("machines", c.str("model_id"));
        f.put("model_id", c.str("model_id"));
        f.put("model_name", machine == null ? "" : machine.getString("name"));
        f.put("contact_tel", c.str("contact_tel"));
        f.put("machine", c.str("machine"));
        f.put("sys_version", c.str("sys_version"));
        f.put("platform", c.str("platform"));
        JSONArray images = new JSONArray();
        for (String url : c.str("images").split(",")) {
            if (!url.trim().isEmpty()) {
                JSONObject img = new JSONObject(true);
                img.put("image_url", url.trim());
                images.add(img);
            }
        }
        f.put("images", images);
        f.put("reply", "");
        f.put("create_time", AccountApi.now());
        c.store.insert("feedbacks", f);
        c.msg("feedback received");
        return null;
    }

    /** The member's feedback, newest first, PAGE_SIZE per page. */
    private static Object feedbackList(Api.Call c) throws Api.ApiError {
        String id = c.login().getString("id");
        List<JSONObject> list = c.store.find("feedbacks", r -> id.equals(r.getString("member_id")));
        list.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("create_time")).reversed());
        return page(c, list);
    }

    /** Unread counts of system and review messages, and the interaction messages grouped by day. */
    private static Object messageInit(Api.Call c) throws Api.ApiError {
        String id = c.login().getString("id");
        JSONObject out = new JSONObject(true);
        out.put("sys_no_read", String.valueOf(unread(c, id, "1")));
        out.put("charge_no_read", String.valueOf(unread(c, id, "2")));
        Map<String, JSONArray> days = new LinkedHashMap<>();
        for (Object o : page(c, messages(c, id, "3"))) {
            JSONObject msg = (JSONObject) o;
            days.computeIfAbsent(msg.getString("create_day"), d -> new JSONArray()).add(msg);
        }
        JSONArray hdList = new JSONArray();
        for (Map.Entry<String, JSONArray> e : days.entrySet()) {
            JSONObject day = new JSONObject(true);
            day.put("create_day", e.getKey());
            day.put("thelist", e.getValue());
            hdList.add(day);
        }
        out.put("hd_list", hdList);
        return out;
    }

    /** type, page → that type's messages of the member, newest first. */
    private static Object typeMessages(Api.Call c) throws Api.ApiError {
        String id = c.login().getString("id");
        return page(c, messages(c, id, c.need("type")));
    }

    /** type → marks the member's messages of that type read; answers how many changed. */
    private static Object readMsg(Api.Call c) throws Api.ApiError {
        String id = c.login().getString("id");
        String type = c.need("type");
        int n = 0;
        for (JSONObject msg : c.store.find("messages", r -> id.equals(r.getString("member_id"))
                && type.equals(r.getString("type")) && !"1".equals(r.getString("is_read")))) {
            msg.put("is_read", "1");
            n++;
        }
        c.store.save();
        return String.valueOf(n);
    }

    private static int unread(Api.Call c, String memberId, String type) {
        return c.store.count("messages", r -> memberId.equals(r.getString("member_id"))
                && type.equals(r.getString("type")) && !"1".equals(r.getString("is_read")));
    }

    /** The member's messages of a type, newest first, each with the sender's name and its day. */
    private static List<JSONObject> messages(Api.Call c, String memberId, String type) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : c.store.find("messages", m -> memberId.equals(m.getString("member_id"))
                && type.equals(m.getString("type")))) {
            JSONObject msg = new JSONObject(true);
            msg.putAll(r);
            JSONObject from = c.store.byId("members", r.getString("from_id"));
            msg.put("screen_name", from == null ? "" : from.getString("screen_name"));
            msg.put("profile_image_url", from == null ? "" : from.getString("profile_image_url"));
            msg.put("is_daren", from == null ? "0" : from.getString("is_daren"));
            msg.put("create_day", DAY.format(Instant.ofEpochSecond(r.getLongValue("create_time"))));
            out.add(msg);
        }
        out.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("create_time")).reversed());
        return out;
    }

    private static JSONArray page(Api.Call c, List<JSONObject> list) {
        int page = Math.max(1, c.params.getIntValue("page"));
        int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
        return new JSONArray(new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE))));
    }
}
