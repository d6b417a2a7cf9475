/*
 * Adds the token header to every request. For encrypted posts it serializes the parameters,
 * TripleDES-encrypts them with the session key, RSA-encrypts that key, and adds an md5 check code
 * of the ciphertext. The JSON of all three is sent as the single rp parameter.
 */
package com.miravel.http;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.BaseRequest;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.config.TokenConfig;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.util.Md5Util;

public class SitRequestDecorator implements RequestDecorator {



    @Override
    public void addParams(BaseRequest req, BaseMapParameter param) {
        addHeaders(req);
        req.params("rp", encryptRequestBody(ParamSerializer.serialize(param)),new boolean[0]);
    }


    @Override
    public void addHeaders(BaseRequest request) {
        HttpHeaders httpHeaders = new HttpHeaders();
        // A new header set is built on each call, so the token is read when the request is
        // created.
        httpHeaders.put("tickets", TokenConfig.getToken());
        request.headers(httpHeaders);
    }


    public String encryptRequestBody(String plainRequestText) {
        SitRequestContent content = new SitRequestContent();

        String aesKey = SitCrypto.getInstance(App.INSTANCE).getAesKey();
        String ec = null;

        {

            try {
                // On failure the error is only printed and ec stays null.
                ec = SitCrypto.getInstance(App.INSTANCE).encryptContent(plainRequestText, aesKey, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        content.setContent(ec);
        // The session key goes to the server RSA-encrypted; if no public key is loaded, rsaEncrypt
        // returns the key as plain text.
        content.setKey(SitCrypto.getInstance(App.INSTANCE).rsaEncrypt(aesKey));
        content.setCheckCode(Md5Util.md5(content.getContent()));
        return JSON.toJSONString(content);
    }



}
