/*
 * Declares a Retrofit call that fetches a file from a full URL as a streamed body.
 */
package com.belvozo.fenvidex.update;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface Service {

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

}
