package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * App-wide settings and versions (Client/get_common_setting, Client/getnewversion,
 * Client/get_hard_version) and the object-store credentials (set/get_sts_info). The first three
 * answer the stored objects "settings", "app_version" and "hard_version"; the credentials are
 * made per request and kept in "sts_keys" so the object store can check them. The A4 home's
 * printable materials (fh/af_list) are the "a4_materials" records grouped by class_name.
 */
final class ClientApi {

    private ClientApi() {
    }

    static void register(Api api) {
        api.on("Client/get_common_setting", c -> c.store.object("settings"));
        api.on("Client/getnewversion", c -> c.store.object("app_version"));
        api.on("Client/get_hard_version", c -> c.store.object("hard_version"));
        api.on("set/get_sts_info", ClientApi::stsInfo);
        api.on("fh/af_list", ClientApi::a4Materials);
    }

    /** A4MaterialClass: name, list of {image, name}; classes in the order they first occur. */
    private static Object a4Materials(Api.Call c) {
        Map<String, JSONArray> classes = new LinkedHashMap<>();
        for (JSONObject r : c.store.find("a4_materials", r -> true)) {
            JSONObject item = new JSONObject(true);
            item.put("image", r.getString("image"));
            item.put("name", r.getString("name"));
            classes.computeIfAbsent(r.getString("class_name"), k -> new JSONArray()).add(item);
        }
        JSONArray out = new JSONArray();
        classes.forEach((name, list) -> {
            JSONObject k = new JSONObject(true);
            k.put("name", name);
            k.put("list", list);
            out.add(k);
        });
        return out;
    }

    /** StsBO: AccessKeyId, AccessKeySecret, SecurityToken, Expiration, bucket, endpoint, prex. */
    private static Object stsInfo(Api.Call c) throws Api.ApiError {
        JSONObject m = c.login();
        JSONObject oss = c.store.object("oss");
        long ttl = oss.getLongValue("sts_ttl_seconds") > 0 ? oss.getLongValue("sts_ttl_seconds") : 3600;
        Instant expires = Instant.now().plusSeconds(ttl).truncatedTo(ChronoUnit.SECONDS);
        JSONObject key = new JSONObject(true);
        key.put("AccessKeyId", "STS." + AccountApi.newSessid().toUpperCase());
        key.put("AccessKeySecret", AccountApi.newSessid() + AccountApi.newSessid());
        key.put("SecurityToken", "CAIS" + AccountApi.newSessid() + AccountApi.newSessid() + AccountApi.newSessid());
        key.put("Expiration", expires.toString());
        key.put("bucket", oss.getString("bucket"));
        key.put("endpoint", oss.getString("endpoint"));
        key.put("prex", oss.getString("prex"));

        JSONObject stored = new JSONObject(true);
        stored.putAll(key);
        stored.put("member_id", m.getString("id"));
        stored.put("expires", expires.getEpochSecond());
        // Expired keys are dropped so the table does not grow without end.
        long now = Instant.now().getEpochSecond();
        c.store.table("sts_keys").removeIf(o -> ((JSONObject) o).getLongValue("expires") < now);
        c.store.insert("sts_keys", stored);
        return key;
    }
}
