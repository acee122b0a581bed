/*
 * Abstract database type whose two getters hand out the user and token DAOs.
 */
package localStorage;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract Local_UserData.Local_UserData_DAO userDao();

    public abstract Local_TokenData.Local_TokenData_DAO tokenDao();
}
