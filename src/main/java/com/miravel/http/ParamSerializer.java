/*
 * Fills in the shared base fields of a parameter object using the application instance, then
 * returns it as a JSON string.
 */
package com.miravel.http;

import com.alibaba.fastjson.JSON;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;

public class ParamSerializer {

    public static String serialize(BaseMapParameter param) {
        param.perpareBaseParam(App.INSTANCE);

        return JSON.toJSONString(param);
    }


}
