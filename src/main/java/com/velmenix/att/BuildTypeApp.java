/*
 * Holds build-type hooks run at app start, plus small location and device checks. initTimber
 * plants a Crashlytics-backed Timber tree, and initCrashlytics starts Fabric and tags reports with
 * the build's git SHA and build time. logInformation puts a logging uncaught-exception handler in
 * front of the one already installed. The location helpers get a zip code by geocoding and report
 * mock fixes, and checkForSuBinary looks for an su file in a fixed list of directories. Several of
 * the other hooks return their input or a constant as is.
 */
package com.velmenix.att;

import android.content.Context;
import android.location.Location;

import com.crashlytics.android.Crashlytics;
import com.velmenix.att.app.App;
import com.velmenix.att.util.AppUtils;
import com.velmenix.att.util.LocationUtil;
import com.patloew.rxlocation.RxLocation;

import io.fabric.sdk.android.Fabric;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;

import okhttp3.OkHttpClient;

import timber.log.Timber;

public class BuildTypeApp {
  /**
   * 60 * 1000 = 60000 ms, so location updates are requested once a minute.
   */
  public static final long LOCATION_REQUEST_INTERVAL_MILLIS = 60 * 1000;
  public static final boolean USE_GEOCODER_DEFAULT = true;

  // SU tools
  public static final String[] suPaths = new String[] { "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/", "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/", "/system/usr/we-need-root/", "/system/xbin/" };

  public static void initTimber() {
    Timber.plant(new App.CrashlyticsTree());
  }

  /**
   * Fabric.with starts the Crashlytics kit before the two keys are set, so later crash reports
   * carry them.
   */
  public static void initCrashlytics(Context context) {
    Fabric.with(context, new Crashlytics());
    Crashlytics.setString("git sha", BuildConfig.GIT_SHA);
    Crashlytics.setString("build time", BuildConfig.BUILD_TIME);
  }

  public static void addInterceptors(OkHttpClient.Builder okBuilder) {
  }

  /**
   * The location must be non-null, because toString is called on it for the debug log before
   * geocoding.
   */
  public static Single<String> getZipFromLocation(Context context, RxLocation rxLocation, Location location) {
    Timber.d(location.toString());
    // Geocoding gets a zip code from lat/long
    return LocationUtil.getZipFromLocationGeocoder(rxLocation, location);
  }

  /**
   * Each suPaths entry ends with '/', so appending "su" gives a full file path such as
   * "/system/xbin/su". The loop does not stop at the first hit, so every su file found is logged,
   * and the result is true if any one exists.
   */
  public static boolean checkForSuBinary() {
    boolean suExists = false;
    for (String path : suPaths) {
      String suBinary = path + "su";
      if (new File(suBinary).exists()) {
        Timber.d("%s binary detected!", suBinary);
        suExists = true;
      }
    }
    return suExists;
  }

  public static String transformAdobeMvpdId(String mvpdId) {
    return mvpdId;
  }

  public static void initStetho(Context context) {
  }

  public static int transformZipExpiredDelay(int zipExpiredDelay) {
    return zipExpiredDelay;
  }

  public static void logInformation(Context context) {
    AppUtils.logInformation(context);
    // Uncaught exceptions from any thread go to Timber, then to the previously installed handler,
    // which reports the crash and ends the process.
    Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
      Timber.e(e, " ");
      // If no handler was installed before this one, the exception is only logged and the chain
      // stops here.
      if (previousHandler != null) {
        previousHandler.uncaughtException(thread, e);
      }
    });
  }

  public static boolean checkPlayerAdobe(BehaviorSubject<Boolean> playerAdobeCorrect) {
    return true;
  }

  public static String transformZipCode(String zipCode) {
    return zipCode;
  }

  /**
   * The flag comes from the platform Location object and is true when the fix was supplied by a
   * mock location provider.
   */
  public static boolean isLocationMocked(Location location) {
    return location.isFromMockProvider();
  }
}
