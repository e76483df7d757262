package com.velmenix.att;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adobe.adobepass.accessenabler.api.AccessEnabler;
import com.patloew.rxlocation.RxLocation;
import com.velmenix.att.adobe.RxAdobeAuthFlow;
import com.velmenix.att.app.App;
import com.velmenix.att.data.DataManager;
import com.velmenix.att.data.base.RegionBase;
import com.velmenix.att.data.presenter.ScheduleChannelPresenter;
import com.velmenix.att.data.presenter.SchedulePresenter;
import com.velmenix.att.data.presenter.ScheduleTimePresenter;
import com.velmenix.att.util.AppUtils;
import com.velmenix.att.util.Converter;

import io.reactivex.Observable;
import io.reactivex.Single;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The state a user reaches before the player opens, made through the app's own calls: config and
 * the PIT region loaded, signed in with ProviderA through RxAdobeAuthFlow, authorized (JWT from
 * /startAuth), the program on air on RSPIT picked, location permission granted and location on.
 */
public final class AuthorizedUser {

    private AuthorizedUser() {
    }

    /** Call AccessEnabler.setPurchasedForTests(false) in @After. */
    public static void signInAndPickProgramOnRspit() {
        DataManager dataManager = App.appComponents().getDataManager();
        await(dataManager.getConfigRemount());
        for (RegionBase region : await(dataManager.getRegionListRemount())) {
            if (region.getRegionCode().equals("PIT")) {
                await(dataManager.saveRegionDb(region));
            }
        }
        AccessEnabler.setPurchasedForTests(true);
        RxAdobeAuthFlow flow = dataManager.getRxAdobeAuthFlow();
        await(flow.startAuthenticationFlow());
        // As ProviderListFragment does when the provider is tapped.
        AppUtils.setSelectedAdobeMvpdProviderName("Provider A");
        AppUtils.setSelectedAdobeMvpdProviderId("ProviderA");
        await(flow.setSelectedProviderFlow("ProviderA"));
        await(flow.finishAuthenticationFlow());
        await(flow.authorizationRequestFlow());

        long now = System.currentTimeMillis() / 1000;
        SchedulePresenter schedule = await(dataManager.getScheduleRemount(now, null));
        AppUtils.setCandidatePrograms(null);
        for (ScheduleTimePresenter slot : schedule.getScheduleTimeList()) {
            for (ScheduleChannelPresenter cell : slot.getScheduleProgramList()) {
                if (cell.getProgramResponse().getChannelCode().equals("RSPIT") && AppUtils.getCandidatePrograms() == null) {
                    // As ScheduleActivity.onClickProgram does when the cell is tapped.
                    AppUtils.setCandidatePrograms(Converter.convertToProgramBaseList(cell.getPrograms()));
                }
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        setLocationOn(true);
    }

    public static void setLocationOn(boolean on) {
        ShadowLocationManager locationManager = shadowOf((LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        locationManager.setLocationEnabled(on);
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    /** Sends a GPS fix to whoever listens, the geocoder placing it in the given zip. */
    public static void sendLocation(String zip, boolean mocked) throws Exception {
        Address address = new Address(Locale.US);
        address.setPostalCode(zip);
        shadowOf(geocoder()).setFromLocation(Collections.singletonList(address));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(40.44);
        location.setLongitude(-79.99);
        location.setTime(System.currentTimeMillis());
        location.setMock(mocked);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(location);
    }

    /** The geocoder of the app's RxLocation. */
    private static Geocoder geocoder() throws Exception {
        Field rxLocation = DataManager.class.getDeclaredField("rxLocation");
        rxLocation.setAccessible(true);
        Field geocoder = RxLocation.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        return (Geocoder) geocoder.get(rxLocation.get(App.appComponents().getDataManager()));
    }

    /** The texts the dialog shows, in layout order. */
    public static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collectTexts(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static <T> T await(Single<T> single) {
        return await(single.toObservable());
    }

    public static <T> T await(Observable<T> observable) {
        AtomicReference<Object> result = new AtomicReference<>();
        observable.firstOrError().subscribe(result::set, result::set);
        AppTestBase.waitFor(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }
}
