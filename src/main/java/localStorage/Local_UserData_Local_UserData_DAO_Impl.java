/*
 * Implements the user DAO on top of the Room database. Inserts, deletes and updates each run
 * inside one transaction, through an adapter created in the constructor, and getAll() maps every
 * userData row into a new Local_UserData. Strings and verificationStatus keep SQL NULL as null,
 * while fingerPrint_status is read as an integer and turned into a Boolean. Each method first
 * checks that no suspending transaction is active, and getAll() always closes its cursor and
 * releases its query.
 */
package localStorage;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralterel.sdk.LocalDataInsertionAdapter;
import com.ralterel.sdk.UserDataStatement;

import java.util.ArrayList;

public final class Local_UserData_Local_UserData_DAO_Impl implements Local_UserData.Local_UserData_DAO {
  public final RoomDatabase __db;

  public final LocalDataInsertionAdapter __insertionAdapterOfLocal_UserData;

  public final UserDataStatement __updateAdapterOfLocal_UserData;

  public final UserDataStatement __deletionAdapterOfLocal_UserData;

  /**
   * Unlike the token DAO, this constructor takes an AppDatabase but stores it as a plain
   * RoomDatabase; the three adapters share it.
   */
  public Local_UserData_Local_UserData_DAO_Impl(final AppDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocal_UserData = new LocalDataInsertionAdapter(__db, 1);
    this.__updateAdapterOfLocal_UserData = new UserDataStatement(__db, 0);
    this.__deletionAdapterOfLocal_UserData = new UserDataStatement(__db, 1);
  }

  @Override
  public final void insertAll(final Local_UserData... user) {
    // endTransaction() runs after beginTransaction() even if the adapter throws;
    // setTransactionSuccessful() only when it returned normally.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocal_UserData.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void deleteAll(final Local_UserData... user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same bracketing as insertAll(): an exception skips setTransactionSuccessful(), never
      // endTransaction().
      __deletionAdapterOfLocal_UserData.handleMultiple(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void update(final Local_UserData user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // acquire the statement, bind the entity, run it and release the statement
      final UserDataStatement _adapter = __updateAdapterOfLocal_UserData;
      final SupportSQLiteStatement _stmt = _adapter.acquire();
      try {
        _adapter.bind(_stmt, user);
        // The returned row count is ignored, so an update that matches no row goes through
        // silently.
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
  public final ArrayList<Local_UserData> getAll() {
    final String _sql = "SELECT * FROM userData";
    // There are no parameters to bind, so the query is acquired with a count of zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Each column index is resolved by name once, before the loop; a renamed or missing column
      // throws here rather than mapping the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfNationalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "nationalCode");
      final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
      final int _cursorIndexOfVerificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationStatus");
      final int _cursorIndexOfFingerPrintStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerPrint_status");
      final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
      // Pre-sized to the row count; with no rows the loop is skipped and an empty list is
      // returned.
      final ArrayList<Local_UserData> _result = new ArrayList<Local_UserData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Local_UserData _item;
        _item = new Local_UserData();
        // id is NOT NULL in the table, so it is read straight into the primitive field.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // Each nullable column is checked first, so NULL reaches the entity as null and not as an
        // empty string or 0.
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _item.firstName = null;
        } else {
          _item.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _item.lastName = null;
        } else {
          _item.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _item.fullName = null;
        } else {
          _item.fullName = _cursor.getString(_cursorIndexOfFullName);
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item.phoneNumber = null;
        } else {
          _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursor.isNull(_cursorIndexOfNationalCode)) {
          _item.nationalCode = null;
        } else {
          _item.nationalCode = _cursor.getString(_cursorIndexOfNationalCode);
        }
        if (_cursor.isNull(_cursorIndexOfBirthdate)) {
          _item.birthdate = null;
        } else {
          _item.birthdate = _cursor.getString(_cursorIndexOfBirthdate);
        }
        if (_cursor.isNull(_cursorIndexOfVerificationStatus)) {
          // Integer keeps a NULL status apart from a stored 0.
          _item.verificationStatus = null;
        } else {
          _item.verificationStatus = _cursor.getInt(_cursorIndexOfVerificationStatus);
        }
        // _tmp holds the raw column value so that NULL can be told apart from 0 before the
        // conversion to Boolean.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfFingerPrintStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfFingerPrintStatus);
        }
        if (_tmp == null) {
          _item.fingerPrintStatus = null;
        } else {
          // Any non-zero value reads as true: 0 gives false, while 1 and 2 both give true.
          _item.fingerPrintStatus = _tmp != 0;
        }
        if (_cursor.isNull(_cursorIndexOfTheme)) {
          _item.theme = null;
        } else {
          _item.theme = _cursor.getString(_cursorIndexOfTheme);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is closed and the pooled query released on
      // every path.
      _cursor.close();
      _statement.release();
    }
  }
}
