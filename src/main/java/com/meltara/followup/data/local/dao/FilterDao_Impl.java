/*
 * Implements FilterDao on top of Room. The constructor builds, once, an insert adapter, an update
 * adapter and two shared delete statements, all tied to the given database. Each write runs inside
 * beginTransaction and endTransaction and marks success only after the statement returns, so an
 * exception leaves the transaction unmarked and it is rolled back. Reads turn cursor rows into
 * FiltersEntity objects by looking up columns by name. The LiveData read reruns the same query
 * each time the filters table changes.
 */
package com.meltara.followup.data.local.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meltara.followup.data.local.entity.FiltersEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FilterDao_Impl extends FilterDao {
  // Database that every statement and transaction here runs on.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FiltersEntity> __insertionAdapterOfFiltersEntity;

  private final EntityDeletionOrUpdateAdapter<FiltersEntity> __updateAdapterOfFiltersEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFilters;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFiltersWithId;

  public FilterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFiltersEntity = new EntityInsertionAdapter<FiltersEntity>(__db) {
      @Override
      public String createQuery() {
        // Three placeholders, bound below in column order: id, nameRes, status.
        return "INSERT OR REPLACE INTO `filters` (`id`,`nameRes`,`status`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FiltersEntity value) {
        // A null id or status is bound as SQL NULL; nameRes is a primitive int, so it is always
        // bound as a number.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getNameRes());
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
      }
    };
    // Binds four positions: 1 to 3 take the new values and 4 takes the id in the WHERE clause, so
    // the row with the entity's id is overwritten; a null id gives WHERE id = NULL, which matches
    // no row.
    this.__updateAdapterOfFiltersEntity = new EntityDeletionOrUpdateAdapter<FiltersEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, which skips setTransactionSuccessful in
        // updateFilter and rolls the change back.
        return "UPDATE OR ABORT `filters` SET `id` = ?,`nameRes` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FiltersEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getNameRes());
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
    // Shared statements are compiled once and reused across calls through acquire and release.
    this.__preparedStmtOfDeleteAllFilters = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM filters";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFiltersWithId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM filters WHERE filters.id = (?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FiltersEntity filtersEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFiltersEntity.insert(filtersEntity);
      // Marking success before endTransaction is what commits; if insert throws, this line is
      // skipped and the insert is undone.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFilter(final FiltersEntity filtersEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the update statement with this entity's values.
      __updateAdapterOfFiltersEntity.handle(filtersEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setFilters(final FiltersEntity filtersEntity) {
    // Opens its own transaction around super.setFilters, which calls insert; insert's transaction
    // nests inside this one, so nothing commits unless this outer one is marked successful.
    __db.beginTransaction();
    try {
      super.setFilters(filtersEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllFilters() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction, so it returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFilters.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFilters.release(_stmt);
    }
  }

  @Override
  public void deleteFiltersWithId(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFiltersWithId.acquire();
    // The query's single placeholder is position 1, bound with the id before the transaction
    // starts.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFiltersWithId.release(_stmt);
    }
  }

  @Override
  public List<FiltersEntity> getAllFilters() {
    final String _sql = "SELECT * FROM filters";
    // The zero means this query has no arguments to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, so the loop reads by position; a missing
      // column throws instead of returning wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNameRes = CursorUtil.getColumnIndexOrThrow(_cursor, "nameRes");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // The list is presized to the row count; an empty table yields an empty list, never null.
      final List<FiltersEntity> _result = new ArrayList<FiltersEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FiltersEntity _item;
        _item = new FiltersEntity();
        final Integer _tmpId;
        // The id is read into a nullable Integer so a NULL column becomes null; status is handled
        // the same way, while nameRes is read straight as an int.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final int _tmpNameRes;
        _tmpNameRes = _cursor.getInt(_cursorIndexOfNameRes);
        _item.setNameRes(_tmpNameRes);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled statement even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<FiltersEntity>> getAllFiltersLiveData() {
    final String _sql = "SELECT * FROM filters";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only the filters table; each write to it makes the LiveData rerun the callable
    // below for its active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"filters"}, false, new Callable<List<FiltersEntity>>() {
      @Override
      public List<FiltersEntity> call() throws Exception {
        // Runs again on every refresh; the cursor is closed each time, but the statement is kept
        // for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNameRes = CursorUtil.getColumnIndexOrThrow(_cursor, "nameRes");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<FiltersEntity> _result = new ArrayList<FiltersEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FiltersEntity _item;
            _item = new FiltersEntity();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final int _tmpNameRes;
            _tmpNameRes = _cursor.getInt(_cursorIndexOfNameRes);
            _item.setNameRes(_tmpNameRes);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item.setStatus(_tmpStatus);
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

  // Empty list: this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
