/*
 * Binds the database and ApiB2C under string qualifiers and delegates their creation to AppUtils;
 * the Retrofit it consumes must carry the qualifier b2c.
 */
package com.velmenix.att.di.modules;

import android.content.Context;

import com.velmenix.att.data.db.AppDatabase;
import com.velmenix.att.data.remote.api.ApiB2C;
import com.velmenix.att.util.AppUtils;

import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

/**
 * Module that provides API and Database objects.
 */
@dagger.Module
public class BuildTypeModule {
    public static final String TYPE_LIVE = "live";
    public static final String TYPE_DATABASE = "live";
    public static final String TYPE_API_B2C = "live";

    @Provides @Named(TYPE_DATABASE)
    AppDatabase provideDb (Context context) {
        return AppUtils.getDefaultDb(context);
    }

    @Provides @Named(TYPE_API_B2C)
    ApiB2C provideApi(@Named("b2c")Retrofit retrofit) {
        return AppUtils.getDefaultApiB2C(retrofit);
    }
}
