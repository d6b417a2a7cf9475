/*
 * Lazily built singleton that sets up crypto and the OkGo library once, then creates GET and POST
 * requests decorated by a SitRequestDecorator. The constructor runs crypto setup before
 * configuring OkGo with common device headers, 60-second timeouts, no caching, persistent cookies
 * and a pass-through interceptor. Plain requests only get the token header;
 * newEncryptedPostRequest also carries the encrypted rp parameter.
 */
package com.miravel.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.http.interceptor.PassthroughInterceptor;
import com.miravel.util.DeviceUuid;

public class SitHttpClient {

    /**
     * Built on the first getInstance call; building it also sets up crypto and OkGo.
     */
    private static SitHttpClient instance;

    private RequestDecorator decorator;

    public static SitHttpClient getInstance() {
        if(instance==null) {
            instance=new SitHttpClient();
        }
        return instance;
    }

    private SitHttpClient() {

        decorator=new SitRequestDecorator();

        // Runs before any request can be built, so the session key exists by the time parameters
        // are encrypted.
        SecurityInitializer.initCrypto();

        HttpHeaders headers = new HttpHeaders();
        headers.put("User-Agent","");
        headers.put("deviceId", DeviceUuid.getOrCreateUuid(App.INSTANCE));
        headers.put("deviceType", "Android");

        try {
            OkGo.init(App.INSTANCE);
            // 60*1000 ms gives 60-second connect, read and write timeouts; a failure here is
            // printed and not rethrown.
            OkGo.getInstance().debug("OkGo")
                    .setConnectTimeout(60*1000)
                    .setReadTimeOut(60*1000)
                    .setWriteTimeOut(60*1000)
                    .setCacheMode(CacheMode.NO_CACHE)
                    .setCacheTime(CacheEntity.CACHE_NEVER_EXPIRE)
                    .setCookieStore(new PersistentCookieStore())
                    .addInterceptor(new PassthroughInterceptor())
                    .addCommonHeaders(headers);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * get请求的，
     * 同步 后台线程 禁止主线程直接调用
     */
    public String fetchBody(String url){
        try {
            // Blocks until the whole body is read; any failure, including a missing body, ends in
            // the null below.
            return SitHttpClient.getInstance().newGetRequest(url).execute().body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     *get请求
     */
    public GetRequest newGetRequest(String url) {
        GetRequest request=  new GetRequest(url);
        if(decorator!=null){
            decorator.addHeaders(request);
        }
        return request;
    }

    /**
     *post请求
     */
    public PostRequest newPostRequest(String url) {
        PostRequest request=  new PostRequest(url);
        if(decorator!=null){
            decorator.addHeaders(request);
        }
        return request;
    }


    /**
     * post 请求，decorator 设置加密后的参数 rp
     */
    public PostRequest newEncryptedPostRequest(String url,BaseMapParameter baseMapParameter) {
        PostRequest request=  new PostRequest(url);
        if(decorator!=null){
            // addParams adds the token header itself before setting rp, so no separate addHeaders
            // call is made.
            decorator.addParams(request,baseMapParameter);
        }
        return request;
    }

}
