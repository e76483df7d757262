/*
 * Takes a Room database from schema 14 up to 20 one version at a time. Each of the six steps runs
 * the same routine, which issues every CREATE TABLE of the version-20 schema with IF NOT EXISTS.
 * The first step creates whatever tables are missing, and every later step finds them present and
 * changes nothing. A table that already exists is left exactly as it is, whatever its columns.
 */
package com.velmenix.att.data.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema steps from version 14 to 20. The older schemas are not kept, so each step adds the
 * tables of the version-20 schema that the database does not hold yet.
 */
public class Migrations {

    /**
     * Order does not matter: no statement refers to another table. A table added to the schema
     * needs its statement here as well.
     */
    private static final String[] TABLES_20 = {
            "CREATE TABLE IF NOT EXISTS `RegionEntity` (`id` INTEGER NOT NULL, `region_code` TEXT, `region_id` INTEGER NOT NULL, `region_name` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `JwtEntity` (`id` INTEGER NOT NULL, `jwt` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `ZipEntity` (`id` INTEGER NOT NULL, `zipNew` TEXT, `createdAt` INTEGER NOT NULL, `zipOld` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `ConcurrencyMonitoringSessionEntity` (`id` INTEGER NOT NULL, `sessionToken` TEXT, `startDate` TEXT, `expiredTime` TEXT, `responseCode` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `ConfigEntity` (`id` INTEGER NOT NULL, `programPollingDelay` INTEGER NOT NULL, `deviceZipTimeout` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `ConfigErrorEntity` (`code` INTEGER NOT NULL, `header` TEXT, `icon_class` TEXT, `body` TEXT, `recovery` TEXT, PRIMARY KEY(`code`))",
            "CREATE TABLE IF NOT EXISTS `AdobeAuthEntity` (`id` INTEGER NOT NULL, `provider_id` TEXT, `provider_name` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `ConfigMenuEntity` (`id` TEXT NOT NULL, `app_name` TEXT, `region` TEXT, `menu_key` TEXT, `type` TEXT, `name` TEXT, `url` TEXT, `caption` TEXT, `data` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `RegionChannelEntity` (`id` TEXT NOT NULL, `region_code` TEXT, `channel_code` TEXT, `channel_name` TEXT, `priority` TEXT, `mvpd_resource_id` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `AppReferences` (`id` INTEGER NOT NULL, `is_read_user_agreement` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `HotDeviceEntity` (`device_info` TEXT NOT NULL, PRIMARY KEY(`device_info`))",
            "CREATE TABLE IF NOT EXISTS `PlayerEntity` (`mvpdId` TEXT NOT NULL, `name` TEXT, `playerId` TEXT, PRIMARY KEY(`mvpdId`))"
    };

    /**
     * Room chains the steps, so a database at 14 runs all six and ends at 20.
     */
    public static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            createMissingTables(database);
        }
    };

    public static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            createMissingTables(database);
        }
    };

    public static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            createMissingTables(database);
        }
    };

    public static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            createMissingTables(database);
        }
    };

    public static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            createMissingTables(database);
        }
    };

    public static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            createMissingTables(database);
        }
    };

    /**
     * Runs each statement in turn; IF NOT EXISTS makes running the list again harmless.
     */
    private static void createMissingTables(SupportSQLiteDatabase database) {
        for (String createTable : TABLES_20) {
            database.execSQL(createTable);
        }
    }
}
