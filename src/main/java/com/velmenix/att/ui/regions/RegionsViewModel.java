/*
 * Loads the regions for the selection screen. Once the root check passes, it fetches the remote
 * config and then the remote region list, saves the region when there is exactly one, and
 * publishes the list through regionListLiveData. Progress shows from subscription until the chain
 * ends, and failures go out as sticky error events.
 */
package com.velmenix.att.ui.regions;

import androidx.lifecycle.MutableLiveData;

import com.velmenix.att.BuildTypeApp;
import com.velmenix.att.ProductFlavourApp;
import com.velmenix.att.app.App;
import com.velmenix.att.base.BaseViewModel;
import com.velmenix.att.data.base.RegionBase;
import com.velmenix.att.event.BusEvent;
import com.velmenix.att.util.NetworkUtil;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class RegionsViewModel extends BaseViewModel {

    public MutableLiveData<List<? extends RegionBase>> regionListLiveData = new MutableLiveData<>();

    public RegionsViewModel() {
        super();
        // Injection must run before the load below, because the load uses the injected dataManager
        // and appContext.
        App.appComponents().inject(this);
        initWithRootCheck();
    }

    private void initWithRootCheck() {
        // When an su binary is found, no load starts and the list LiveData never gets a value.
        if (BuildTypeApp.checkForSuBinary()) {
            EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.UNSECURE_DEVICE));
        } else {
            initDefaultConfigAndRegions();
        }
    }

    private void initDefaultConfigAndRegions() {
        // The config result is discarded; it only gates the chain, so the region list is requested
        // only after the config request succeeds.
        compositeDisposable.add(dataManager.getConfigRemote()
                .flatMap(configEntity -> dataManager.getRegionListRemote())
                .flatMap(regions -> {
                    // With only one region it is saved right away as the selected one
                    if (regions.size() == 1) {
                        return dataManager.saveRegionDb(regions.get(0))
                                .map(regionEntity -> regions);
                    } else {
                        return Single.just(regions);
                    }

                })
                .delaySubscription(ProductFlavourApp.REGIONS_SUBSCRIPTION_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::hideProgress)
                .subscribe(regionsResponse -> {
                    regionListLiveData.setValue(regionsResponse);
                }, throwable -> {
                    Timber.e(throwable, " ");
                    // An offline failure posts NO_INTERNET, and any other failure posts
                    // UNKNOWN_ERROR.
                    if (NetworkUtil.isOnline(appContext)) {
                        EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.UNKNOWN_ERROR));
                    } else {
                        EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.NO_INTERNET));
                    }
                })
        );
    }

}
