/*
 * Holds shared codes for the product and order screens: int subject codes, string order-status
 * codes from "0" to "5", and a lookup table from vehicle-type codes to their short labels. The
 * table is filled in a static block when the class loads.
 */
package com.miravel.administrator.dscpsmobile.config;

import java.util.HashMap;

/**
 * 配置类
 */
public class ProductConstants {

    /**课程一*/
    public static final int SUBJECT_ONE = 101;
    /**课程二*/
    public static final int SUBJECT_TWO = 203;
    /**课程三*/
    public static final int SUBJECT_THREE = 303;
    /**课程四*/
    public static final int SUBJECT_FOUR = 401;


    /**订单未使用*/
    public static final String ORDER_UNUSE = "0";
    /**订单使用中*/
    public static final String ORDER_USING = "1";
    /**订单使用完*/
    public static final String ORDER_USE_COMPLETE = "2";
    /**订单取消中*/
    public static final String ORDER_CANCELING = "3";
    /**订单取消完成*/
    public static final String ORDER_CANCEL_COMPLETE = "4";
    /**订单取消拒绝*/
    public static final String ORDER_CANCEL_REJECT = "5";

    /**
     * Public, non-final and mutable, so any code can change it; looking up an unknown code, such
     * as "20017", returns null.
     */
    public static HashMap<String,String> VEHICLE_TYPE_MAP;

    static {
        VEHICLE_TYPE_MAP = new HashMap<String,String>();
        VEHICLE_TYPE_MAP.put("20001","A1");
        VEHICLE_TYPE_MAP.put("20002","A2");
        VEHICLE_TYPE_MAP.put("20003","A3");
        VEHICLE_TYPE_MAP.put("20004","B1");
        VEHICLE_TYPE_MAP.put("20005","B2");
        VEHICLE_TYPE_MAP.put("20006","C1");
        VEHICLE_TYPE_MAP.put("20007","C2");
        VEHICLE_TYPE_MAP.put("20008","C3");
        VEHICLE_TYPE_MAP.put("20009","C4");
        VEHICLE_TYPE_MAP.put("20010","D");
        VEHICLE_TYPE_MAP.put("20011","E");
        VEHICLE_TYPE_MAP.put("20012","F");
        VEHICLE_TYPE_MAP.put("20013","M");
        VEHICLE_TYPE_MAP.put("20014","N");
        VEHICLE_TYPE_MAP.put("20015","P");
        VEHICLE_TYPE_MAP.put("20016","C5");
    }


}
