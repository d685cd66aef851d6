package com.evredex.fxy.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps device items in both a list and a name-keyed map, and addItem fills the two together.
 */
public class DeviceItemholder {
    public List<DeviceItem> ITEMS = new ArrayList<DeviceItem>();
    /**
     * Items keyed by name.
     */
    public Map<String, DeviceItem> ITEM_MAP = new HashMap<String, DeviceItem>();

    private static final int COUNT = 0;



    /**
     * With a duplicate name, the list keeps both items while the map keeps only the last one
     * added.
     */
    public void addItem(DeviceItem item) {
        ITEMS.add(item);
        ITEM_MAP.put(item.name, item);
    }
}
