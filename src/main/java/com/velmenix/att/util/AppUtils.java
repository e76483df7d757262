/*
 * Holds process-wide session state in static fields: the selected program, the candidate program
 * list, MVPD and provider ids and names, the hot device list and two version strings, plus
 * factories for the API client and database. A value exists only after some caller has run the
 * matching setter. Before that, getters return null, except the hot device list, which starts
 * empty, and getAdobeMvpdId, which throws MetaDataException. Every caller in the process shares
 * these fields, so the last setter call decides what every later getter sees.
 */
package com.velmenix.att.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.velmenix.att.BuildTypeApp;
import com.velmenix.att.data.base.ProgramBase;
import com.velmenix.att.data.db.AppDatabase;
import com.velmenix.att.data.db.entity.HotDeviceEntity;
import com.velmenix.att.data.remote.api.ApiB2C;
import com.velmenix.att.exception.MetaDataException;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

import timber.log.Timber;

public class AppUtils {
    public static final String TYPE_LIVE = "live";

    private static ProgramBase selectedProgram;

    private static String adobeMvpdId;
    private static String adobeMvpdProviderName;

    private static String selectedAdobeMvpdProviderName;
    private static String selectedAdobeMvpdProviderId;

    private static String providerId;

    private static List<ProgramBase> candidatePrograms;

    private static List<HotDeviceEntity> hotDeviceList = new ArrayList<>();

    private static String sportsnetVersionNumber;
    private static String rootsportsVersionNumber;

    /***
     * Building block
     ***/
    public static ApiB2C getDefaultApiB2C(Retrofit retrofit) {
        // Retrofit builds a new implementation of the ApiB2C interface on each call, using the
        // base URL and converters of the given Retrofit instance.
        return retrofit.create(ApiB2C.class);
    }

    public static AppDatabase getDefaultDb(Context context) {
        return AppDatabase.getDatabase(context);
    }

    public static void logInformation(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Converts pixels to density-independent pixels; for example 1920 px at density 2.0 gives
        // 960 dp.
        float dpHeight = metrics.heightPixels / metrics.density;
        float dpWidth = metrics.widthPixels / metrics.density;
        Timber.d("dpHeight:%s dpWidth:%s", dpHeight, dpWidth);
    }

    public static ProgramBase getSelectedProgram() {
        // Returns null when no program has been set; the channel code is logged only in the
        // non-null case.
        if (selectedProgram != null) {
            Timber.d("selectedProgram:%s", selectedProgram.getChannelCode());
        }
        return selectedProgram;
    }

    public static void setSelectedProgram(ProgramBase program) {
        Timber.d("program:%s", program);
        AppUtils.selectedProgram = program;
    }

    public static void setAdobeMvpdId(String mvpdId) {
        AppUtils.adobeMvpdId = mvpdId;
    }

    public static String getAdobeMvpdId() {
        if (adobeMvpdId == null) {
            // Fails fast instead of returning null, so setAdobeMvpdId must have run first; a set
            // id passes through BuildTypeApp.transformAdobeMvpdId before it is returned.
            throw new MetaDataException("adobeMvpdId is null");
        }
        return BuildTypeApp.transformAdobeMvpdId(adobeMvpdId);
    }

    public static void setSelectedAdobeMvpdProviderName(String providerName) {
        AppUtils.selectedAdobeMvpdProviderName = providerName;
    }

    public static String getSelectedAdobeMvpdProviderName() {
        return AppUtils.selectedAdobeMvpdProviderName;
    }

    public static void setSelectedAdobeMvpdProviderId(String providerId) {
        AppUtils.selectedAdobeMvpdProviderId = providerId;
    }

    public static String getSelectedAdobeMvpdProviderId() {
        return AppUtils.selectedAdobeMvpdProviderId;
    }

    public static void setAdobeMvpdProviderName(String providerName) {
        AppUtils.adobeMvpdProviderName = providerName;
    }

    public static String getAdobeMvpdProviderName() {
        return adobeMvpdProviderName;
    }

    public static void setHotDeviceList(List<HotDeviceEntity> hotDeviceList) {
        // The field keeps one list instance and setting copies entries into it, so a list obtained
        // earlier from getHotDeviceList sees the new entries. Passing that same instance back
        // empties it, because clear runs before addAll.
        AppUtils.hotDeviceList.clear();
        AppUtils.hotDeviceList.addAll(hotDeviceList);
    }

    public static List<HotDeviceEntity> getHotDeviceList() {
        // Returns the stored list itself, not a copy, so changes a caller makes to it change the
        // shared state.
        return hotDeviceList;
    }

    public static void setProviderId(String providerId) {
        AppUtils.providerId = providerId;
    }

    public static String getProviderId() {
        return providerId;
    }

    public static List<ProgramBase> getCandidatePrograms() {
        return candidatePrograms;
    }

    public static void setCandidatePrograms(List<ProgramBase> candidatePrograms) {
        AppUtils.candidatePrograms = candidatePrograms;
    }

    public static String getSportsnetVersionNumber() {
        return sportsnetVersionNumber;
    }

    public static void setSportsnetVersionNumber(String sportsnetVersionNumber) {
        AppUtils.sportsnetVersionNumber = sportsnetVersionNumber;
    }

    public static String getRootsportsVersionNumber() {
        return rootsportsVersionNumber;
    }

    public static void setRootsportsVersionNumber(String rootsportsVersionNumber) {
        AppUtils.rootsportsVersionNumber = rootsportsVersionNumber;
    }
}
