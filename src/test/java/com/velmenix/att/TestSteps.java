package com.velmenix.att;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brightcove.player.view.BaseVideoView;
import com.velmenix.att.adobe.RxAdobeAuthFlow;
import com.velmenix.att.app.App;
import com.velmenix.att.data.DataManager;
import com.velmenix.att.data.base.ProgramBase;
import com.velmenix.att.data.base.RegionBase;
import com.velmenix.att.data.presenter.ScheduleChannelPresenter;
import com.velmenix.att.data.presenter.SchedulePresenter;
import com.velmenix.att.data.presenter.ScheduleTimePresenter;
import com.velmenix.att.data.remote.response.ProgramResponse;
import com.velmenix.att.ui.player.PlayerActivity;
import com.velmenix.att.util.AppUtils;
import com.velmenix.att.util.Converter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

/**
 * Steps a user takes before the job under test, through the app's own DataManager and sign-in flow,
 * and what the dialogs show.
 */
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

    /** The first value of a flow that delivers on the main thread. */
    public static <T> T await(Observable<T> observable) {
        return await(observable.firstOrError());
    }

    /** What the start-up load and a region pick store: the config, the channels and the region. */
    public static void loadConfigAndPickRegion(String regionCode) {
        DataManager dataManager = App.appComponents().getDataManager();
        await(dataManager.getConfigRemote());
        for (RegionBase region : await(dataManager.getRegionListRemote())) {
            if (region.getRegionCode().equals(regionCode)) {
                await(dataManager.saveRegionDb(region));
                return;
            }
        }
        throw new AssertionError("no region " + regionCode);
    }

    /**
     * Opens the provider list, picks the provider and completes its login page, as LoginActivity and
     * ProviderListFragment do.
     */
    public static void signIn(String providerId, String providerName) {
        RxAdobeAuthFlow flow = App.appComponents().getDataManager().getRxAdobeAuthFlow();
        await(flow.startAuthenticationFlow());
        AppUtils.setSelectedAdobeMvpdProviderId(providerId);
        AppUtils.setSelectedAdobeMvpdProviderName(providerName);
        await(flow.setSelectedProviderFlow(providerId));
        await(flow.finishAuthenticationFlow());
    }

    /** The entitlement check of the region's channels and the JWT it buys (set the purchase first). */
    private static void authorize() {
        await(App.appComponents().getDataManager().getRxAdobeAuthFlow().authorizationRequestFlow());
    }

    /**
     * The state a user reaches before the player opens: config and the PIT region loaded, purchased,
     * signed in with ProviderA, authorized (JWT from /startAuth), the first program on RSPIT in the
     * schedule picked, location permission granted and location on.
     */
    public static void signInAndPickProgramOnRspit() {
        loadConfigAndPickRegion("PIT");
        AppTestBase.setPurchased(true);
        signIn("ProviderA", "Provider A");
        authorize();

        long now = System.currentTimeMillis() / 1000;
        SchedulePresenter schedule = await(App.appComponents().getDataManager().getScheduleRemote(now, null));
        AppUtils.setCandidatePrograms(null);
        for (ScheduleTimePresenter slot : schedule.getScheduleTimeList()) {
            for (ScheduleChannelPresenter cell : slot.getScheduleProgramList()) {
                if (cell.getProgramResponse().getChannelCode().equals("RSPIT") && AppUtils.getCandidatePrograms() == null) {
                    // As ScheduleActivity.onClickProgram does when the cell is tapped.
                    AppUtils.setCandidatePrograms(Converter.convertToProgramBaseList(cell.getPrograms()));
                }
            }
        }
        allowLocation();
    }

    /**
     * Signed in and authorized (set the purchase first), the program on air on the primary channel
     * picked: the player opens and plays it. Needs the region and location set up.
     */
    public static ActivityController<PlayerActivity> playTheProgramOnAirOnThePrimaryChannel() {
        signIn("ProviderA", "Provider A");
        authorize();
        long now = System.currentTimeMillis() / 1000;
        List<ProgramBase> onAir = new ArrayList<>();
        for (ProgramResponse program : await(App.appComponents().getDataManager().getScheduleRemote(now, null))
                .getProgramTimeEndList()) {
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

    /** Location permission granted and location on. */
    private static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        setLocationOn(true);
    }

    /** Location permission granted, location on, and the geocoder finding the zip for any fix. */
    public static void allowLocationIn(String zip) {
        allowLocation();
        geocodeEveryFixTo(zip);
    }

    public static void setLocationOn(boolean on) {
        ShadowLocationManager locationManager = shadowOf(locationManager());
        locationManager.setLocationEnabled(on);
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    /** A GPS fix to whoever listens now; call it while waiting, as the app asks when it needs one. */
    public static void deliverLocation() {
        deliverLocation(false);
    }

    /** Sends a GPS fix to whoever listens, the geocoder placing it in the given zip. */
    public static void sendLocation(String zip, boolean mocked) {
        geocodeEveryFixTo(zip);
        deliverLocation(mocked);
    }

    private static void deliverLocation(boolean mocked) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(40.44);
        location.setLongitude(-79.99);
        location.setTime(System.currentTimeMillis());
        location.setMock(mocked);
        shadowOf(locationManager()).simulateLocation(location);
    }

    /** The geocoder of the app's RxLocation (which keeps it to itself) finds the zip for any fix. */
    private static void geocodeEveryFixTo(String zip) {
        Address address = new Address(Locale.US);
        address.setPostalCode(zip);
        Object rxLocation = field(App.appComponents().getDataManager(), "rxLocation");
        shadowOf((Geocoder) field(rxLocation, "geocoder")).setFromLocation(Collections.singletonList(address));
    }

    private static LocationManager locationManager() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getSystemService(LocationManager.class);
    }

    public static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts the dialog shows, in layout order: its shown text views that are not empty. */
    public static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        for (View view : shownViews(dialog)) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** Waits for an error dialog (GenericDialog) on screen and gives the texts it shows (title, message, action buttons). */
    public static List<String> shownDialogTexts() {
        return texts(shownDialog());
    }

    /** Clicks the shown dialog's button with this text. */
    public static void clickShownDialogButton(String text) {
        findInShownDialog(view -> view instanceof TextView && text.contentEquals(((TextView) view).getText())).performClick();
    }

    /** Clicks the shown dialog's close button. */
    public static void closeShownDialog() {
        findInShownDialog(view -> view instanceof ImageButton && view.hasOnClickListeners()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog shownDialog() {
        AppTestBase.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialogActions) != null);
        // lets the bindings and the action list lay out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ShadowDialog.getLatestDialog();
    }

    private static View findInShownDialog(Predicate<View> match) {
        for (View view : shownViews(shownDialog())) {
            if (match.test(view)) {
                return view;
            }
        }
        throw new AssertionError("not in the shown dialog");
    }

    /** The views the dialog shows, in layout order. */
    private static List<View> shownViews(Dialog dialog) {
        List<View> views = new ArrayList<>();
        collectShownViews(dialog.getWindow().getDecorView(), views);
        return views;
    }

    private static void collectShownViews(View view, List<View> views) {
        if (!view.isShown()) {
            return;
        }
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShownViews(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }
}
