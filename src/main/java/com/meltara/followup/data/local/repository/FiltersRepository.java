/*
 * Gives the app one shared access point to the stored filter rows: reads go through FilterDao, and
 * writes run on AppDatabase.databaseWriteExecutor. A caller can read the rows in two ways.
 * getAllFiltersLiveData returns an observable query. getAllFilters and getAllFiltersAsyncTask
 * instead run the DAO query on an AsyncTask and block the calling thread until the list arrives.
 * The write methods (set, delete all, delete by id, update) queue their DAO call on the executor
 * and return at once, so a read made straight after a write may not see it yet.
 */
package com.meltara.followup.data.local.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.meltara.followup.data.local.AppDatabase;
import com.meltara.followup.data.local.dao.FilterDao;
import com.meltara.followup.data.local.entity.FiltersEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class FiltersRepository {

    private static FiltersRepository INSTANCE;
    private FilterDao mFiltersDao;
    private LiveData<List<FiltersRepository>> mAllFilters;

    /**
     * Creates the single instance on the first call; later calls return that same object and
     * ignore the application argument.
     */
    public static FiltersRepository getInstance(Application application) {
        if (INSTANCE == null) {
            INSTANCE = new FiltersRepository(application);
        }
        return INSTANCE;
    }

    private FiltersRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        mFiltersDao = db.filterDao();
    }

    public LiveData<List<FiltersEntity>> getAllFiltersLiveData(){
        return mFiltersDao.getAllFiltersLiveData();
    }

    public List<FiltersEntity> getAllFiltersAsyncTask() {
        try {
            // execute() starts the task and get() waits for the result of doInBackground, so this
            // call blocks whatever thread made it until the query finishes.
            return new getAllFiltersAsyncTask(mFiltersDao).execute().get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            if (e instanceof InterruptedException) {
                // Keeps the interrupt for the caller's thread.
                Thread.currentThread().interrupt();
            }
            // A failed or interrupted read yields an empty list rather than an exception;
            // getAllFilters then turns that into null.
            return new ArrayList<>();
        }
    }

    public List<FiltersEntity> getAllFilters() {
        List<FiltersEntity> filtersEntities = getAllFiltersAsyncTask();
        // An empty table and a failed read both arrive here as an empty list and give null, so
        // callers must test for null, not for emptiness.
        if (filtersEntities.isEmpty()) {
            return null;
        }
        return filtersEntities;
    }

    /**
     * Stores the given filters in the database.
     *
     * @param filters
     */
    public void setFilters(final FiltersEntity filters) {
        AppDatabase.databaseWriteExecutor.execute(() ->
                mFiltersDao.setFilters(filters)
        );
    }

    /**
     * Deletes all filters from the database.
     */
    public void deleteFilters() {
        AppDatabase.databaseWriteExecutor.execute(() ->
                mFiltersDao.deleteAllFilters()
        );
    }

    /**
     * Deletes the filters with the given id from the database.
     */
    public void deleteFiltersWithId(final int id) {
        AppDatabase.databaseWriteExecutor.execute(() ->
                mFiltersDao.deleteFiltersWithId(id)
        );
    }

    /**
     * Updates the given filters in the database.
     *
     * @param filters
     */
    public void updateFilters(final FiltersEntity filters) {
        AppDatabase.databaseWriteExecutor.execute(() ->
                mFiltersDao.updateFilter(filters)
        );
    }

    /**
     * Runs the DAO's plain, non-observable getAllFilters query in doInBackground and hands the
     * list back through get() in getAllFiltersAsyncTask.
     */
    private static class getAllFiltersAsyncTask extends AsyncTask<Void, Void, List<FiltersEntity>> {

        private FilterDao mFiltersDao;

        public getAllFiltersAsyncTask(FilterDao filterDao) {
            mFiltersDao = filterDao;
        }

        @Override
        protected List<FiltersEntity> doInBackground(final Void... params) {
            return mFiltersDao.getAllFilters();
        }
    }
}
