/*
 * Static cache of SettingData under string keys, shared by the whole process. Its queries filter a
 * cached list down to its checked items and join their codes or titles. A key must be stored with
 * addCacheSettingData before it is queried, since the lookups use the cached entry without
 * checking it. clearCacheSettingData empties every key at once.
 */
package com.miravel.administrator.dscpsmobile.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择数据帮助类
 */
public class SettingDataHelper {
    /**
     * One HashMap serves all callers; keys are compared by equals, and null is an allowed key.
     */
    private static HashMap<String,SettingData> cacheSettings;




    static{
        cacheSettings = new HashMap<String,SettingData>();
    }
    /**
     * 获取选中项列表
     * @return
     */
    public static List<SettingDataItem> getSelectedSettingItems(String key){
        // getCacheSettingData returns null for an unknown key, so querying an uncached key throws
        // NullPointerException here.
        SettingData settingData = getCacheSettingData(key);
        List<SettingDataItem> items = settingData.getItems();

        List<SettingDataItem> result = new ArrayList<SettingDataItem>();

        // A null or empty item list yields an empty result rather than an error.
        if(items!=null && items.size()>0){
            for(SettingDataItem item : items){

                if(item.isCheck()){
                    result.add(item);
                }
            }
        }


        return result;
    }

    /**
     * 缓存数据
     * @param cacheKey
     * @param settingData
     */
    public static void addCacheSettingData(String cacheKey, SettingData settingData){
        // Replaces any SettingData already stored under the same key.
        cacheSettings.put(cacheKey,settingData);
    }


    /**
     * 获取选中项的编号列表
     * @return
     */
    public static String getSelectedCodes(String key){
        List<SettingDataItem> settingDataItems = getSelectedSettingItems(key);

        StringBuffer codes = new StringBuffer();
        for(int i =0;i<settingDataItems.size();i++){
            codes.append(settingDataItems.get(i).getCode());
            // The separator goes only between entries: checked codes 010 and 011 give "010,011",
            // and no checked items give "".
            if(i!=settingDataItems.size() -1){
                codes.append(",");
            }
        }

        return codes.toString();
    }

    /**
     * 获取选中项的描述列表
     * @return
     */
    public static String getSelectedTitles(String key,String splitStr){
        List<SettingDataItem> settingDataItems = getSelectedSettingItems(key);

        StringBuffer titles = new StringBuffer();
        for(int i =0;i<settingDataItems.size();i++){
            titles.append(settingDataItems.get(i).getTitle());
            if(i!=settingDataItems.size() -1){
                // Joins like getSelectedCodes but with the caller's separator, e.g. titles A and B
                // with " / " give "A / B".
                titles.append(splitStr);
            }
        }

        return titles.toString();
    }


    /**
     * 获取缓存设置数据
     * @param cacheKey
     * @return
     */
    public static SettingData getCacheSettingData(String cacheKey){
        // A key that is absent, or mapped explicitly to null, both return null.
        if(cacheSettings.containsKey(cacheKey)){
            return cacheSettings.get(cacheKey);
        }


        return null;
    }

    /**
     * 清除缓存数据
     */
    public static void clearCacheSettingData(){
        cacheSettings.clear();
    }

    /**
     * 保存设置数据
     * @param cacheKey
     */
    public static void saveSettingData(String cacheKey){
        // Also requires the key to be cached first, then gathers its checked items the same way
        // getSelectedSettingItems does.
        SettingData settingData = getCacheSettingData(cacheKey);

        List<SettingDataItem> items = settingData.getItems();
        List<SettingDataItem> needSaves = new ArrayList<>();
        if(items!=null){
            for(SettingDataItem item : items){
                if(item.isCheck()){
                    needSaves.add(item);
                }
            }
        }
    }

}
