/*
 * Implements the token DAO on top of the Room database. Each write wraps one adapter call in a
 * transaction, and getAll() runs a plain SELECT and copies each row into a new Local_TokenData.
 * The three adapters are built once in the constructor and reused for every call; update() borrows
 * a statement from its adapter and must hand it back. Every method first checks that no suspending
 * transaction is active.
 */
package localStorage;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralterel.sdk.LocalDataInsertionAdapter;
import com.ralterel.sdk.TokenDataStatement;

import java.util.ArrayList;

public final class Local_TokenData_Local_TokenData_DAO_Impl implements Local_TokenData.Local_TokenData_DAO {
  public final RoomDatabase __db;

  public final LocalDataInsertionAdapter __insertionAdapterOfLocal_TokenData;

  public final TokenDataStatement __updateAdapterOfLocal_TokenData;

  public final TokenDataStatement __deletionAdapterOfLocal_TokenData;

  /**
   * The adapters are created up front from the same database, so every operation writes through
   * the connection this DAO was given.
   */
  public Local_TokenData_Local_TokenData_DAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocal_TokenData = new LocalDataInsertionAdapter(__db, 0);
    this.__updateAdapterOfLocal_TokenData = new TokenDataStatement(__db, 1);
    this.__deletionAdapterOfLocal_TokenData = new TokenDataStatement(__db, 0);
  }

  @Override
  public final void insertAll(final Local_TokenData... tokendata) {
    // endTransaction() runs after beginTransaction() even when the adapter throws;
    // setTransactionSuccessful() is reached only if it returned normally.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go through one adapter call inside the same begin/endTransaction() pair.
      __insertionAdapterOfLocal_TokenData.insert(tokendata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void deleteAll(final Local_TokenData... tokendata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same bracketing as insertAll(): an exception skips setTransactionSuccessful(), never
      // endTransaction().
      __deletionAdapterOfLocal_TokenData.handleMultiple(tokendata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void update(final Local_TokenData tokendata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // acquire the statement, bind the entity, run it and release the statement
      final TokenDataStatement _adapter = __updateAdapterOfLocal_TokenData;
      final SupportSQLiteStatement _stmt = _adapter.acquire();
      try {
        _adapter.bind(_stmt, tokendata);
        // The returned row count is ignored, so updating a row that is not stored raises no error.
        _stmt.executeUpdateDelete();
      } finally {
        // Runs even if binding or executing throws, so the statement from acquire() is always handed
        // back.
        _adapter.release(_stmt);
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final ArrayList<Local_TokenData> getAll() {
    final String _sql = "SELECT * FROM tokenData";
    // No arguments are bound, so the pooled query is acquired with zero parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Columns are looked up by name once, before the loop; a missing column throws instead of
      // reading the wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
      // Sized to the row count; an empty table gives an empty list, never null.
      final ArrayList<Local_TokenData> _result = new ArrayList<Local_TokenData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Local_TokenData _item;
        _item = new Local_TokenData();
        // id is declared NOT NULL, so the primitive int needs no null check.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // SQL NULL stays null here instead of becoming an empty string.
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _item.token = null;
        } else {
          _item.token = _cursor.getString(_cursorIndexOfToken);
        }
        if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
          _item.refreshToken = null;
        } else {
          _item.refreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
