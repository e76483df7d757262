/*
 * Builds the app's HTTP stack for Dagger: two OkHttpClients that log at
 * BuildConfig.RETROFIT_LOG_LEVEL, one Gson, and two named Retrofits made by buildRetrofit with
 * Gson conversion and RxJava2 call adapters. Only the client from provideOkHttpClient also gets
 * BuildTypeApp's interceptors. Base URLs are read from system properties when a Retrofit is
 * provided, so a property must be set before that first happens.
 */
package com.velmenix.att.di.modules;

import com.google.gson.Gson;
import com.velmenix.att.BuildConfig;
import com.velmenix.att.BuildTypeApp;

import dagger.Provides;

import javax.inject.Named;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Module that provides the HTTP clients and the two Retrofits. Each base URL can be pointed
 * elsewhere with a system property; without it the BuildConfig value is used.
 */
@dagger.Module
public class NetworkModule {
    public static final String PROPERTY_B2C_BASE_URL = "b2c.base.url";
    public static final String PROPERTY_CONCURRENCY_BASE_URL = "concurrency.base.url";

    @Provides
    OkHttpClient provideOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(BuildConfig.RETROFIT_LOG_LEVEL));
        // Added after the logging interceptor, so any change these make to a request does not
        // appear in the log.
        BuildTypeApp.addInterceptors(builder);
        return builder.build();
    }

    @Provides
    Gson provideGson() {
        return new Gson();
    }

    @Provides @Named("b2c")
    Retrofit provideRetrofit(OkHttpClient okHttpClient, Gson gson) {
        // Example: with b2c.base.url set to a local address, that address wins over
        // BuildConfig.B2C_BASE_URL; Retrofit's baseUrl throws IllegalArgumentException for a
        // malformed value.
        return buildRetrofit(System.getProperty(PROPERTY_B2C_BASE_URL, BuildConfig.B2C_BASE_URL), okHttpClient, gson);
    }

    @Provides
    OkHttpClient provideConcurrencyOkHttpClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(BuildConfig.RETROFIT_LOG_LEVEL))
                .build();
    }

    @Provides @Named("concurrency")
    Retrofit provideConcurrencyMonitoringRetrofit(OkHttpClient okHttpClient, Gson gson) {
        return buildRetrofit(System.getProperty(PROPERTY_CONCURRENCY_BASE_URL, BuildConfig.ADOBE_CONCURRENCY_BASE_URL), okHttpClient, gson);
    }

    private static Retrofit buildRetrofit(String baseUrl, OkHttpClient okHttpClient, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
