package com.velmenix.att;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.brightcove.player.view.BaseVideoView;
import com.velmenix.att.adobe.RxAdobeAuthFlow;
import com.velmenix.att.app.App;
import com.velmenix.att.data.DataManager;
import com.velmenix.att.data.base.ProgramBase;
import com.velmenix.att.data.base.RegionBase;
import com.velmenix.att.data.remote.response.ProgramResponse;
import com.velmenix.att.ui.player.PlayerActivity;
import com.velmenix.att.util.AppUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.Single;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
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

    /**
     * Location permission granted, location on, and the geocoder (the one RxLocation keeps to
     * itself) finding the zip for any fix.
     */
    public static void allowLocationIn(String zip) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Address address = new Address(Locale.US);
        address.setPostalCode(zip);
        Object rxLocation = field(App.appComponents().getDataManager(), "rxLocation");
        shadowOf((Geocoder) field(rxLocation, "geocoder")).setFromLocation(Collections.singletonList(address));
    }

    /** A GPS fix to whoever listens now; call it while waiting, as the app asks when it needs one. */
    public static void deliverLocation() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(40.44);
        location.setLongitude(-79.99);
        location.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(location);
    }

    /**
     * Signed in and authorized (set the purchase first), the program on air on the primary channel
     * picked: the player opens and plays it. Needs the region and location set up.
     */
    public static ActivityController<PlayerActivity> playTheProgramOnAirOnThePrimaryChannel() {
        signIn("ProviderA", "Provider A");
        DataManager dataManager = App.appComponents().getDataManager();
        await(dataManager.getRxAdobeAuthFlow().authorizationRequestFlow().firstOrError());
        long now = System.currentTimeMillis() / 1000;
        List<ProgramBase> onAir = new ArrayList<>();
        for (ProgramResponse program : await(dataManager.getScheduleRemount(now, null)).getProgramTimeEndList()) {
            if (program.getChannelCode().equals("RSPIT") && program.getStart() <= now && now < program.getEnd()) {
                onAir.add(program);
            }
        }
        AppUtils.setCandidatePrograms(onAir);
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)).setup();
        BaseVideoView video = player.get().findViewById(R.id.bcExoVideoView);
        AppTestBase.waitFor(() -> {
            deliverLocation();
            return video.isPlaying();
        });
        return player;
    }

    public static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
