/*
 * Holds the push service's application credentials and channel code as interface constants.
 */
package com.miravel.message.push;

public interface ConstantsAPI {
    /**
     * 应用ID
     */
    public final static String appId = "YOUR_APP_ID";
    /**
     * 应用KEY
     */
    public final static String appKey = "YOUR_APP_KEY";
    public final static String channelCode = "0000";

}
