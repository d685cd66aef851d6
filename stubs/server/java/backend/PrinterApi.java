package backend;

import com.alibaba.fastjson.JSONObject;

/**
 * Printer area: set/collect_new_machine, the report of a printer the app is about to connect
 * (mac_address, model_name). Records live in "machines", one per MAC: the first report creates
 * it, later ones update the model name and count the reports. No login is needed (the app reports
 * before any account check).
 */
final class PrinterApi {

    private PrinterApi() {
    }

    static void register(Api api) {
        api.on("set/collect_new_machine", PrinterApi::collectNewMachine);
    }

    private static Object collectNewMachine(Api.Call c) throws Api.ApiError {
        String mac = c.need("mac_address").toUpperCase();
        String model = c.str("model_name");
        JSONObject m = c.store.findOne("machines", r -> mac.equals(r.getString("mac_address")));
        if (m == null) {
            m = new JSONObject(true);
            m.put("mac_address", mac);
            m.put("model_name", model);
            m.put("report_count", 1);
            m.put("first_time", AccountApi.now());
            c.store.insert("machines", m);
        } else {
            m.put("model_name", model);
            m.put("report_count", m.getIntValue("report_count") + 1);
            c.store.save();
        }
        return m;
    }
}
