/*
 * Stores and reads the app's local settings, region, token, session and lookup rows in an SQLite
 * database, through Room and RxJava. Every table is written with an INSERT OR REPLACE adapter that
 * maps an entity's getters to numbered statement slots. Each write and each clear runs inside its
 * own transaction on the shared RoomDatabase. Reads are deferred: a Single or Flowable wraps a
 * Callable that opens a cursor, copies columns into a new entity by column name, and closes the
 * cursor. Single-row reads ask only for the row with id 1, so a saved row is found by them only
 * when its id is 1.
 */
package com.velmenix.att.data.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The insertion adapter fields are declared without a type argument, so calling insert on them is
 * an unchecked call; this annotation silences those warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public final class DbDao_Impl implements DbDao {
  /**
   * Shared database handle used by every adapter, prepared statement and query in this class; all
   * transactions below begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Each insertion adapter field holds one reusable INSERT OR REPLACE statement for a single
   * table; the statement is compiled on first use and rebound for every entity passed to insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRegionEntity;

  private final EntityInsertionAdapter __insertionAdapterOfRegionChannelEntity;

  private final EntityInsertionAdapter __insertionAdapterOfJwtEntity;

  private final EntityInsertionAdapter __insertionAdapterOfConfigEntity;

  private final EntityInsertionAdapter __insertionAdapterOfConfigErrorEntity;

  private final EntityInsertionAdapter __insertionAdapterOfHotDeviceEntity;

  private final EntityInsertionAdapter __insertionAdapterOfZipEntity;

  private final EntityInsertionAdapter __insertionAdapterOfConfigMenuEntity;

  private final EntityInsertionAdapter __insertionAdapterOfConcurrencyMonitoringSessionEntity;

  private final EntityInsertionAdapter __insertionAdapterOfAdobeAuthEntity;

  private final EntityInsertionAdapter __insertionAdapterOfAppReferences;

  private final EntityInsertionAdapter __insertionAdapterOfPlayerEntity;

  /**
   * Each of these shared statements wraps one fixed DELETE with no parameters, so one compiled
   * statement can be acquired, run and released again on every call of its delete method.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteHotDevices;

  private final SharedSQLiteStatement __preparedStmtOfRemoveZip;

  private final SharedSQLiteStatement __preparedStmtOfRemoveCMSession;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAdobeAuth;

  private final SharedSQLiteStatement __preparedStmtOfDeletePlayers;

  /**
   * Only builds the adapter and statement objects; no SQL runs and nothing is compiled here, so
   * constructing the DAO costs nothing until a method is called.
   */
  public DbDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRegionEntity = new EntityInsertionAdapter<RegionEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list fixes the bind slot numbers below: id is slot 1,
        // region_code slot 2, region_id slot 3, region_name slot 4.
        return "INSERT OR REPLACE INTO `RegionEntity`(`id`,`region_code`,`region_id`,`region_name`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegionEntity value) {
        // id is bound directly as a number; a primitive field cannot be null, so there is no null
        // branch for it, unlike the string fields.
        stmt.bindLong(1, value.id);
        // A null string is bound with bindNull instead of being passed to bindString, so the
        // column receives SQL NULL; the same pattern repeats for every nullable string field in
        // this class.
        if (value.getRegionCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRegionCode());
        }
        // region_id comes from a primitive getter and is always bound as a number, so a region
        // never stores NULL here.
        stmt.bindLong(3, value.getRegionId());
        if (value.getRegionName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRegionName());
        }
      }
    };
    this.__insertionAdapterOfRegionChannelEntity = new EntityInsertionAdapter<RegionChannelEntity>(__db) {
      @Override
      public String createQuery() {
        // Six string slots in this order; the getter getMvpdId feeds the column mvpd_resource_id,
        // and fetchChannelList reads that column back into the same property.
        return "INSERT OR REPLACE INTO `RegionChannelEntity`(`id`,`region_code`,`channel_code`,`channel_name`,`priority`,`mvpd_resource_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegionChannelEntity value) {
        // The key here is a string that may be null; it is bound as NULL in that case rather than
        // rejected.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getRegionCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRegionCode());
        }
        if (value.getChannelCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChannelCode());
        }
        if (value.getChannelName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChannelName());
        }
        // priority is stored as text, not a number, so any ordering on it by SQLite would compare
        // strings, where "10" sorts before "9".
        if (value.getPriority() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPriority());
        }
        if (value.getMvpdId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMvpdId());
        }
      }
    };
    this.__insertionAdapterOfJwtEntity = new EntityInsertionAdapter<JwtEntity>(__db) {
      @Override
      public String createQuery() {
        // Two columns only; fetchJwt later reads the row whose id is 1, so a token saved under any
        // other id is not returned by it.
        return "INSERT OR REPLACE INTO `JwtEntity`(`id`,`jwt`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JwtEntity value) {
        stmt.bindLong(1, value.id);
        if (value.getJwt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getJwt());
        }
      }
    };
    this.__insertionAdapterOfConfigEntity = new EntityInsertionAdapter<ConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // All three values are numbers with no null branch, so a config row never holds NULL in
        // these columns.
        return "INSERT OR REPLACE INTO `ConfigEntity`(`id`,`programPollingDelay`,`deviceZipTimeout`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigEntity value) {
        stmt.bindLong(1, value.id);
        // A config built with a polling delay of 30 and a zip timeout of 60 binds 30 into slot 2
        // and 60 into slot 3, after its id in slot 1.
        stmt.bindLong(2, value.getProgramPollingDelay());
        stmt.bindLong(3, value.getDeviceZipTimeout());
      }
    };
    this.__insertionAdapterOfConfigErrorEntity = new EntityInsertionAdapter<ConfigErrorEntity>(__db) {
      @Override
      public String createQuery() {
        // Column names differ from the getters that fill them: getTitle goes to header, getIcon to
        // icon_class and getMessage to body; fetchConfigErrorEntity uses the same pairs when
        // reading back.
        return "INSERT OR REPLACE INTO `ConfigErrorEntity`(`code`,`header`,`icon_class`,`body`,`recovery`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigErrorEntity value) {
        // The numeric code is bound first and is the column fetchConfigErrorEntity filters on.
        stmt.bindLong(1, value.getCode());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getRecovery() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRecovery());
        }
      }
    };
    this.__insertionAdapterOfHotDeviceEntity = new EntityInsertionAdapter<HotDeviceEntity>(__db) {
      @Override
      public String createQuery() {
        // The table is written with a single column, device_info; every value put here comes from
        // that one getter.
        return "INSERT OR REPLACE INTO `HotDeviceEntity`(`device_info`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HotDeviceEntity value) {
        if (value.getDeviceInfo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceInfo());
        }
      }
    };
    this.__insertionAdapterOfZipEntity = new EntityInsertionAdapter<ZipEntity>(__db) {
      @Override
      public String createQuery() {
        // getZipCodeNew fills zipNew and getZipCodeOld fills zipOld; createdAt sits between them
        // in slot 3.
        return "INSERT OR REPLACE INTO `ZipEntity`(`id`,`zipNew`,`createdAt`,`zipOld`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZipEntity value) {
        stmt.bindLong(1, value.id);
        if (value.getZipCodeNew() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getZipCodeNew());
        }
        // createdAt is bound as a 64-bit value and is read back with getLong, so its full range
        // round-trips.
        stmt.bindLong(3, value.getCreatedAt());
        if (value.getZipCodeOld() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getZipCodeOld());
        }
      }
    };
    this.__insertionAdapterOfConfigMenuEntity = new EntityInsertionAdapter<ConfigMenuEntity>(__db) {
      @Override
      public String createQuery() {
        // Nine slots in this order; getKey feeds the column menu_key, which the two menu reads map
        // back into the same property.
        return "INSERT OR REPLACE INTO `ConfigMenuEntity`(`id`,`app_name`,`region`,`menu_key`,`type`,`name`,`url`,`caption`,`data`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigMenuEntity value) {
        // The menu id is a nullable string and, when null, is bound as NULL like the other text
        // fields.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getAppName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppName());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRegion());
        }
        if (value.getKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKey());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        if (value.getCaption() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCaption());
        }
        if (value.getData() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getData());
        }
      }
    };
    this.__insertionAdapterOfConcurrencyMonitoringSessionEntity = new EntityInsertionAdapter<ConcurrencyMonitoringSessionEntity>(__db) {
      @Override
      public String createQuery() {
        // startDate and expiredTime are stored as text exactly as the getters return them; nothing
        // here parses or checks them as dates.
        return "INSERT OR REPLACE INTO `ConcurrencyMonitoringSessionEntity`(`id`,`sessionToken`,`startDate`,`expiredTime`,`responseCode`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          ConcurrencyMonitoringSessionEntity value) {
        stmt.bindLong(1, value.id);
        if (value.getSessionToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSessionToken());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStartDate());
        }
        if (value.getExpiredTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExpiredTime());
        }
        // responseCode is a primitive and is always bound as a number, so a session row never
        // carries NULL in that column.
        stmt.bindLong(5, value.getResponseCode());
      }
    };
    this.__insertionAdapterOfAdobeAuthEntity = new EntityInsertionAdapter<AdobeAuthEntity>(__db) {
      @Override
      public String createQuery() {
        // Provider id and name are both nullable text; deleteAdobeAuth and fetchAdobeAuth touch
        // only the row with id 1.
        return "INSERT OR REPLACE INTO `AdobeAuthEntity`(`id`,`provider_id`,`provider_name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdobeAuthEntity value) {
        stmt.bindLong(1, value.id);
        if (value.getProviderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProviderId());
        }
        if (value.getProviderName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProviderName());
        }
      }
    };
    this.__insertionAdapterOfAppReferences = new EntityInsertionAdapter<AppReferences>(__db) {
      @Override
      public String createQuery() {
        // A single flag row: the id and one integer column; fetchAppPreferences reads it back only
        // from id 1.
        return "INSERT OR REPLACE INTO `AppReferences`(`id`,`is_read_user_agreement`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppReferences value) {
        stmt.bindLong(1, value.id);
        // The agreement flag is stored as an integer, such as 0 or 1, rather than as a boolean
        // type, since SQLite has none.
        stmt.bindLong(2, value.getIsReadUserAgreement());
      }
    };
    this.__insertionAdapterOfPlayerEntity = new EntityInsertionAdapter<PlayerEntity>(__db) {
      @Override
      public String createQuery() {
        // mvpdId is the first column and the one fetchPlayerEntity matches on; getName and
        // getPlayerId fill the other two.
        return "INSERT OR REPLACE INTO `PlayerEntity`(`mvpdId`,`name`,`playerId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayerEntity value) {
        if (value.getMvpdId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMvpdId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPlayerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlayerId());
        }
      }
    };
    // Clears the whole hot device table; there is no WHERE clause, so every row goes.
    this.__preparedStmtOfDeleteHotDevices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "delete from HotDeviceEntity";
        return _query;
      }
    };
    // Removes every zip row, not just id 1; a fetchZip Flowable watching the table then reruns and
    // finds no row.
    this.__preparedStmtOfRemoveZip = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "delete from ZipEntity";
        return _query;
      }
    };
    // Empties the session table entirely, so a following fetchCMSession fails with an empty result
    // until a new session is saved.
    this.__preparedStmtOfRemoveCMSession = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "delete from ConcurrencyMonitoringSessionEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAdobeAuth = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the row with id 1 is removed; rows stored under other ids stay in the table.
        String _query = "delete from AdobeAuthEntity where id = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlayers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all player rows, so fetchPlayerEntity fails for every mvpdId until players are
        // inserted again.
        String _query = "delete from PlayerEntity";
        return _query;
      }
    };
  }

  /**
   * Writes one region row; a row already stored under the same key is replaced rather than causing
   * a conflict error.
   */
  @Override
  public void insertRegion(RegionEntity region) {
    // The insert runs in its own transaction so that a failure leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRegionEntity.insert(region);
      // Marks the transaction for commit; only reached when insert returned without throwing.
      __db.setTransactionSuccessful();
    } finally {
      // Ending in finally commits if the success mark was set and rolls back otherwise, such as
      // after an exception from insert, so the transaction is never left open.
      __db.endTransaction();
    }
  }

  /**
   * All channels in the list are written in one transaction, so it is all or nothing: with three
   * entries, a failure on the second leaves none of the three stored. An empty list commits
   * without writing anything.
   */
  @Override
  public void insertRegionsChannelList(List<RegionChannelEntity> regionChannelEntityList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfRegionChannelEntity.insert(regionChannelEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Saves the token row; a later fetchJwt returns it only when the entity's id is 1.
   */
  @Override
  public void insertJwt(JwtEntity jwtEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfJwtEntity.insert(jwtEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Saves one config row; any subscriber of fetchConfigFlowable is told that ConfigEntity changed
   * and rereads it once the commit is done.
   */
  @Override
  public void insertConfig(ConfigEntity config) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfConfigEntity.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores a batch of error definitions atomically; an entry whose key matches a stored row
   * replaces that row.
   */
  @Override
  public void insertConfigErrors(List<ConfigErrorEntity> configErrors) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfConfigErrorEntity.insert(configErrors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the batch in one transaction; this method does not clear old rows first, that is left
   * to deleteHotDevices.
   */
  @Override
  public void insertHotDeviceList(List<HotDeviceEntity> hotDeviceEntityList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfHotDeviceEntity.insert(hotDeviceEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Saves a zip row; the fetchZip Flowable reruns after the commit and emits the new row when its
   * id is 1.
   */
  @Override
  public void insertZip(ZipEntity zipEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfZipEntity.insert(zipEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all menu entries atomically, so a failure part way stores none of the batch.
   */
  @Override
  public void insertConfigMenu(List<ConfigMenuEntity> configMenuEntityList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfConfigMenuEntity.insert(configMenuEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores one session row; fetchCMSession reads it back only from id 1.
   */
  @Override
  public void saveCMSession(ConcurrencyMonitoringSessionEntity session) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfConcurrencyMonitoringSessionEntity.insert(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Saves provider data; deleteAdobeAuth later removes only the row with id 1.
   */
  @Override
  public void insertAdobeAuth(AdobeAuthEntity adobeAuthEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdobeAuthEntity.insert(adobeAuthEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Saves the flag row; an existing row with the same id is replaced, so the latest value wins.
   */
  @Override
  public void insertAppReference(AppReferences appReferences) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppReferences.insert(appReferences);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes every player in one transaction; two entries with the same key leave only the later one
   * stored.
   */
  @Override
  public void insertPlayers(List<PlayerEntity> entityList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayerEntity.insert(entityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The shared statement is taken before the transaction begins and is handed back only after it
   * ends, so no other caller reuses it while it is running.
   */
  @Override
  public void deleteHotDevices() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHotDevices.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; the count is discarded, so
      // clearing an already empty table looks the same to the caller as clearing a full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction in the same finally block, so the statement is
      // returned for reuse even when the delete throws.
      __preparedStmtOfDeleteHotDevices.release(_stmt);
    }
  }

  /**
   * Same acquire, run in a transaction, release cycle as deleteHotDevices, applied to the zip
   * table.
   */
  @Override
  public void removeZip() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveZip.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveZip.release(_stmt);
    }
  }

  /**
   * Clears every session row in one transaction; the count of deleted rows is not reported.
   */
  @Override
  public void removeCMSession() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveCMSession.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveCMSession.release(_stmt);
    }
  }

  /**
   * Deletes only the row with id 1, inside its own transaction, returning the statement
   * afterwards.
   */
  @Override
  public void deleteAdobeAuth() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAdobeAuth.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAdobeAuth.release(_stmt);
    }
  }

  /**
   * Clears all player rows in one transaction, then hands the shared statement back.
   */
  @Override
  public void deletePlayers() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlayers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePlayers.release(_stmt);
    }
  }

  /**
   * Reads the region stored under id 1; the query runs only when the returned Single is
   * subscribed, not when this method is called.
   */
  @Override
  public Single<RegionEntity> fetchCurrentRegion() {
    final String _sql = "select * from RegionEntity where id = 1";
    // The query object is taken from Room's pool now, with zero arguments, and is reused by every
    // subscription of this Single until it is released.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each subscription runs call again on the subscribing thread, so two subscriptions run the
    // query twice and produce two separate entities.
    return Single.fromCallable(new Callable<RegionEntity>() {
      @Override
      public RegionEntity call() throws Exception {
        // Room refuses to run a query on the main thread unless the database was built to allow
        // it, so subscribers need a background scheduler.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are located by name, so their order in the table does not matter; a missing
          // column throws IllegalArgumentException and the Single fails.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfRegionCode = _cursor.getColumnIndexOrThrow("region_code");
          final int _cursorIndexOfRegionId = _cursor.getColumnIndexOrThrow("region_id");
          final int _cursorIndexOfRegionName = _cursor.getColumnIndexOrThrow("region_name");
          final RegionEntity _result;
          // Only the first row is read; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpRegionCode;
            _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
            final int _tmpRegionId;
            _tmpRegionId = _cursor.getInt(_cursorIndexOfRegionId);
            final String _tmpRegionName;
            _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
            _result = new RegionEntity(_tmpRegionCode,_tmpRegionId,_tmpRegionName);
            // The id is not a constructor argument, so it is set on the new object after
            // construction.
            _result.id = _cursor.getInt(_cursorIndexOfId);
          } else {
            _result = null;
          }
          // With no row under id 1 the Single fails with EmptyResultSetException instead of
          // emitting null, which RxJava would not allow.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when a column lookup or the empty check
          // throws.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this Callable is garbage collected, since it must
      // stay usable for later subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists every channel whose region_code equals the argument; an empty list, not an error, is
   * emitted when nothing matches.
   */
  @Override
  public Single<List<RegionChannelEntity>> fetchChannelList(String regionCode) {
    final String _sql = "select * from RegionChannelEntity where region_code = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code is bound as NULL, and region_code = NULL is never true in SQL, so a null
    // argument always yields an empty list.
    if (regionCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, regionCode);
    }
    return Single.fromCallable(new Callable<List<RegionChannelEntity>>() {
      @Override
      public List<RegionChannelEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfRegionCode = _cursor.getColumnIndexOrThrow("region_code");
          final int _cursorIndexOfChannelCode = _cursor.getColumnIndexOrThrow("channel_code");
          final int _cursorIndexOfChannelName = _cursor.getColumnIndexOrThrow("channel_name");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfMvpdId = _cursor.getColumnIndexOrThrow("mvpd_resource_id");
          // The list is pre-sized from the cursor's row count: ten matching rows give a list of
          // capacity ten, filled by the loop below.
          final List<RegionChannelEntity> _result = new ArrayList<RegionChannelEntity>(_cursor.getCount());
          // moveToNext starts from before the first row, so the first call lands on row one and
          // the loop ends after the last.
          while(_cursor.moveToNext()) {
            final RegionChannelEntity _item;
            final String _tmpRegionCode;
            _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
            final String _tmpChannelCode;
            _tmpChannelCode = _cursor.getString(_cursorIndexOfChannelCode);
            final String _tmpChannelName;
            _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
            final String _tmpPriority;
            _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
            final String _tmpMvpdId;
            _tmpMvpdId = _cursor.getString(_cursorIndexOfMvpdId);
            _item = new RegionChannelEntity(_tmpRegionCode,_tmpChannelCode,_tmpChannelName,_tmpPriority,_tmpMvpdId);
            // This id is a string column, read with getString, unlike the numeric ids of the
            // single-row tables.
            _item.id = _cursor.getString(_cursorIndexOfId);
            _result.add(_item);
          }
          // Zero matches give an empty list, which the Single emits normally.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads the token row with id 1; the Single fails with EmptyResultSetException when no token has
   * been saved.
   */
  @Override
  public Single<JwtEntity> fetchJwt() {
    final String _sql = "select * from JwtEntity where id = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<JwtEntity>() {
      @Override
      public JwtEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfJwt = _cursor.getColumnIndexOrThrow("jwt");
          final JwtEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpJwt;
            _tmpJwt = _cursor.getString(_cursorIndexOfJwt);
            _result = new JwtEntity(_tmpJwt);
            _result.id = _cursor.getInt(_cursorIndexOfId);
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot read of the config row with id 1; unlike fetchConfigFlowable it fails when the row is
   * absent.
   */
  @Override
  public Single<ConfigEntity> fetchConfig() {
    final String _sql = "select * from ConfigEntity where id = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<ConfigEntity>() {
      @Override
      public ConfigEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfProgramPollingDelay = _cursor.getColumnIndexOrThrow("programPollingDelay");
          final int _cursorIndexOfDeviceZipTimeout = _cursor.getColumnIndexOrThrow("deviceZipTimeout");
          final ConfigEntity _result;
          if(_cursor.moveToFirst()) {
            final int _tmpProgramPollingDelay;
            _tmpProgramPollingDelay = _cursor.getInt(_cursorIndexOfProgramPollingDelay);
            final int _tmpDeviceZipTimeout;
            _tmpDeviceZipTimeout = _cursor.getInt(_cursorIndexOfDeviceZipTimeout);
            _result = new ConfigEntity(_tmpProgramPollingDelay,_tmpDeviceZipTimeout);
            _result.id = _cursor.getInt(_cursorIndexOfId);
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Watching version of fetchConfig: it emits the current row and emits again after each committed
   * change to ConfigEntity.
   */
  @Override
  public Flowable<ConfigEntity> fetchConfigFlowable() {
    final String _sql = "select * from ConfigEntity where id = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name list tells Room which table's invalidation reruns the query; writes to other
    // tables do not trigger a new read.
    return RxRoom.createFlowable(__db, new String[]{"ConfigEntity"}, new Callable<ConfigEntity>() {
      @Override
      public ConfigEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfProgramPollingDelay = _cursor.getColumnIndexOrThrow("programPollingDelay");
          final int _cursorIndexOfDeviceZipTimeout = _cursor.getColumnIndexOrThrow("deviceZipTimeout");
          final ConfigEntity _result;
          if(_cursor.moveToFirst()) {
            final int _tmpProgramPollingDelay;
            _tmpProgramPollingDelay = _cursor.getInt(_cursorIndexOfProgramPollingDelay);
            final int _tmpDeviceZipTimeout;
            _tmpDeviceZipTimeout = _cursor.getInt(_cursorIndexOfDeviceZipTimeout);
            _result = new ConfigEntity(_tmpProgramPollingDelay,_tmpDeviceZipTimeout);
            _result.id = _cursor.getInt(_cursorIndexOfId);
          } else {
            _result = null;
          }
          // No EmptyResultSetException here: when the row is missing call returns null, and the
          // Flowable skips that read without emitting anything or failing.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same lifetime as in the Single reads: the query stays pooled for reuse until this Callable
      // is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up one error definition by its numeric code; the Single fails when no row has that code.
   */
  @Override
  public Single<ConfigErrorEntity> fetchConfigErrorEntity(int code) {
    final String _sql = "select * from ConfigErrorEntity where code = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int code is widened and bound as a long; a code of 404, for example, becomes the
    // parameter value 404.
    _statement.bindLong(_argIndex, code);
    return Single.fromCallable(new Callable<ConfigErrorEntity>() {
      @Override
      public ConfigErrorEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("header");
          final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon_class");
          final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("body");
          final int _cursorIndexOfRecovery = _cursor.getColumnIndexOrThrow("recovery");
          final ConfigErrorEntity _result;
          if(_cursor.moveToFirst()) {
            final int _tmpCode;
            _tmpCode = _cursor.getInt(_cursorIndexOfCode);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpRecovery;
            _tmpRecovery = _cursor.getString(_cursorIndexOfRecovery);
            // The code arrives through the constructor, so there is no separate id assignment
            // after building the entity.
            _result = new ConfigErrorEntity(_tmpCode,_tmpTitle,_tmpIcon,_tmpMessage,_tmpRecovery);
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every stored hot device row, in whatever order SQLite gives them, as a possibly empty
   * list.
   */
  @Override
  public Single<List<HotDeviceEntity>> selectHotDevices() {
    final String _sql = "select * from HotDeviceEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<HotDeviceEntity>>() {
      @Override
      public List<HotDeviceEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDeviceInfo = _cursor.getColumnIndexOrThrow("device_info");
          final List<HotDeviceEntity> _result = new ArrayList<HotDeviceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HotDeviceEntity _item;
            final String _tmpDeviceInfo;
            _tmpDeviceInfo = _cursor.getString(_cursorIndexOfDeviceInfo);
            // Each entity is built from the one device_info column; a NULL in that column becomes
            // a null string.
            _item = new HotDeviceEntity(_tmpDeviceInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Watches the zip row with id 1 and emits it again each time ZipEntity changes, for example
   * after insertZip commits.
   */
  @Override
  public Flowable<ZipEntity> fetchZip() {
    final String _sql = "select * from ZipEntity where id = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // After removeZip commits, this query reruns, finds no row and returns null, so no value is
    // emitted for that change.
    return RxRoom.createFlowable(__db, new String[]{"ZipEntity"}, new Callable<ZipEntity>() {
      @Override
      public ZipEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfZipCodeNew = _cursor.getColumnIndexOrThrow("zipNew");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfZipCodeOld = _cursor.getColumnIndexOrThrow("zipOld");
          final ZipEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpZipCodeNew;
            _tmpZipCodeNew = _cursor.getString(_cursorIndexOfZipCodeNew);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpZipCodeOld;
            _tmpZipCodeOld = _cursor.getString(_cursorIndexOfZipCodeOld);
            _result = new ZipEntity(_tmpZipCodeNew,_tmpCreatedAt,_tmpZipCodeOld);
            // createdAt was read with getLong above, while the id is read as an int.
            _result.id = _cursor.getInt(_cursorIndexOfId);
          } else {
            _result = null;
          }
          // A missing row gives null here; the Flowable passes it over instead of failing.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Single read of the same zip row as fetchZip; this one fails with EmptyResultSetException when
   * the row is absent.
   */
  @Override
  public Single<ZipEntity> fetchSingleZip() {
    final String _sql = "select * from ZipEntity where id = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<ZipEntity>() {
      @Override
      public ZipEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfZipCodeNew = _cursor.getColumnIndexOrThrow("zipNew");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfZipCodeOld = _cursor.getColumnIndexOrThrow("zipOld");
          final ZipEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpZipCodeNew;
            _tmpZipCodeNew = _cursor.getString(_cursorIndexOfZipCodeNew);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpZipCodeOld;
            _tmpZipCodeOld = _cursor.getString(_cursorIndexOfZipCodeOld);
            _result = new ZipEntity(_tmpZipCodeNew,_tmpCreatedAt,_tmpZipCodeOld);
            _result.id = _cursor.getInt(_cursorIndexOfId);
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns menu entries matching both the app name and the region; both conditions must hold.
   */
  @Override
  public Single<List<ConfigMenuEntity>> fetchConfigMenuListEntity(String appName, String region) {
    final String _sql = "select * from ConfigMenuEntity where app_name = (?) AND region = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null appName or region binds NULL, and = NULL matches no row, so either null argument
    // gives an empty list.
    if (appName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appName);
    }
    _argIndex = 2;
    if (region == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, region);
    }
    return Single.fromCallable(new Callable<List<ConfigMenuEntity>>() {
      @Override
      public List<ConfigMenuEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("app_name");
          final int _cursorIndexOfRegion = _cursor.getColumnIndexOrThrow("region");
          final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("menu_key");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfCaption = _cursor.getColumnIndexOrThrow("caption");
          final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
          final List<ConfigMenuEntity> _result = new ArrayList<ConfigMenuEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConfigMenuEntity _item;
            final String _tmpAppName;
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpRegion;
            _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpCaption;
            _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
            final String _tmpData;
            _tmpData = _cursor.getString(_cursorIndexOfData);
            _item = new ConfigMenuEntity(_tmpAppName,_tmpRegion,_tmpKey,_tmpType,_tmpName,_tmpUrl,_tmpCaption,_tmpData);
            // The string id is set after construction, since it is not a constructor parameter.
            _item.id = _cursor.getString(_cursorIndexOfId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Finds one menu entry by app name, region and name; the Single fails when no row matches all
   * three.
   */
  @Override
  public Single<ConfigMenuEntity> fetchConfigMenuEntity(String appName, String region,
      String name) {
    // If several rows match all three values, only the first returned row becomes the result.
    final String _sql = "select * from ConfigMenuEntity where app_name = (?) AND region = (?) AND name = (?) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (appName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appName);
    }
    _argIndex = 2;
    if (region == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, region);
    }
    _argIndex = 3;
    // A null name binds NULL, so the query finds nothing and the Single fails with
    // EmptyResultSetException.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return Single.fromCallable(new Callable<ConfigMenuEntity>() {
      @Override
      public ConfigMenuEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("app_name");
          final int _cursorIndexOfRegion = _cursor.getColumnIndexOrThrow("region");
          final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("menu_key");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfCaption = _cursor.getColumnIndexOrThrow("caption");
          final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
          final ConfigMenuEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpAppName;
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpRegion;
            _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpCaption;
            _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
            final String _tmpData;
            _tmpData = _cursor.getString(_cursorIndexOfData);
            _result = new ConfigMenuEntity(_tmpAppName,_tmpRegion,_tmpKey,_tmpType,_tmpName,_tmpUrl,_tmpCaption,_tmpData);
            _result.id = _cursor.getString(_cursorIndexOfId);
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads the saved session under id 1; after removeCMSession this fails with
   * EmptyResultSetException.
   */
  @Override
  public Single<ConcurrencyMonitoringSessionEntity> fetchCMSession() {
    final String _sql = "select * from ConcurrencyMonitoringSessionEntity where id = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<ConcurrencyMonitoringSessionEntity>() {
      @Override
      public ConcurrencyMonitoringSessionEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfSessionToken = _cursor.getColumnIndexOrThrow("sessionToken");
          final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
          final int _cursorIndexOfExpiredTime = _cursor.getColumnIndexOrThrow("expiredTime");
          final int _cursorIndexOfResponseCode = _cursor.getColumnIndexOrThrow("responseCode");
          final ConcurrencyMonitoringSessionEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpSessionToken;
            _tmpSessionToken = _cursor.getString(_cursorIndexOfSessionToken);
            final String _tmpStartDate;
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            final String _tmpExpiredTime;
            _tmpExpiredTime = _cursor.getString(_cursorIndexOfExpiredTime);
            final int _tmpResponseCode;
            // responseCode is read as an int, matching the primitive bound by saveCMSession.
            _tmpResponseCode = _cursor.getInt(_cursorIndexOfResponseCode);
            _result = new ConcurrencyMonitoringSessionEntity(_tmpSessionToken,_tmpStartDate,_tmpExpiredTime,_tmpResponseCode);
            _result.id = _cursor.getInt(_cursorIndexOfId);
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads provider data from id 1, the only row deleteAdobeAuth removes; it fails when that row is
   * absent.
   */
  @Override
  public Single<AdobeAuthEntity> fetchAdobeAuth() {
    final String _sql = "select * from AdobeAuthEntity where id = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<AdobeAuthEntity>() {
      @Override
      public AdobeAuthEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfProviderId = _cursor.getColumnIndexOrThrow("provider_id");
          final int _cursorIndexOfProviderName = _cursor.getColumnIndexOrThrow("provider_name");
          final AdobeAuthEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpProviderId;
            _tmpProviderId = _cursor.getString(_cursorIndexOfProviderId);
            final String _tmpProviderName;
            _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
            _result = new AdobeAuthEntity(_tmpProviderId,_tmpProviderName);
            _result.id = _cursor.getInt(_cursorIndexOfId);
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads the AppReferences flag row with id 1; the Single fails until insertAppReference has
   * stored that row.
   */
  @Override
  public Single<AppReferences> fetchAppPreferences() {
    final String _sql = "select * from AppReferences where id = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<AppReferences>() {
      @Override
      public AppReferences call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIsReadUserAgreement = _cursor.getColumnIndexOrThrow("is_read_user_agreement");
          final AppReferences _result;
          if(_cursor.moveToFirst()) {
            final int _tmpIsReadUserAgreement;
            // The flag comes back as the stored integer, such as 0 or 1; no conversion to boolean
            // is done here.
            _tmpIsReadUserAgreement = _cursor.getInt(_cursorIndexOfIsReadUserAgreement);
            _result = new AppReferences(_tmpIsReadUserAgreement);
            _result.id = _cursor.getInt(_cursorIndexOfId);
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up one player by its mvpdId value; a null argument binds NULL and always fails with an
   * empty result.
   */
  @Override
  public Single<PlayerEntity> fetchPlayerEntity(String mvpdId) {
    final String _sql = "select * from PlayerEntity where mvpdId = (?) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mvpdId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mvpdId);
    }
    return Single.fromCallable(new Callable<PlayerEntity>() {
      @Override
      public PlayerEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMvpdId = _cursor.getColumnIndexOrThrow("mvpdId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfPlayerId = _cursor.getColumnIndexOrThrow("playerId");
          final PlayerEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpMvpdId;
            _tmpMvpdId = _cursor.getString(_cursorIndexOfMvpdId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPlayerId;
            _tmpPlayerId = _cursor.getString(_cursorIndexOfPlayerId);
            // mvpdId, name and playerId all come through the constructor, so no field is set
            // afterwards.
            _result = new PlayerEntity(_tmpMvpdId,_tmpName,_tmpPlayerId);
          } else {
            _result = null;
          }
          // No player with this mvpdId makes the Single fail with EmptyResultSetException rather
          // than emit a value.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
