/*
 * Checks the concurrency-session lifecycle around the player, and how session status codes turn
 * into start and heartbeat errors. Two tests run the real player against the shared back end and
 * match its recorded request lines by regular expression. A session is created with 201,
 * heartbeats answer 200 as the test clock advances, and stopping the player deletes it with 204. A
 * third session for a subject that already has two is refused with 409 and shows the "Too many
 * streams" dialog. The last test wires a DataManager to SessionsAnswering, which replies with
 * preset codes, and reduces each ConcurrencyMonitoring outcome to a short string.
 */
package com.velmenix.att.ui.player.monitoring;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.LocationRequest;
import com.patloew.rxlocation.RxLocation;
import com.velmenix.att.AppTestBase;
import com.velmenix.att.TestSteps;
import com.velmenix.att.app.App;
import com.velmenix.att.data.DataManager;
import com.velmenix.att.data.db.AppDatabase;
import com.velmenix.att.data.remote.api.ApiAdobeConcurrency;
import com.velmenix.att.data.remote.api.ApiB2C;
import com.velmenix.att.di.modules.NetworkModule;
import com.velmenix.att.exception.monitoring.CMAuthException;
import com.velmenix.att.exception.monitoring.CMHeartbeatException;
import com.velmenix.att.ui.player.PlayerActivity;
import com.velmenix.att.util.AppUtils;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subjects.BehaviorSubject;

import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ConcurrencyMonitoringTest extends AppTestBase {

    /** Runs the heartbeat interval. */
    private final TestScheduler clock = new TestScheduler();
    /** Sessions in the shared back end are counted per subject, so each test has its own. */
    private final String subject = "user-" + UUID.randomUUID();

    @Before
    public void signIn() {
        // Interval work, including the heartbeat, runs only when the test moves this clock; the
        // handler is cleared in resetClock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        TestSteps.signInAndPickProgramOnRspit();
        // This is set after signing in, so this subject is the one in place when the player
        // starts.
        AppUtils.setAdobeMvpdId(subject);
    }

    @After
    public void resetClock() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void playerStartsSessionHeartbeatsItAndDeletesItOnStop() {
        ActivityController<PlayerActivity> player =
                Robolectric.buildActivity(PlayerActivity.class, new Intent()).setup();
        // Sessions are addressed by provider and subject. Heartbeat and delete lines add one more
        // segment, the session id, which the patterns match with [^ ]+ up to the status code.
        String sessions = "/v2/sessions/ProviderA/" + subject;
        // Exactly one start POST answered 201 must be recorded before the clock is moved.
        waitFor(() -> requests("POST " + sessions + " 201") == 1);

        waitFor(() -> {
            // Each poll moves the clock 50 seconds until at least one heartbeat POST to a
            // session-id path has been answered 200.
            clock.advanceTimeBy(50, TimeUnit.SECONDS);
            return requests("POST " + sessions + "/[^ ]+ 200") > 0;
        });

        // Pausing and then stopping the activity must lead to exactly one DELETE of the session,
        // answered 204.
        player.pause().stop();
        waitFor(() -> requests("DELETE " + sessions + "/[^ ]+ 204") == 1);
    }

    @Test
    public void sessionOverTheStreamLimitShowsTheConcurrencyDialog() {
        DataManager dataManager = App.appComponents().getDataManager();
        // Two streams already run for this subject on other devices.
        TestSteps.await(dataManager.startConcurrencySessionRemote("ProviderA"));
        TestSteps.await(dataManager.startConcurrencySessionRemote("ProviderA"));

        Robolectric.buildActivity(PlayerActivity.class, new Intent()).setup();

        // With two sessions already open, the player's own start is refused with 409 exactly once,
        // and the dialog then has to appear.
        waitFor(() -> requests("POST /v2/sessions/ProviderA/" + subject + " 409") == 1);
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && TestSteps.texts(ShadowDialog.getLatestDialog()).contains("Too many streams"));
    }

    /** Start and heartbeat answers with each status the monitoring tells apart. */
    @Test
    public void sessionStatusCodesMapToStartAndHeartbeatErrors() {
        Context app = RuntimeEnvironment.getApplication();
        // A separate Retrofit client reads the same B2C base URL property the app uses, so only
        // the session API differs from the real setup.
        ApiB2C apiB2C = new Retrofit.Builder().baseUrl(System.getProperty(NetworkModule.PROPERTY_B2C_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiB2C.class);
        SessionsAnswering sessions = new SessionsAnswering();
        // Building the DataManager by hand routes every session call to SessionsAnswering and
        // leaves the rest on the B2C client.
        DataManager dataManager = new DataManager(app, apiB2C, sessions, AppDatabase.getDatabase(app),
                new RxLocation(app), LocationRequest.create(), LocationRequest.create());

        // Each assertion sets a start code and a heartbeat code and reads back "stage type code".
        // Here a 201 start followed by a 200 heartbeat succeeds. The error lines below carry code
        // 0 for both 409 types and for the 403 heartbeat.
        assertEquals("heartbeat ok 200", outcome(dataManager, sessions, 201, 200));
        assertEquals("start CONCURRENCY_LIMIT 0", outcome(dataManager, sessions, 409, 200));
        assertEquals("start GENERAL 204", outcome(dataManager, sessions, 204, 200));
        assertEquals("start UNKNOWN 403", outcome(dataManager, sessions, 403, 200));
        assertEquals("heartbeat TERMINATE_SESSION 0", outcome(dataManager, sessions, 201, 409));
        assertEquals("heartbeat GENERAL 401", outcome(dataManager, sessions, 201, 401));
        assertEquals("heartbeat UNKNOWN 0", outcome(dataManager, sessions, 201, 403));
        // A gone session is started anew, ten sessions in all before it gives up.
        assertEquals("heartbeat SESSION_GONE 410", outcome(dataManager, sessions, 201, 410));
        // outcome resets starts to 0 at the beginning of each run, so 10 counts only the
        // initSession calls of the 410 run: the first start and nine more.
        assertEquals(10, sessions.starts);
    }

    /**
     * The method sets the fake's codes, subscribes, and advances 50 seconds per poll until a first
     * success or error is recorded. It then disposes the subscription and turns the result into a
     * comparable string.
     */
    private String outcome(DataManager dataManager, SessionsAnswering sessions, int startCode, int heartbeatCode) {
        sessions.startCode = startCode;
        sessions.heartbeatCode = heartbeatCode;
        sessions.starts = 0;
        AtomicReference<Object> result = new AtomicReference<>();
        Disposable monitoring = new ConcurrencyMonitoring(dataManager, BehaviorSubject.create()).startMonitoring()
                .subscribe(response -> result.compareAndSet(null, "heartbeat ok " + response.code()), result::set);
        waitFor(() -> {
            clock.advanceTimeBy(50, TimeUnit.SECONDS);
            return result.get() != null;
        });
        monitoring.dispose();
        // The two monitoring exception types become "start" or "heartbeat" followed by their type
        // and code. Anything else, including the success string, is returned through
        // String.valueOf.
        if (result.get() instanceof CMAuthException) {
            CMAuthException e = (CMAuthException) result.get();
            return "start " + e.type + " " + e.code;
        }
        if (result.get() instanceof CMHeartbeatException) {
            CMHeartbeatException e = (CMHeartbeatException) result.get();
            return "heartbeat " + e.type + " " + e.code;
        }
        return String.valueOf(result.get());
    }

    /** The session service answering with the status codes it is given. */
    private static class SessionsAnswering implements ApiAdobeConcurrency {
        int startCode;
        int heartbeatCode;
        /**
         * Counts initSession calls, whether the preset code accepts the start or refuses it.
         */
        int starts;

        @Override
        public Single<Response<Void>> initSession(String adobeToken, String serviceProvider, String subject) {
            starts++;
            return Single.just(response(startCode));
        }

        @Override
        public Single<Response<Void>> heartbeatSession(String adobeToken, String serviceProvider, String subject, String uuid) {
            return Single.just(response(heartbeatCode));
        }

        @Override
        public Completable deleteSession(String adobeToken, String serviceProvider, String subject, String uuid) {
            return Completable.complete();
        }

        private static Response<Void> response(int code) {
            // Codes below 300 become successful responses with a null body, and the others become
            // error responses with an empty body. For example, 204 is a success here, yet the
            // start still ends as GENERAL 204.
            return code < 300 ? Response.success(code, null)
                    : Response.error(code, ResponseBody.create(null, ""));
        }
    }

    private static int requests(String regex) {
        // String.matches must match the whole line, so each pattern has to cover the method, the
        // path and the status.
        return (int) backend.getRequests().stream().filter(r -> r.matches(regex)).count();
    }
}
