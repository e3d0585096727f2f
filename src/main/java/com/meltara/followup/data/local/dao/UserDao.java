/*
 * Room data access object for the stored user: setLoggedInUser replaces whatever users are stored
 * with one user in a single transaction, and reads come as a plain list or as LiveData.
 */
package com.meltara.followup.data.local.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.meltara.followup.data.local.entity.UserEntity;

import java.util.List;

@Dao
public abstract class UserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(UserEntity userEntity);

    @Update
    public abstract void updateUser(UserEntity userEntity);

    /**
     * Because of the Transaction annotation, the delete and insert commit together; if the insert
     * fails, the old users are kept, and on success the table holds only the given user.
     */
    @Transaction
    public void setLoggedInUser(UserEntity user) {
        deleteAllUsers();
        insert(user);
    }

    @Query("DELETE FROM user_table")
    public abstract void deleteAllUsers();

    @Query("SELECT * FROM user_table")
    public abstract List<UserEntity> getAllUsers();

    @Query("SELECT * FROM user_table")
    public abstract LiveData<List<UserEntity>> getAllUsersLiveData();
}
