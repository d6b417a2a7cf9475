/*
 * Versioned list of selectable setting items; version starts at 0 and items at an empty list.
 */
package com.miravel.administrator.dscpsmobile.model;

import java.util.ArrayList;
import java.util.List;

public class SettingData {
    private long version = 0l;
    private List<SettingDataItem> items = new ArrayList<>();

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public List<SettingDataItem> getItems() {
        return items;
    }

    public void setItems(List<SettingDataItem> items) {
        this.items = items;
    }

    public void addItem(SettingDataItem item){
        // Skips duplicates as judged by SettingDataItem equality, and adds nothing once items has
        // been set to null.
        if(items!=null && !items.contains(item)){
            items.add(item);
        }
    }
}
