/*
 * Contract for adding headers to an outgoing request and, for parameterized calls, attaching a
 * parameter object too.
 */
package com.miravel.http;

import com.lzy.okgo.request.BaseRequest;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;

public interface RequestDecorator {

    void addParams(BaseRequest req,BaseMapParameter baseMapParameter);

    void addHeaders(BaseRequest req);

}
