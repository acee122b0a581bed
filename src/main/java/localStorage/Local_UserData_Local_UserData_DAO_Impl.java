package localStorage;

import android.database.Cursor;

import com.ralterel.sdk.dm0;
import com.ralterel.sdk.gm0;
import com.ralterel.sdk.ts0;
import com.ralterel.sdk.v70;
import com.ralterel.sdk.wl;
import com.ralterel.sdk.x70;

import java.util.ArrayList;

public final class Local_UserData_Local_UserData_DAO_Impl implements Local_UserData.Local_UserData_DAO {
  public final dm0 __db;

  public final v70 __insertionAdapterOfLocal_UserData;

  public final x70 __updateAdapterOfLocal_UserData;

  public final x70 __deletionAdapterOfLocal_UserData;

  public Local_UserData_Local_UserData_DAO_Impl(final AppDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocal_UserData = new v70(this, __db, 1);
    this.__updateAdapterOfLocal_UserData = new x70(__db, 0);
    this.__deletionAdapterOfLocal_UserData = new x70(__db, 1);
  }

  @Override
  public final void insertAll(final Local_UserData... user) {
    // j() runs after c() even if the adapter throws; l() only when it returned normally.
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfLocal_UserData.v(user);
      __db.l();
    } finally {
      __db.j();
    }
  }

  @Override
  public final void deleteAll(final Local_UserData... user) {
    __db.b();
    __db.c();
    try {
      // Same bracketing as insertAll(): an exception skips l() but never j().
      __deletionAdapterOfLocal_UserData.u(user);
      __db.l();
    } finally {
      __db.j();
    }
  }

  @Override
  public final void update(final Local_UserData user) {
    __db.b();
    __db.c();
    try {
      // acquire the statement, bind the entity, run it and release the statement
      final x70 _adapter = __updateAdapterOfLocal_UserData;
      final ts0 _stmt = _adapter.c();
      try {
        _adapter.t(_stmt, user);
        _stmt.v();
      } finally {
        // Runs even if binding or executing throws, so the statement from c() is always handed
        // back.
        _adapter.q(_stmt);
      }
      __db.l();
    } finally {
      __db.j();
    }
  }

  @Override
  public final ArrayList<Local_UserData> getAll() {
    final String _sql = "SELECT * FROM userData";
    final gm0 _statement = gm0.u(_sql);
    __db.b();
    // The cursor and statement are released in the finally block even if mapping a row throws.
    final Cursor _cursor = __db.k(_statement, null);
    try {
      // Each index is looked up once by column name and reused for every row.
      final int _cursorIndexOfId = wl.x(_cursor, "id");
      final int _cursorIndexOfFirstName = wl.x(_cursor, "firstName");
      final int _cursorIndexOfLastName = wl.x(_cursor, "lastName");
      final int _cursorIndexOfFullName = wl.x(_cursor, "fullName");
      final int _cursorIndexOfPhoneNumber = wl.x(_cursor, "phoneNumber");
      final int _cursorIndexOfNationalCode = wl.x(_cursor, "nationalCode");
      final int _cursorIndexOfBirthdate = wl.x(_cursor, "birthdate");
      final int _cursorIndexOfVerificationStatus = wl.x(_cursor, "verificationStatus");
      final int _cursorIndexOfFingerPrintStatus = wl.x(_cursor, "fingerPrint_status");
      final int _cursorIndexOfTheme = wl.x(_cursor, "theme");
      // Sized to the row count; an empty table yields an empty list, never null.
      final ArrayList<Local_UserData> _result = new ArrayList<Local_UserData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Local_UserData _item;
        _item = new Local_UserData();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // Each nullable column is checked first so a NULL value becomes a null field.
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
        // Kept as a boxed Integer so NULL stays distinct from 0.
        if (_cursor.isNull(_cursorIndexOfVerificationStatus)) {
          _item.verificationStatus = null;
        } else {
          _item.verificationStatus = _cursor.getInt(_cursorIndexOfVerificationStatus);
        }
        final Integer _tmp;
        // The flag is stored as an integer column and read into a temporary first to keep NULL
        // apart.
        if (_cursor.isNull(_cursorIndexOfFingerPrintStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfFingerPrintStatus);
        }
        if (_tmp == null) {
          _item.fingerPrintStatus = null;
        } else {
          // Any nonzero value is true: 1 or 2 gives true, 0 gives false, NULL stays null.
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
      _cursor.close();
      _statement.w();
    }
  }
}
