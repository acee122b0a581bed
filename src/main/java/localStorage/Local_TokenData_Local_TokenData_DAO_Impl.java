package localStorage;

import android.database.Cursor;

import com.ralterel.sdk.dm0;
import com.ralterel.sdk.gm0;
import com.ralterel.sdk.ts0;
import com.ralterel.sdk.v70;
import com.ralterel.sdk.w70;
import com.ralterel.sdk.wl;

import java.util.ArrayList;

public final class Local_TokenData_Local_TokenData_DAO_Impl implements Local_TokenData.Local_TokenData_DAO {
  public final dm0 __db;

  public final v70 __insertionAdapterOfLocal_TokenData;

  public final w70 __updateAdapterOfLocal_TokenData;

  public final w70 __deletionAdapterOfLocal_TokenData;

  public Local_TokenData_Local_TokenData_DAO_Impl(final dm0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocal_TokenData = new v70(this, __db, 0);
    this.__updateAdapterOfLocal_TokenData = new w70(__db, 0);
    this.__deletionAdapterOfLocal_TokenData = new w70(__db, 1);
  }

  @Override
  public final void insertAll(final Local_TokenData... tokendata) {
    // j() runs after c() even when the adapter throws; l() is reached only if it returned
    // normally.
    __db.b();
    __db.c();
    try {
      // All items go through one adapter call inside the same c()/j() pair.
      __insertionAdapterOfLocal_TokenData.v(tokendata);
      __db.l();
    } finally {
      __db.j();
    }
  }

  @Override
  public final void deleteAll(final Local_TokenData... tokendata) {
    __db.b();
    __db.c();
    try {
      // Same bracketing as insertAll(): an exception skips l() but never j().
      __deletionAdapterOfLocal_TokenData.u(tokendata);
      __db.l();
    } finally {
      __db.j();
    }
  }

  @Override
  public final void update(final Local_TokenData tokendata) {
    __db.b();
    __db.c();
    try {
      // acquire the statement, bind the entity, run it and release the statement
      final w70 _adapter = __updateAdapterOfLocal_TokenData;
      final ts0 _stmt = _adapter.c();
      try {
        _adapter.t(_stmt, tokendata);
        _stmt.v();
      } finally {
        // Runs even if binding or executing throws, so the statement from c() is always handed
        // back.
        _adapter.q(_stmt);
      }
      // Reached only after the statement ran without throwing.
      __db.l();
    } finally {
      __db.j();
    }
  }

  @Override
  public final ArrayList<Local_TokenData> getAll() {
    final String _sql = "SELECT * FROM tokenData";
    final gm0 _statement = gm0.u(_sql);
    __db.b();
    // The cursor and statement are released in the finally block even if reading a row throws.
    final Cursor _cursor = __db.k(_statement, null);
    try {
      // Looked up once by column name, then reused for every row.
      final int _cursorIndexOfId = wl.x(_cursor, "id");
      final int _cursorIndexOfToken = wl.x(_cursor, "token");
      final int _cursorIndexOfRefreshToken = wl.x(_cursor, "refreshToken");
      // Sized to the row count; an empty table gives an empty list, never null.
      final ArrayList<Local_TokenData> _result = new ArrayList<Local_TokenData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Local_TokenData _item;
        _item = new Local_TokenData();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // NULL columns become null fields instead of whatever getString returns for them.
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
      _cursor.close();
      _statement.w();
    }
  }
}
