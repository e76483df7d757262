/*
 * This is the concrete database behind AppDatabase. It supplies the open helper whose delegate
 * creates, drops and checks twelve tables at schema version 20, the invalidation tracker over
 * those tables, a bulk clear, and lazy creation of the DAO. When the file opens, RoomOpenHelper
 * calls createAllTables for a new file. For an older file it runs the registered migrations and
 * then validateMigration. In both cases onOpen follows, which stores the database and starts
 * tracking. The same twelve table names appear in the create, drop, validate, tracker and clear
 * code, and all five lists have to change together.
 */
package com.velmenix.att.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.velmenix.att.data.db.dao.DbDao;
import com.velmenix.att.data.db.dao.DbDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The field is volatile so that the unlocked first read in getDbModel sees a fully built DAO
   * that another thread has published.
   */
  private volatile DbDao _dbDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 20 is the schema version RoomOpenHelper compares with the file's stored version to
    // decide between creating and migrating. The first of the two strings after the delegate is
    // the same value that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(20) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each column clause here has to agree with the matching TableInfo.Column in
        // validateMigration. For example, "region_id INTEGER NOT NULL" pairs with
        // Column("region_id", "INTEGER", true, 0), where true means not null and 0 means not part
        // of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RegionEntity` (`id` INTEGER NOT NULL, `region_code` TEXT, `region_id` INTEGER NOT NULL, `region_name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JwtEntity` (`id` INTEGER NOT NULL, `jwt` TEXT, PRIMARY KEY(`id`))");
        // ZipEntity's createdAt is INTEGER NOT NULL, while both zip text columns allow null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ZipEntity` (`id` INTEGER NOT NULL, `zipNew` TEXT, `createdAt` INTEGER NOT NULL, `zipOld` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConcurrencyMonitoringSessionEntity` (`id` INTEGER NOT NULL, `sessionToken` TEXT, `startDate` TEXT, `expiredTime` TEXT, `responseCode` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConfigEntity` (`id` INTEGER NOT NULL, `programPollingDelay` INTEGER NOT NULL, `deviceZipTimeout` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // ConfigErrorEntity is keyed on code instead of id, so rows with the same code replace or
        // collide with one another rather than being added.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConfigErrorEntity` (`code` INTEGER NOT NULL, `header` TEXT, `icon_class` TEXT, `body` TEXT, `recovery` TEXT, PRIMARY KEY(`code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdobeAuthEntity` (`id` INTEGER NOT NULL, `provider_id` TEXT, `provider_name` TEXT, PRIMARY KEY(`id`))");
        // ConfigMenuEntity and RegionChannelEntity use TEXT primary keys declared NOT NULL, so
        // each row needs a non-null string id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConfigMenuEntity` (`id` TEXT NOT NULL, `app_name` TEXT, `region` TEXT, `menu_key` TEXT, `type` TEXT, `name` TEXT, `url` TEXT, `caption` TEXT, `data` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RegionChannelEntity` (`id` TEXT NOT NULL, `region_code` TEXT, `channel_code` TEXT, `channel_name` TEXT, `priority` TEXT, `mvpd_resource_id` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppReferences` (`id` INTEGER NOT NULL, `is_read_user_agreement` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // HotDeviceEntity has a single column that is also its key, so a given device_info string
        // can appear at most once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HotDeviceEntity` (`device_info` TEXT NOT NULL, PRIMARY KEY(`device_info`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlayerEntity` (`mvpdId` TEXT NOT NULL, `name` TEXT, `playerId` TEXT, PRIMARY KEY(`mvpdId`))");
        // room_master_table holds the hash that RoomOpenHelper checks on later opens. INSERT OR
        // REPLACE keeps a single row even if this runs again on an existing table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c42ad34d7b227c4605246a74415ca854\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the twelve entity tables are dropped. room_master_table stays, and its row is
        // rewritten by the INSERT OR REPLACE when createAllTables runs.
        _db.execSQL("DROP TABLE IF EXISTS `RegionEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `JwtEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ZipEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ConcurrencyMonitoringSessionEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ConfigEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ConfigErrorEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `AdobeAuthEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ConfigMenuEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `RegionChannelEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `AppReferences`");
        _db.execSQL("DROP TABLE IF EXISTS `HotDeviceEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `PlayerEntity`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The null check covers the case where no callback list exists. The builder in AppDatabase
        // registers no callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before invalidation tracking starts and before the callbacks run,
        // so both can work through this RoomDatabase on the now-open file.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column records its name, its type affinity, whether it is NOT NULL, and its
        // position in the primary key (0 means not a key column). TableInfo.read loads the real
        // schema of the migrated file. equals compares columns, foreign keys and indices. The
        // tables are checked in creation order, and the first mismatch throws
        // IllegalStateException with the expected and found shapes, which fails the open.
        final HashMap<String, TableInfo.Column> _columnsRegionEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsRegionEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRegionEntity.put("region_code", new TableInfo.Column("region_code", "TEXT", false, 0));
        _columnsRegionEntity.put("region_id", new TableInfo.Column("region_id", "INTEGER", true, 0));
        _columnsRegionEntity.put("region_name", new TableInfo.Column("region_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegionEntity = new TableInfo("RegionEntity", _columnsRegionEntity, _foreignKeysRegionEntity, _indicesRegionEntity);
        // A table that a migration never created reads back with no columns, so it fails this
        // comparison as well.
        final TableInfo _existingRegionEntity = TableInfo.read(_db, "RegionEntity");
        if (! _infoRegionEntity.equals(_existingRegionEntity)) {
          throw new IllegalStateException("Migration didn't properly handle RegionEntity(com.velmenix.att.data.db.entity.RegionEntity).\n"
                  + " Expected:\n" + _infoRegionEntity + "\n"
                  + " Found:\n" + _existingRegionEntity);
        }
        // JwtEntity is expected to have exactly two columns: an INTEGER key id and a nullable jwt
        // text.
        final HashMap<String, TableInfo.Column> _columnsJwtEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsJwtEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsJwtEntity.put("jwt", new TableInfo.Column("jwt", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJwtEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJwtEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJwtEntity = new TableInfo("JwtEntity", _columnsJwtEntity, _foreignKeysJwtEntity, _indicesJwtEntity);
        final TableInfo _existingJwtEntity = TableInfo.read(_db, "JwtEntity");
        if (! _infoJwtEntity.equals(_existingJwtEntity)) {
          throw new IllegalStateException("Migration didn't properly handle JwtEntity(com.velmenix.att.data.db.entity.JwtEntity).\n"
                  + " Expected:\n" + _infoJwtEntity + "\n"
                  + " Found:\n" + _existingJwtEntity);
        }
        // If a migration added createdAt as a nullable column, it would differ here in the
        // not-null flag and the open would fail.
        final HashMap<String, TableInfo.Column> _columnsZipEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsZipEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsZipEntity.put("zipNew", new TableInfo.Column("zipNew", "TEXT", false, 0));
        _columnsZipEntity.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0));
        _columnsZipEntity.put("zipOld", new TableInfo.Column("zipOld", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZipEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZipEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZipEntity = new TableInfo("ZipEntity", _columnsZipEntity, _foreignKeysZipEntity, _indicesZipEntity);
        final TableInfo _existingZipEntity = TableInfo.read(_db, "ZipEntity");
        if (! _infoZipEntity.equals(_existingZipEntity)) {
          throw new IllegalStateException("Migration didn't properly handle ZipEntity(com.velmenix.att.data.db.entity.ZipEntity).\n"
                  + " Expected:\n" + _infoZipEntity + "\n"
                  + " Found:\n" + _existingZipEntity);
        }
        // Of the five columns, only id and responseCode are NOT NULL. The three text columns may
        // hold null.
        final HashMap<String, TableInfo.Column> _columnsConcurrencyMonitoringSessionEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsConcurrencyMonitoringSessionEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsConcurrencyMonitoringSessionEntity.put("sessionToken", new TableInfo.Column("sessionToken", "TEXT", false, 0));
        _columnsConcurrencyMonitoringSessionEntity.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0));
        _columnsConcurrencyMonitoringSessionEntity.put("expiredTime", new TableInfo.Column("expiredTime", "TEXT", false, 0));
        _columnsConcurrencyMonitoringSessionEntity.put("responseCode", new TableInfo.Column("responseCode", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConcurrencyMonitoringSessionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConcurrencyMonitoringSessionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConcurrencyMonitoringSessionEntity = new TableInfo("ConcurrencyMonitoringSessionEntity", _columnsConcurrencyMonitoringSessionEntity, _foreignKeysConcurrencyMonitoringSessionEntity, _indicesConcurrencyMonitoringSessionEntity);
        final TableInfo _existingConcurrencyMonitoringSessionEntity = TableInfo.read(_db, "ConcurrencyMonitoringSessionEntity");
        if (! _infoConcurrencyMonitoringSessionEntity.equals(_existingConcurrencyMonitoringSessionEntity)) {
          throw new IllegalStateException("Migration didn't properly handle ConcurrencyMonitoringSessionEntity(com.velmenix.att.data.db.entity.ConcurrencyMonitoringSessionEntity).\n"
                  + " Expected:\n" + _infoConcurrencyMonitoringSessionEntity + "\n"
                  + " Found:\n" + _existingConcurrencyMonitoringSessionEntity);
        }
        // Both numeric settings are NOT NULL. In SQLite, a migration that adds such a column with
        // ALTER TABLE has to give it a default value.
        final HashMap<String, TableInfo.Column> _columnsConfigEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsConfigEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsConfigEntity.put("programPollingDelay", new TableInfo.Column("programPollingDelay", "INTEGER", true, 0));
        _columnsConfigEntity.put("deviceZipTimeout", new TableInfo.Column("deviceZipTimeout", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfigEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfigEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfigEntity = new TableInfo("ConfigEntity", _columnsConfigEntity, _foreignKeysConfigEntity, _indicesConfigEntity);
        final TableInfo _existingConfigEntity = TableInfo.read(_db, "ConfigEntity");
        if (! _infoConfigEntity.equals(_existingConfigEntity)) {
          throw new IllegalStateException("Migration didn't properly handle ConfigEntity(com.velmenix.att.data.db.entity.ConfigEntity).\n"
                  + " Expected:\n" + _infoConfigEntity + "\n"
                  + " Found:\n" + _existingConfigEntity);
        }
        // The key position 1 is on code here, matching the PRIMARY KEY(`code`) clause in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsConfigErrorEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsConfigErrorEntity.put("code", new TableInfo.Column("code", "INTEGER", true, 1));
        _columnsConfigErrorEntity.put("header", new TableInfo.Column("header", "TEXT", false, 0));
        _columnsConfigErrorEntity.put("icon_class", new TableInfo.Column("icon_class", "TEXT", false, 0));
        _columnsConfigErrorEntity.put("body", new TableInfo.Column("body", "TEXT", false, 0));
        _columnsConfigErrorEntity.put("recovery", new TableInfo.Column("recovery", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfigErrorEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfigErrorEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfigErrorEntity = new TableInfo("ConfigErrorEntity", _columnsConfigErrorEntity, _foreignKeysConfigErrorEntity, _indicesConfigErrorEntity);
        final TableInfo _existingConfigErrorEntity = TableInfo.read(_db, "ConfigErrorEntity");
        if (! _infoConfigErrorEntity.equals(_existingConfigErrorEntity)) {
          throw new IllegalStateException("Migration didn't properly handle ConfigErrorEntity(com.velmenix.att.data.db.entity.ConfigErrorEntity).\n"
                  + " Expected:\n" + _infoConfigErrorEntity + "\n"
                  + " Found:\n" + _existingConfigErrorEntity);
        }
        // AdobeAuthEntity is checked for an INTEGER key and two nullable provider text columns.
        final HashMap<String, TableInfo.Column> _columnsAdobeAuthEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsAdobeAuthEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAdobeAuthEntity.put("provider_id", new TableInfo.Column("provider_id", "TEXT", false, 0));
        _columnsAdobeAuthEntity.put("provider_name", new TableInfo.Column("provider_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdobeAuthEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdobeAuthEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdobeAuthEntity = new TableInfo("AdobeAuthEntity", _columnsAdobeAuthEntity, _foreignKeysAdobeAuthEntity, _indicesAdobeAuthEntity);
        final TableInfo _existingAdobeAuthEntity = TableInfo.read(_db, "AdobeAuthEntity");
        if (! _infoAdobeAuthEntity.equals(_existingAdobeAuthEntity)) {
          throw new IllegalStateException("Migration didn't properly handle AdobeAuthEntity(com.velmenix.att.data.db.entity.AdobeAuthEntity).\n"
                  + " Expected:\n" + _infoAdobeAuthEntity + "\n"
                  + " Found:\n" + _existingAdobeAuthEntity);
        }
        // The capacity of 9 matches the nine columns. Only the TEXT id is not null and part of the
        // key.
        final HashMap<String, TableInfo.Column> _columnsConfigMenuEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsConfigMenuEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsConfigMenuEntity.put("app_name", new TableInfo.Column("app_name", "TEXT", false, 0));
        _columnsConfigMenuEntity.put("region", new TableInfo.Column("region", "TEXT", false, 0));
        _columnsConfigMenuEntity.put("menu_key", new TableInfo.Column("menu_key", "TEXT", false, 0));
        _columnsConfigMenuEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsConfigMenuEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsConfigMenuEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsConfigMenuEntity.put("caption", new TableInfo.Column("caption", "TEXT", false, 0));
        _columnsConfigMenuEntity.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfigMenuEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfigMenuEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfigMenuEntity = new TableInfo("ConfigMenuEntity", _columnsConfigMenuEntity, _foreignKeysConfigMenuEntity, _indicesConfigMenuEntity);
        final TableInfo _existingConfigMenuEntity = TableInfo.read(_db, "ConfigMenuEntity");
        if (! _infoConfigMenuEntity.equals(_existingConfigMenuEntity)) {
          throw new IllegalStateException("Migration didn't properly handle ConfigMenuEntity(com.velmenix.att.data.db.entity.ConfigMenuEntity).\n"
                  + " Expected:\n" + _infoConfigMenuEntity + "\n"
                  + " Found:\n" + _existingConfigMenuEntity);
        }
        // RegionChannelEntity, like ConfigMenuEntity, expects a TEXT key. The priority column is
        // stored as TEXT, not as a number.
        final HashMap<String, TableInfo.Column> _columnsRegionChannelEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsRegionChannelEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsRegionChannelEntity.put("region_code", new TableInfo.Column("region_code", "TEXT", false, 0));
        _columnsRegionChannelEntity.put("channel_code", new TableInfo.Column("channel_code", "TEXT", false, 0));
        _columnsRegionChannelEntity.put("channel_name", new TableInfo.Column("channel_name", "TEXT", false, 0));
        _columnsRegionChannelEntity.put("priority", new TableInfo.Column("priority", "TEXT", false, 0));
        _columnsRegionChannelEntity.put("mvpd_resource_id", new TableInfo.Column("mvpd_resource_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegionChannelEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegionChannelEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegionChannelEntity = new TableInfo("RegionChannelEntity", _columnsRegionChannelEntity, _foreignKeysRegionChannelEntity, _indicesRegionChannelEntity);
        final TableInfo _existingRegionChannelEntity = TableInfo.read(_db, "RegionChannelEntity");
        if (! _infoRegionChannelEntity.equals(_existingRegionChannelEntity)) {
          throw new IllegalStateException("Migration didn't properly handle RegionChannelEntity(com.velmenix.att.data.db.entity.RegionChannelEntity).\n"
                  + " Expected:\n" + _infoRegionChannelEntity + "\n"
                  + " Found:\n" + _existingRegionChannelEntity);
        }
        // The second column is INTEGER NOT NULL, so a migration that adds it has to give it a
        // default value.
        final HashMap<String, TableInfo.Column> _columnsAppReferences = new HashMap<String, TableInfo.Column>(2);
        _columnsAppReferences.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAppReferences.put("is_read_user_agreement", new TableInfo.Column("is_read_user_agreement", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppReferences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppReferences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppReferences = new TableInfo("AppReferences", _columnsAppReferences, _foreignKeysAppReferences, _indicesAppReferences);
        final TableInfo _existingAppReferences = TableInfo.read(_db, "AppReferences");
        if (! _infoAppReferences.equals(_existingAppReferences)) {
          throw new IllegalStateException("Migration didn't properly handle AppReferences(com.velmenix.att.data.db.entity.AppReferences).\n"
                  + " Expected:\n" + _infoAppReferences + "\n"
                  + " Found:\n" + _existingAppReferences);
        }
        // A single-entry map: device_info is both the only column and the whole key.
        final HashMap<String, TableInfo.Column> _columnsHotDeviceEntity = new HashMap<String, TableInfo.Column>(1);
        _columnsHotDeviceEntity.put("device_info", new TableInfo.Column("device_info", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHotDeviceEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHotDeviceEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHotDeviceEntity = new TableInfo("HotDeviceEntity", _columnsHotDeviceEntity, _foreignKeysHotDeviceEntity, _indicesHotDeviceEntity);
        final TableInfo _existingHotDeviceEntity = TableInfo.read(_db, "HotDeviceEntity");
        if (! _infoHotDeviceEntity.equals(_existingHotDeviceEntity)) {
          throw new IllegalStateException("Migration didn't properly handle HotDeviceEntity(com.velmenix.att.data.db.entity.HotDeviceEntity).\n"
                  + " Expected:\n" + _infoHotDeviceEntity + "\n"
                  + " Found:\n" + _existingHotDeviceEntity);
        }
        // PlayerEntity is keyed on mvpdId. Its name and playerId columns may be null.
        final HashMap<String, TableInfo.Column> _columnsPlayerEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsPlayerEntity.put("mvpdId", new TableInfo.Column("mvpdId", "TEXT", true, 1));
        _columnsPlayerEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPlayerEntity.put("playerId", new TableInfo.Column("playerId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayerEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayerEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayerEntity = new TableInfo("PlayerEntity", _columnsPlayerEntity, _foreignKeysPlayerEntity, _indicesPlayerEntity);
        final TableInfo _existingPlayerEntity = TableInfo.read(_db, "PlayerEntity");
        if (! _infoPlayerEntity.equals(_existingPlayerEntity)) {
          throw new IllegalStateException("Migration didn't properly handle PlayerEntity(com.velmenix.att.data.db.entity.PlayerEntity).\n"
                  + " Expected:\n" + _infoPlayerEntity + "\n"
                  + " Found:\n" + _existingPlayerEntity);
        }
      }
    }, "c42ad34d7b227c4605246a74415ca854", "83094e9ab3e008cafd8e825c76e46f27");
    // The helper configuration takes the file name from the builder (application_db in
    // AppDatabase) and routes every open through the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory only builds the helper. The file is opened, and the create or migrate path runs,
    // when a readable or writable database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers are notified only about tables listed here. A new table missing from this list
    // would change without any observer being told.
    return new InvalidationTracker(this, "RegionEntity","JwtEntity","ZipEntity","ConcurrencyMonitoringSessionEntity","ConfigEntity","ConfigErrorEntity","AdobeAuthEntity","ConfigMenuEntity","RegionChannelEntity","AppReferences","HotDeviceEntity","PlayerEntity");
  }

  @Override
  public void clearAllTables() {
    // Clearing does blocking disk work, so this throws when called on the main thread, unless the
    // builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All twelve deletes share one transaction. If any of them fails, endTransaction rolls back
      // and no table is left half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RegionEntity`");
      _db.execSQL("DELETE FROM `JwtEntity`");
      _db.execSQL("DELETE FROM `ZipEntity`");
      _db.execSQL("DELETE FROM `ConcurrencyMonitoringSessionEntity`");
      _db.execSQL("DELETE FROM `ConfigEntity`");
      _db.execSQL("DELETE FROM `ConfigErrorEntity`");
      _db.execSQL("DELETE FROM `AdobeAuthEntity`");
      _db.execSQL("DELETE FROM `ConfigMenuEntity`");
      _db.execSQL("DELETE FROM `RegionChannelEntity`");
      _db.execSQL("DELETE FROM `AppReferences`");
      _db.execSQL("DELETE FROM `HotDeviceEntity`");
      _db.execSQL("DELETE FROM `PlayerEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps run in finally, even after a failed delete. The checkpoint writes the
      // write-ahead log back into the main file, and its cursor is closed at once since only the
      // side effect matters. VACUUM then shrinks the file, but SQLite rejects VACUUM inside a
      // transaction, so it is skipped while an outer transaction is still open on this connection.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DbDao getDbModel() {
    // Once the DAO exists, this fast path returns it without taking the lock.
    if (_dbDao != null) {
      return _dbDao;
    } else {
      synchronized(this) {
        // The check is repeated under the lock because two threads may both have seen null above.
        // Only the first one to get the lock creates a DbDao_Impl, and both return that same
        // instance.
        if(_dbDao == null) {
          _dbDao = new DbDao_Impl(this);
        }
        return _dbDao;
      }
    }
  }
}
