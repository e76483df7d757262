/*
 * Maps remote responses and base models into the db entity classes and builds the schedule
 * presenter. getSchedulePresenter runs a fixed pipeline over the response's program list. It sorts
 * by start then priority, drops ended programs, groups programs into start-time slots, collects
 * distinct end times, removes duplicates by program code and start, and groups the unique programs
 * again. Several helpers sort or remove from the list they receive in place, so the order of those
 * steps decides what each later step sees. Priority ranks Primary, then Alternate, then Alternate
 * (2nd), then any other value.
 */
package com.velmenix.att.util;

import com.velmenix.att.data.base.ConfigBase;
import com.velmenix.att.data.base.ConfigErrorBase;
import com.velmenix.att.data.base.ConfigMenuBase;
import com.velmenix.att.data.base.JwtBase;
import com.velmenix.att.data.base.ProgramBase;
import com.velmenix.att.data.base.RegionBase;
import com.velmenix.att.data.db.entity.ConfigEntity;
import com.velmenix.att.data.db.entity.ConfigErrorEntity;
import com.velmenix.att.data.db.entity.ConfigMenuEntity;
import com.velmenix.att.data.db.entity.HotDeviceEntity;
import com.velmenix.att.data.db.entity.JwtEntity;
import com.velmenix.att.data.db.entity.PlayerEntity;
import com.velmenix.att.data.db.entity.RegionEntity;
import com.velmenix.att.data.presenter.ScheduleChannelPresenter;
import com.velmenix.att.data.presenter.SchedulePresenter;
import com.velmenix.att.data.presenter.ScheduleTimePresenter;
import com.velmenix.att.data.remote.response.ConfigRegionResponse;
import com.velmenix.att.data.remote.response.ConfigResponse;
import com.velmenix.att.data.remote.response.PlayerResponse;
import com.velmenix.att.data.remote.response.ProgramMetaResponse;
import com.velmenix.att.data.remote.response.ProgramResponse;
import com.velmenix.att.data.remote.response.ScheduleResponse;
import com.velmenix.att.event.BusEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * Bunch of functions to converter
 */

public class Converter {
    /**
     * Priority strings as they appear in program data; compareProgramPriority ranks them in this
     * order, ahead of any other value.
     */
    public static final String PROGRAM_PRIORITY_PRIMARY = "Primary";
    public static final String PROGRAM_PRIORITY_ALTERNATE = "Alternate";
    public static final String PROGRAM_PRIORITY_ALTERNATE_2 = "Alternate (2nd)";

    public static SchedulePresenter getSchedulePresenter(ScheduleResponse scheduleResponse, long timeNow) {
        int currentTime = scheduleResponse.getCurrentTime();
        String region = scheduleResponse.getRegion();
        // Sorting first is required, because createScheduleTimeStartList groups only adjacent
        // programs with equal starts.
        sortProgramList(scheduleResponse.getProgramList());
        // A program is dropped only when its end is strictly before currentTime; with currentTime
        // 1000, an end of 999 is removed and an end of 1000 is kept.
        removePassedPrograms(currentTime, scheduleResponse.getProgramList());
        List<ScheduleTimePresenter> timeStartList = createScheduleTimeStartList(scheduleResponse.getProgramList(), scheduleResponse.getProgramList(), timeNow);
        // Must come after the start-ordered grouping above, since this call re-sorts the list it
        // receives by end time.
        List<ProgramResponse> programTimeEndList = createProgramTimeEndList(scheduleResponse.getProgramList());
        // When getProgramList hands back the list just sorted by end, the first copy kept for each
        // code and start is the one ending earliest, with priority order breaking ties, since both
        // sorts are stable.
        List<ProgramResponse> programUniqueList = removeDuplicatePrograms(scheduleResponse.getProgramList());
        // Deduplication runs in end-time order, so the unique list must be sorted by start and
        // priority again before it is grouped.
        sortProgramList(programUniqueList);
        // Grouping uses the unique programs, but candidates are looked up in the full list, so
        // every copy of a deduplicated program still appears among its candidates.
        List<ScheduleTimePresenter> timeStartUniqueList = createScheduleTimeStartList(programUniqueList, scheduleResponse.getProgramList(), timeNow);
        return new SchedulePresenter(currentTime, timeStartList, programTimeEndList, timeStartUniqueList, region);
    }

    public static RegionEntity getRegionEntity(RegionBase region) {
        return new RegionEntity(region.getRegionCode(), region.getRegionId(), region.getRegionName());
    }

    public static ConfigEntity getConfigEntity(ConfigBase config) {
        return new ConfigEntity(config.getProgramPollingDelay(), config.getDeviceZipTimeout());
    }

    public static List<ConfigErrorEntity> getConfigErrorEntityList(List<? extends ConfigErrorBase> configErrorList) {
        // The input must be non-null. Each error yields one entity, and an MVPD_AUTH_Z error also
        // yields a copy under the MVPD_AUTH_Z_PARTIALLY code, so both codes resolve to the same
        // title, icon, message and recovery.
        List<ConfigErrorEntity> configErrorEntityList = new ArrayList<>(configErrorList.size());
        for (ConfigErrorBase configError : configErrorList) {
            configErrorEntityList.add(new ConfigErrorEntity(configError.getCode(), configError.getTitle(), configError.getIcon(), configError.getMessage(), configError.getRecovery()));
            if (configError.getCode() == BusEvent.ErrorEvent.Type.MVPD_AUTH_Z.code) {
                configErrorEntityList.add(new ConfigErrorEntity(BusEvent.ErrorEvent.Type.MVPD_AUTH_Z_PARTIALLY.code, configError.getTitle(), configError.getIcon(), configError.getMessage(), configError.getRecovery()));
            }
        }
        return configErrorEntityList;
    }

    public static List<ConfigMenuEntity> getConfigMenuEntityList(List<? extends ConfigRegionResponse> configRegionList, String parentId) {
        List<ConfigMenuEntity> configMenuEntityList = new ArrayList<>();
        // A null region list gives an empty result after logging an error; otherwise every menu of
        // every region becomes one entity tagged with parentId and that region's code.
        if (configRegionList == null) {
            Timber.e("configMenuRegionList is null");
            return configMenuEntityList;
        }

        for (ConfigRegionResponse configMenuRegion : configRegionList) {
            for (ConfigMenuBase configMenu : configMenuRegion.getMenuRegion()) {
                ConfigMenuEntity configMenuEntity = new ConfigMenuEntity(parentId, configMenuRegion.getRegionCode(),
                        configMenu.getKey(), configMenu.getType(), configMenu.getName(),
                        configMenu.getUrl(), configMenu.getCaption(), configMenu.getData());
                configMenuEntityList.add(configMenuEntity);
            }
        }
        return configMenuEntityList;
    }

    public static List<HotDeviceEntity> getConfigHotDeviceListEntity(ConfigResponse config) {
        List<HotDeviceEntity> hotDeviceEntityList = new ArrayList<>();
        List<String> hotDeviceList = config.getHotDeviceList();

        if (hotDeviceList == null) {
            return hotDeviceEntityList;
        }

        for (String deviceCode : hotDeviceList) {
            HotDeviceEntity hotDeviceEntity = new HotDeviceEntity(deviceCode);
            hotDeviceEntityList.add(hotDeviceEntity);
        }
        return hotDeviceEntityList;
    }

    public static List<PlayerEntity> getPlayerEntityList(List<? extends PlayerResponse> playerList) {
        List<PlayerEntity> playerEntityList = new ArrayList<>();
        if (playerList == null) {
            Timber.e("Player list is null");
            return playerEntityList;
        }

        for (PlayerResponse player : playerList) {
            playerEntityList.add(new PlayerEntity(player.mvpdId, player.name, player.playerId));
        }
        return playerEntityList;
    }

    public static JwtEntity getJwtEntity(JwtBase jwtBase) {
        return new JwtEntity(jwtBase.getJwt());
    }

    public static Map<String, Object> stringArrayToObjectMap(List<String> list) {
        // The map serves as a set of the strings: values are placeholder objects and repeated
        // strings collapse, so ["a", "b", "a"] gives two keys. A null list gives an empty map.
        Map<String, Object> map = new HashMap<>();
        if (list == null) {
            return map;
        }

        for (String value : list) {
            map.put(value, new Object());
        }
        return map;
    }

    public static void sortProgramMetaList(List<ProgramMetaResponse> programMetaList) {
        if (programMetaList == null) {
            return;
        }

        Collections.sort(programMetaList, (o1, o2) -> compareProgramPriority(o1.getPriority(), o2.getPriority()));
    }

    public static List<ProgramBase> convertToProgramBaseList(List<ProgramResponse> programEntityListFilter) {
        // Copies into a new list typed as ProgramBase, so later changes to the returned list do
        // not affect the argument.
        return new ArrayList<>(programEntityListFilter);
    }

    /***
     * Helper
     ***/
    private static void sortProgramList(List<ProgramResponse> programTree) {
        if (programTree == null) {
            return;
        }

        Collections.sort(programTree, (o1, o2) ->
        {
            // The earlier start sorts first; equal starts are ordered by priority, so Primary
            // comes before Alternate within the same slot.
            int result = o1.getStart() - o2.getStart();
            if (result != 0) {
                return result;
            }
            return compareProgramPriority(o1.getPriority(), o2.getPriority());
        });
    }

    private static void removePassedPrograms(int currentTime, List<ProgramResponse> scheduleProgramList) {
        // Matches are collected first and removed in one removeAll call, so the indices stay valid
        // while the loop scans.
        List<ProgramResponse> removeList = new ArrayList<>();
        for (int i = 0; i < scheduleProgramList.size(); i++) {
            if (scheduleProgramList.get(i).getEnd() < currentTime) {
                removeList.add(scheduleProgramList.get(i));
            }
        }
        scheduleProgramList.removeAll(removeList);
    }

    private static List<ProgramResponse> removeDuplicatePrograms(List<ProgramResponse> programList) {
        List<ProgramResponse> uniqueList = new ArrayList<>();
        // Keeps the first occurrence of each program code and start pair, in input order; the
        // nested scan costs time proportional to the square of the list size.
        for (ProgramResponse program : programList) {
            boolean isContain = false;
            for (ProgramResponse uniqueProgram : uniqueList) {
                if (areProgramsEqual(program, uniqueProgram)) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain) {
                uniqueList.add(program);
            }
        }
        return uniqueList;
    }

    private static List<ProgramResponse> getDuplicatePrograms(ProgramResponse baseProgram, List<ProgramResponse> duplicateList) {
        List<ProgramResponse> programList = new ArrayList<>();
        // The base program matches itself if it is in the list, so a program with no other copies
        // gets a one-element candidate list.
        for (ProgramResponse program : duplicateList) {
            if (areProgramsEqual(baseProgram, program)) {
                programList.add(program);
            }
        }
        return programList;
    }

    private static boolean areProgramsEqual(ProgramResponse program1, ProgramResponse program2) {
        // Programs count as equal when code and start match, whatever their other fields; a null
        // program code throws here.
        return program1.getProgramCode().equals(program2.getProgramCode()) &&
                program1.getStart() == program2.getStart();
     }

    /**
     * Expects the list sorted by start time. Each run of equal starts becomes one time slot
     * holding one channel entry per program, whose candidates are its duplicates in allPrograms.
     */
    private static List<ScheduleTimePresenter> createScheduleTimeStartList(List<ProgramResponse> scheduleProgramList, List<ProgramResponse> allPrograms, long timeNow) {
        List<ScheduleTimePresenter> timeProgramsPresenterList = new ArrayList<>();
        // timeNow is read as seconds since the epoch and turned into a day of year once, then
        // shared by every channel entry.
        int timeNowDay = DateUtils.getTimeDayOfYear((int) timeNow);
        // The -1 starting value makes the first program open a new slot unless its own start is
        // -1.
        int lastProgramStart = -1;

        for (int i = 0; i < scheduleProgramList.size(); i++) {
            ProgramResponse programEntity = scheduleProgramList.get(i);

            List<ProgramResponse> duplicateProgramList = getDuplicatePrograms(programEntity, allPrograms);
            sortProgramList(duplicateProgramList);

            // A start equal to the previous program's start joins the last slot; starts 100, 100,
            // 200 give a slot at 100 with two channel entries and a slot at 200 with one.
            if (programEntity.getStart() == lastProgramStart) {
                (timeProgramsPresenterList.get(timeProgramsPresenterList.size() - 1)).getScheduleProgramList().add(
                        new ScheduleChannelPresenter(programEntity, duplicateProgramList, timeNowDay));
            } else {
                List<ScheduleChannelPresenter> channelsInTimeSlotModelList = new ArrayList<>();
                ScheduleChannelPresenter channelInTimeSlotModel = new ScheduleChannelPresenter(programEntity, duplicateProgramList, timeNowDay);
                channelsInTimeSlotModelList.add(channelInTimeSlotModel);

                // The slot's channel list is a CopyOnWriteArrayList, which accepts the later
                // appends from the branch above for programs sharing this start.
                ScheduleTimePresenter timeSlotModel = new ScheduleTimePresenter(programEntity.getStart(), new CopyOnWriteArrayList<>(channelsInTimeSlotModelList));
                timeProgramsPresenterList.add(timeSlotModel);
            }

            lastProgramStart = scheduleProgramList.get(i).getStart();
        }
        return timeProgramsPresenterList;
    }

    private static List<ProgramResponse> createProgramTimeEndList(List<ProgramResponse> scheduleProgramList) {
        // Sorts the given list in place by end time, so callers see the new order afterwards.
        Collections.sort(scheduleProgramList, (o1, o2) -> o1.getEnd() - o2.getEnd());
        List<ProgramResponse> timeEndsModel = new ArrayList<>();
        int lastProgramEnd = -1;
        for (ProgramResponse program : scheduleProgramList) {
            // Keeps only the first program of each distinct end: ends 300, 200, 300 sort to 200,
            // 300, 300 and yield the programs ending at 200 and the first ending at 300.
            if (program.getEnd() != lastProgramEnd) {
                timeEndsModel.add(program);
            }
            lastProgramEnd = program.getEnd();
        }
        return timeEndsModel;
    }

    private static int compareProgramPriority(String programPriority, String programPriorityCompare) {
        // Equal strings compare as 0, including two identical unknown values; a null first
        // argument throws at equals.
        if (programPriority.equals(programPriorityCompare)) {
            return 0;
        }

        // Each tier is checked on both sides before the next, so compare("Alternate", "Primary")
        // returns 1 and compare("Alternate (2nd)", "Other") returns -1; two different unknown
        // values fall through to 0.
        if (PROGRAM_PRIORITY_PRIMARY.equals(programPriority)) {
            return -1;
        }

        if (PROGRAM_PRIORITY_PRIMARY.equals(programPriorityCompare)) {
            return 1;
        }

        if (PROGRAM_PRIORITY_ALTERNATE.equals(programPriority)) {
            return -1;
        }

        if (PROGRAM_PRIORITY_ALTERNATE.equals(programPriorityCompare)) {
            return 1;
        }

        if (PROGRAM_PRIORITY_ALTERNATE_2.equals(programPriority)) {
            return -1;
        }

        if (PROGRAM_PRIORITY_ALTERNATE_2.equals(programPriorityCompare)) {
            return 1;
        }

        return 0;
    }

}
