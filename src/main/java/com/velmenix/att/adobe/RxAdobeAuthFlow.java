/*
 * Wraps AccessEnabler's callback API in Observables. Each public flow starts with setUp, which
 * builds the single SDK instance on first use, attaches the delegate and sends the requestor ids
 * until the SDK accepts them; the flow then issues its request through ask. The delegate pushes
 * each SDK callback into the subjects below, and ask listens on the matching subject and takes the
 * first answer that passes its filter. All flows share the SDK instance, the requestorSet flag and
 * the authenticated state. Sign-in requests share authenticationAnswers and accept any answer, so
 * each takes the next one the SDK reports.
 */
package com.velmenix.att.adobe;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.adobe.adobepass.accessenabler.api.AccessEnabler;
import com.adobe.adobepass.accessenabler.api.AccessEnablerDelegate;
import com.adobe.adobepass.accessenabler.models.Mvpd;
import com.velmenix.att.app.App;
import com.velmenix.att.data.DataManager;
import com.velmenix.att.data.base.JwtBase;
import com.velmenix.att.data.db.entity.AdobeAuthEntity;
import com.velmenix.att.data.db.entity.RegionChannelEntity;
import com.velmenix.att.event.BusEvent;
import com.velmenix.att.exception.AdobeAuthException;
import com.velmenix.att.exception.MediaTokenException;
import com.velmenix.att.exception.MetaDataException;
import com.velmenix.att.exception.PreAuthorizedResourceException;
import com.velmenix.att.util.AppUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Rx face of the AccessEnabler: each request is sent to the SDK and answered through the delegate
 * below. Every flow delivers on the main thread, because callers touch views in subscribe.
 */
public class RxAdobeAuthFlow {

    /**
     * Supplies the requestor ids, the region's channels and the JWT, and stores or deletes the
     * signed-in provider record.
     */
    private final DataManager dataManager;
    /**
     * Null until the first setUp; getAccessEnabler then builds it once and every later flow reuses
     * it.
     */
    private AccessEnabler accessEnabler;
    /**
     * Becomes true only after setRequestor reports STATUS_SUCCESS. Until then each setUp fetches
     * the ids and calls setRequestor again.
     */
    private boolean requestorSet;

    /**
     * Answers to the sign-in requests: a provider list, a login URL or an Integer status.
     */
    private final Subject<Object> authenticationAnswers = PublishSubject.create().toSerialized();
    /**
     * Carries the status of setRequestor. toSerialized lets delegate callbacks arriving on
     * different threads call onNext in turn.
     */
    private final Subject<Integer> requestorAnswers = PublishSubject.<Integer>create().toSerialized();
    /**
     * One TokenAnswer per getAuthorization result, success or failure, tagged with its resource id
     * so authorize can pick out its own resource.
     */
    private final Subject<TokenAnswer> tokenAnswers = PublishSubject.<TokenAnswer>create().toSerialized();
    /**
     * Key and value pairs from getMetadata; metadata() keeps only the pair whose key it asked for.
     */
    private final Subject<Pair<String, String>> metadataAnswers =
            PublishSubject.<Pair<String, String>>create().toSerialized();
    /**
     * The last sign-in state the SDK reported.
     */
    private final Subject<Boolean> authenticated = BehaviorSubject.<Boolean>create().toSerialized();

    /**
     * Each callback only forwards its arguments into a subject; ask does the matching.
     * getAccessEnabler hands this object to the SDK.
     */
    private final AccessEnablerDelegate delegate = new AccessEnablerDelegate() {
        @Override
        public void setRequestorComplete(int status) {
            requestorAnswers.onNext(status);
        }

        @Override
        public void setAuthenticationStatus(int status, String errorCode) {
            Timber.d("Authentication status: %d, %s", status, errorCode);
            // authenticated is updated before the answer goes out. When
            // checkAuthenticationContinuousFlow switches to authenticated on that answer, the
            // BehaviorSubject already holds the new state and replays it.
            authenticated.onNext(status == AccessEnabler.STATUS_SUCCESS);
            authenticationAnswers.onNext(status);
        }

        @Override
        public void displayProviderDialog(ArrayList<Mvpd> mvpds) {
            // The provider list travels on the same subject as the status; startAuthenticationFlow
            // passes it through to the caller.
            authenticationAnswers.onNext(mvpds);
        }

        @Override
        public void navigateToUrl(String url) {
            // A URL arrives as a String, which is the answer setSelectedProviderFlow requires.
            authenticationAnswers.onNext(url);
        }

        @Override
        public void setToken(String token, String resourceId) {
            // Success: the token is set and both error fields stay null.
            tokenAnswers.onNext(new TokenAnswer(resourceId, token, null, null));
        }

        @Override
        public void tokenRequestFailed(String resourceId, String errorCode, String description) {
            // Failure: the token stays null, and authorize decides by errorCode.
            tokenAnswers.onNext(new TokenAnswer(resourceId, null, errorCode, description));
        }

        @Override
        public void setMetadataStatus(String key, String value) {
            metadataAnswers.onNext(new Pair<>(key, value));
        }
    };

    public RxAdobeAuthFlow(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * One value, whether the user is signed in, then complete.
     */
    public Observable<Boolean> checkAuthenticationFlow() {
        // checkAuthentication normally answers with an Integer status. Through isSuccess, a list
        // or URL answer also maps to false, and take(1) in ask makes the flow emit once and
        // complete.
        return setUp()
                .flatMap(sdk -> ask(authenticationAnswers, answer -> true, sdk::checkAuthentication))
                .map(RxAdobeAuthFlow::isSuccess)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The sign-in state now, then again on each change.
     */
    public Observable<Boolean> checkAuthenticationContinuousFlow() {
        // The first value only starts the switch to authenticated, which replays the current state
        // and then each change; distinctUntilChanged drops repeats. This flow does not complete on
        // its own.
        return checkAuthenticationFlow()
                .flatMap(signedIn -> authenticated.distinctUntilChanged())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Drops a sign-in that was started and not finished.
     */
    public Observable<Boolean> cancelLoginFlow() {
        // setSelectedProvider(null) cancels the pending sign-in; any answer that follows, status,
        // list or URL, counts as done.
        return setUp()
                .flatMap(sdk -> ask(authenticationAnswers, answer -> true, () -> sdk.setSelectedProvider(null)))
                .map(answer -> true)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the providers to pick from, a login URL, or true when already signed in.
     */
    public Observable<Object> startAuthenticationFlow() {
        return setUp()
                .flatMap(sdk -> ask(authenticationAnswers, answer -> true, sdk::getAuthentication))
                .map(answer -> {
                    // An Integer is a status: success means the user is already signed in, so no
                    // provider list follows.
                    if (answer instanceof Integer) {
                        if (!isSuccess(answer)) {
                            // Any other status means neither a list nor a URL will come.
                            throw new AdobeAuthException(AdobeAuthException.Type.MVPD_LIST_UNAVAILABLE);
                        }
                        return true;
                    }
                    // An ArrayList of Mvpd or a URL String goes out as it came, so the subscriber
                    // must check its type.
                    return answer;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The login page URL of the provider picked.
     */
    public Observable<String> setSelectedProviderFlow(String mvpdId) {
        return setUp()
                .flatMap(sdk -> ask(authenticationAnswers, answer -> true, () -> sdk.setSelectedProvider(mvpdId)))
                .map(answer -> {
                    // A status or provider list in place of the login URL means the provider could
                    // not start a sign-in.
                    if (!(answer instanceof String)) {
                        throw new AdobeAuthException(AdobeAuthException.Type.NOT_AUTHENTICATED);
                    }
                    return (String) answer;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs once the login page has redirected. On success the provider picked in the list is stored
     * as the signed-in one; otherwise MVPD_AUTH_N is posted with the provider's name.
     */
    public Observable<AdobeAuthEntity> finishAuthenticationFlow() {
        return setUp()
                .flatMap(sdk -> ask(authenticationAnswers, answer -> true, sdk::getAuthenticationToken))
                .flatMap(answer -> {
                    // Posted sticky, so a screen that registers with the EventBus later still
                    // receives the error.
                    if (!isSuccess(answer)) {
                        EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.MVPD_AUTH_N,
                                AppUtils.getSelectedAdobeMvpdProviderName()));
                        throw new AdobeAuthException(AdobeAuthException.Type.NOT_AUTHENTICATED);
                    }
                    // The provider picked earlier becomes the current one before its record is
                    // saved.
                    String providerId = AppUtils.getSelectedAdobeMvpdProviderId();
                    AppUtils.setProviderId(providerId);
                    // saveAdobeAuthDb reads the name ProviderListFragment set with the id.
                    return dataManager.saveAdobeAuthDb(providerId).toObservable();
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks the SDK for each resource of the region's channels. The authorized ones become
     * DataManager's authorized list; the first one's short media token, with the user's id and
     * billing zip, buys the JWT.
     */
    public Observable<JwtBase> authorizationRequestFlow() {
        // Resource ids come in channel order; distinct asks for each resource only once. concatMap
        // waits for each answer before asking the next, so tokens keep that order. For ids A, A, B
        // with A not authorized, only B is asked after A, and B's token buys the JWT.
        return setUp()
                .flatMap(sdk -> dataManager.fetchChannelListSingle()
                        .toObservable()
                        .flatMapIterable(channels -> channels)
                        .map(RegionChannelEntity::getMvpdId)
                        .distinct()
                        .concatMap(resourceId -> authorize(sdk, resourceId))
                        .toList()
                        .toObservable()
                        .flatMap(tokens -> {
                            // Resources that were not authorized were dropped as empty, so an
                            // empty list means none passed.
                            if (tokens.isEmpty()) {
                                throw new PreAuthorizedResourceException(true, "No resource is authorized");
                            }
                            ArrayList<String> resourceIds = new ArrayList<>();
                            for (Pair<String, String> token : tokens) {
                                resourceIds.add(token.first);
                            }
                            // The whole authorized list is stored before the user metadata is
                            // requested, even if those requests fail.
                            dataManager.setAuthorizedMvpdResourceIdList(resourceIds);
                            // zip waits for both values. Each metadata call filters on its own
                            // key, so the two requests can be pending at once without taking each
                            // other's answer.
                            return Observable.zip(metadata(sdk, AccessEnabler.USER_ID), metadata(sdk, AccessEnabler.ZIP),
                                    (userId, zip) -> new Pair<>(userId, zip))
                                    .flatMap(user -> {
                                        AppUtils.setAdobeMvpdId(user.first);
                                        // Arguments go in the order billing zip, first authorized
                                        // resource's token, user id.
                                        return dataManager.getJwtTokenRemote(user.second, tokens.get(0).second,
                                                user.first).toObservable();
                                    });
                        }))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> logoutFlow(Context context) {
        // The given context matters only if no SDK exists yet, because getAccessEnabler reuses the
        // instance. After the logout answer, the stored provider record is deleted, and the flow
        // emits what that delete emits.
        return setUp(context)
                .flatMap(sdk -> ask(authenticationAnswers, answer -> true, sdk::logout))
                .flatMap(answer -> dataManager.deleteAdobeAuthDb().toObservable())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the resource id and its token, nothing when the resource is not authorized.
     */
    private Observable<Pair<String, String>> authorize(AccessEnabler sdk, String resourceId) {
        // The filter on resourceId keeps an answer meant for a different resource from being taken
        // here.
        return ask(tokenAnswers, answer -> answer.resourceId.equals(resourceId), () -> sdk.getAuthorization(resourceId))
                .flatMap(answer -> {
                    if (answer.token != null) {
                        return Observable.just(new Pair<>(resourceId, answer.token));
                    }
                    // Not authorized for this resource: it emits nothing, so toList leaves it out.
                    if (AccessEnabler.ERROR_NOT_AUTHORIZED.equals(answer.errorCode)) {
                        Timber.d("Not authorized: %s", resourceId);
                        return Observable.empty();
                    }
                    // Not signed in fails the whole authorization flow, not just this resource.
                    if (AccessEnabler.ERROR_NOT_AUTHENTICATED.equals(answer.errorCode)) {
                        return Observable.error(new AdobeAuthException(AdobeAuthException.Type.NOT_AUTHENTICATED));
                    }
                    // Any other error code fails the flow, carrying the SDK's description.
                    return Observable.error(new MediaTokenException(answer.description));
                });
    }

    private Observable<String> metadata(AccessEnabler sdk, String key) {
        return ask(metadataAnswers, answer -> key.equals(answer.first), () -> sdk.getMetadata(key))
                .map(answer -> {
                    // Both a null value and an empty value count as missing.
                    if (TextUtils.isEmpty(answer.second)) {
                        throw new MetaDataException("No user metadata " + key);
                    }
                    return answer.second;
                });
    }

    private Observable<AccessEnabler> setUp() {
        // Flows with no context use the application context from the app components.
        return setUp(App.appComponents().appContext());
    }

    /**
     * The SDK needs the requestor ids once before any other request.
     */
    private Observable<AccessEnabler> setUp(Context context) {
        // The SDK is built here even when the requestor is already set, so later flows always get
        // the same instance.
        AccessEnabler sdk = getAccessEnabler(context);
        if (requestorSet) {
            return Observable.just(sdk);
        }
        // The ids are fetched remotely every time, until one setRequestor succeeds.
        return dataManager.getAdobeIdsRemote()
                .toObservable()
                .flatMap(ids -> ask(requestorAnswers, answer -> true,
                        () -> sdk.setRequestor(ids.getRequestorId(), ids.getSignedRequestorId())))
                .map(status -> {
                    // On failure requestorSet stays false, so the next flow tries again from the
                    // fetch.
                    if (status != AccessEnabler.STATUS_SUCCESS) {
                        throw new AdobeAuthException(AdobeAuthException.Type.SET_REQUESTER_FAILED);
                    }
                    requestorSet = true;
                    return sdk;
                });
    }

    /**
     * synchronized so that two flows starting together still build one SDK with one delegate. The
     * application context keeps the SDK from holding an Activity.
     */
    private synchronized AccessEnabler getAccessEnabler(Context context) {
        if (accessEnabler == null) {
            accessEnabler = new AccessEnabler(context.getApplicationContext());
            accessEnabler.setDelegate(delegate);
        }
        return accessEnabler;
    }

    /**
     * Listens before asking, so an answer given at once is not missed; takes the first that fits.
     */
    private static <T> Observable<T> ask(Subject<T> answers, Predicate<T> fits, Action question) {
        // PublishSubject does not replay, so the subscription is made before question.run().
        // setDisposable ties it to the flow, so disposing the flow stops the listening.
        return Observable.create(emitter -> {
            emitter.setDisposable(answers.filter(fits).take(1)
                    .subscribe(emitter::onNext, emitter::onError, emitter::onComplete));
            question.run();
        });
    }

    private static boolean isSuccess(Object status) {
        // Comparing through equals returns false for a list, a String or null, where a cast would
        // throw.
        return Integer.valueOf(AccessEnabler.STATUS_SUCCESS).equals(status);
    }

    /**
     * Holds either a token, or an error code and description; the other fields are null.
     */
    private static final class TokenAnswer {
        final String resourceId;
        final String token;
        final String errorCode;
        final String description;

        TokenAnswer(String resourceId, String token, String errorCode, String description) {
            this.resourceId = resourceId;
            this.token = token;
            this.errorCode = errorCode;
            this.description = description;
        }
    }
}
