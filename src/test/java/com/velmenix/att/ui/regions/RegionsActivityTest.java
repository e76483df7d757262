/*
 * Tests the region screen's start flow against local back ends. startChangedBackend loads the
 * default data file, applies one JSON change, serves the result from a second Backend and points
 * the B2C base URL property at it. After each test, restoreMainBackend points the property back at
 * the shared back end and stops that second server. The checks cover listing and saving a region,
 * opening the schedule directly when there is only one region, an update prompt driven by the
 * config version, and the dialogs for a rooted device, no network and a server that does not
 * answer. One test checks that, after BuildTypeApp.logInformation, an uncaught exception still
 * reaches the handler installed before it.
 */
package com.velmenix.att.ui.regions;

import static com.velmenix.att.TestSteps.clickShownDialogButton;
import static com.velmenix.att.TestSteps.closeShownDialog;
import static com.velmenix.att.TestSteps.shownDialogTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velmenix.att.AppTestBase;
import com.velmenix.att.BuildTypeApp;
import com.velmenix.att.R;
import com.velmenix.att.app.App;
import com.velmenix.att.data.base.RegionBase;
import com.velmenix.att.di.modules.NetworkModule;
import com.velmenix.att.ui.schedule.ScheduleActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import backend.Backend;

public class RegionsActivityTest extends AppTestBase {

    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();

    /**
     * Set only by startChangedBackend; it stays null in tests that use the shared back end.
     */
    private Backend changedBackend;

    @After
    public void restoreMainBackend() {
        // The property is reset after every test because startErrorsShowTheirDialogs and
        // startChangedBackend both change it.
        System.setProperty(NetworkModule.PROPERTY_B2C_BASE_URL, "http://127.0.0.1:" + backend.getPort());
        if (changedBackend != null) {
            changedBackend.stop();
        }
    }

    @Test
    public void startListsTheRegionsAndTappingOneSavesItAndOpensTheSchedule() {
        RegionsActivity activity = Robolectric.buildActivity(RegionsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.regionsRecyclerView);
        // The default data gives two rows. Row 1 reads "Northwest", and tapping it must save the
        // code "NW".
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Northwest", ((TextView) ((ViewGroup) list.getChildAt(1)).getChildAt(0)).getText().toString());

        list.getChildAt(1).performClick();

        // Peeking does not consume the intent, so getNextStartedActivity below still returns it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ScheduleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("NW", savedRegionCode());
    }

    @Test
    public void uncaughtExceptionIsHandedToTheCrashHandlerInstalledBeforeIt() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> crashes = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            BuildTypeApp.logInformation(RuntimeEnvironment.getApplication());
            RuntimeException crash = new RuntimeException("crash");
            // This calls whatever default handler logInformation left in place. The list must then
            // hold exactly this crash once, showing that it reached the handler set before.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(Collections.singletonList(crash), crashes);
        } finally {
            // Restored in finally so a failed assertion cannot leave the test handler in place for
            // later tests.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void oneRegionIsSavedAndTheScheduleOpens() throws IOException {
        // the main data without the second "rootsports" region
        startChangedBackend(data -> data.getAsJsonArray("regions").remove(1));

        RegionsActivity activity = Robolectric.buildActivity(RegionsActivity.class).setup().get();

        // With a single region the activity saves "PIT" and finishes on its own, with no tap.
        waitFor(activity::isFinishing);
        assertEquals(ScheduleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("PIT", savedRegionCode());
    }

    @Test
    public void startErrorsShowTheirDialogs() throws IOException {
        // Opening and closing a server socket on port 0 yields a local port with nothing
        // listening. Calls to it fail to connect, which produces the ConnectException checked at
        // the end.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(NetworkModule.PROPERTY_B2C_BASE_URL, "http://127.0.0.1:" + socket.getLocalPort());
        }

        // an su binary: UNSECURE_DEVICE, and closing it leaves the app
        File suFolder = temporaryFolder.newFolder();
        // createNewFile returns true only when it created the file, so the su file is known to
        // exist.
        assertTrue(new File(suFolder, "su").createNewFile());
        String firstSuPath = BuildTypeApp.suPaths[0];
        // The first su path is swapped for the temporary folder, ending in a slash. It is restored
        // in finally before any assertion, so other tests see the original array.
        BuildTypeApp.suPaths[0] = suFolder.getPath() + "/";
        ActivityController<RegionsActivity> rooted;
        try {
            rooted = Robolectric.buildActivity(RegionsActivity.class).setup();
        } finally {
            BuildTypeApp.suPaths[0] = firstSuPath;
        }
        assertEquals(Arrays.asList("Unsecure device", "This app cannot run on a rooted device."), shownDialogTexts());
        closeShownDialog();
        assertTrue(rooted.get().isFinishing());
        // The activity is taken through its full lifecycle before the next scenario starts a new
        // one.
        rooted.pause().stop().destroy();

        // offline: NO_INTERNET
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the device look offline. The saved network info is put back
        // once this scenario ends.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<RegionsActivity> offline = Robolectric.buildActivity(RegionsActivity.class).setup();
        assertEquals("No internet connection", shownDialogTexts().get(0));
        closeShownDialog();
        offline.pause().stop().destroy();
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // online, the back end does not answer: UNKNOWN_ERROR, and the error reaches the crash report
        Robolectric.buildActivity(RegionsActivity.class).setup();
        assertEquals("Something went wrong", shownDialogTexts().get(0));
        // Passes only if some log under the crash report tag carries a ConnectException as its
        // throwable.
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").stream().anyMatch(log -> log.throwable instanceof ConnectException));
    }

    @Test
    public void newerAppVersionInTheConfigAsksForAnUpdateThatOpensTheStore() throws IOException {
        // The config now names version 2.0.30, which this test expects to trigger the update
        // prompt.
        startChangedBackend(data -> data.getAsJsonObject("config").addProperty("androidRootsportsVersion", "2.0.30"));

        RegionsActivity activity = Robolectric.buildActivity(RegionsActivity.class).setup().get();

        assertEquals(Arrays.asList("Update required", "Version 2.0.30 is available. Please update the app.", "update"),
                shownDialogTexts());
        clickShownDialogButton("update");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The update action opens the store page for the package id through a market URI, and the
        // activity then finishes.
        assertEquals("market://details?id=com.velmenix.att.rootsports", store.getDataString());
        assertTrue(activity.isFinishing());
    }

    /** Points the app at a second back end serving the main data file with one change. */
    private void startChangedBackend(Consumer<JsonObject> change) throws IOException {
        JsonObject data;
        // The default data path is read as JSON and changed in memory, so the shared data file
        // itself is never altered.
        try (Reader reader = Files.newBufferedReader(Paths.get(Backend.DEFAULT_DATA))) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        change.accept(data);
        // TemporaryFolder.newFile throws if the name already exists, so this method can run only
        // once per test.
        File file = temporaryFolder.newFile("backend-data.json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        changedBackend = Backend.start(0, file.getPath());
        // The app reads the base URL from this property, so it must be set before the activity
        // under test starts.
        System.setProperty(NetworkModule.PROPERTY_B2C_BASE_URL, "http://127.0.0.1:" + changedBackend.getPort());
    }

    private static String savedRegionCode() {
        AtomicReference<RegionBase> region = new AtomicReference<>();
        // The region is read back from the database asynchronously, and the wait below polls until
        // the subscriber has set it.
        App.appComponents().getDataManager().getRegionDb().subscribe(region::set);
        waitFor(() -> region.get() != null);
        return region.get().getRegionCode();
    }
}
