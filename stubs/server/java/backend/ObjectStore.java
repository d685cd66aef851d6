/*
 * Keeps objects as files in the store's object folder, picking the bucket from the host and the
 * action from the method.
 */
package backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.file.Files;
import java.time.Instant;
import java.util.Base64;

/**
 * An OSS-compatible object store for the Aliyun OSS SDK: PUT /&lt;key&gt; on the virtual host
 * &lt;bucket&gt;.&lt;endpoint&gt; stores the bytes (the credentials must be STS keys handed out
 * by set/get_sts_info and not expired; the request signature itself is not checked), and
 * GET/HEAD /&lt;key&gt; serves them there and on the public hosts configured in "oss".public_hosts.
 */
final class ObjectStore {

    private final Store store;

    ObjectStore(Store store) {
        this.store = store;
    }

    /** Whether the host belongs to the object store: a bucket host of the endpoint or a public host. */
    boolean serves(String host) {
        JSONObject oss = oss();
        String endpoint = oss.getString("endpoint");
        return endpoint != null && host.endsWith("." + endpoint) || publicHosts(oss).containsKey(host);
    }

    void serve(HttpExchange ex, String host) throws IOException {
        JSONObject oss = oss();
        String bucket = publicHosts(oss).getString(host);
        boolean bucketHost = bucket == null;
        if (bucketHost) {
            bucket = host.substring(0, host.length() - oss.getString("endpoint").length() - 1);
            if (!bucket.equals(oss.getString("bucket"))) {
                error(ex, 404, "NoSuchBucket", "The specified bucket does not exist.", host);
                return;
            }
        }
        String key = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        File f = key.isEmpty() ? null : store.objectFile(bucket + "/" + key);
        String method = ex.getRequestMethod();
        // An empty key gets 400 here, where OSS would list the bucket for a GET on the bucket
        // host.
        if (f == null) {
            error(ex, 400, "InvalidObjectName", "bad object name", host);
        } else if (method.equals("PUT") && bucketHost) {
            put(ex, f, host);
        } else if (method.equals("GET") || method.equals("HEAD")) {
            get(ex, f, host);
        } else {
            // DELETE and the other OSS object methods get 405 here, where OSS would act on them.
            error(ex, 405, "MethodNotAllowed", method + " is not supported here", host);
        }
    }

    private JSONObject oss() {
        synchronized (store) {
            return store.object("oss");
        }
    }

    private static JSONObject publicHosts(JSONObject oss) {
        JSONObject hosts = oss.getJSONObject("public_hosts");
        return hosts == null ? new JSONObject() : hosts;
    }

    private void put(HttpExchange ex, File f, String host) throws IOException {
        String denied = checkKey(ex);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (denied != null) {
            error(ex, 403, "InvalidAccessKeyId", denied, host);
            return;
        }
        byte[] md5 = Api.digest("MD5", body);
        String contentMd5 = ex.getRequestHeaders().getFirst("Content-MD5");
        if (contentMd5 != null && !contentMd5.isEmpty()
                && !contentMd5.equals(Base64.getEncoder().encodeToString(md5))) {
            error(ex, 400, "InvalidDigest", "Content-MD5 does not match the body", host);
            return;
        }
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), body);
        ex.getResponseHeaders().set("ETag", etag(md5));
        ex.getResponseHeaders().set("x-oss-request-id", requestId());
        ex.sendResponseHeaders(200, -1);
        ex.close();
    }

    /** Null when the Authorization header names an STS key we handed out (with its token), else why not. */
    private String checkKey(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("OSS ") || !auth.contains(":")) {
            return "missing OSS authorization";
        }
        String keyId = auth.substring(4, auth.lastIndexOf(':')).trim();
        String token = ex.getRequestHeaders().getFirst("x-oss-security-token");
        synchronized (store) {
            JSONObject k = store.findOne("sts_keys", r -> keyId.equals(r.getString("AccessKeyId")));
            if (k == null) {
                return "unknown AccessKeyId " + keyId;
            }
            if (!k.getString("SecurityToken").equals(token)) {
                return "security token does not match";
            }
            if (k.getLongValue("expires") < Instant.now().getEpochSecond()) {
                return "security token expired";
            }
        }
        return null;
    }

    private void get(HttpExchange ex, File f, String host) throws IOException {
        // the PDF of a document in my files (FileApi's pdf_url: the document's key + ".pdf") is made when first fetched
        String doc = f.getName().replaceFirst("\\.pdf$", "");
        String suffix = doc.substring(doc.lastIndexOf('.') + 1).toLowerCase(java.util.Locale.ROOT);
        synchronized (store) {
            // A missing key ending in .pdf may be built from its document here, where OSS would
            // answer NoSuchKey.
            if (!f.isFile() && f.getName().endsWith(".pdf") && DocPdf.converts(suffix) && new File(f.getParentFile(), doc).isFile()) {
                try {
                    DocPdf.write(new File(f.getParentFile(), doc), suffix, f);
                } catch (IOException e) {
                    f.delete(); // not a readable document: no PDF
                }
            }
        }
        if (!f.isFile()) {
            error(ex, 404, "NoSuchKey", "The specified key does not exist.", host);
            return;
        }
        byte[] body = Files.readAllBytes(f.toPath());
        // The type is guessed from the name, unlike OSS, which returns the Content-Type given on
        // upload.
        String type = URLConnection.guessContentTypeFromName(f.getName());
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        ex.getResponseHeaders().set("ETag", etag(Api.digest("MD5", body)));
        ex.getResponseHeaders().set("x-oss-request-id", requestId());
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        // Range headers are ignored, so the whole object comes with 200, where OSS answers a range
        // with 206.
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void error(HttpExchange ex, int status, String code, String msg, String host) throws IOException {
        String id = requestId();
        byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>"
                + msg.replace("&", "&amp;").replace("<", "&lt;") + "</Message>\n  <RequestId>" + id
                + "</RequestId>\n  <HostId>" + host + "</HostId>\n</Error>\n").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.getResponseHeaders().set("x-oss-request-id", id);
        ex.sendResponseHeaders(status, ex.getRequestMethod().equals("HEAD") ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!ex.getRequestMethod().equals("HEAD")) {
                os.write(body);
            }
        }
    }

    private static String etag(byte[] md5) {
        return "\"" + Api.hex(md5).toUpperCase() + "\"";
    }

    private static String requestId() {
        return AccountApi.newSessid().substring(0, 24).toUpperCase();
    }
}
