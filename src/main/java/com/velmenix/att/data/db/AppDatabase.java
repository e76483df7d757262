/*
 * Keeps one Room database named application_db for the whole process and exposes its single DAO.
 * The database is built on the first request, with the migrations that carry the schema from
 * version 14 up to 20.
 */
package com.velmenix.att.data.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.velmenix.att.data.db.dao.DbDao;

public abstract class AppDatabase extends RoomDatabase {

    public static final String DATABASE_NAME = "application_db";
    private static AppDatabase INSTANCE;

    public abstract DbDao getDbModel();

    /**
     * This method is synchronized so that callers racing on the first request build only one
     * instance. The application context is passed so that the cached instance does not hold on to
     * the caller's own context.
     */
    public static synchronized AppDatabase getDatabase(Context appCtx) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(appCtx.getApplicationContext(),
                    AppDatabase.class,
                    DATABASE_NAME)
                    .addMigrations(Migrations.MIGRATION_14_15,
                            Migrations.MIGRATION_15_16,
                            Migrations.MIGRATION_16_17,
                            Migrations.MIGRATION_17_18,
                            Migrations.MIGRATION_18_19,
                            Migrations.MIGRATION_19_20)
                    .build();
        }
        return INSTANCE;
    }
}
