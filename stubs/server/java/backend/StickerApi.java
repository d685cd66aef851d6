package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The sticker editors' resources: the font store (Robot/ttf: "fonts" {id, name, file_ttf}), the
 * frame themes (Robot/theme: "themes" {id, img_url, thumb_img, an_image, head_px, middle_px,
 * tail_px}) and the text bubbles (Robot/text: "text_bubbles" {id, image_url, add_x_px, add_y_px,
 * reduce_x_px, reduce_y_px}), each in id order. The files they name are objects of the store.
 */
final class StickerApi {

    private StickerApi() {
    }

    static void register(Api api) {
        api.on("Robot/ttf", c -> byId(c.store.find("fonts", r -> true)));
        api.on("Robot/theme", c -> byId(c.store.find("themes", r -> true)));
        api.on("Robot/text", c -> byId(c.store.find("text_bubbles", r -> true)));
    }

    private static JSONArray byId(List<JSONObject> rows) {
        rows.sort(Comparator.comparingLong(r -> Long.parseLong(r.getString("id"))));
        return new JSONArray(new ArrayList<Object>(rows));
    }
}
