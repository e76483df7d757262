/*
 * Supplies the bindings that need the application Context, which the constructor takes and
 * getContext returns unchanged. provideDataManager combines the qualified ApiB2C and database with
 * the concurrency API, RxLocation and the two named LocationRequest objects.
 * provideApiConcurrencyMonitoring builds its API from the Retrofit qualified concurrency, and
 * provideDialogManager needs a DataManager, so it depends on everything provideDataManager does.
 */
package com.velmenix.att.di.modules;

import android.content.Context;

import com.google.android.gms.location.LocationRequest;
import com.velmenix.att.data.DataManager;
import com.velmenix.att.data.db.AppDatabase;
import com.velmenix.att.data.remote.api.ApiAdobeConcurrency;
import com.velmenix.att.data.remote.api.ApiB2C;
import com.velmenix.att.ui.dialog.DialogManager;
import com.patloew.rxlocation.RxLocation;

import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@dagger.Module
public class CommonModule {

    /**
     * Held for the module's lifetime; the Context given here is the one every consumer in the
     * graph receives.
     */
    private final Context context;

    public CommonModule(Context context) {
        this.context = context;
    }

    @Provides
    public Context getContext() {
        return context;
    }

    @Provides
    DataManager provideDataManager(Context context,
                                   @Named(BuildTypeModule.TYPE_API_B2C)ApiB2C apiB2C,
                                   ApiAdobeConcurrency apiAdobeConcurrency,
                                   @Named(BuildTypeModule.TYPE_DATABASE) AppDatabase appDatabase,
                                   RxLocation rxLocation,
                                   @Named("periodical")LocationRequest locationRequest,
                                   @Named("simple")LocationRequest locationRequestSimple){
        return new DataManager(
                context,
                apiB2C,
                apiAdobeConcurrency,
                appDatabase,
                rxLocation,
                locationRequest,
                locationRequestSimple);
    }

    @Provides
    ApiAdobeConcurrency provideApiConcurrencyMonitoring(@Named("concurrency")Retrofit retrofit){
        // Retrofit builds an implementation of the interface from its annotations, using this
        // Retrofit's base URL and converters.
        return retrofit.create(ApiAdobeConcurrency.class);
    }

    @Provides
    DialogManager provideDialogManager(DataManager dataManager, Context context){
        return new DialogManager(dataManager, context);
    }
}
