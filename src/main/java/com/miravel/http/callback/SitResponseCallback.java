/*
 * Works out a target type from the callback's generic superclass and passes body parsing to
 * SitResponseConverter, then closes the response. A parameterized superclass supplies its first
 * type argument. A superclass of exactly JsonCallback selects String, and ResponseCallback selects
 * SitResponseResult.
 */
package com.miravel.http.callback;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.miravel.http.SitResponseResult;
import com.miravel.http.convert.SitResponseConverter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class SitResponseCallback<T> extends AbsCallback<T> {
    public SitResponseCallback() {
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
    }

    @Override
    public T convertSuccess(Response response) throws IOException {


        T s=null;
        Type genType = this.getClass().getGenericSuperclass();
        if(genType instanceof ParameterizedType){
            // 1 以及以上级别 嵌套了 SitResponseResult的 callback
            Type trueType = ((ParameterizedType) genType).getActualTypeArguments()[0];
            SitResponseConverter converter = new SitResponseConverter<T>();
            converter.setTargetType(trueType);
            s = (T)converter.convertSuccess(response);
            response.close();


        }else if(genType == JsonCallback.class){
            // 0级别的callback
            SitResponseConverter converter = new SitResponseConverter<String>();
            converter.setTargetType(String.class);
            s =(T) converter.convertSuccess(response);
            response.close();

        }else if(genType == ResponseCallback.class){
            SitResponseConverter converter = new SitResponseConverter<SitResponseResult>();
            converter.setTargetType(SitResponseResult.class);
            s =(T) converter.convertSuccess(response);
            response.close();

        }

        // Null when the superclass is neither parameterized nor one of the two named classes, and
        // in that case the response is not closed here.
        return s;
    }
}
