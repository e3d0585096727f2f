/*
 * Defines the single Room database that holds the user and filters tables, and hands out one
 * shared instance of it. The instance is built lazily on first request, and a fixed thread pool is
 * exposed for running writes off the caller's thread.
 */
package com.meltara.followup.data.local;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.meltara.followup.data.local.dao.FilterDao;
import com.meltara.followup.data.local.dao.UserDao;
import com.meltara.followup.data.local.entity.FiltersEntity;
import com.meltara.followup.data.local.entity.UserEntity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Database(entities = {UserEntity.class, FiltersEntity.class},
        version = 2,
        exportSchema = false
)
public abstract class AppDatabase extends RoomDatabase {


    public abstract UserDao userDao();

    public abstract FilterDao filterDao();


    private static final int NUMBER_OF_THREADS = 4;

    // Shared pool of four threads for database writes; Room refuses queries on the main thread
    // unless that is allowed, and this builder does not allow it.
    public static final ExecutorService databaseWriteExecutor =
            Executors.newFixedThreadPool(NUMBER_OF_THREADS);


    // The volatile field makes a fully built instance visible to other threads for the
    // double-checked locking below.
    private static volatile AppDatabase INSTANCE;

    public static AppDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a database.
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // Uses the application context so the database never holds on to an activity;
                    // destructive fallback means a schema version change without a migration drops
                    // and recreates both tables, losing stored users and filters.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                                    AppDatabase.class, "vecheck_android_db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
