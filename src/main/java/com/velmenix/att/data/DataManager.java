/*
 * Central data layer that joins the remote program, config, token and concurrency-session APIs
 * with the local Room database, device location and shared AppUtils state. Most public methods
 * return RxJava streams that run their work on the io scheduler and deliver on the Android main
 * thread, while the private ...Raw helpers leave threading to the caller so they can be chained. A
 * location fix is turned into a zip code, saved, and then used with the stored JWT and region to
 * fetch program metadata. That metadata is filtered against authorizedMvpdResourceIdList, which
 * callers must set first. Failures become sticky EventBus error events through
 * handleProgramMetaError.
 */
package com.velmenix.att.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.room.EmptyResultSetException;

import com.google.android.gms.location.LocationRequest;
import com.google.firebase.iid.FirebaseInstanceId;
import com.velmenix.att.BuildTypeApp;
import com.velmenix.att.adobe.RxAdobeAuthFlow;
import com.velmenix.att.data.base.ConfigBase;
import com.velmenix.att.data.base.JwtBase;
import com.velmenix.att.data.base.ProgramBase;
import com.velmenix.att.data.base.RegionBase;
import com.velmenix.att.data.base.ZipBase;
import com.velmenix.att.data.db.AppDatabase;
import com.velmenix.att.data.db.entity.AdobeAuthEntity;
import com.velmenix.att.data.db.entity.AppReferences;
import com.velmenix.att.data.db.entity.ConcurrencyMonitoringSessionEntity;
import com.velmenix.att.data.db.entity.ConfigEntity;
import com.velmenix.att.data.db.entity.ConfigErrorEntity;
import com.velmenix.att.data.db.entity.ConfigMenuEntity;
import com.velmenix.att.data.db.entity.HotDeviceEntity;
import com.velmenix.att.data.db.entity.JwtEntity;
import com.velmenix.att.data.db.entity.PlayerEntity;
import com.velmenix.att.data.db.entity.RegionChannelEntity;
import com.velmenix.att.data.db.entity.RegionEntity;
import com.velmenix.att.data.db.entity.ZipEntity;
import com.velmenix.att.data.presenter.SchedulePresenter;
import com.velmenix.att.data.remote.api.ApiAdobeConcurrency;
import com.velmenix.att.data.remote.api.ApiB2C;
import com.velmenix.att.data.remote.request.JwtRequest;
import com.velmenix.att.data.remote.response.AdobeIdsResponse;
import com.velmenix.att.data.remote.response.ConfigRegionResponse;
import com.velmenix.att.data.remote.response.ConfigResponse;
import com.velmenix.att.data.remote.response.PlayerResponse;
import com.velmenix.att.data.remote.response.ProgramMetaResponse;
import com.velmenix.att.data.remote.response.RegionChannelResponse;
import com.velmenix.att.data.remote.response.RegionResponse;
import com.velmenix.att.event.BusEvent;
import com.velmenix.att.exception.LocationDisabledException;
import com.velmenix.att.exception.LocationMockedException;
import com.velmenix.att.exception.PreAuthorizedResourceException;
import com.velmenix.att.exception.ProgramException;
import com.velmenix.att.exception.ProgramSelectedException;
import com.velmenix.att.ui.dialog.ActionListData;
import com.velmenix.att.util.AppUtils;
import com.velmenix.att.util.Converter;
import com.velmenix.att.util.EncodeDecodeUtils;
import com.velmenix.att.util.LocationUtil;
import com.velmenix.att.util.NetworkUtil;
import com.velmenix.att.util.RxUtils;
import com.patloew.rxlocation.RxLocation;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Holds the API clients, the database and location objects for the app's lifetime, plus a few
 * in-memory caches filled by the config, program and concurrency calls.
 */
public class DataManager {

    private static final String PLATFORM_ANDROID = "android";
    private static final String BEARER = "Bearer ";
    /**
     * Period of the heartbeat ticks in heartbeatSessionRemote; the first heartbeat fires one full
     * period after subscription, not at once.
     */
    private static final int CONCURRENCY_MONITORING_PERIOD_SECONDS = 50;
    private final ApiB2C apiB2C;
    private final ApiAdobeConcurrency apiAdobeConcurrency;
    private final AppDatabase database;
    private final Context appContext;
    private final RxLocation rxLocation;
    /**
     * Public and mutable: saveConfigDb changes its interval and update count, and
     * getAddressOneFlowable requests updates with it, so a saved config changes how many fixes
     * each later location request delivers.
     */
    public final LocationRequest locationRequest;
    private final LocationRequest locationRequestSimple;

    /**
     * Replaced by each successful saveConfigDb; null until a config has been fetched in this
     * process.
     */
    private List<String> blackMvpdIdList;
    /**
     * Last program list after filtering and sorting in getProgramMetaRemote;
     * createActionBuilderProgramError reads it to offer an alternative channel.
     */
    private List<ProgramMetaResponse> lastProgramMetaList;
    /**
     * Filled lazily by getAdobeIdsRemoteRaw; once set, getAdobeConcurrencyHeader stops hitting the
     * network.
     */
    private AdobeIdsResponse adobeConfig = null;
    /**
     * Must be set through setAuthorizedMvpdResourceIdList before getProgramMetaRemote runs, or
     * that stream fails with a RuntimeException.
     */
    private ArrayList<String> authorizedMvpdResourceIdList;
    private final RxAdobeAuthFlow rxAdobeAuthFlow;

    public DataManager(Context appContext, ApiB2C apiB2C, ApiAdobeConcurrency apiAdobeConcurrency,
                       AppDatabase database, RxLocation rxLocation, LocationRequest locationRequest,
                       LocationRequest locationRequestSimple) {
        this.appContext = appContext;
        this.apiB2C = apiB2C;
        this.apiAdobeConcurrency = apiAdobeConcurrency;
        this.database = database;
        this.rxLocation = rxLocation;
        this.locationRequest = locationRequest;
        this.locationRequestSimple = locationRequestSimple;
        // The flow receives this manager, so it can call back into the data layer;
        // getProgramMetaRemote and postPushTokenRemote use it to refresh the JWT after a 403.
        rxAdobeAuthFlow = new RxAdobeAuthFlow(this);
        // Runs from the constructor, so the stored provider and hot-device list reach AppUtils as
        // soon as the manager exists, without any caller subscribing.
        restoreData();
    }

    /**
     * Loads the stored provider entry and hot-device list in parallel and copies them into
     * AppUtils. A missing row becomes the given default instead of an error, so an empty database
     * still seeds AppUtils. Any other failure is only logged.
     */
    private void restoreData() {
        Single.zip(getAdobeAuthDb().compose(applyDefaultEntitySingle(new AdobeAuthEntity("", ""))),
                selectHotDeviceList().compose(this.<List<HotDeviceEntity>>applyDefaultEntitySingle(new ArrayList<>())),
                (adobeAuthEntity, hotDeviceEntities) -> {
                    AppUtils.setProviderId(adobeAuthEntity.getProviderId());
                    AppUtils.setAdobeMvpdProviderName(adobeAuthEntity.getProviderName());
                    AppUtils.setHotDeviceList(hotDeviceEntities);
                    return true;
                })
                .subscribe(aBoolean -> {
                }, throwable -> Timber.e(throwable, " "));
    }

    public RxAdobeAuthFlow getRxAdobeAuthFlow() {
        return rxAdobeAuthFlow;
    }

    /**
     * @return regionList saves it to database
     */
    public Single<List<? extends RegionBase>> getRegionListRemote() {
        // Each region's channels are flattened into one list of entities keyed by region code. For
        // example, two regions with three and one channels give four inserted rows. The region
        // list itself is returned unchanged.
        return apiB2C.fetchRegionList("rootsports")
                .map(regionList -> {
                    List<RegionChannelEntity> regionChannelEntities = new ArrayList<>();
                    for (int i = 0; i < regionList.size(); i++) {
                        RegionResponse regionResponse = regionList.get(i);
                        for (int j = 0; j < regionResponse.getRegionChannelList().size(); j++) {
                            RegionChannelResponse regionChannelResponse = regionResponse.getRegionChannelList().get(j);
                            RegionChannelEntity regionChannelEntity = new RegionChannelEntity(regionResponse.getRegionCode(),
                                    regionChannelResponse.getChannelCode(), regionChannelResponse.getChannelName(),
                                    regionChannelResponse.getPriority(), regionChannelResponse.getMvpdId());
                            regionChannelEntities.add(regionChannelEntity);
                        }
                    }
                    // The insert happens inside map, upstream of the scheduler transformer, so it
                    // runs before results are moved to the main thread.
                    database.getDbModel().insertRegionsChannelList(regionChannelEntities);
                    return regionList;
                }).compose(applySchedulersSingle());
    }

    /**
     * @return scheduleList
     */
    public Single<SchedulePresenter> getScheduleRemote(Long date, ZipBase zipBase) {
        // With a null zip or an empty encoded zip, the plain schedule endpoint is used with the
        // stored region alone. Otherwise the stored JWT and region are combined and the dynamic
        // endpoint gets the Base64 zip and a bearer header. Both paths pass date + 1 and 86398L
        // and convert the reply with the original date.
        String encodedZipCode = zipBase == null ? "" : EncodeDecodeUtils.encodeToBase64(zipBase.getZipCodeNew());
        if (TextUtils.isEmpty(encodedZipCode))
            return getRegionDbRaw().flatMap(regionBase -> apiB2C.fetchSchedule(regionBase.getRegionCode(),
                    null, date + 1, 86398L))
                    .map(scheduleResponse -> Converter.getSchedulePresenter(scheduleResponse, date))
                    .compose(applySchedulersSingle());
        else
            return Single.zip(getJwtDbRaw(), getRegionDbRaw(),
                    (jwtBase, regionBase) -> new Pair<>(jwtBase, regionBase))
                    .flatMap(pair -> apiB2C.fetchDynamicSchedule(BEARER + pair.first.getJwt(),
                            pair.second.getRegionCode(), null, date + 1, 86398L, encodedZipCode))
                    .map(scheduleResponse -> Converter.getSchedulePresenter(scheduleResponse, date))
                    .compose(applySchedulersSingle());
    }

    /**
     * Takes only the first zip the location flow produces, so the location and settings
     * subscription ends after one result, then loads program metadata for that zip.
     */
    public Single<Pair<ProgramMetaResponse, List<ProgramMetaResponse>>> getLocationProgramMetaSingle() {
        return startLocationFlow(this::getAddressOneFlowable, locationRequestSimple)
                .take(1).singleElement().toSingle()
                .flatMap(this::getProgramMetaRemote);
    }

    /**
     * Same one-shot location flow as getLocationProgramMetaSingle but stops at the saved zip; the
     * final flatMap passes the value through unchanged.
     */
    public Single<ZipBase> getZipBase() {
        return startLocationFlow(this::getAddressOneFlowable, locationRequestSimple)
                .take(1).singleElement().toSingle()
                .flatMap(Single::just);
    }

    /**
     * Fetches programs for the stored region and the given zip, filters them to authorized
     * resources, sorts and caches them, then picks the selected program from AppUtils' candidates.
     * A selected entry that is not ok is turned into a ProgramException whose type follows its
     * error code, which handleProgramMetaError later maps to an error event.
     */
    private Single<Pair<ProgramMetaResponse, List<ProgramMetaResponse>>> getProgramMetaRemote(ZipBase zip) {
        return Single.zip(getJwtDbRaw(), getRegionDbRaw(),
                (jwtEntity, regionBase) -> new Pair<>(jwtEntity, regionBase))
                .flatMap(pair -> apiB2C.fetchProgram(BEARER + pair.first.getJwt(), pair.second.getRegionCode(),
                        EncodeDecodeUtils.encodeToBase64(zip.getZipCodeNew()))
                        .onErrorResumeNext(throwable -> {
                            // A 403 runs the authorization flow once and retries the fetch with
                            // the JWT from its first emission; the retry's own errors are not
                            // caught again. Any other error passes through.
                            if (throwable instanceof HttpException && ((HttpException) throwable).code() == 403) {
                                Timber.d("Code 403");
                                return getRxAdobeAuthFlow().authorizationRequestFlow()
                                        .observeOn(Schedulers.io())
                                        .firstElement()
                                        .toSingle()
                                        .flatMap(jwtResponse -> apiB2C.fetchProgram(BEARER + jwtResponse.getJwt(),
                                                pair.second.getRegionCode(), EncodeDecodeUtils.encodeToBase64(zip.getZipCodeNew())));
                            }
                            return Single.error(throwable);
                        }))
                .map(programMetaDTOS -> {
                    // A null list is an error rather than "allow all", so the program list is
                    // never shown unfiltered.
                    if (authorizedMvpdResourceIdList == null) {
                        throw new RuntimeException("authorizedMvpdResourceIdList is null");
                    }
                    // Removal goes through the iterator so the list can be pruned while it is
                    // walked; entries whose resource ID is not in the authorized list are dropped.
                    Iterator<ProgramMetaResponse> iterator = programMetaDTOS.iterator();
                    while (iterator.hasNext()) {
                        ProgramMetaResponse next = iterator.next();
                        if (!authorizedMvpdResourceIdList.contains(next.getMvpdResourceId())) {
                            iterator.remove();
                        }
                    }
                    return programMetaDTOS;
                })
                .map(programMetaDTOS -> {
                    Converter.sortProgramMetaList(programMetaDTOS);
                    // Cached after filtering and sorting, so later alternative-channel choices see
                    // the same ordered, authorized list.
                    lastProgramMetaList = programMetaDTOS;
                    return programMetaDTOS;
                })
                .map(programMetaDTOS -> {
                    List<ProgramBase> candidates = AppUtils.getCandidatePrograms();
                    if (candidates == null || candidates.isEmpty()) {
                        throw new ProgramSelectedException();
                    }
                    // The ok-only list is what the caller receives alongside the selection; the
                    // selection search itself still walks the full filtered list, including
                    // entries that are not ok.
                    List<ProgramMetaResponse> okProgramMetaList = new ArrayList<>(programMetaDTOS.size());
                    for (ProgramMetaResponse metaDTO : programMetaDTOS) {
                        if (metaDTO.isOk()) {
                            okProgramMetaList.add(metaDTO);
                        }
                    }
                    // Besides returning the match, this stores the chosen candidate in AppUtils,
                    // which the authorization check below reads.
                    ProgramMetaResponse selected = getProgramFromCandidates(candidates, programMetaDTOS);
                    if (selected == null) {
                        throw new ProgramSelectedException();
                    }

                    if (selected.isOk()) {
                        // Checks the candidate now stored as selected, not the returned metadata
                        // object; its resource ID must also be authorized.
                        if (authorizedMvpdResourceIdList != null && !authorizedMvpdResourceIdList.contains(AppUtils.getSelectedProgram().getMvpdResourceId())) {
                            throw new PreAuthorizedResourceException(false, "Selected program was not pre-authorized");
                        }
                        return new Pair<>(selected, okProgramMetaList);
                    } else {
                        // Example: a selected entry that is not ok with ERROR_CODE_7 becomes
                        // ProgramException ERROR_7, which handleProgramMetaError posts as
                        // BILLING_ZIP_NOT_AUTHORIZED. Codes without a branch become UNKNOWN.
                        int errorCode = selected.getErrorCode();
                        if (errorCode == ProgramMetaResponse.ERROR_CODE_6) {
                            throw new ProgramException(ProgramException.Type.ERROR_6);
                        } else if (errorCode == ProgramMetaResponse.ERROR_CODE_7) {
                            throw new ProgramException(ProgramException.Type.ERROR_7);
                        } else if (errorCode == ProgramMetaResponse.ERROR_CODE_8) {
                            throw new ProgramException(ProgramException.Type.ERROR_8);
                        } else if (errorCode == ProgramMetaResponse.ERROR_CODE_81) {
                            throw new ProgramException(ProgramException.Type.ERROR_81);
                        } else if (errorCode == ProgramMetaResponse.ERROR_CODE_404) {
                            throw new ProgramException(ProgramException.Type.ERROR_404);
                        } else if (errorCode == ProgramMetaResponse.ERROR_CODE_424) {
                            throw new ProgramException(ProgramException.Type.ERROR_424);
                        } else {
                            throw new ProgramException(ProgramException.Type.UNKNOWN);
                        }
                    }
                })
                .compose(applySchedulersSingle());
    }

    /**
     * Candidates are tried in their own order; the first candidate that is ok and shares a channel
     * code with any metadata entry wins. Example: candidates X (not ok) then Y (ok), with metadata
     * for both channels, returns Y's metadata and marks Y selected. The returned metadata itself
     * may still not be ok; the caller checks that.
     */
    private ProgramMetaResponse getProgramFromCandidates(List<ProgramBase> candidates,
                                                         List<ProgramMetaResponse> programMetaDTOS) {
        for (ProgramBase candidate : candidates) {
            for (ProgramMetaResponse programMetaDTO : programMetaDTOS) {
                if (programMetaDTO.getChannelCode().equals(candidate.getChannelCode())) {
                    if (candidate.isOk()) {
                        AppUtils.setSelectedProgram(candidate);
                        return programMetaDTO;
                    }
                }
            }
        }
        return null;
    }

    /**
     * @return token jwt
     */
    public Single<JwtBase> getJwtTokenRemote(String billingZip, String tvToken, String userId) {
        // The token is saved to the database before the response is emitted, so a subscriber sees
        // it only after it is stored.
        return apiB2C.fetchJwtToken(new JwtRequest(billingZip, tvToken, userId))
                .flatMap(this::saveJwt)
                .compose(applySchedulersSingle());
    }

    public Single<ConfigBase> getConfigRemote() {
        // The Single is turned into an Observable so RxUtils.RetryWithDelay, set up for
        // UnknownHostException, can resubscribe; firstOrError turns it back into a Single before
        // the config is saved.
        return apiB2C.fetchConfig()
                .toObservable()
                .retryWhen(new RxUtils.RetryWithDelay<>(100, 5, UnknownHostException.class))
                .firstOrError()
                .map(this::saveConfigDb)
                .compose(applySchedulersSingle());
    }

    public Single<AdobeIdsResponse> getAdobeIdsRemote() {
        return getAdobeIdsRemoteRaw()
                .compose(applySchedulersSingle());
    }

    /**
     * The session is opened with the basic auth header, the asset ID and the MVPD ID currently
     * held in AppUtils.
     */
    public Single<Response<Void>> startConcurrencySessionRemote(String assetId) {
        return getAdobeConcurrencyHeader()
                .flatMap(authHeader -> apiAdobeConcurrency.initSession(authHeader,
                        assetId, AppUtils.getAdobeMvpdId()))
                .compose(applySchedulersSingle());
    }

    public Observable<Response<Void>> heartbeatSessionRemote(ConcurrencyMonitoringSessionEntity sessionEntity,
                                                              AdobeAuthEntity adobeAuthEntity) {
        // Each tick builds a fresh header and heartbeat call. An error in one heartbeat ends the
        // whole interval stream, since flatMapSingle passes errors on; when the device is offline
        // a sticky NO_INTERNET event is posted first.
        return Observable.interval(CONCURRENCY_MONITORING_PERIOD_SECONDS, CONCURRENCY_MONITORING_PERIOD_SECONDS, TimeUnit.SECONDS)
                .flatMapSingle(aLong -> getAdobeConcurrencyHeader()
                        .flatMap(authHeader -> apiAdobeConcurrency.heartbeatSession(authHeader,
                                adobeAuthEntity.getProviderId(), AppUtils.getAdobeMvpdId(), sessionEntity.getSessionToken()))
                        .doOnError(throwable -> {
                            Timber.e("");
                            if (!NetworkUtil.isOnline(appContext))
                                EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.NO_INTERNET));
                        }));
    }

    public Completable deleteConcurrencySessionRemote() {
        // The local session row is removed before the remote delete, and toSingle keeps the
        // fetched session so its token is still available afterwards. If the local removal fails,
        // no remote call is made.
        return getSessionDbRaw()
                .flatMap(entity -> removeCMSessionDbRaw().toSingle(() -> entity))
                .flatMapCompletable(session -> getAdobeConcurrencyHeader()
                        .flatMapCompletable(authHeader -> getAdobeAuthDbRaw().flatMapCompletable(adobeAuthEntity ->
                                apiAdobeConcurrency.deleteSession(authHeader, adobeAuthEntity.getProviderId(),
                                        AppUtils.getAdobeMvpdId(), session.getSessionToken()))))
                .compose(applySchedulersCompletable());
    }

    public Completable sendPushTokenRemote() {
        // In RxJava 2 a null returned by the callable becomes a NullPointerException, so retrying
        // on that exception waits until the push token exists; it is then posted with the stored
        // JWT.
        return Observable.fromCallable(() -> FirebaseInstanceId.getInstance().getToken())
                .retryWhen(new RxUtils.RetryWithDelay<>(5, 5, NullPointerException.class))
                .flatMapCompletable(token -> getJwtDbRaw().flatMapCompletable(jwtEntity -> postPushTokenRemote(jwtEntity.getJwt(), token)))
                .compose(applySchedulersCompletable());
    }

    public Single<ZipBase> saveZipCodeDB(String deviceZipCode, String zipCodeOld) {
        // No scheduler is applied here; the insert runs on whichever thread subscribes, which
        // inside startLocationFlow is the location pipeline's thread.
        return Single.fromCallable(() -> {
            ZipEntity zipEntity = new ZipEntity(deviceZipCode, System.currentTimeMillis(), zipCodeOld);
            database.getDbModel().insertZip(zipEntity);
            return zipEntity;
        });
    }

    /**
     * The zip query is a Room Flowable, so it emits again whenever the zip table changes; each zip
     * saved by the location flow therefore triggers a fresh program-metadata request.
     */
    public Flowable<Pair<ProgramMetaResponse, List<ProgramMetaResponse>>> getPeriodicalProgramMetaFlow() {
        return getZipCodeDbRawFlowable()
                .flatMapSingle(this::getProgramMetaRemote);
    }

    public Single<ZipEntity> getZipCodeDbRaw() {
        // An empty table yields a default entity with zero time instead of an error, so callers
        // such as startLocationFlow can always read a previous zip.
        return database.getDbModel().fetchSingleZip()
                .compose(applyDefaultEntitySingle(new ZipEntity("", 0L, "")));

    }

    public Completable removeZipCodeDb() {
        return Completable.fromAction(() -> database.getDbModel().removeZip())
                .compose(applySchedulersCompletable());
    }

    /**
     * The provider name comes from the current selection in AppUtils, is written back as the
     * active name, and is stored with the given provider ID, so memory and database match.
     */
    public Single<AdobeAuthEntity> saveAdobeAuthDb(String providerId) {
        return Single.fromCallable(() -> {
            final String name = AppUtils.getSelectedAdobeMvpdProviderName();
            AdobeAuthEntity adobeAuthEntity = new AdobeAuthEntity(providerId, name);
            AppUtils.setAdobeMvpdProviderName(name);
            database.getDbModel().insertAdobeAuth(adobeAuthEntity);
            return adobeAuthEntity;
        }).compose(applySchedulersSingle());
    }

    public Single<AdobeAuthEntity> getAdobeAuthDbRaw() {
        return database.getDbModel().fetchAdobeAuth();
    }

    public Single<List<HotDeviceEntity>> selectHotDeviceList() {
        return selectHotDeviceListRaw()
                .compose(applySchedulersSingle());
    }

    private Single<List<HotDeviceEntity>> selectHotDeviceListRaw() {
        return database.getDbModel().selectHotDevices();
    }

    public Single<Boolean> deleteAdobeAuthDb() {
        return Single.fromCallable(() -> {
            database.getDbModel().deleteAdobeAuth();
            return true;
        }).compose(applySchedulersSingle());
    }

    /**
     * Runs on the io thread inside getConfigRemote's map. Besides storing the config row, it
     * rewrites the shared location request, error texts, both menu sets, players and hot devices,
     * and refreshes the in-memory caches. The response is returned as the ConfigBase result.
     */
    private ConfigBase saveConfigDb(ConfigResponse configResponse) {
        ConfigEntity entity = Converter.getConfigEntity(configResponse);
        database.getDbModel().insertConfig(entity);

        // With no minimum interval and a single update, each updates() subscription on
        // locationRequest delivers one fix and then completes.
        locationRequest.setFastestInterval(0);
        locationRequest.setNumUpdates(1);
        List<ConfigErrorEntity> configErrorList = Converter.getConfigErrorEntityList(configResponse.getErrors());
        database.getDbModel().insertConfigErrors(configErrorList);
        updateMenuList(configResponse.getMenuRootsportsRegion(), "rootsports");
        updateMenuList(configResponse.getMenuSportsnetRegion(), "sportsnet");
        updatePlayerList(configResponse.getPlayerResponses());

        List<HotDeviceEntity> hotDeviceList = Converter.getConfigHotDeviceListEntity(configResponse);
        // The hot-device table is cleared before insert, so it always holds exactly the latest
        // config's list and never a merge with older rows.
        database.getDbModel().deleteHotDevices();
        database.getDbModel().insertHotDeviceList(hotDeviceList);
        AppUtils.setHotDeviceList(hotDeviceList);

        blackMvpdIdList = configResponse.getBlackMvpdIdList();

        AppUtils.setSportsnetVersionNumber(configResponse.getAndroidSportsnetVersion());
        AppUtils.setRootsportsVersionNumber(configResponse.getAndroidRootsportsVersion());

        return configResponse;
    }

    public List<String> getBlackMvpdIdList() {
        return blackMvpdIdList;
    }

    public Single<AdobeAuthEntity> getAdobeAuthDb() {
        return getAdobeAuthDbRaw()
                .compose(applySchedulersSingle());
    }

    private Flowable<ZipEntity> getZipCodeDbRawFlowable() {
        return database.getDbModel().fetchZip();
    }

    public Single<ConfigEntity> getConfigRaw() {
        return database.getDbModel().fetchConfig();
    }

    /**
     * Menus are looked up by the fixed app name string and the stored region code, so a missing
     * region row fails the whole query.
     */
    public Single<List<ConfigMenuEntity>> getMenuListDb() {
        return getRegionDbRaw()
                .flatMap(regionBase -> database.getDbModel().fetchConfigMenuListEntity("rootsports", regionBase.getRegionCode()))
                .compose(applySchedulersSingle());
    }

    public Single<ConfigMenuEntity> getMenuDb(String menuName) {
        return getRegionDbRaw()
                .flatMap(regionBase -> database.getDbModel().fetchConfigMenuEntity("rootsports", regionBase.getRegionCode(), menuName))
                .compose(applySchedulersSingle());
    }

    public Single<ConfigErrorEntity> getErrorDb(BusEvent.ErrorEvent errorEvent) {
        // When no stored error row exists, a default is built from the event type's string
        // resources; a zero resource ID gives an empty field instead of a resource lookup.
        return database.getDbModel().fetchConfigErrorEntity(errorEvent.type.code)
                .compose(applyDefaultEntitySingle(new ConfigErrorEntity(errorEvent.type.code,
                        errorEvent.type.titleID == 0 ? "" : appContext.getString(errorEvent.type.titleID),
                        errorEvent.type.iconID == 0 ? "" : appContext.getString(errorEvent.type.iconID),
                        errorEvent.type.messageID == 0 ? "" : appContext.getString(errorEvent.type.messageID),
                        null)))
                .compose(applySchedulersSingle());
    }

    public Single<RegionEntity> saveRegionDb(RegionBase region) {
        return Single.fromCallable(() -> {
            RegionEntity regionEntity = Converter.getRegionEntity(region);
            database.getDbModel().insertRegion(regionEntity);
            return regionEntity;
        }).compose(applySchedulersSingle());
    }

    public Single<ConcurrencyMonitoringSessionEntity> saveCMSessionDb(ConcurrencyMonitoringSessionEntity concurrencyMonitoringSessionEntity) {
        return Single.fromCallable(() -> {
            database.getDbModel().saveCMSession(concurrencyMonitoringSessionEntity);
            return concurrencyMonitoringSessionEntity;
        }).compose(applySchedulersSingle());
    }

    public Single<RegionBase> getRegionDb() {
        return getRegionDbRaw()
                .compose(applySchedulersSingle());
    }

    /**
     * Room returns the current region as a Single; with no row it errors with
     * EmptyResultSetException, which this method does not replace with a default.
     */
    private Single<? extends RegionBase> getRegionDbRaw() {
        return database.getDbModel().fetchCurrentRegion();
    }

    /**
     * Completes normally when there is no session to remove.
     */
    private Completable removeCMSessionDbRaw() {
        return Completable.create(emitter -> {
            try {
                database.getDbModel().removeCMSession();
                emitter.onComplete();
            } catch (Throwable t) {
                // Every other failure is passed on, so real database errors still stop
                // deleteConcurrencySessionRemote before its remote call.
                if (t instanceof EmptyResultSetException) {
                    emitter.onComplete();
                } else {
                    emitter.onError(t);
                }
            }
        });
    }

    private Single<JwtEntity> getJwtDbRaw() {
        return database.getDbModel().fetchJwt();
    }

    private Single<JwtBase> saveJwt(JwtBase response) {
        // Stores the converted entity and emits the original response, so callers get the server
        // object rather than the database entity.
        return Single.fromCallable(()-> {
            JwtEntity jwtEntity = Converter.getJwtEntity(response);
            database.getDbModel().insertJwt(jwtEntity);
            return response;
        });
    }

    /**
     * Checks location settings for the given request, then subscribes to zipCodeFlowable. Each zip
     * it emits is transformed by BuildTypeApp and saved together with the previously stored zip.
     * Example: stored new zip A and a device zip B give a saved entity with B as new and A as old.
     */
    public Flowable<ZipBase> startLocationFlow(Function<Boolean, Flowable<String>> zipCodeFlowable, LocationRequest locationRequest) {
        // A false settings result becomes LocationDisabledException, so zipCodeFlowable is only
        // called with true.
        return rxLocation.settings().checkAndHandleResolution(locationRequest)
                .map(success -> {
                    if (!success) {
                        throw new LocationDisabledException("LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE");
                    }
                    return success;
                })
                .flatMapPublisher(zipCodeFlowable)
                .map(BuildTypeApp::transformZipCode)
                .flatMapSingle(deviceZipCode -> getZipCodeDbRaw()
                        .flatMap(entity -> saveZipCodeDB(deviceZipCode, entity.getZipCodeNew())));
    }

    /**
     * Returns null unless a program list, the authorized list and a selected program all exist.
     * Otherwise it offers at most one action: the first cached entry that is ok, authorized and on
     * a different channel than the selection. With no such entry the builder is built with no
     * action.
     */
    public ActionListData createActionBuilderProgramError() {
        ProgramBase selectedProgram = AppUtils.getSelectedProgram();
        if (lastProgramMetaList == null || authorizedMvpdResourceIdList == null || selectedProgram == null) {
            return null;
        }
        ActionListData.Builder builder = ActionListData.builder();
        for (ProgramMetaResponse meta : lastProgramMetaList) {
            if (meta.isOk()
                    && authorizedMvpdResourceIdList.contains(meta.getMvpdResourceId())
                    && !meta.getChannelCode().equals(selectedProgram.getChannelCode())) {
                builder.withAction(meta.getProgramTitleBrief(), meta);
                break;
            }
        }
        return builder.build();
    }

    public Single<AppReferences> fetchAppPref() {
        return fetchAppPrefRaw()
                .compose(applyDefaultEntitySingle(new AppReferences(0)))
                .compose(applySchedulersSingle());
    }

    public Single<Boolean> insertAppPrefRaw(AppReferences appReferences) {
        // observeOn before map moves the insert itself onto the io thread even when subscribed
        // from the main thread; the result is then delivered on the main thread.
        return Single.just(true)
                .observeOn(Schedulers.io())
                .map(o -> {
                    database.getDbModel().insertAppReference(appReferences);
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<AppReferences> fetchAppPrefRaw() {
        return database.getDbModel()
                .fetchAppPreferences();
    }

    /**
     * Posts are sticky, so a screen that registers with EventBus after the failure still receives
     * the error. Program errors also carry an optional alternative-channel action; the default
     * branch and non-location errors get none.
     */
    public void handleProgramMetaError(Throwable throwable) {
        if (throwable instanceof ProgramException) {
            ProgramException programException = (ProgramException) throwable;
            switch (programException.getType()) {
                case ERROR_6:
                    EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.NOT_IN_REGION,
                            createActionBuilderProgramError()));
                    break;
                case ERROR_7:
                    EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.BILLING_ZIP_NOT_AUTHORIZED,
                            createActionBuilderProgramError()));
                    break;
                case ERROR_8:
                    EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.DEVICE_ZIP_NOT_ALLOWED,
                            createActionBuilderProgramError()));
                    break;
                case ERROR_81:
                    EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.TYPE81,
                            createActionBuilderProgramError()));
                    break;
                case ERROR_404:
                    EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.PROGRAM_META_NO_PROGRAMS,
                            createActionBuilderProgramError()));
                    break;
                case ERROR_424:
                    EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.PROGRAM_META_SERVICE_ERROR,
                            createActionBuilderProgramError()));
                    break;
                default:
                    EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.UNKNOWN_ERROR));
                    break;
            }
        } else if (throwable instanceof LocationDisabledException) {
            EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.ALLOWING_LOCATION));
        } else if (throwable instanceof LocationMockedException) {
            EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.LOCATION_ERROR));
        } else {
            EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.UNKNOWN_ERROR));
        }
    }

    public ArrayList<String> getAuthorizedMvpdResourceIdList() {
        return authorizedMvpdResourceIdList;
    }

    public void setAuthorizedMvpdResourceIdList(ArrayList<String> authorizedMvpdResourceIdList) {
        this.authorizedMvpdResourceIdList = authorizedMvpdResourceIdList;
    }

    /**
     * Same 403 handling as the program fetch: the authorization flow runs once and the post is
     * retried with its new JWT; other errors are passed on.
     */
    private Completable postPushTokenRemote(String authHeader, String token) {
        return apiB2C.postPushToken(BEARER + authHeader, token)
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof HttpException && ((HttpException) throwable).code() == 403) {
                        Timber.d("Code 403");
                        return getRxAdobeAuthFlow().authorizationRequestFlow()
                                .observeOn(Schedulers.io())
                                .firstElement()
                                .toSingle()
                                .flatMapCompletable(
                                        jwtResponse -> apiB2C.postPushToken(BEARER + jwtResponse.getJwt(), token));
                    }
                    return Completable.error(throwable);
                });
    }

    private Single<ConcurrencyMonitoringSessionEntity> getSessionDbRaw() {
        return database.getDbModel().fetchCMSession();
    }

    private Single<AdobeIdsResponse> getAdobeIdsRemoteRaw() {
        // The response is cached in the adobeConfig field as a side effect, so any later header
        // request reuses it.
        return apiB2C.fetchAdobeIds("rootsports", PLATFORM_ANDROID)
                .map(adobeConfig -> {
                    DataManager.this.adobeConfig = adobeConfig;
                    return adobeConfig;
                });
    }

    /**
     * The first call fetches the IDs and caches them; later calls build the header synchronously
     * from the cache. Concurrent first calls may each fetch.
     */
    private Single<String> getAdobeConcurrencyHeader() {
        if (adobeConfig == null) {
            return getAdobeIdsRemoteRaw().map(this::getHeaderAuth);
        }
        return Single.just(getHeaderAuth(adobeConfig));
    }

    private String getHeaderAuth(AdobeIdsResponse adobeConfig) {
        // OkHttp builds a Basic header from the application GUID as user name and an empty
        // password.
        return Credentials.basic(adobeConfig.getApplicationGuid(), "");
    }

    private <U> ObservableTransformer<U, U> applySchedulersObservable() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private <U> FlowableTransformer<U, U> applySchedulersFlowable() {
        return flowable -> flowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * subscribeOn puts the upstream work on the io pool; observeOn delivers results on the main
     * thread, so callers can touch UI directly.
     */
    private <U> SingleTransformer<U, U> applySchedulersSingle() {
        return single -> single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private CompletableTransformer applySchedulersCompletable() {
        return completable -> completable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Room's Single queries fail with EmptyResultSetException when no row matches; this turns only
     * that case into the given default and passes every other error through.
     */
    public <U> SingleTransformer<U, U> applyDefaultEntitySingle(U defaultValue) {
        return single -> single.onErrorResumeNext(throwable -> {
            if (throwable instanceof EmptyResultSetException) {
                return Single.just(defaultValue);
            }
            return Single.error(throwable);
        });
    }

    private void updateMenuList(List<? extends ConfigRegionResponse> configRegionList, String appName) {
        // A null or empty list leaves the stored menus for that app name untouched.
        if (configRegionList != null && configRegionList.size() > 0) {
            final List<ConfigMenuEntity> entityList = Converter.getConfigMenuEntityList(configRegionList, appName);
            database.getDbModel().insertConfigMenu(entityList);
        }
    }

    private void updatePlayerList(List<? extends PlayerResponse> playerResponses) {
        // Players are deleted first, so a null or empty list clears the table instead of keeping
        // stale entries.
        database.getDbModel().deletePlayers();
        if (playerResponses != null && playerResponses.size() > 0) {
            final List<PlayerEntity> entityList = Converter.getPlayerEntityList(playerResponses);
            database.getDbModel().insertPlayers(entityList);
        }
    }

    public Single<PlayerEntity> getPlayerByProviderId() {
        // The player lookup uses the provider ID in AppUtils and runs only after the region query
        // succeeds.
        return getRegionDbRaw()
                .flatMap(regionBase -> database.getDbModel().fetchPlayerEntity(AppUtils.getProviderId()))
                .compose(applySchedulersSingle());
    }

    /**
     * Re-reads the saved config for its device-zip timeout and starts a lookup immediately, then
     * once per timeout in milliseconds. flatMap lets a new lookup start while an earlier one is
     * still running.
     */
    public Flowable<String> getAddressFlowable(boolean enforceGps) {
        return Single.just(true)
                .observeOn(Schedulers.io())
                .flatMap(aBoolean -> getConfigRaw())
                .flatMapPublisher(configEntity -> Flowable.interval(0, configEntity.getDeviceZipTimeout(), TimeUnit.MILLISECONDS))
                .flatMap(aLong -> getAddressOneFlowable(enforceGps));
    }

    private Flowable<String> getAddressOneFlowable(boolean enforceGps) {
        // Location services are checked up front, so a disabled device fails with
        // LocationDisabledException before any update request is made.
        return Flowable.fromCallable(() -> {
            Timber.d("Check location enabled status");
            if (!LocationUtil.isLocationEnabled(appContext))
                throw new LocationDisabledException("Location is turned off");
            return true;
        })
                .flatMap(aBoolean -> {
                    Timber.d("find location in progress");
                    return rxLocation.location()
                            .updates(locationRequest, BackpressureStrategy.LATEST);
                })
                .map(location -> {
                    Timber.d("Location received: %s, provider %s", location.toString(), location.getProvider());
                    return location;
                })
                .map(lastLocation -> {
                    // A fix that BuildTypeApp reports as mocked ends the stream with
                    // LocationMockedException, which handleProgramMetaError maps to
                    // LOCATION_ERROR.
                    if (BuildTypeApp.isLocationMocked(lastLocation)) {
                        throw new LocationMockedException();
                    }
                    return lastLocation;
                })
                .subscribeOn(Schedulers.io())
                .flatMapSingle(lastLocation -> BuildTypeApp.getZipFromLocation(appContext, rxLocation, lastLocation));
    }

    private Single<List<RegionChannelEntity>> getChannelListDbRaw(String regionCode) {
        return database.getDbModel().fetchChannelList(regionCode);
    }

    public Single<List<RegionChannelEntity>> fetchChannelListSingle() {
        // observeOn io ahead of the database reads moves both the region and channel queries off
        // the subscribing thread; results return on the main thread.
        return Single.just(true)
                .observeOn(Schedulers.io())
                .flatMap(aBoolean -> getRegionDbRaw())
                .flatMap(regionBase -> getChannelListDbRaw(regionBase.getRegionCode()))
                .observeOn(AndroidSchedulers.mainThread());
    }

}
