/*
 * Declares the storage contract for the app's cached data: each read returns an RxJava Single or
 * Flowable of an entity, while every insert, save, remove and delete is a plain void call. Config,
 * zip, region, JWT, session and app-reference entities carry an id that defaults to 1 and are read
 * without a key. Menus, channels, players and errors are read by app and region, region code, mvpd
 * id or error code.
 */
package com.velmenix.att.data.db.dao;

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

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface DbDao {

    Single<ConfigEntity> fetchConfig();

    /**
     * Flowable form of fetchConfig: its type allows several emissions over time, where the Single
     * gives one value or an error.
     */
    Flowable<ConfigEntity> fetchConfigFlowable();

    /**
     * Looked up by appName, region and name, but entity ids are built from appName, region and
     * key, so name is not part of the id.
     */
    Single<ConfigMenuEntity> fetchConfigMenuEntity(String appName, String region, String name);

    /**
     * Matches the first two parts of the appName.region.key id that ConfigMenuEntity builds.
     */
    Single<List<ConfigMenuEntity>> fetchConfigMenuListEntity(String appName, String region);

    Flowable<ZipEntity> fetchZip();

    /**
     * Single counterpart of fetchZip for one-shot reads.
     */
    Single<ZipEntity> fetchSingleZip();

    Single<RegionEntity> fetchCurrentRegion();

    void removeZip();

    Single<JwtEntity> fetchJwt();

    Single<AdobeAuthEntity> fetchAdobeAuth();

    void deleteAdobeAuth();

    Single<AppReferences> fetchAppPreferences();

    Single<List<HotDeviceEntity>> selectHotDevices();

    Single<ConcurrencyMonitoringSessionEntity> fetchCMSession();

    void removeCMSession();

    Single<PlayerEntity> fetchPlayerEntity(String mvpdId);

    Single<ConfigErrorEntity> fetchConfigErrorEntity(int code);

    /**
     * The regionCode here is the first part of each RegionChannelEntity id.
     */
    Single<List<RegionChannelEntity>> fetchChannelList(String regionCode);

    void deleteHotDevices();

    void deletePlayers();

    void saveCMSession(ConcurrencyMonitoringSessionEntity cmSession);

    void insertPlayers(List<PlayerEntity> playerEntityList);

    void insertZip(ZipEntity zipEntity);

    void insertRegion(RegionEntity regionEntity);

    void insertJwt(JwtEntity jwtEntity);

    void insertConfig(ConfigEntity configEntity);

    void insertAdobeAuth(AdobeAuthEntity adobeAuthEntity);

    void insertConfigMenu(List<ConfigMenuEntity> configMenuList);

    void insertAppReference(AppReferences appReferences);

    void insertHotDeviceList(List<HotDeviceEntity> hotDevices);

    void insertRegionsChannelList(List<RegionChannelEntity> channelsList);

    void insertConfigErrors(List<ConfigErrorEntity> errorsList);
}
