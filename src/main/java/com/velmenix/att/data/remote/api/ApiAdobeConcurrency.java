/*
 * Declares Retrofit calls, wrapped in RxJava types, that open, renew and delete a session under
 * /v2/sessions. Each call is addressed by a service-provider path segment and a subject path
 * segment, and sends the caller's token in the Authorization header.
 */
package com.velmenix.att.data.remote.api;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiAdobeConcurrency {
    /**
     * The body is Void, so only the raw Response, with its status and headers, reaches the caller.
     */
    @POST("/v2/sessions/{idp}/{subject}")
    Single<Response<Void>> initSession(
            @Header("Authorization") String adobeToken,
            @Path("idp") String serviceProvider,
            @Path("subject") String subject
    );

    /**
     * Same path as initSession plus a session segment; wrapping in Response keeps a non-2xx status
     * visible instead of raising an error.
     */
    @POST("/v2/sessions/{idp}/{subject}/{session}")
    Single<Response<Void>> heartbeatSession(
            @Header("Authorization") String adobeToken,
            @Path("idp") String serviceProvider,
            @Path("subject") String subject,
            @Path("session") String uuid
    );

    /**
     * Completable exposes no Response, so a non-2xx status arrives as an error.
     */
    @DELETE("/v2/sessions/{idp}/{subject}/{session}")
    Completable deleteSession(
            @Header("Authorization") String adobeToken,
            @Path("idp") String serviceProvider,
            @Path("subject") String subject,
            @Path("session") String uuid
    );
}
