/*
 * Retrofit interface to a backend that serves region lists, schedules, program metadata,
 * configuration, Adobe ids, server time and JWTs, each returned as an RxJava Single or
 * Completable. fetchProgram, fetchDynamicSchedule and postPushToken send an Authorization header.
 * fetchJwtToken posts a body instead, and the remaining calls send only query parameters or
 * nothing.
 */
package com.velmenix.att.data.remote.api;

import com.velmenix.att.data.remote.request.JwtRequest;
import com.velmenix.att.data.remote.response.AdobeIdsResponse;
import com.velmenix.att.data.remote.response.ConfigResponse;
import com.velmenix.att.data.remote.response.JwtResponse;
import com.velmenix.att.data.remote.response.ProgramMetaResponse;
import com.velmenix.att.data.remote.response.RegionResponse;
import com.velmenix.att.data.remote.response.ScheduleResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiB2C {

    @GET("/programMeta")
    Single<List<ProgramMetaResponse>> fetchProgram(
            @Header("Authorization") String auth,
            @Query("region_code") String regionCode,
            @Query("device_zip") String deviceZip
    );

    @GET("/region")
    Single<List<RegionResponse>> fetchRegionList(
            @Query("application_id") String applicationId
    );

    /**
     * Same endpoint as fetchDynamicSchedule, sent without the Authorization header or device_zip.
     */
    @GET("/schedule")
    Single<ScheduleResponse> fetchSchedule(
            @Query("region_code") String regionCode,
            @Query("region") String regionId,
            @Query("start_time") Long startTime,
            @Query("duration") Long duration
    );

    /**
     * Adds the Authorization header and the device_zip query to the /schedule request; Retrofit
     * omits a query parameter whose value is null.
     */
    @GET("/schedule")
    Single<ScheduleResponse> fetchDynamicSchedule(
            @Header("Authorization") String auth,
            @Query("region_code") String regionCode,
            @Query("region") String regionId,
            @Query("start_time") Long startTime,
            @Query("duration") Long duration,
            @Query("device_zip") String deviceZip
    );

    /**
     * The JwtRequest body is serialized by the configured converter, and the reply's token is read
     * through JwtResponse.getJwt.
     */
    @POST("/startAuth")
    Single<JwtResponse> fetchJwtToken(@Body JwtRequest jwtRequest);

    @GET("/config")
    Single<ConfigResponse> fetchConfig();

    /**
     * Sent as a GET, with the registration token in the query string; completion or error is the
     * only result.
     */
    @GET("/subscribe")
    Completable postPushToken(
            @Header("Authorization") String auth,
            @Query("registration_token") String registrationToken
    );

    @GET("/adobe")
    Single<AdobeIdsResponse> fetchAdobeIds(
            @Query("application_id") String applicationId,
            @Query("platform") String platform
    );

    /**
     * The body is parsed as a bare integer, not as an object.
     */
    @GET("/time")
    Single<Integer> fetchTime();
}
