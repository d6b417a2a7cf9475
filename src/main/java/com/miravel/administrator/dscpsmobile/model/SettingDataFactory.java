/*
 * Builds preset SettingData objects; the one preset has version 0 and two items, each with a code
 * and a title.
 */
package com.miravel.administrator.dscpsmobile.model;

import java.util.ArrayList;
import java.util.List;

public class SettingDataFactory {


    public void init(){

    }

    /**
     * Each call returns a new instance, so checks made on one copy do not carry into later calls.
     */
    public static SettingData initPointPlaceSettingData(){
        SettingData data = new SettingData();

        data.setVersion(0l);

        List<SettingDataItem> items = new ArrayList<SettingDataItem>();
        items.add(new SettingDataItem("010","卡子湾检查站"));
        items.add(new SettingDataItem("011","文化宫湾检查站"));

        data.setItems(items);


        return data;
    }

}
