/*
 * Runs the player's background monitors: a concurrency session with heartbeats, a device location
 * and zip flow, and a periodic program-meta feed published as LiveData. The shared BehaviorSubject
 * concurrencySubject gates the zip and program-meta streams. Each subscribes with take(1) and
 * starts only after the subject's first value, which ConcurrencyMonitoring emits once a session is
 * accepted. Concurrency and zip errors become sticky EventBus error events. Concurrency and
 * program-meta failures also call terminateAllMonitors, which ends the remote session, leaves the
 * topic and clears subscriptions.
 */
package com.velmenix.att.ui.player.monitoring;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.room.EmptyResultSetException;

import com.google.firebase.messaging.FirebaseMessaging;
import com.velmenix.att.BuildTypeApp;
import com.velmenix.att.app.App;
import com.velmenix.att.base.BaseViewModel;
import com.velmenix.att.data.remote.response.ProgramMetaResponse;
import com.velmenix.att.event.BusEvent;
import com.velmenix.att.exception.LocationDisabledException;
import com.velmenix.att.exception.monitoring.CMAuthException;
import com.velmenix.att.exception.monitoring.CMHeartbeatException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class BlackoutViewModel extends BaseViewModel {

    private Disposable programMetaDisposable;
    private Disposable invalidateZipDisposable;

    /**
     * Holds the latest Pair of one ProgramMetaResponse and a list, set by startProgramMeta's
     * subscriber through setValue, which LiveData only allows on the main thread.
     */
    private MutableLiveData<Pair<ProgramMetaResponse, List<ProgramMetaResponse>>> programListLiveData = new MutableLiveData<>();

    private ConcurrencyMonitoring concurrencyMonitoring;
    private final ProgramMetaMonitoring programMetaMonitoring;
    private DeviceZipMonitoring deviceZipMonitoring;


    /**
     * Gate shared with ConcurrencyMonitoring and with BuildTypeApp.checkPlayerAdobe. As a
     * BehaviorSubject it replays its latest value, so a stream that subscribes after the session
     * started still passes take(1) at once.
     */
    private final BehaviorSubject<Boolean> concurrencySubject = BehaviorSubject.create();

    public BlackoutViewModel() {
        // Injection must come first, because updatePushToken and all three monitors read the base
        // dataManager field.
        App.appComponents().inject(this);
        updatePushToken();
        concurrencyMonitoring = new ConcurrencyMonitoring(dataManager, concurrencySubject);
        programMetaMonitoring = new ProgramMetaMonitoring(dataManager);
        deviceZipMonitoring = new DeviceZipMonitoring(dataManager);
        // This topic subscription is undone in terminateAllMonitors.
        FirebaseMessaging.getInstance().subscribeToTopic("channels");
    }


    public MutableLiveData<Pair<ProgramMetaResponse, List<ProgramMetaResponse>>> getProgramListLiveData() {
        return programListLiveData;
    }

    public void startMonitoring() {
        startDeviceZipMonitoring();
        // Zip monitoring is always subscribed, though it still waits on the subject. Concurrency
        // monitoring starts only when checkPlayerAdobe returns true for this subject.
        if (BuildTypeApp.checkPlayerAdobe(concurrencySubject))
            startConcurrencyMonitoring();
    }

    public void startProgramMeta() {
        // CompositeDisposable.remove also disposes the removed subscription, so a repeated call
        // cancels the earlier program-meta stream instead of running two.
        if (programMetaDisposable != null) compositeDisposable.remove(programMetaDisposable);
        // Waits for the first concurrency signal, whatever its boolean value, then switches to the
        // periodic program-meta flow.
        programMetaDisposable = concurrencySubject
                .take(1)
                .toFlowable(BackpressureStrategy.LATEST)
                .flatMap(success -> programMetaMonitoring.getPeriodicalProgramMetaFlow())
                .subscribe(listPair -> programListLiveData.setValue(listPair), e -> {
                    Timber.e(e, " ");
                    dataManager.handleProgramMetaError(e);
                    // A program-meta failure stops every monitor, not only this stream.
                    terminateAllMonitors();
                });
        compositeDisposable.add(programMetaDisposable);
    }

    public void invalidateDeviceZip() {
        // Same remove-then-replace pattern as startProgramMeta, so repeated calls never leave two
        // removals in flight.
        if (invalidateZipDisposable != null) compositeDisposable.remove(invalidateZipDisposable);
        invalidateZipDisposable = dataManager.removeZipCodeDb()
                .subscribe(
                        () -> Timber.d(" "),
                        e -> Timber.e(e, " ")
                );
        compositeDisposable.add(invalidateZipDisposable);
    }

    public void clear() {
        onCleared();
    }

    @Override
    protected void onCleared() {
        // terminateAllMonitors runs before the base class's onCleared.
        terminateAllMonitors();
        super.onCleared();
    }

    private void updatePushToken() {
        // Push-token upload is fire-and-forget: the result is only logged, and the subscription
        // joins compositeDisposable with the others.
        compositeDisposable.add(
                dataManager.sendPushTokenRemote()
                        .subscribe(
                                () -> Timber.d(" "),
                                e -> Timber.e(e, " "))
        );
    }

    private void startConcurrencyMonitoring() {
        // onNext responses are ignored. The stream matters for its errors, since the session start
        // and the subject signal happen inside ConcurrencyMonitoring.
        compositeDisposable.add(concurrencyMonitoring.startMonitoring()
                .subscribe(
                        //onNext
                        response -> {/*do nothing*/},
                        //onError
                        e -> {
                            Timber.e(e, "concurrency manager error: %s", e.getMessage());
                            // Network failures map to NO_INTERNET. For example, a 409 on session
                            // start arrives as a CMAuthException with CONCURRENCY_LIMIT and posts
                            // CONCURRENCY, while a 503 arrives as GENERAL and posts UNKNOWN_ERROR.
                            // Sticky posting keeps the event for subscribers that register later.
                            if (e instanceof UnknownHostException || e instanceof SocketTimeoutException)
                                EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.NO_INTERNET));
                            else if (e instanceof CMAuthException) {
                                CMAuthException e1 = (CMAuthException) e;
                                switch (e1.type) {
                                    case CONCURRENCY_LIMIT:
                                        EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.CONCURRENCY));
                                        break;
                                    case GENERAL:
                                        EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.UNKNOWN_ERROR));
                                        break;
                                    default:
                                        EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.UNKNOWN_ERROR));
                                }
                            } else if (e instanceof CMHeartbeatException) {
                                CMHeartbeatException e1 = (CMHeartbeatException) e;
                                // Only TERMINATE_SESSION maps to CONCURRENCY. SESSION_GONE and
                                // UNKNOWN fall to default and, like GENERAL, post UNKNOWN_ERROR.
                                switch (e1.type) {
                                    case TERMINATE_SESSION:
                                        EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.CONCURRENCY));
                                        break;
                                    case GENERAL:
                                        EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.UNKNOWN_ERROR));
                                        break;
                                    default:
                                        EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.UNKNOWN_ERROR));
                                }
                            } else
                                EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.UNKNOWN_ERROR));
                            // After posting, every concurrency error stops all monitors.
                            terminateAllMonitors();
                        })
        );
    }

    private void startDeviceZipMonitoring() {
        // Zip values are ignored here. Only LocationDisabledException posts an event,
        // ALLOWING_LOCATION. Other errors are just logged and, unlike the other streams, do not
        // terminate the monitors.
        compositeDisposable.add(
                concurrencySubject
                        .take(1)
                        .flatMap(success -> deviceZipMonitoring.startMonitoring().toObservable())
                        .subscribe(
                                zipBase -> {/* do nothing */},
                                e -> {
                                    Timber.e(e);
                                    if (e instanceof LocationDisabledException)
                                        EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.ALLOWING_LOCATION));
                                }
                        )
        );
    }

    private void terminateAllMonitors() {
        Timber.d(" ");
        // The session-delete Completable is subscribed directly, not added to compositeDisposable.
        // Room's EmptyResultSetException, raised when a Single query finds no row, is not logged
        // as an error.
        concurrencyMonitoring.clearConcurrencyMonitoring()
                .subscribe(
                        () -> Timber.d("terminate the ConcurrencyMonitoring SUCCESS"),
                        e -> {
                            if (!(e instanceof EmptyResultSetException))
                                Timber.e(e, "terminate the ConcurrencyMonitoring ERROR");
                        }
                );
        FirebaseMessaging.getInstance().unsubscribeFromTopic("channels");
        clearDisposables();
    }
}
