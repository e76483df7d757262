package com.velmenix.att;

import com.velmenix.att.adobe.RxAdobeAuthFlow;
import com.velmenix.att.app.App;
import com.velmenix.att.data.DataManager;
import com.velmenix.att.data.base.RegionBase;
import com.velmenix.att.util.AppUtils;

import io.reactivex.Single;

import java.util.concurrent.atomic.AtomicReference;

/** Steps a user takes before the job under test, through the app's own DataManager and sign-in flow. */
public final class TestSteps {

    private TestSteps() {
    }

    /** The value of a DataManager Single that delivers on the main thread. */
    public static <T> T await(Single<T> single) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        single.subscribe(result::set, error::set);
        AppTestBase.waitFor(() -> result.get() != null || error.get() != null);
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        return result.get();
    }

    /** What the start-up load and a region pick store: the config, the channels and the region. */
    public static void loadConfigAndPickRegion(String regionCode) {
        DataManager dataManager = App.appComponents().getDataManager();
        await(dataManager.getConfigRemount());
        for (RegionBase region : await(dataManager.getRegionListRemount())) {
            if (region.getRegionCode().equals(regionCode)) {
                await(dataManager.saveRegionDb(region));
            }
        }
    }

    /** Picks the provider and completes its login page, as LoginActivity does. */
    public static void signIn(String providerId, String providerName) {
        RxAdobeAuthFlow flow = App.appComponents().getDataManager().getRxAdobeAuthFlow();
        AppUtils.setSelectedAdobeMvpdProviderId(providerId);
        AppUtils.setSelectedAdobeMvpdProviderName(providerName);
        await(flow.setSelectedProviderFlow(providerId).firstOrError());
        await(flow.finishAuthenticationFlow().firstOrError());
    }
}
