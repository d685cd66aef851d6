package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

/**
 * Bill templates of the main-mode templates hub (Robot/sticky): the records of "bill_templates"
 * (id, title, items: one checklist line per line), in id order.
 */
final class BillApi {

    private BillApi() {
    }

    static void register(Api api) {
        api.on("Robot/sticky", BillApi::sticky);
    }

    private static Object sticky(Api.Call c) {
        List<JSONObject> templates = c.store.find("bill_templates", r -> true);
        templates.sort(Comparator.comparingInt(r -> r.getIntValue("id")));
        return new JSONArray(new java.util.ArrayList<Object>(templates));
    }
}
