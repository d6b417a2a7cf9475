/*
 * Reads a response body either as a raw String or as a SitResponseResult parsed by fastjson,
 * chosen by targetType.
 */
package com.miravel.http.convert;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.convert.Converter;
import com.miravel.http.SitResponseResult;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public class SitResponseConverter<T> implements Converter<T> {

    private Type targetType;

    public void setTargetType(Type targetType) {
        this.targetType = targetType;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convertSuccess(Response response) throws IOException {

        // Without setTargetType, the type is taken from this class's generic superclass, so the
        // object must come from a subclass that parameterizes SitResponseConverter.
        if (targetType == null) {
            Type genType = this.getClass().getGenericSuperclass();
            this.targetType = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }



        T result;
        if (targetType == SitResponseResult.class) {
            result = (T)JSON.parseObject(response.body().string(),SitResponseResult.class)  ;
        } else if (targetType == String.class) {
            result =  (T)response.body().string();
        } else {
            // Any other target type is rejected here before the body is read.
            throw new IllegalStateException("基类错误无法解析!");
        }
        return result;
    }
}
