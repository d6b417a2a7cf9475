/*
 * OkHttp interceptor that forwards each request unchanged and returns the chain's response as it
 * is.
 */
package com.miravel.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class PassthroughInterceptor implements Interceptor {


	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		return chain.proceed(chain.request());

	}
}
