/*
 * Parses fastjson response envelopes whose data field has a generic element type. In each method,
 * JSON.parseObject first reads the envelope. The payload is then turned back into JSON text and
 * parsed again with the given class, and the typed result replaces the original. Any exception is
 * printed and the method returns null, so callers must check for null.
 */
package com.miravel.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.miravel.administrator.dscpsmobile.model.response.PagedListResponse;
import com.miravel.administrator.dscpsmobile.model.response.PagedObjResponse;
import com.miravel.administrator.dscpsmobile.model.response.PagedObjRowsResponse;
import com.miravel.administrator.dscpsmobile.model.response.SingleObjResponse;

import java.util.List;

public class ResponseParser {
    public static <T> PagedListResponse<T> parseList(String jsonText, final Class<T> cls) {
        PagedListResponse<T> pagedListResponse = null;
        try{
            // The type variable T inside this TypeReference cannot be tied to cls at runtime. data
            // is therefore first read as fastjson's generic JSON objects, and the next lines
            // re-parse it.
            pagedListResponse = JSON.parseObject(jsonText, new TypeReference<PagedListResponse<T>>() {});
            Object objList = pagedListResponse.getData();
            if (objList != null) {
                // toString on the generic JSON array gives its JSON text, which parseArray maps
                // onto cls.
                String listText = objList.toString();
                List<T> bannerList = JSONArray.parseArray(listText, cls);
                pagedListResponse.setData(bannerList);
            }
        }catch (Exception e){
            e.printStackTrace();
            pagedListResponse = null;
        }
        return pagedListResponse;
    }

    public static <T> PagedObjResponse<T> parsePagedObj(String jsonText, final Class<T> cls) {
        PagedObjResponse<T> pagedObjResponse = null;
        try{
            pagedObjResponse = JSON.parseObject(jsonText, new TypeReference<PagedObjResponse<T>>() {});

            // A response without data makes getData() null. The resulting NullPointerException
            // lands in the catch, and the method returns null.
            List<T> objList = pagedObjResponse.getData().getList();
            if (objList != null) {
                String listText = objList.toString();
                List<T> bannerList = JSONArray.parseArray(listText, cls);
                pagedObjResponse.getData().setList(bannerList);
            }
        }catch(Exception e){
            e.printStackTrace();
            pagedObjResponse = null;
        }
        return pagedObjResponse;
    }

    public static <T> PagedObjRowsResponse<T> parsePagedObjRows(String jsonText, final Class<T> cls) {
        PagedObjRowsResponse<T> pagedObjRowsResponse = null;
        try {
            pagedObjRowsResponse = JSON.parseObject(jsonText, new TypeReference<PagedObjRowsResponse<T>>() {});

            List<T> objList = null;
            // Unlike parsePagedObj, a missing data object is tolerated here and the response is
            // returned with its rows left unset.
            if (pagedObjRowsResponse.getData() != null) {
                objList = pagedObjRowsResponse.getData().getRows();
            }

            if (objList != null) {
                String listText = objList.toString();
                List<T> bannerList = JSONArray.parseArray(listText, cls);
                pagedObjRowsResponse.getData().setRows(bannerList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            pagedObjRowsResponse = null;
        }

        return pagedObjRowsResponse;
    }

    public static <T> SingleObjResponse<T> parseSingleObj(String jsonText, final Class<T> cls) {
        SingleObjResponse<T> singleObjResponse = null;
        try{
            singleObjResponse = JSON.parseObject(jsonText, new TypeReference<SingleObjResponse<T>>() {});
            Object objObj = singleObjResponse.getData();
            if (objObj != null) {
                String objText = objObj.toString();
                // JSONArray inherits the static parseObject from JSON, so this parses a single
                // object of type cls.
                T obj = JSONArray.parseObject(objText, cls);
                singleObjResponse.setData(obj);
            }
        }catch (Exception e){
            e.printStackTrace();
            singleObjResponse = null;
        }
        return singleObjResponse;
    }
}
