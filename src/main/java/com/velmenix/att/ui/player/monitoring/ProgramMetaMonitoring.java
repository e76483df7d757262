/*
 * Thin pass-through that gives BlackoutViewModel a program-meta monitor object. Each call returns
 * whatever periodic Flowable DataManager builds, with no state added here.
 */
package com.velmenix.att.ui.player.monitoring;

import android.util.Pair;

import com.velmenix.att.data.DataManager;
import com.velmenix.att.data.remote.response.ProgramMetaResponse;

import io.reactivex.Flowable;

import java.util.List;

class ProgramMetaMonitoring {

    private final DataManager dataManager;

    ProgramMetaMonitoring(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    Flowable<Pair<ProgramMetaResponse, List<ProgramMetaResponse>>> getPeriodicalProgramMetaFlow() {
        return dataManager.getPeriodicalProgramMetaFlow();
    }
}
