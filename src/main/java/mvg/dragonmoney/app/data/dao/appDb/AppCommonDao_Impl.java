/*
 * Stores and reads four lookup tables (relationships, banks, cities and languages) in a Room
 * database, implementing AppCommonDao. The constructor prepares one insertion adapter and one
 * shared delete-all statement per table. The insert and delete methods run these inside a
 * transaction through CoroutinesRoom.execute, so the calling coroutine suspends until the write
 * finishes. Each get method returns a Flow built with CoroutinesRoom.createFlow that re-runs a
 * SELECT * on its table whenever Room sees that table change, mapping every cursor row into an
 * entity. A write to a table therefore makes that table's Flow query again and emit a fresh list.
 */
package mvg.dragonmoney.app.data.dao.appDb;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import mvg.dragonmoney.app.data.models.entity.BankEntity;
import mvg.dragonmoney.app.data.models.entity.CityEntity;
import mvg.dragonmoney.app.data.models.entity.LanguageEntity;
import mvg.dragonmoney.app.data.models.entity.RelationshipEntity;

public final class AppCommonDao_Impl implements AppCommonDao {
  /**
   * The database that all adapters and statements are bound to. It is also used for
   * beginTransaction and endTransaction around each write, and as the source of every query
   * cursor.
   */
  private final RoomDatabase db;

  /**
   * Compiled INSERT OR REPLACE wrappers, one per table. Room reuses the underlying statement for
   * every element of a list, binding each entity in turn through the bind override.
   */
  private final EntityInsertionAdapter<RelationshipEntity> relationshipEntityInsertionAdapter;

  private final EntityInsertionAdapter<BankEntity> bankEntityInsertionAdapter;

  private final EntityInsertionAdapter<CityEntity> cityEntityInsertionAdapter;

  private final EntityInsertionAdapter<LanguageEntity> languageEntityInsertionAdapter;

  /**
   * Delete-all statements are compiled once and shared. acquire() hands out the statement, and
   * release() must follow each use so a later call can take it again.
   */
  private final SharedSQLiteStatement deleteAllRelationshipsStatement;

  private final SharedSQLiteStatement deleteAllBanksStatement;

  private final SharedSQLiteStatement deleteAllCitiesStatement;

  private final SharedSQLiteStatement deleteAllLanguageStatement;

  /**
   * Only builds the SQL wrappers; no query runs here. Each anonymous subclass supplies its SQL
   * through createQuery and, for inserts, its parameter binding through bind.
   */
  public AppCommonDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.relationshipEntityInsertionAdapter = new EntityInsertionAdapter<RelationshipEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that clashes on a unique or primary key is removed and the new
        // one written, so inserting the same data again does not fail.
        return "INSERT OR REPLACE INTO `relationship_entity` (`guid`,`name`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RelationshipEntity value) {
        // Placeholders are 1-based and follow the column list order, so 1 is guid and 2 is name. A
        // null field is bound as SQL NULL rather than being passed to bindString.
        if (value.getGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuid());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.bankEntityInsertionAdapter = new EntityInsertionAdapter<BankEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `bank_entity` (`guid`,`bpm_guid`,`name`,`bank_code`,`description`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BankEntity value) {
        // The entity's id is bound as an integer to the guid column, the first placeholder.
        // getBanks reads it back from that same column with getLong, so the two must stay in step.
        stmt.bindLong(1, value.getId());
        if (value.getBpmGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBpmGuid());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getBankCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBankCode());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
      }
    };
    this.cityEntityInsertionAdapter = new EntityInsertionAdapter<CityEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `city_entity` (`guid`,`name`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CityEntity value) {
        if (value.getGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuid());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.languageEntityInsertionAdapter = new EntityInsertionAdapter<LanguageEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `language_entity` (`tag`,`name`,`is_enabled`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LanguageEntity value) {
        if (value.getTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTag());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        // SQLite has no boolean type, so enabled is stored as 1 and disabled as 0. getLanguages
        // maps any nonzero value back to true.
        _tmp = value.isEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    // Takes no parameters. Each delete statement clears its whole table.
    this.deleteAllRelationshipsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM relationship_entity";
        return _query;
      }
    };
    this.deleteAllBanksStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bank_entity";
        return _query;
      }
    };
    this.deleteAllCitiesStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM city_entity";
        return _query;
      }
    };
    this.deleteAllLanguageStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM language_entity";
        return _query;
      }
    };
  }

  @Override
  public Object insertRelationships(final List<RelationshipEntity> item,
      Continuation<? super Unit> continuation) {
    // Passing true makes Room run the Callable on its transaction executor instead of the caller's
    // thread. The suspended caller resumes with Unit when the Callable finishes, or with the
    // exception it throws.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // A single transaction around the whole list means all rows go in or none do. If insert
        // throws, setTransactionSuccessful is skipped and endTransaction rolls back. An empty list
        // commits with no change.
        db.beginTransaction();
        try {
          relationshipEntityInsertionAdapter.insert(item);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertBanks(final List<BankEntity> item, Continuation<? super Unit> continuation) {
    // Same transactional pattern as insertRelationships, writing to bank_entity through the bank
    // adapter.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          bankEntityInsertionAdapter.insert(item);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertCities(final List<CityEntity> item, Continuation<? super Unit> continuation) {
    // Same transactional pattern as insertRelationships, writing to city_entity.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          cityEntityInsertionAdapter.insert(item);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertLanguage(final List<LanguageEntity> item,
      Continuation<? super Unit> continuation) {
    // Same transactional pattern, writing to language_entity. Each entity's enabled flag is stored
    // as 1 or 0 by the adapter.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          languageEntityInsertionAdapter.insert(item);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllRelationships(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the transaction starts and released in the outer finally,
        // so it returns to its shared slot even if the delete or the commit throws.
        final SupportSQLiteStatement _stmt = deleteAllRelationshipsStatement.acquire();
        try {
          db.beginTransaction();
          try {
            // Removes every row in the table; the returned count of affected rows is discarded.
            // Because the table changes, any Flow observing it queries again.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          deleteAllRelationshipsStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllBanks(Continuation<? super Unit> continuation) {
    // Same acquire, transaction and release order as deleteAllRelationships, applied to
    // bank_entity.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteAllBanksStatement.acquire();
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          deleteAllBanksStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllCities(Continuation<? super Unit> continuation) {
    // Same acquire, transaction and release order as deleteAllRelationships, applied to
    // city_entity.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteAllCitiesStatement.acquire();
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          deleteAllCitiesStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllLanguage(Continuation<? super Unit> continuation) {
    // Same acquire, transaction and release order as deleteAllRelationships, applied to
    // language_entity.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteAllLanguageStatement.acquire();
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          deleteAllLanguageStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<RelationshipEntity>> getRelationships() {
    final String _sql = "SELECT * FROM relationship_entity";
    // The query has no arguments (count 0) and is acquired once per returned Flow. Every emission
    // re-runs this same statement object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing false means the read is not wrapped in a transaction. The table array tells Room
    // which table's changes should re-run the Callable and emit a new list.
    return CoroutinesRoom.createFlow(db, false, new String[]{"relationship_entity"}, new Callable<List<RelationshipEntity>>() {
      @Override
      public List<RelationshipEntity> call() throws Exception {
        // Closed in the finally below whether the mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query rather than once per row. A
          // missing column throws instead of silently reading the wrong field.
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // Pre-sized to the row count. An empty table yields an empty list, never null.
          final List<RelationshipEntity> _result = new ArrayList<RelationshipEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RelationshipEntity _item;
            final String _tmpGuid;
            // SQL NULL becomes a Java null, and getString is only called on non-null values. For
            // example, a row with guid NULL and name set gives an entity with a null guid.
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item = new RelationshipEntity(_tmpGuid,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is handed back only when this Callable is garbage-collected, because the
      // Flow may re-run it any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<BankEntity>> getBanks() {
    final String _sql = "SELECT * FROM bank_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes bank_entity, so a change from insertBanks or deleteAllBanks re-runs this mapping.
    return CoroutinesRoom.createFlow(db, false, new String[]{"bank_entity"}, new Callable<List<BankEntity>>() {
      @Override
      public List<BankEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // The guid column is read into the id as a long, matching how insertBanks binds it as an
          // integer.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfBpmGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "bpm_guid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBankCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_code");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final List<BankEntity> _result = new ArrayList<BankEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BankEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpBpmGuid;
            if (_cursor.isNull(_cursorIndexOfBpmGuid)) {
              _tmpBpmGuid = null;
            } else {
              _tmpBpmGuid = _cursor.getString(_cursorIndexOfBpmGuid);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpBankCode;
            if (_cursor.isNull(_cursorIndexOfBankCode)) {
              _tmpBankCode = null;
            } else {
              _tmpBankCode = _cursor.getString(_cursorIndexOfBankCode);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            // The constructor argument order follows the column order: id, bpm_guid, name,
            // bank_code, description.
            _item = new BankEntity(_tmpId,_tmpBpmGuid,_tmpName,_tmpBankCode,_tmpDescription);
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

  @Override
  public Flow<List<CityEntity>> getCities() {
    final String _sql = "SELECT * FROM city_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same read path as getRelationships, observing city_entity and building a CityEntity from
    // guid and name.
    return CoroutinesRoom.createFlow(db, false, new String[]{"city_entity"}, new Callable<List<CityEntity>>() {
      @Override
      public List<CityEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<CityEntity> _result = new ArrayList<CityEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CityEntity _item;
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item = new CityEntity(_tmpGuid,_tmpName);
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

  @Override
  public Flow<List<LanguageEntity>> getLanguages() {
    final String _sql = "SELECT * FROM language_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes language_entity. Each row maps tag, name and is_enabled into a LanguageEntity.
    return CoroutinesRoom.createFlow(db, false, new String[]{"language_entity"}, new Callable<List<LanguageEntity>>() {
      @Override
      public List<LanguageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enabled");
          final List<LanguageEntity> _result = new ArrayList<LanguageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LanguageEntity _item;
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpEnabled;
            final int _tmp;
            // is_enabled is stored as an integer, so 0 gives false and 1 (or any other nonzero
            // value) gives true.
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp != 0;
            _item = new LanguageEntity(_tmpTag,_tmpName,_tmpEnabled);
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
   * Returns an empty list because every column here is bound and read with plain string, long or
   * int accessors, so no type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
