/*
 * Keeps models in a process-wide map under int keys so Model can pass only a key through a Parcel;
 * putModel adds an entry and getModel takes it out.
 */
package com.evredex.fxy.model;

import android.util.ArrayMap;

import java.util.Map;

public class ModelStorage {

    private Map<Integer, Model> map = new ArrayMap<>();

    private static class SingletonHolder {
        private static final ModelStorage instance = new ModelStorage();
    }

    public static ModelStorage getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * 存到map中
     *
     * @param model
     * @return 返回map中的key值
     */
    public int putModel(Model model) {
        // A model already stored, matched by identity in the loop, gets back its existing key
        // instead of a second entry.
        if (map.containsValue(model)) {
            for (Map.Entry<Integer, Model> entry : map.entrySet()) {
                if (entry.getValue() == model) {
                    return entry.getKey();
                }
            }
        } else {
            // Example: with keys 0 and 2 left after key 1 was read back, size is 2, so the loop
            // skips 2 and the new model takes key 3.
            int key = map.size();
            // skip keys still held by models that have not been read back yet
            while (map.containsKey(key)) {
                key++;
            }
            map.put(key, model);
            return key;
        }
        return 0;
    }


    public Model getModel(int key) {
        if (map.size() != 0) {
            return map.remove(key);
        } else {
            return null;
        }
    }
}
