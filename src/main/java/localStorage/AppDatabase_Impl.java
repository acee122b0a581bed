/*
 * Builds a SQLite-backed Room database with two tables, userData and tokenData, at schema version
 * 5. createOpenHelper gives Room a delegate that creates, drops and opens the tables.
 * createInvalidationTracker watches both tables for changes. The DAO getters lazily create one DAO
 * object of each kind, which all callers then share, and both DAO objects run their statements
 * through this instance.
 */
package localStorage;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so a thread that sees this field as non-null also sees a fully built DAO; the
   * double-checked locking in userDao() relies on that.
   */
  public volatile Local_UserData_Local_UserData_DAO_Impl _local_UserData_DAO;

  public volatile Local_TokenData_Local_TokenData_DAO_Impl _local_TokenData_DAO;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 5 is the schema version that the open helper checks against the database file.
    final RoomOpenHelper.Delegate _delegate = new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Both tables use an auto-increment integer key, and every other column is nullable.
        // fingerPrint_status stores a boolean as INTEGER. IF NOT EXISTS makes a repeated call
        // harmless.
        db.execSQL("CREATE TABLE IF NOT EXISTS `userData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `firstName` TEXT, `lastName` TEXT, `fullName` TEXT, `phoneNumber` TEXT, `nationalCode` TEXT, `birthdate` TEXT, `verificationStatus` INTEGER, `fingerPrint_status` INTEGER, `theme` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tokenData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `token` TEXT, `refreshToken` TEXT)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `userData`");
        db.execSQL("DROP TABLE IF EXISTS `tokenData`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Records the open connection on the database object, then sets up change tracking on that
        // same connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, _delegate, "tokenData-userData-5");
    final Context _context = config.context;
    final String _name = config.name;
    return config.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false));
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty and only the two real tables are
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "userData","tokenData");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Both DAOs map to empty lists because neither needs a type converter.
    _typeConvertersMap.put(Local_UserData.Local_UserData_DAO.class, Collections.emptyList());
    _typeConvertersMap.put(Local_TokenData.Local_TokenData_DAO.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so this list is empty.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final void clearAllTables() {
    // Throws when called on the main thread, because the deletes below run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is; the
      // tables themselves stay in place.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `userData`");
      _db.execSQL("DELETE FROM `tokenData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public final Local_UserData.Local_UserData_DAO userDao() {
    // This fast path takes no lock. Only early callers reach the lock, and the second null check
    // inside it stops two threads from each creating a DAO.
    if (_local_UserData_DAO != null) {
      return _local_UserData_DAO;
    } else {
      synchronized(this) {
        if(_local_UserData_DAO == null) {
          _local_UserData_DAO = new Local_UserData_Local_UserData_DAO_Impl(this);
        }
        return _local_UserData_DAO;
      }
    }
  }

  @Override
  public final Local_TokenData.Local_TokenData_DAO tokenDao() {
    // Uses the same double-checked lazy creation as userDao(), here for the token DAO.
    if (_local_TokenData_DAO != null) {
      return _local_TokenData_DAO;
    } else {
      synchronized(this) {
        if(_local_TokenData_DAO == null) {
          _local_TokenData_DAO = new Local_TokenData_Local_TokenData_DAO_Impl(this);
        }
        return _local_TokenData_DAO;
      }
    }
  }
}
