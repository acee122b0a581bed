package localStorage;

import android.content.Context;

import com.ralterel.sdk.e81;
import com.ralterel.sdk.fm0;
import com.ralterel.sdk.g3;
import com.ralterel.sdk.gx;
import com.ralterel.sdk.k40;
import com.ralterel.sdk.qs0;
import com.ralterel.sdk.sl;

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
   * Volatile so the unsynchronized null check in userDao() never sees a partly built instance.
   */
  public volatile Local_UserData_Local_UserData_DAO_Impl _local_UserData_DAO;

  public volatile Local_TokenData_Local_TokenData_DAO_Impl _local_TokenData_DAO;

  @Override
  public final qs0 e(sl config) {
    final g3 _delegate = new g3();
    _delegate.p = this;
    _delegate.o = 5;
    final fm0 _openCallback = new fm0(config, _delegate);
    final Context _context = config.a;
    final String _name = config.b;
    return new gx(_context, _name, _openCallback, false, false);
  }

  @Override
  public final k40 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists exactly the two table names the DAOs query; a new table must be added here too.
    return new k40(this, _shadowTablesMap, _viewTables, "userData","tokenData");
  }

  @Override
  public final Map i() {
    // Each DAO interface maps to an empty list, so neither DAO has extra classes registered here.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(Local_UserData.Local_UserData_DAO.class, Collections.emptyList());
    _typeConvertersMap.put(Local_TokenData.Local_TokenData_DAO.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set h() {
    // Always empty: no class of this kind is registered.
    final HashSet<Class<? extends e81>> _autoMigrationSpecsSet = new HashSet<Class<? extends e81>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List f(final LinkedHashMap autoMigrationSpecs) {
    // Always an empty list, whatever map is passed in.
    return Arrays.asList(new e81[0]);
  }

  @Override
  public final Local_UserData.Local_UserData_DAO userDao() {
    // Double-checked locking: the lock is taken only while the field is still null, so later calls
    // skip it.
    if (_local_UserData_DAO != null) {
      return _local_UserData_DAO;
    } else {
      synchronized(this) {
        // Checked again under the lock so two racing threads cannot both construct a DAO.
        if(_local_UserData_DAO == null) {
          _local_UserData_DAO = new Local_UserData_Local_UserData_DAO_Impl(this);
        }
        return _local_UserData_DAO;
      }
    }
  }

  @Override
  public final Local_TokenData.Local_TokenData_DAO tokenDao() {
    // Same double-checked pattern as userDao(), guarded by the same lock.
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
