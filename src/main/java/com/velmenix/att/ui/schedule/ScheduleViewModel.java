/*
 * Loads the region name and the program schedule for a chosen day. An authentication check and a
 * location permission decide whether the authorized (zip-based) or the unauthorized schedule
 * request is used. A stopwatch then emits STARTED and FINISHED events as program start and end
 * times pass. Results reach the UI through LiveData and observable fields, and loading state
 * through the base class progress calls. Playback runs user agreement check, then authentication,
 * then either login or an authorization, permission and metadata chain that opens the player.
 * Failures become sticky EventBus error events, some only after a logout.
 */
package com.velmenix.att.ui.schedule;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.EmptyResultSetException;

import com.velmenix.att.app.App;
import com.velmenix.att.base.BaseViewModel;
import com.velmenix.att.base.ProgressContext;
import com.velmenix.att.data.base.ProgramBase;
import com.velmenix.att.data.base.ZipBase;
import com.velmenix.att.data.db.entity.AppReferences;
import com.velmenix.att.data.db.entity.ConfigMenuEntity;
import com.velmenix.att.data.presenter.SchedulePresenter;
import com.velmenix.att.data.presenter.ScheduleTimePresenter;
import com.velmenix.att.data.remote.response.ProgramResponse;
import com.velmenix.att.event.BusEvent;
import com.velmenix.att.exception.MediaTokenException;
import com.velmenix.att.exception.MetaDataException;
import com.velmenix.att.exception.PreAuthorizedResourceException;
import com.velmenix.att.ui.player.monitoring.DeviceZipMonitoring;
import com.velmenix.att.util.ActivityUtils;
import com.velmenix.att.util.AppUtils;
import com.velmenix.att.util.DataContainerUtils;
import com.velmenix.att.util.DateUtils;
import com.velmenix.att.util.LocationUtil;
import com.velmenix.att.util.NetworkUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class ScheduleViewModel extends BaseViewModel {

  /**
   * Bound to the view: regionName comes from the region stored in the database, and dateSelected
   * holds the formatted day whose schedule is shown.
   */
  public final ObservableField<String> regionName = new ObservableField<>();
  public final ObservableField<String> dateSelected = new ObservableField<>();

  /**
   * Events collected by the current stopwatch run; cleared on each runStopwatch call and published
   * as this same list instance on every emission.
   */
  private List<DataContainerUtils.Four> updateTimeList = new ArrayList<>();
  private MutableLiveData<SchedulePresenter> scheduleLiveData = new MutableLiveData<>();
  private MutableLiveData<List<DataContainerUtils.Four>> scheduleTimeUpdatedLiveData =
      new MutableLiveData<>();
  private MutableLiveData<Boolean> loginIndicatorLiveData = new MutableLiveData<>();
  /**
   * Last authentication result seen; it starts false, so a first false result posts nothing to
   * loginIndicatorLiveData.
   */
  private boolean authorized = false;
  private boolean isWebViewVisible = false;
  public MutableLiveData<String> userAgreementText = new MutableLiveData<>();
  public ObservableField<Integer> userAgreementVisibility = new ObservableField<>(View.GONE);
  public ObservableField<String> userAgreementTitle = new ObservableField<>();

  private DeviceZipMonitoring deviceZipMonitoring;
  private Disposable stopwatchDisposable;
  private Disposable scheduleDisposable;
  /**
   * Handles for the current stopwatch, schedule and zip monitoring subscriptions; the zip
   * monitoring handle is kept outside compositeDisposable and is disposed only by
   * terminateDeviceZipMonitoring.
   */
  private Disposable zipMonitoringDisposable;
  private String webViewData;


  public ScheduleViewModel() {
    // Injection must come first, because DeviceZipMonitoring below is built from the injected
    // dataManager.
    App.appComponents().inject(this);
    deviceZipMonitoring = new DeviceZipMonitoring(dataManager);
  }

  public static class Factory implements ViewModelProvider.Factory {

    /**
     * Ignores modelClass and always returns a new ScheduleViewModel.
     */
    @Override
    public ScheduleViewModel create(Class modelClass) {
      return new ScheduleViewModel();
    }
  }

  /**
   * Reads the stored region, shows its name, then reloads today's schedule; the date label is set
   * to the current-day format separately from that query.
   */
  public void updateDate(Activity activity) {
    compositeDisposable.add(
        dataManager.getRegionDb()
            .subscribe(regionBase -> {
              this.regionName.set(regionBase.getRegionName());
              updateScheduleByCurrentDate(activity);
            }, throwable -> Timber.e(throwable, " ")));
    dateSelected.set(DateUtils.getFormatDateScheduleCurrent());
  }

  /**
   * Each emission of the zip monitor reloads today's schedule on the main thread; an error is
   * logged and ends the monitoring.
   */
  public void startDeviceZipMonitoring(Activity activity) {
    zipMonitoringDisposable = deviceZipMonitoring.startMonitoring()
        .toObservable()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(base -> updateScheduleByCurrentDate(activity), throwable -> Timber.e(throwable, " "));
  }

  /**
   * Requires startDeviceZipMonitoring to have run, since the stored handle is used directly.
   */
  public void terminateDeviceZipMonitoring() {
    Timber.d(" ");
    zipMonitoringDisposable.dispose();
  }

  public boolean isWebViewVisible() {
    return isWebViewVisible;
  }

  public void setWebViewVisible(boolean webViewVisible) {
    isWebViewVisible = webViewVisible;
  }

  /**
   * updateScheduleByCurrentDate passes Calendar-style values here, so month is zero-based (0 is
   * January).
   */
  public void updateDate(Activity activity, int year, int month, int day) {
    Date date = DateUtils.getDate(year, month, day);
    dateSelected.set(DateUtils.getFormatDateScheduleDay(date));
    subscribeSchedule(activity, date);
  }

  private void updateScheduleByCurrentDate(Activity activity) {
    // Splits the current moment into year, month and day so today goes through the same path as
    // any explicit date.
    Calendar calendar = DateUtils.getCalendarFromDate(new Date());
    updateDate(activity,
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH));
  }

  public MutableLiveData<SchedulePresenter> getScheduleLiveData() {
    return scheduleLiveData;
  }

  public MutableLiveData<List<DataContainerUtils.Four>> getScheduleTimeUpdatedLiveData() {
    return scheduleTimeUpdatedLiveData;
  }

  public MutableLiveData<Boolean> getLoginIndicatorLiveData() {
    return loginIndicatorLiveData;
  }

  /**
   * Tags stopwatch events as a program start or a program end.
   */
  enum ScheduleUpdate {
    STARTED,
    FINISHED
  }

  /**
   * date is in seconds, since both callers divide milliseconds by MILLIS_IN_SEC;
   * retrieveNonAuthSchedule passes a null zipBase.
   */
  private Single<SchedulePresenter> getScheduleTime(long date, ZipBase zipBase) {
    return dataManager.getScheduleRemote(date, zipBase);
  }

  /**
   * Takes only the first result of the continuous authentication check, records it and passes it
   * on, so the schedule chain runs once per call.
   */
  private Observable<Boolean> checkSingleAuth() {
    return dataManager.getRxAdobeAuthFlow()
        .checkAuthenticationContinuousFlow()
        .take(1)
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(isAuthorized -> {
          updateAuthorizedStatus(isAuthorized);
          return Observable.just(isAuthorized);
        });
  }

  /**
   * Same as checkSingleAuth without take(1): it keeps recording every later authentication result
   * for as long as the subscription lives.
   */
  private Observable<Boolean> startAuthMonitor() {
    return dataManager.getRxAdobeAuthFlow()
        .checkAuthenticationContinuousFlow()
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(isAuthorized -> {
          updateAuthorizedStatus(isAuthorized);
          return Observable.just(isAuthorized);
        });
  }

  public boolean getAuthorized() {
    return authorized;
  }

  /**
   * Posting only on change spares observers repeated identical values; setValue needs the main
   * thread, which both auth observables ensure with observeOn.
   */
  private void updateAuthorizedStatus(boolean isAuthorized) {
    Timber.d("AdobeModule authorized: %b", isAuthorized);
    if (authorized != isAuthorized) {
      authorized = isAuthorized;
      loginIndicatorLiveData.setValue(isAuthorized);
    }
  }

  /**
   * Removing the old handle from the CompositeDisposable also disposes it, so picking a new date
   * cancels the previous request and its auth monitor; nulling the time list first hides events of
   * the old day.
   */
  private void subscribeSchedule(Activity activity, Date date) {
    scheduleTimeUpdatedLiveData.setValue(null);
    if (scheduleDisposable != null) {
      compositeDisposable.remove(scheduleDisposable);
    }
    scheduleDisposable = checkSingleAuth()
        .flatMap(isAuthorized -> {
          // Authorized users go through an authorization request and a location permission prompt;
          // the zip-based schedule is fetched only if permission is granted, otherwise the
          // unauthorized request is used.
          if (isAuthorized) {
            return dataManager.getRxAdobeAuthFlow()
                .authorizationRequestFlow()
                .flatMap(resource -> LocationUtil.getPermissionFlow(new RxPermissions(activity)))
                .flatMap(isGranted -> {
                  if (isGranted) {
                    return retrieveAuthSchedule(date);
                  }
                  return retrieveNonAuthSchedule(date);
                });
          }
          return retrieveNonAuthSchedule(date);
        })
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable -> showProgress())
        .doOnError(error -> {
          hideProgress();
          handleError(error);
        })
        .flatMap(presenter -> {
          hideProgress();
          return startAuthMonitor();
        })
        .subscribe(
            status -> {
            },
            throwable -> {
              Timber.e(throwable, " ");
              if (!NetworkUtil.isOnline(appContext)) {
                EventBus.getDefault().postSticky(
                    new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.NO_INTERNET));
              }
            }
        );
    compositeDisposable.add(scheduleDisposable);
  }

  /**
   * Converts the date to seconds and fetches without a zip; the result is published and the
   * stopwatch restarted on the main thread.
   */
  private Observable<SchedulePresenter> retrieveNonAuthSchedule(Date date) {
    return getScheduleTime(
        date.getTime() / DateUtils.MILLIS_IN_SEC,
        null)
        .toObservable()
        .observeOn(AndroidSchedulers.mainThread())
        .map(this::updateSchedule);
  }

  private Observable<SchedulePresenter> retrieveAuthSchedule(Date date) {
    return dataManager.getZipBase()
        .doOnError(throwable -> dataManager.handleProgramMetaError(throwable))
        .flatMap(zipBase -> getScheduleTime(
            date.getTime() / DateUtils.MILLIS_IN_SEC,
            zipBase))
        .observeOn(AndroidSchedulers.mainThread())
        .map(this::updateSchedule)
        .toObservable();
  }


  /**
   * Both callers switch to the main thread first, which setValue requires.
   */
  private SchedulePresenter updateSchedule(SchedulePresenter presenter) {
    scheduleLiveData.setValue(presenter);
    runStopwatch(presenter);
    return presenter;
  }

  // Emits a STARTED/FINISHED event each time a program begins or ends, relative to the current time.
  private void runStopwatch(SchedulePresenter presenter) {
    // Dropping the previous subscription disposes its pending delays, so a reload never mixes
    // events from two schedules.
    updateTimeList.clear();
    if (stopwatchDisposable != null) {
      compositeDisposable.remove(stopwatchDisposable);
    }
    // An empty schedule leaves no stopwatch running and publishes nothing new.
    if (presenter.getScheduleTimeList().size() == 0) {
      return;
    }
    List<ScheduleTimePresenter> startTimes = new ArrayList<>(presenter.getScheduleTimeList());
    List<ProgramResponse> endTimes = presenter.getProgramTimeEndList();

    Observable<DataContainerUtils.Four<ScheduleUpdate, Integer, Integer, Object>> startTimeWatchObservable =
        Observable.range(0, startTimes.size())
            .map(i -> {
              int currentTime = presenter.getCurrentTime();
              int startTime = startTimes.get(i).getStartTime();
              int previousTime = 0;
              if (i > 0) {
                previousTime = startTimes.get(i - 1).getStartTime();
              }
              // Each delay is relative to the previous item, because concatMap starts a delay only
              // after the prior item is emitted; times already passed get 0 and fire at once.
              // Example: current 100 and starts 50, 120, 200 give delays 0, 120-50-50=20 and
              // 200-120-0=80, so events fire now, at time 120 and at time 200.
              int differenceTime =
                  Math.max(0, startTime - previousTime - Math.max(0, currentTime - previousTime));
              return new DataContainerUtils.Four<ScheduleUpdate, Integer, Integer, Object>(
                  ScheduleUpdate.STARTED, differenceTime, startTime, null);
            })
            .concatMap(item -> Observable.just(item).delay(item.second, TimeUnit.SECONDS));

    Observable<DataContainerUtils.Four<ScheduleUpdate, Integer, Integer, Object>> endTimeWatchObservable =
        Observable.range(0, endTimes.size())
            .map(i -> {
              int currentTime = presenter.getCurrentTime();
              int endTime = endTimes.get(i).getEnd();
              int previousTime = 0;
              if (i > 0) {
                previousTime = endTimes.get(i - 1).getEnd();
              }
              // Same arithmetic for end times, e.g. current 100 and ends 90, 150 give delays 0 and
              // 150-90-10=50, firing at time 150.
              int differenceTime =
                  Math.max(0, endTime - previousTime - Math.max(0, currentTime - previousTime));
              return new DataContainerUtils.Four<ScheduleUpdate, Integer, Integer, Object>(
                  ScheduleUpdate.FINISHED, differenceTime, endTime, null);
            })
            .concatMap(item -> Observable.just(item).delay(item.second, TimeUnit.SECONDS));

    // Start and end streams run side by side on RxJava's delay scheduler, so STARTED and FINISHED
    // events interleave by time; moving to the main thread keeps list changes and setValue on one
    // thread.
    stopwatchDisposable = Observable.merge(startTimeWatchObservable, endTimeWatchObservable)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            four -> {
              // Appends rather than replaces, so observers get every event since the schedule
              // loaded, already-passed ones included.
              updateTimeList.add(four);
              scheduleTimeUpdatedLiveData.setValue(updateTimeList);
            },
            throwable -> Timber.e(throwable, " ")
        );
    compositeDisposable.add(stopwatchDisposable);
  }

  /**
   * Opens the login screen for every status the authentication check emits, whatever its value,
   * with progress shown meanwhile.
   */
  public Observable<Boolean> showLogin(Activity activity) {
    return dataManager.getRxAdobeAuthFlow()
        .checkAuthenticationFlow()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable -> showProgress())
        .doOnComplete(() -> hideProgress())
        .doOnError(error -> hideProgress())
        .map(status -> {
              ActivityUtils.openActivityLogin(activity);
              return status;
            }
        );
  }

  /**
   * Emitted values are ignored; only errors matter and go through handleError.
   */
  public void subscribeShowPlayer(Activity activity) {
    compositeDisposable.add(
        showPlayer(activity).subscribe(
            programPair -> {
            },
            throwable -> handleError(throwable)
        )
    );
  }

  /**
   * Playback always starts with the user agreement check.
   */
  public void playProgram(Activity activity) {
    checkUserAgreement(activity);
  }

  /**
   * onComplete runs only after a successful logout, before the progress is hidden; on failure a
   * no-internet event is posted if offline.
   */
  public void logoutAdobe(Context context, Action onComplete) {
    dataManager.getRxAdobeAuthFlow()
        .logoutFlow(context)
        .doOnSubscribe(disposable -> showProgress())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            isLogout -> {
              if (onComplete != null) {
                onComplete.run();
              }
              Timber.d("Logout process done");
              hideProgress();
            },
            throwable -> {
              hideProgress();
              Timber.e(throwable);
              if (!NetworkUtil.isOnline(context)) {
                EventBus.getDefault().postSticky(
                    new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.NO_INTERNET));
              }
            }
        );
  }

  public void resetChannelData() {
    AppUtils.setSelectedProgram(null);
  }

  public String getWebViewData() {
    return webViewData;
  }

  public void setWebViewData(String webViewData) {
    this.webViewData = webViewData;
  }

  /**
   * Order: authorization request, checks of candidate programs and authorized resource ids,
   * location permission, schedule refresh, program metadata on the io scheduler, then the player
   * screen on the main thread.
   */
  private Observable<Object> showPlayer(Activity activity) {
    return dataManager.getRxAdobeAuthFlow()
        .authorizationRequestFlow()
        .doOnNext(resource -> {
          List<ProgramBase> programBases = AppUtils.getCandidatePrograms();
          // Throwing inside doOnNext turns these checks into stream errors, which hide the player
          // progress and reach the subscriber's error handler.
          if (programBases == null || programBases.isEmpty()) {
            throw new RuntimeException("Candidate selected programs are null");
          }
          if (dataManager.getAuthorizedMvpdResourceIdList() == null) {
            throw new RuntimeException("Authorized MvpdResourceIdList is null");
          }
        })
        .flatMap(resource -> LocationUtil.getPermissionFlow(new RxPermissions(activity))
            .map(isGranted -> {
              // Denial posts a sticky event and then fails the chain, so the metadata load and
              // player launch never run.
              if (!isGranted) {
                EventBus.getDefault().postSticky(
                    new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.PERMISSION_REQUEST_DENIED));
                throw new RuntimeException("PERMISSION REQUEST DENIED");
              }
              // A granted permission also refreshes the region and today's schedule.
              updateDate(activity);
              return isGranted;
            })
        )
        .observeOn(Schedulers.io())
        .flatMapSingle(status -> dataManager.getLocationProgramMetaSingle()
            .doOnError(throwable -> dataManager.handleProgramMetaError(throwable)))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable -> showProgress(ProgressContext.PLAYER))
        .doOnError(throwable -> hideProgress(ProgressContext.PLAYER))
        .map(programPair -> {
          hideProgress(ProgressContext.PLAYER);
          Timber.d("AuthZ done %s");
          ActivityUtils.openActivityPlayer(activity);
          return programPair;
        });
  }

  /**
   * No authorized resources, media token or metadata failures and an empty Room result log out
   * first and post their event from the logout callback; partial authorization posts at once with
   * an action builder; any other type is only logged.
   */
  private void handleError(Throwable throwable) {
    Timber.e(throwable);
    if (throwable instanceof PreAuthorizedResourceException) {
      PreAuthorizedResourceException exception = (PreAuthorizedResourceException) throwable;
      if (exception.isNoAuthorizedResources()) {
        logoutAdobe(appContext,
            () -> EventBus.getDefault().postSticky(
                new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.MVPD_AUTH_Z)));
      } else {
        EventBus.getDefault().postSticky(
            new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.MVPD_AUTH_Z_PARTIALLY,
                dataManager.createActionBuilderProgramError()));
      }
    } else if (throwable instanceof MediaTokenException || throwable instanceof MetaDataException) {
      logoutAdobe(appContext,
          () -> EventBus.getDefault().postSticky(
              new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.PROGRAM_IS_NOT_AVAILABLE)));
    } else if (throwable instanceof IOException) {
      // Only IOExceptions with exactly this message give a location error; other IO failures are
      // only logged.
      if ("grpc failed".equals(throwable.getMessage())) {
        EventBus.getDefault().postSticky(
            new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.LOCATION_ERROR));
      }
    } else if (throwable instanceof EmptyResultSetException) {
      logoutAdobe(appContext,
          () -> EventBus.getDefault().postSticky(
              new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.MVPD_AUTH_Z)));
    }
  }

  public void onClickUserAgreementNo(View view) {
    userAgreementVisibility.set(View.GONE);
  }

  /**
   * Stores an AppReferences built with 1 first; the dialog hides and authentication starts only
   * after that write succeeds.
   */
  public void onClickUserAgreementYes(View view) {
    compositeDisposable.add(
        dataManager.insertAppPrefRaw(new AppReferences(1))
            .subscribe(status -> {
              userAgreementVisibility.set(View.GONE);
              // startAdobeAuthFlow casts this context to Activity, so the view must belong to an
              // Activity.
              startAdobeAuthFlow(view.getContext());
            }, throwable -> Timber.e(throwable, " "))
    );
  }

  private void checkUserAgreement(Activity activity) {
    compositeDisposable.add(
        dataManager.fetchAppPref()
            .flatMap(appRef -> {
              // With a non-zero flag the text is empty, which skips straight to authentication.
              if (appRef.getIsReadUserAgreement() == 0) {
                return dataManager.getMenuDb("End User Acknowledgement")
                    .compose(dataManager.applyDefaultEntitySingle(
                        new ConfigMenuEntity(null, null, null, null, null, null, null, null)))
                    .map(config -> {
                      if (config.getAppName() == null) {
                        return "";
                      }
                      userAgreementVisibility.set(View.VISIBLE);
                      userAgreementTitle.set(config.getName());
                      return config.getData();
                    });
              }
              return Single.just("");
            })
            .subscribe(
                userAgreementTextData -> {
                  // Empty text starts authentication right away; otherwise the text is published
                  // and the flow waits for the Yes button.
                  if (TextUtils.isEmpty(userAgreementTextData)) {
                    startAdobeAuthFlow(activity);
                  } else {
                    userAgreementText.setValue(userAgreementTextData);
                  }
                }, throwable -> Timber.e(throwable, " ")));
  }

  /**
   * Needs an Activity context because of the casts below; unauthenticated users are sent to login,
   * authenticated ones into the player chain.
   */
  private void startAdobeAuthFlow(Context context) {
    compositeDisposable.add(
        dataManager.getRxAdobeAuthFlow()
            .checkAuthenticationFlow()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMap(isAuthenticated -> {
              if (!isAuthenticated) {
                return showLogin((Activity) context);
              }
              return showPlayer((Activity) context);
            })
            .subscribe(
                programPair -> {
                },
                throwable -> handleError(throwable)
            )
    );
  }
}
