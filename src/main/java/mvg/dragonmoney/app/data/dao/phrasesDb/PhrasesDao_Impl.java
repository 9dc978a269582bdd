/*
 * Room access to the key and value rows of phrase_table. insertPhrases and deleteAll are
 * suspending writes, each in its own transaction. getPhrase returns a Flow that queries one key
 * again whenever phrase_table changes. The constructor builds the insertion adapter and the delete
 * statement once for reuse, while getPhrase acquires its select statement per call and releases it
 * when the Flow's callable is finalized.
 */
package mvg.dragonmoney.app.data.dao.phrasesDb;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import mvg.dragonmoney.app.data.models.entity.PhraseAndSettingEntity;

/**
 * Room DAO over phrase_table. A missing key makes getPhrase emit null.
 */
public final class PhrasesDao_Impl implements PhrasesDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<PhraseAndSettingEntity> phraseAndSettingEntityInsertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public PhrasesDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // Binds key and value by position into the INSERT below; a null field binds SQL NULL.
    this.phraseAndSettingEntityInsertionAdapter = new EntityInsertionAdapter<PhraseAndSettingEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes inserting a key already in phrase_table fail the statement. Because
        // insertPhrases wraps the batch in a transaction, no row of that batch is kept, so
        // replacing stored phrases needs deleteAll first.
        return "INSERT OR ABORT INTO `phrase_table` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PhraseAndSettingEntity value) {
        // key is NOT NULL in phrase_table, so a null key bound here makes the insert fail on that
        // constraint.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
      }
    };
    // Compiled once and shared. deleteAll acquires and releases it instead of preparing the SQL on
    // every call.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM phrase_table";
        return _query;
      }
    };
  }

  @Override
  public Object insertPhrases(final List<PhraseAndSettingEntity> item,
      Continuation<? super List<Long>> continuation) {
    // true runs the callable as a transaction on Room's executor. The caller resumes with one row
    // id per inserted entity, in list order.
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // An explicit transaction, so the whole list is inserted or none of it is.
        db.beginTransaction();
        try {
          List<Long> _result = phraseAndSettingEntityInsertionAdapter.insertAndReturnIdsList(item);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Released in the outer finally even when the transaction throws, so the next deleteAll
        // can reuse the statement.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
          db.beginTransaction();
          try {
            // The number of rows deleted, which is 0 on an empty table.
            final Integer _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
          } finally {
            db.endTransaction();
          }
        } finally {
          deleteAllStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<PhraseAndSettingEntity> getPhrase(final String key) {
    // If key is null it binds NULL, which equals nothing in SQL, so no row matches and the Flow
    // emits null.
    final String _sql = "SELECT * FROM phrase_table WHERE key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // false means the query does not run in a transaction. The table array tells the invalidation
    // tracker to run this query again after any write to phrase_table, so each insertPhrases or
    // deleteAll makes the Flow emit again.
    return CoroutinesRoom.createFlow(db, false, new String[]{"phrase_table"}, new Callable<PhraseAndSettingEntity>() {
      @Override
      public PhraseAndSettingEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final PhraseAndSettingEntity _result;
          // key is the primary key, so at most one row matches and only the first is read.
          if(_cursor.moveToFirst()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _result = new PhraseAndSettingEntity(_tmpKey,_tmpValue);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is released only when the callable is garbage-collected, because the Flow
      // may run it many times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed: key and value are plain strings.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
