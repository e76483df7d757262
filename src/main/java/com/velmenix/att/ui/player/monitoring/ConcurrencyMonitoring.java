/*
 * Opens a concurrency session and keeps it alive with heartbeats, all in one Observable chain. It
 * reads stored auth data, starts a remote session and turns its status code into success or a
 * typed exception. It then signals the shared subject, stores a session built from the response
 * headers and streams heartbeat responses, checking each code the same way.
 * clearConcurrencyMonitoring deletes the remote session.
 */
package com.velmenix.att.ui.player.monitoring;

import com.velmenix.att.data.DataManager;
import com.velmenix.att.data.db.entity.ConcurrencyMonitoringSessionEntity;
import com.velmenix.att.exception.monitoring.CMAuthException;
import com.velmenix.att.exception.monitoring.CMHeartbeatException;
import com.velmenix.att.util.RxUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.Subject;

import okhttp3.Headers;

import retrofit2.Response;

import timber.log.Timber;

class ConcurrencyMonitoring {

    /**
     * Passed to RetryCMHeartbeatWithDelay, together with a delay value of 0.
     */
    private static final int MAX_RETRIES = 10;
    private static final int RETRY_DELAY_SEC = 0;
    private final DataManager dataManager;
    /**
     * Raw Subject: it receives onNext(true) each time a session start succeeds.
     */
    private final Subject concurrencySubject;

    ConcurrencyMonitoring(DataManager dataManager, Subject concurrencySubject) {
        this.dataManager = dataManager;
        this.concurrencySubject = concurrencySubject;
    }

    /**
     * Because retryWhen sits at the end, a retry resubscribes from the first getAdobeAuthDb. A new
     * session is then requested and stored, and true is emitted on the subject again.
     */
    Observable<Response<Void>> startMonitoring() {
        return dataManager.getAdobeAuthDb()
                .flatMap(entity -> dataManager.startConcurrencySessionRemote(entity.getProviderId()))
                .flatMap(response -> {
                    // Session-start check. Codes 200–202 pass on and 409 throws CONCURRENCY_LIMIT.
                    // Other listed codes throw GENERAL with the code. An unlisted code such as 302
                    // resolves to UNKNOWN and throws UNKNOWN with 302. An exception thrown inside
                    // flatMap becomes onError.
                    ConcurrencyResponseCode concurrencyResponseCode = ConcurrencyResponseCode.fromCode(response.code());
                    switch (concurrencyResponseCode) {
                        case OK:
                        case CREATED:
                        case ACCEPTED:
                            return Single.just(response);
                        case CONFLICT:
                            throw new CMAuthException(CMAuthException.Type.CONCURRENCY_LIMIT);
                        case UNAUTHORIZED:
                        case NON_AUTHORITATIVE_INFORMATION:
                        case GONE:
                        case NOT_FOUND:
                        case INTERNAL_SERVER_ERROR:
                        case BAD_REQUEST:
                        case NO_CONTENT:
                        case SERVICE_UNAVAILABLE:
                            throw new CMAuthException(CMAuthException.Type.GENERAL, response.code());
                        default:
                            throw new CMAuthException(CMAuthException.Type.UNKNOWN, response.code());
                    }

                })
                .flatMap(response -> {
                    //notification for heartbeat start
                    concurrencySubject.onNext(true);

                    // OkHttp's Headers.get returns null for an absent header, so the entity can
                    // hold null values.
                    Headers headers = response.headers();
                    String locationHeader = headers.get("Location");
                    String dateHeader = headers.get("Date");
                    String expiresHeader = headers.get("Expires");
                    ConcurrencyMonitoringSessionEntity monitoringSessionEntity =
                            new ConcurrencyMonitoringSessionEntity(locationHeader, dateHeader, expiresHeader, response.code());
                    Timber.d("success initCMSession:%s", monitoringSessionEntity.toString());
                    // The saved entity, not the response, becomes the input of the heartbeat step.
                    return dataManager.saveCMSessionDb(monitoringSessionEntity);
                })
                .flatMapObservable(sessionEntity -> {
                    Timber.d("heartbeat session started:%s", sessionEntity.getSessionToken());
                    // Auth data is read again here, because the first read is not carried past the
                    // session-start step.
                    return dataManager.getAdobeAuthDb()
                            .flatMapObservable(authEntity -> dataManager.heartbeatSessionRemote(sessionEntity, authEntity));
                })
                .flatMap(response -> {
                    // Heartbeat check: it differs from session start in that 410 throws
                    // SESSION_GONE, and UNKNOWN is thrown without the status code.
                    ConcurrencyResponseCode concurrencyResponseCode = ConcurrencyResponseCode.fromCode(response.code());
                    switch (concurrencyResponseCode) {
                        case OK:
                        case CREATED:
                        case ACCEPTED:
                            return Observable.just(response);
                        case CONFLICT:
                            throw new CMHeartbeatException(CMHeartbeatException.Type.TERMINATE_SESSION);
                        case GONE:
                            throw new CMHeartbeatException(CMHeartbeatException.Type.SESSION_GONE, response.code());
                        case UNAUTHORIZED:
                        case NON_AUTHORITATIVE_INFORMATION:
                        case NOT_FOUND:
                        case INTERNAL_SERVER_ERROR:
                        case BAD_REQUEST:
                        case NO_CONTENT:
                        case SERVICE_UNAVAILABLE:
                            throw new CMHeartbeatException(CMHeartbeatException.Type.GENERAL, response.code());
                        default:
                            throw new CMHeartbeatException(CMHeartbeatException.Type.UNKNOWN);
                    }
                })
                .retryWhen(new RxUtils.RetryCMHeartbeatWithDelay<>(MAX_RETRIES, RETRY_DELAY_SEC));
    }

    Completable clearConcurrencyMonitoring() {
        Timber.d(" ");
        // Returns only the remote delete; the caller subscribes to it.
        return dataManager.deleteConcurrencySessionRemote();
    }

    private enum ConcurrencyResponseCode {
        UNKNOWN(-1),
        OK(200),
        CREATED(201),
        ACCEPTED(202),
        NON_AUTHORITATIVE_INFORMATION(203),
        NO_CONTENT(204),
        UNAUTHORIZED(400),
        BAD_REQUEST(401),
        CONFLICT(409),
        GONE(410),
        NOT_FOUND(404),
        INTERNAL_SERVER_ERROR(500),
        SERVICE_UNAVAILABLE(503);

        private final int code;

        ConcurrencyResponseCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Linear scan over all constants; any unmatched code yields UNKNOWN.
         */
        public static ConcurrencyResponseCode fromCode(int code) {
            for (ConcurrencyResponseCode responseCode : ConcurrencyResponseCode.values()) {
                if (responseCode.code == code)
                    return responseCode;
            }
            return UNKNOWN;
        }
    }
}
