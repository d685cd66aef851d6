package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's API: POST /api/&lt;model&gt;/&lt;action&gt;?lang=… with form (or multipart) fields
 * input = URL-encoded Base64 of the JSON parameters and sig = md5(APP_KEY + input), answered with
 * {code, msg, data}. Areas add routes with {@link #on}.
 */
final class Api {

    static final String APP_KEY = "YOUR_APP_KEY";

    interface Handler {
        /** Returns the data: a JSONObject/JSONArray (sent as JSON) or a String; null means "". */
        Object handle(Call call) throws ApiError;
    }

    /** An answer other than success: code 0 (error with message) or -1 (session gone). */
    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }

        static ApiError fail(String msg) {
            return new ApiError(0, msg);
        }
    }

    /** One request: its decoded parameters, its session and the store. */
    static final class Call {
        final Store store;
        final JSONObject params;
        final String lang;
        final String sessid;
        private String msg = "success";

        Call(Store store, JSONObject params, String lang, String sessid) {
            this.store = store;
            this.params = params;
            this.lang = lang;
            this.sessid = sessid;
        }

        /** The logged-in member, or null. */
        JSONObject member() {
            if (sessid == null) {
                return null;
            }
            JSONObject s = store.findOne("sessions", r -> sessid.equals(r.getString("sessid")));
            return s == null ? null : store.byId("members", s.getString("member_id"));
        }

        /** The logged-in member; an unknown or missing session answers code -1. */
        JSONObject login() throws ApiError {
            JSONObject m = member();
            if (m == null) {
                throw new ApiError(-1, "login expired");
            }
            return m;
        }

        String str(String key) {
            String v = params.getString(key);
            return v == null ? "" : v.trim();
        }

        /** A required parameter: missing or empty answers code 0. */
        String need(String key) throws ApiError {
            String v = str(key);
            if (v.isEmpty()) {
                throw ApiError.fail("missing parameter " + key);
            }
            return v;
        }

        void msg(String msg) {
            this.msg = msg;
        }
    }

    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final boolean log = Boolean.getBoolean("backend.log");

    Api(Store store) {
        this.store = store;
        AccountApi.register(this);
        ClientApi.register(this);
        MineApi.register(this);
        StickerApi.register(this);
        MaterialApi.register(this);
        PrinterApi.register(this);
        ScanApi.register(this);
        FileApi.register(this);
        LearnApi.register(this);
        ErrorBookApi.register(this);
        PracticeApi.register(this);
        TranslateApi.register(this);
        BillApi.register(this);
        BqApi.register(this);
    }

    /** Adds a route; modelAction is exactly what the app sends, e.g. "Member/member_login_new". */
    Handler on(String modelAction, Handler h) {
        return routes.put(modelAction, h); // the route's earlier handler, for an area that serves only some of its calls
    }

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = Forms.parseUrlEncoded(ex.getRequestURI().getRawQuery());
        String route = path.substring("/api/".length());
        int code = 1;
        String msg;
        Object data = null;
        try {
            Map<String, String> fields = Forms.read(ex);
            query.forEach(fields::putIfAbsent);
            JSONObject params = decode(fields);
            Handler h = routes.get(route);
            if (h == null) {
                throw ApiError.fail("unknown interface " + route);
            }
            Call call = new Call(store, params, query.getOrDefault("lang", ""), sessid(ex));
            synchronized (store) {
                data = h.handle(call);
            }
            msg = call.msg;
        } catch (ApiError e) {
            code = e.code;
            msg = e.getMessage();
        } catch (RuntimeException e) {
            code = 0;
            msg = "server error: " + e;
            e.printStackTrace();
        }
        JSONObject out = new JSONObject(true);
        out.put("code", code);
        out.put("msg", msg);
        out.put("data", data == null ? "" : data);
        if (log) {
            System.err.println("[backend] " + route + " -> " + code + " " + msg);
        }
        byte[] body = JSON.toJSONString(out, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Checks sig against the input field as sent, then URL-decodes, Base64-decodes and parses it. */
    static JSONObject decode(Map<String, String> fields) throws ApiError {
        String input = fields.getOrDefault("input", "");
        String sig = fields.getOrDefault("sig", "");
        if (!md5(APP_KEY + input).equals(sig.toLowerCase())) {
            throw ApiError.fail("sign error");
        }
        if (input.isEmpty()) {
            return new JSONObject();
        }
        try {
            String b64 = URLDecoder.decode(input, "UTF-8");
            String json = new String(Base64.getMimeDecoder().decode(b64), StandardCharsets.UTF_8);
            JSONObject o = JSON.parseObject(json);
            return o == null ? new JSONObject() : o;
        } catch (IllegalArgumentException | IOException | com.alibaba.fastjson.JSONException e) {
            throw ApiError.fail("bad input");
        }
    }

    /** PHPSESSID from the cookie header(s), or null. */
    private static String sessid(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", java.util.Collections.emptyList())) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("PHPSESSID") && !kv[1].isEmpty()) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    static String md5(String s) {
        return hex(digest("MD5", s.getBytes(StandardCharsets.UTF_8)));
    }

    static byte[] digest(String algorithm, byte[] bytes) {
        try {
            return MessageDigest.getInstance(algorithm).digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
