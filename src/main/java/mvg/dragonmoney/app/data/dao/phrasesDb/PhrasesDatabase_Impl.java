/*
 * Room database behind phrase_table and setting_table. createOpenHelper gives Room a delegate that
 * creates or drops both tables and forwards create and open events to registered callbacks.
 * createInvalidationTracker watches both tables, so Flows from either DAO run again after writes,
 * and clearAllTables empties both in one transaction. phrasesDao and settingsDao each build their
 * DAO on first call and then return that same instance.
 */
package mvg.dragonmoney.app.data.dao.phrasesDb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Creates the tables PhrasesDao_Impl and SettingsDao_Impl use: phrase_table and setting_table,
 * both with the columns of PhraseAndSettingEntity. Schema validation is skipped: version 1 is the
 * only schema.
 */
public final class PhrasesDatabase_Impl extends PhrasesDatabase {
  /**
   * volatile, like settingsDao, so a DAO built under the lock is seen by threads that read the
   * field without the lock.
   */
  private volatile PhrasesDao phrasesDao;

  private volatile SettingsDao settingsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Version 1, with the identity hash and the legacy hash both set to the string that
    // createAllTables stores. Room compares them on open and rejects a file whose stored value
    // differs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // value is nullable. PhrasesAndSettingsProvider turns a null value into an empty string,
        // so such a key still counts as found.
        db.execSQL("CREATE TABLE IF NOT EXISTS `phrase_table` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        // Same columns as phrase_table. Because the tables are separate, one key can hold both a
        // phrase and a setting.
        db.execSQL("CREATE TABLE IF NOT EXISTS `setting_table` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A single row under id 42, replaced rather than duplicated if this runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'phrases_v1')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops only the two data tables; room_master_table stays.
        db.execSQL("DROP TABLE IF EXISTS `phrase_table`");
        db.execSQL("DROP TABLE IF EXISTS `setting_table`");
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The connection is stored and invalidation tracking is started before any callback's
        // onOpen runs.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }
    }, "phrases_v1", "phrases_v1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Leaving either table out here would stop that DAO's Flows from emitting after writes. For
    // example, getPhrase would keep its first value after insertPhrases.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "phrase_table","setting_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together. If the second throws, the first is rolled back too.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `phrase_table`");
      _db.execSQL("DELETE FROM `setting_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // One converter list per DAO, so Room can check that every converter they need was given to
    // the builder.
    _typeConvertersMap.put(PhrasesDao.class, PhrasesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SettingsDao.class, SettingsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public PhrasesDao phrasesDao() {
    // Double-checked: the lock is taken only on first use, and the recheck inside stops a second
    // thread from replacing a DAO another thread just built.
    if (phrasesDao != null) {
      return phrasesDao;
    } else {
      synchronized(this) {
        if(phrasesDao == null) {
          phrasesDao = new PhrasesDao_Impl(this);
        }
        return phrasesDao;
      }
    }
  }

  @Override
  public SettingsDao settingsDao() {
    // Same pattern as phrasesDao. Each DAO is built on its own, so calling one accessor does not
    // build the other DAO.
    if (settingsDao != null) {
      return settingsDao;
    } else {
      synchronized(this) {
        if(settingsDao == null) {
          settingsDao = new SettingsDao_Impl(this);
        }
        return settingsDao;
      }
    }
  }
}
