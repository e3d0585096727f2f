/*
 * Gives the app one shared access point to the stored user rows, the same way FiltersRepository
 * does for filters. Reads either observe getAllUsersLiveData or block on an AsyncTask until the
 * full user list arrives. getFirstUser and getUserRegId both run that blocking read and use only
 * the first row it returns. The write methods hand their DAO call to
 * AppDatabase.databaseWriteExecutor and return before it runs.
 */
package com.meltara.followup.data.local.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.meltara.followup.data.local.AppDatabase;
import com.meltara.followup.data.local.dao.UserDao;
import com.meltara.followup.data.local.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class UserRepository {

    private static UserRepository INSTANCE;
    private UserDao mUserDao;
    private LiveData<List<UserEntity>> mAllUsers;

    /**
     * Builds the instance lazily on the first call; every later call returns it regardless of the
     * application passed.
     */
    public static UserRepository getInstance(Application application) {
        if (INSTANCE == null) {
            INSTANCE = new UserRepository(application);
        }
        return INSTANCE;
    }

    private UserRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        mUserDao = db.userDao();
    }

    public LiveData<List<UserEntity>> getAllUsers(){
        return mUserDao.getAllUsersLiveData();
    }

    public List<UserEntity> getAllUsersAsyncTask() {
        try {
            // Blocks until the background query finishes; if the query fails or the thread is
            // interrupted, the error is printed and an empty list is returned.
            return new getAllUsersAsyncTask(mUserDao).execute().get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Returns null when the table is empty or the read failed; otherwise returns whichever row the
     * DAO query lists first.
     */
    public UserEntity getFirstUser() {
        List<UserEntity> userEntities = getAllUsersAsyncTask();
        if (userEntities.isEmpty()) {
            return null;
        }
        return userEntities.get(0);
    }

    /**
     * Repeats the whole blocking query just to read one field, so the same null cases as
     * getFirstUser apply.
     */
    public String getUserRegId() {
        List<UserEntity> userEntities = getAllUsersAsyncTask();
        if (userEntities.isEmpty()) {
            return null;
        }
        return userEntities.get(0).getRegId();
    }

    /**
     * Stores the logged-in user in the database.
     *
     * @param userEntity
     */
    public void setLoggedInUser(final UserEntity userEntity) {
        AppDatabase.databaseWriteExecutor.execute(() ->
                mUserDao.setLoggedInUser(userEntity)
        );
    }

    /**
     * Deletes all users from the database.
     */
    public void deleteUsers() {
        AppDatabase.databaseWriteExecutor.execute(() ->
                mUserDao.deleteAllUsers()
        );
    }

    /**
     * Updates the given user in the database.
     *
     * @param userEntity
     */
    public void updateUser(final UserEntity userEntity) {
        AppDatabase.databaseWriteExecutor.execute(() ->
                mUserDao.updateUser(userEntity)
        );
    }

    /**
     * Runs the DAO's plain getAllUsers query off the caller's thread; getAllUsersAsyncTask waits
     * on its result.
     */
    private static class getAllUsersAsyncTask extends AsyncTask<Void, Void, List<UserEntity>> {

        private UserDao mUserDao;

        public getAllUsersAsyncTask(UserDao userDao) {
            mUserDao = userDao;
        }

        @Override
        protected List<UserEntity> doInBackground(final Void... params) {
            return mUserDao.getAllUsers();
        }
    }
}
