/*
 * Room data access object for the filters table: writes replace by primary key, and reads come as
 * a plain list or as LiveData that refreshes on change.
 */
package com.meltara.followup.data.local.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.meltara.followup.data.local.entity.FiltersEntity;

import java.util.List;

@Dao
public abstract class FilterDao {

    /**
     * REPLACE means inserting a row whose primary key already exists deletes the old row and
     * writes the new one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(FiltersEntity filtersEntity);

    @Update
    public abstract void updateFilter(FiltersEntity filtersEntity);

    /**
     * The Transaction annotation runs the body as one transaction, so further writes added here
     * would commit or roll back together with the insert.
     */
    @Transaction
    public void setFilters(FiltersEntity filtersEntity) {
        insert(filtersEntity);
    }

    @Query("DELETE FROM filters")
    public abstract void deleteAllFilters();

    @Query("DELETE FROM filters WHERE filters.id = (:id)")
    public abstract void deleteFiltersWithId(int id);

    /**
     * Blocking read, so it must run off the main thread, for example on AppDatabase's executor.
     */
    @Query("SELECT * FROM filters")
    public abstract List<FiltersEntity> getAllFilters();

    @Query("SELECT * FROM filters")
    public abstract LiveData<List<FiltersEntity>> getAllFiltersLiveData();
}
