/*
 * Implements the component by building a graph of providers once, in the constructor, and then
 * reading from them in the accessor and inject methods. Builder supplies the four modules, and
 * initialize wraps each module factory in DoubleCheck, which caches the first value, so every
 * binding here yields one instance per component. Providers are assigned in dependency order
 * because each factory captures, at creation, the provider fields it depends on. Inject methods
 * set fields through members injectors, pulling DataManager, Context or DialogManager from the
 * cached providers.
 */
package com.velmenix.att.di.components;

import android.content.Context;

import com.google.android.gms.location.LocationRequest;
import com.google.gson.Gson;
import com.velmenix.att.base.BaseActivity;
import com.velmenix.att.base.BaseActivity_MembersInjector;
import com.velmenix.att.base.BaseViewModel_MembersInjector;
import com.velmenix.att.data.DataManager;
import com.velmenix.att.data.db.AppDatabase;
import com.velmenix.att.data.remote.api.ApiAdobeConcurrency;
import com.velmenix.att.data.remote.api.ApiB2C;
import com.velmenix.att.di.modules.BuildTypeModule;
import com.velmenix.att.di.modules.BuildTypeModule_ProvideApiFactory;
import com.velmenix.att.di.modules.BuildTypeModule_ProvideDbFactory;
import com.velmenix.att.di.modules.CommonModule;
import com.velmenix.att.di.modules.CommonModule_GetContextFactory;
import com.velmenix.att.di.modules.CommonModule_ProvideApiConcurrencyMonitoringFactory;
import com.velmenix.att.di.modules.CommonModule_ProvideDataManagerFactory;
import com.velmenix.att.di.modules.CommonModule_ProvideDialogManagerFactory;
import com.velmenix.att.di.modules.LocationModule;
import com.velmenix.att.di.modules.LocationModule_GetLocationRequestFactory;
import com.velmenix.att.di.modules.LocationModule_GetLocationRequestSimpleFactory;
import com.velmenix.att.di.modules.LocationModule_GetRxLocationFactory;
import com.velmenix.att.di.modules.NetworkModule;
import com.velmenix.att.di.modules.NetworkModule_ProvideConcurrencyMonitoringRetrofitFactory;
import com.velmenix.att.di.modules.NetworkModule_ProvideConcurrencyOkHttpClientFactory;
import com.velmenix.att.di.modules.NetworkModule_ProvideGsonFactory;
import com.velmenix.att.di.modules.NetworkModule_ProvideOkHttpClientFactory;
import com.velmenix.att.di.modules.NetworkModule_ProvideRetrofitFactory;
import com.velmenix.att.ui.adobelogin.LoginActivityViewModel;
import com.velmenix.att.ui.adobelogin.ProviderListFragment;
import com.velmenix.att.ui.adobelogin.ProviderListFragment_MembersInjector;
import com.velmenix.att.ui.dialog.DialogManager;
import com.velmenix.att.ui.player.monitoring.BlackoutViewModel;
import com.velmenix.att.ui.regions.RegionsViewModel;
import com.velmenix.att.ui.schedule.ScheduleViewModel;
import com.patloew.rxlocation.RxLocation;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponents implements AppComponents {
  // Root of the graph: the database, RxLocation, DataManager and DialogManager providers all read
  // Context from here.
  private Provider<Context> getContextProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ApiB2C> provideApiProvider;

  private Provider<OkHttpClient> provideConcurrencyOkHttpClientProvider;

  // Second HTTP stack, used only for the concurrency-monitoring API; it shares the Gson provider
  // with the default Retrofit.
  private Provider<Retrofit> provideConcurrencyMonitoringRetrofitProvider;

  private Provider<ApiAdobeConcurrency> provideApiConcurrencyMonitoringProvider;

  private Provider<AppDatabase> provideDbProvider;

  private Provider<RxLocation> getRxLocationProvider;

  private Provider<LocationRequest> getLocationRequestProvider;

  private Provider<LocationRequest> getLocationRequestSimpleProvider;

  // Depends on seven other providers; the DialogManager provider and every inject method read from
  // it.
  private Provider<DataManager> provideDataManagerProvider;

  private Provider<DialogManager> provideDialogManagerProvider;

  // Private so that instances come only from Builder.build, which has already filled in or
  // rejected missing modules.
  private DaggerAppComponents(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters because each create call receives the current value of a provider field; a field
  // read before its assignment would be passed as null. For example, the Retrofit provider on the
  // fourth line needs the OkHttp and Gson providers set on the two lines before it.
  private void initialize(final Builder builder) {
    // DoubleCheck.provider runs the wrapped factory at most once; later get calls return the
    // cached object.
    this.getContextProvider = DoubleCheck.provider(CommonModule_GetContextFactory.create(builder.commonModule));
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule));
    this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(builder.networkModule));
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(builder.networkModule, provideOkHttpClientProvider, provideGsonProvider));
    this.provideApiProvider = DoubleCheck.provider(BuildTypeModule_ProvideApiFactory.create(builder.buildTypeModule, provideRetrofitProvider));
    this.provideConcurrencyOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideConcurrencyOkHttpClientFactory.create(builder.networkModule));
    this.provideConcurrencyMonitoringRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideConcurrencyMonitoringRetrofitFactory.create(builder.networkModule, provideConcurrencyOkHttpClientProvider, provideGsonProvider));
    this.provideApiConcurrencyMonitoringProvider = DoubleCheck.provider(CommonModule_ProvideApiConcurrencyMonitoringFactory.create(builder.commonModule, provideConcurrencyMonitoringRetrofitProvider));
    this.provideDbProvider = DoubleCheck.provider(BuildTypeModule_ProvideDbFactory.create(builder.buildTypeModule, getContextProvider));
    this.getRxLocationProvider = DoubleCheck.provider(LocationModule_GetRxLocationFactory.create(builder.locationModule, getContextProvider));
    this.getLocationRequestProvider = DoubleCheck.provider(LocationModule_GetLocationRequestFactory.create(builder.locationModule));
    this.getLocationRequestSimpleProvider = DoubleCheck.provider(LocationModule_GetLocationRequestSimpleFactory.create(builder.locationModule));
    // The provider order here must match the parameters of provideDataManager; the two
    // LocationRequest providers have the same type and are told apart only by position, periodical
    // before simple.
    this.provideDataManagerProvider = DoubleCheck.provider(CommonModule_ProvideDataManagerFactory.create(builder.commonModule, getContextProvider, provideApiProvider, provideApiConcurrencyMonitoringProvider, provideDbProvider, getRxLocationProvider, getLocationRequestProvider, getLocationRequestSimpleProvider));
    // Built last because it needs the DataManager provider, so the DialogManager holds the same
    // DataManager instance that injected classes receive.
    this.provideDialogManagerProvider = DoubleCheck.provider(CommonModule_ProvideDialogManagerFactory.create(builder.commonModule, provideDataManagerProvider, getContextProvider));
  }

  @Override
  public Context appContext() {
    return getContextProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    return provideDataManagerProvider.get();
  }

  @Override
  public void inject(ScheduleViewModel viewModel) {
    injectScheduleViewModel(viewModel);
  }

  @Override
  public void inject(RegionsViewModel viewModel) {
    injectRegionsViewModel(viewModel);
  }

  @Override
  public void inject(LoginActivityViewModel viewModel) {
    injectLoginActivityViewModel(viewModel);
  }

  @Override
  public void inject(BlackoutViewModel viewModel) {
    injectBlackoutViewModel(viewModel);
  }

  @Override
  public void inject(ProviderListFragment fragment) {
    injectProviderListFragment(fragment);
  }

  @Override
  public void inject(BaseActivity activity) {
    injectBaseActivity(activity);
  }

  // View models get DataManager first, then Context, both from the cached providers, so all four
  // view model types share the same instances.
  private ScheduleViewModel injectScheduleViewModel(ScheduleViewModel instance) {
    BaseViewModel_MembersInjector.injectDataManager(instance, provideDataManagerProvider.get());
    BaseViewModel_MembersInjector.injectAppContext(instance, getContextProvider.get());
    return instance;
  }

  private RegionsViewModel injectRegionsViewModel(RegionsViewModel instance) {
    BaseViewModel_MembersInjector.injectDataManager(instance, provideDataManagerProvider.get());
    BaseViewModel_MembersInjector.injectAppContext(instance, getContextProvider.get());
    return instance;
  }

  private LoginActivityViewModel injectLoginActivityViewModel(LoginActivityViewModel instance) {
    BaseViewModel_MembersInjector.injectDataManager(instance, provideDataManagerProvider.get());
    BaseViewModel_MembersInjector.injectAppContext(instance, getContextProvider.get());
    return instance;
  }

  private BlackoutViewModel injectBlackoutViewModel(BlackoutViewModel instance) {
    BaseViewModel_MembersInjector.injectDataManager(instance, provideDataManagerProvider.get());
    BaseViewModel_MembersInjector.injectAppContext(instance, getContextProvider.get());
    return instance;
  }

  private ProviderListFragment injectProviderListFragment(ProviderListFragment instance) {
    ProviderListFragment_MembersInjector.injectDataManager(instance, provideDataManagerProvider.get());
    return instance;
  }

  // DialogManager is fetched first; if nothing is built yet, that request creates the DataManager,
  // and the second line returns that same cached object.
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectDialogManager(instance, provideDialogManagerProvider.get());
    BaseActivity_MembersInjector.injectDataManager(instance, provideDataManagerProvider.get());
    return instance;
  }

  // CommonModule has no default because it needs a Context, while the other three modules are
  // created with no-argument constructors when absent.
  public static final class Builder {
    private CommonModule commonModule;

    private NetworkModule networkModule;

    private BuildTypeModule buildTypeModule;

    private LocationModule locationModule;

    private Builder() {
    }

    /**
     * A Builder with no commonModule call fails here with IllegalStateException, while missing
     * network, build type and location modules are filled with new instances.
     */
    public AppComponents build() {
      if (commonModule == null) {
        throw new IllegalStateException(CommonModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (buildTypeModule == null) {
        this.buildTypeModule = new BuildTypeModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      return new DaggerAppComponents(this);
    }

    /**
     * Null arguments are rejected at once by checkNotNull, so the null checks in build only detect
     * setters that were never called.
     */
    public Builder commonModule(CommonModule commonModule) {
      this.commonModule = Preconditions.checkNotNull(commonModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder buildTypeModule(BuildTypeModule buildTypeModule) {
      this.buildTypeModule = Preconditions.checkNotNull(buildTypeModule);
      return this;
    }

    public Builder locationModule(LocationModule locationModule) {
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }
  }
}
