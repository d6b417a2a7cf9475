package com.miravel.http;

import android.content.Context;

import java.util.HashMap;

public abstract class SitMapParameter extends HashMap {

    public static final String DATA_KEY="data";

    /**
     * It is necessary to implement this
     * method to assign the public field of the request
     * @param context
     *
     */
    public abstract void perpareBaseParam(Context context);

}
