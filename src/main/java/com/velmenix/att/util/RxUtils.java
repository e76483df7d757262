/*
 * Provides two error handlers in the shape RxJava's retryWhen takes: each maps every upstream
 * error either to a timer after retryDelaySec seconds, whose emission resubscribes the source, or
 * to that same error, which ends retrying. RetryWithDelay retries errors of one given class, while
 * RetryCMHeartbeatWithDelay retries only heartbeat exceptions of type SESSION_GONE. Each instance
 * keeps a counter that is never reset, so reusing one instance across subscriptions shares a
 * single retry budget.
 */
package com.velmenix.att.util;

import com.velmenix.att.exception.monitoring.CMHeartbeatException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class RxUtils {

    /**
     * <p>Retry logic with a delay. Should consume only certain kind of exception.</p>
     */
    public static class RetryWithDelay<T> implements Function<Observable<? extends Throwable>, Observable<?>> {
        private final int maxRetries;
        private final int retryDelaySec;
        /**
         * Counts retries granted so far; it only grows.
         */
        private int retryCount;
        private final Class<T> type;

        public RetryWithDelay(final int maxRetries, final int retryDelaySec, Class<T> type) {
            this.maxRetries = maxRetries;
            this.retryDelaySec = retryDelaySec;
            this.retryCount = 0;
            this.type = type;
        }

        @Override
        public Observable<?> apply(final Observable<? extends Throwable> observable) {
            return observable.flatMap((Function<Throwable, Observable<?>>) e -> {
                Timber.d("retryCount:%s", retryCount);
                // The type test short-circuits, so other errors neither count nor retry; the
                // pre-increment means maxRetries of 3 gives two retries: the counter reaches 1 and
                // 2, then 3 fails the test.
                if (type.isInstance(e) && ++retryCount < maxRetries) {
                    // When this Observable calls onNext, the original
                    // Observable will be retried (i.e. re-subscribed).
                    return Observable.timer(retryDelaySec, TimeUnit.SECONDS);
                }
                return Observable.error(e);
            });
        }
    }

    public static class RetryCMHeartbeatWithDelay<T> implements Function<Observable<? extends Throwable>, Observable<?>> {
        private final int maxRetries;
        private final int retryDelaySec;
        private int retryCount;

        public RetryCMHeartbeatWithDelay(final int maxRetries, final int retryDelaySec) {
            this.maxRetries = maxRetries;
            this.retryDelaySec = retryDelaySec;
            this.retryCount = 0;
        }

        @Override
        public Observable<?> apply(final Observable<? extends Throwable> observable) {
            return observable.flatMap((Function<Throwable, Observable<?>>) e -> {
                Timber.d("retryCount:%s", retryCount);
                if (CMHeartbeatException.class.isInstance(e)) {
                    // Heartbeat errors of other types, and any error once the counter reaches
                    // maxRetries, fall through to the error below.
                    if (((CMHeartbeatException) e).type.equals(CMHeartbeatException.Type.SESSION_GONE) && ++retryCount < maxRetries) {
                        // When this Observable calls onNext, the original
                        // Observable will be retried (i.e. re-subscribed).
                        return Observable.timer(retryDelaySec, TimeUnit.SECONDS);
                    }
                }
                return Observable.error(e);
            });
        }
    }
}
