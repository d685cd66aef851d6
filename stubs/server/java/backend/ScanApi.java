package backend;

import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.imageio.ImageIO;

/**
 * A4 scan: ps/getErase, the exam-paper restore. imgurl names a picture in the object store
 * (a public host or the bucket host); the handwriting is taken out and the clean picture is stored
 * next to it, answered as ImageBO {show_url, save_url}.
 *
 * The erase keeps the printed page and drops pen ink: a pixel whose colour is far from grey (blue
 * or red ink: max - min channel above 60) becomes white. Pencil or black-pen writing is as grey as
 * print and is kept.
 */
final class ScanApi {

    private ScanApi() {
    }

    static void register(Api api) {
        api.on("ps/getErase", ScanApi::erase);
    }

    private static Object erase(Api.Call c) throws Api.ApiError {
        String imgurl = c.str("imgurl");
        URI uri;
        try {
            uri = new URI(imgurl == null ? "" : imgurl.trim());
        } catch (URISyntaxException e) {
            throw Api.ApiError.fail("bad imgurl");
        }
        String host = uri.getHost();
        String key = uri.getPath() == null ? "" : uri.getPath().replaceFirst("^/+", "");
        if (host == null || key.isEmpty()) {
            throw Api.ApiError.fail("bad imgurl");
        }
        JSONObject oss = c.store.object("oss");
        JSONObject hosts = oss.getJSONObject("public_hosts");
        String bucket = hosts == null ? null : hosts.getString(host);
        if (bucket == null && host.endsWith("." + oss.getString("endpoint"))) {
            bucket = host.substring(0, host.length() - oss.getString("endpoint").length() - 1);
        }
        File src = bucket == null ? null : c.store.objectFile(bucket + "/" + key);
        BufferedImage img;
        try {
            img = src != null && src.isFile() ? ImageIO.read(src) : null;
        } catch (IOException e) {
            img = null;
        }
        if (img == null) {
            throw Api.ApiError.fail("image not found");
        }
        BufferedImage out = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int p = img.getRGB(x, y);
                int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
                int chroma = Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b));
                out.setRGB(x, y, chroma > 60 ? 0xffffff : p & 0xffffff);
            }
        }
        String dir = key.contains("/") ? key.substring(0, key.lastIndexOf('/') + 1) : "";
        String newKey = dir + "erase_" + System.currentTimeMillis() + "_" + AccountApi.newSessid().substring(0, 8) + ".jpg";
        File dst = c.store.objectFile(bucket + "/" + newKey);
        dst.getParentFile().mkdirs();
        try {
            ImageIO.write(out, "jpg", dst);
        } catch (IOException e) {
            throw Api.ApiError.fail("cannot store the image");
        }
        String url = uri.getScheme() + "://" + uri.getRawAuthority() + "/" + newKey;
        JSONObject bo = new JSONObject(true);
        bo.put("show_url", url);
        bo.put("save_url", url);
        bo.put("image_url", imgurl);
        return bo;
    }
}
