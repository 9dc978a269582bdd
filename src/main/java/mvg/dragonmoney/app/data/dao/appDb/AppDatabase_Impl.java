/*
 * Room database behind the four reference tables. createOpenHelper gives Room a delegate that
 * creates or drops the tables and forwards create and open events to registered callbacks.
 * createInvalidationTracker names the same tables so that DAO Flows run again after writes.
 * clearAllTables empties all four in one transaction, and appCommonDao builds one shared DAO when
 * first called.
 */
package mvg.dragonmoney.app.data.dao.appDb;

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
 * Creates exactly the tables and columns that AppCommonDao_Impl reads and writes. Schema
 * validation is skipped: version 1 is the only schema.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile, so a DAO written inside the synchronized block of appCommonDao is seen by threads
   * that read the field without the lock.
   */
  private volatile AppCommonDao appCommonDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Both the identity hash and the legacy hash passed at the end are the string that
    // createAllTables stores in room_master_table. Room compares them on open, so changing one
    // without the other makes it reject an existing database file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // name is the only nullable column in this database; every other column is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `relationship_entity` (`guid` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`guid`))");
        // Only bank_entity has an INTEGER primary key. The relationship and city tables key on a
        // TEXT guid, and the language table keys on a TEXT tag.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bank_entity` (`guid` INTEGER NOT NULL, `bpm_guid` TEXT NOT NULL, `name` TEXT NOT NULL, `bank_code` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`guid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `city_entity` (`guid` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`guid`))");
        // is_enabled is held as INTEGER because SQLite has no boolean type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `language_entity` (`tag` TEXT NOT NULL, `name` TEXT NOT NULL, `is_enabled` INTEGER NOT NULL, PRIMARY KEY(`tag`))");
        // This table holds the identity hash that Room checks on each open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The single row is stored under id 42, so INSERT OR REPLACE overwrites it rather than
        // adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'app_common_v1')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops only the four data tables; room_master_table stays.
        db.execSQL("DROP TABLE IF EXISTS `relationship_entity`");
        db.execSQL("DROP TABLE IF EXISTS `bank_entity`");
        db.execSQL("DROP TABLE IF EXISTS `city_entity`");
        db.execSQL("DROP TABLE IF EXISTS `language_entity`");
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // The callbacks are read into a local and null-checked, so a database built with no
        // callbacks skips the loop.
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
        // onOpen runs, so callbacks already see both set up.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }
    }, "app_common_v1", "app_common_v1");
    // The database file takes its name from config.name, and the factory supplied in config builds
    // the helper that opens it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This list must hold every table a DAO query reads. A table left out would not make Flows
    // such as getBanks emit after writes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "relationship_entity","bank_entity","city_entity","language_entity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries,
    // because the deletes run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes share one transaction. If one throws, endTransaction runs without
      // setTransactionSuccessful and the earlier deletes are rolled back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `relationship_entity`");
      _db.execSQL("DELETE FROM `bank_entity`");
      _db.execSQL("DELETE FROM `city_entity`");
      _db.execSQL("DELETE FROM `language_entity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the converter classes its implementation requires, which Room matches
    // against the converters given to the builder.
    _typeConvertersMap.put(AppCommonDao.class, AppCommonDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AppCommonDao appCommonDao() {
    // Double-checked lazy init: the unlocked read serves later calls, and the recheck under the
    // lock stops two threads from each building a DAO.
    if (appCommonDao != null) {
      return appCommonDao;
    } else {
      synchronized(this) {
        if(appCommonDao == null) {
          appCommonDao = new AppCommonDao_Impl(this);
        }
        return appCommonDao;
      }
    }
  }
}
