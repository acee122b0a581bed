/*
 * Room insertion adapter that serves two tables from one class. The mode picks both the INSERT
 * statement and how bind fills its placeholders, so the two must stay in step, and any mode other
 * than 0 takes the userData branch. Because the statements use OR ABORT, a row that breaks a
 * constraint, such as a duplicate id, makes the insert fail instead of replacing existing data.
 */
package com.ralterel.sdk;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import localStorage.Local_TokenData;
import localStorage.Local_UserData;

/**
 * Inserts tokenData rows (mode 0) or userData rows (mode 1). An id of 0 is stored as NULL, so
 * SQLite gives the new row an id of its own.
 */
public final class LocalDataInsertionAdapter extends EntityInsertionAdapter<Object> {
    public final int mode;

    public LocalDataInsertionAdapter(RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        // The tokenData statement has three placeholders and the userData statement ten, matching
        // the indexes bind uses.
        if (mode == 0) {
            return "INSERT OR ABORT INTO `tokenData` (`id`,`token`,`refreshToken`) VALUES (nullif(?, 0),?,?)";
        }
        return "INSERT OR ABORT INTO `userData` (`id`,`firstName`,`lastName`,`fullName`,`phoneNumber`,`nationalCode`,`birthdate`,`verificationStatus`,`fingerPrint_status`,`theme`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        if (mode == 0) {
            Local_TokenData data = (Local_TokenData) entity;
            // Example: id 0 binds 0, which nullif turns into NULL so SQLite picks the row id; id 7
            // is stored as 7.
            statement.bindLong(1, data.id);
            bindString(statement, 2, data.token);
            bindString(statement, 3, data.refreshToken);
            return;
        }
        Local_UserData data = (Local_UserData) entity;
        statement.bindLong(1, data.id);
        // Starts at index 2 because index 1 holds the id, so the user columns fill indexes 2 to
        // 10.
        bindUser(statement, data, 2);
    }

    /**
     * Binds the nine userData columns after id, from index {@code first} on; nulls become NULL.
     */
    public static void bindUser(SupportSQLiteStatement statement, Local_UserData data, int first) {
        bindString(statement, first, data.firstName);
        bindString(statement, first + 1, data.lastName);
        bindString(statement, first + 2, data.fullName);
        bindString(statement, first + 3, data.phoneNumber);
        bindString(statement, first + 4, data.nationalCode);
        bindString(statement, first + 5, data.birthdate);
        if (data.verificationStatus == null) statement.bindNull(first + 6);
        else statement.bindLong(first + 6, data.verificationStatus);
        // The flag is stored as 1 or 0, and a null Boolean as NULL rather than as false.
        if (data.fingerPrintStatus == null) statement.bindNull(first + 7);
        else statement.bindLong(first + 7, data.fingerPrintStatus ? 1 : 0);
        bindString(statement, first + 8, data.theme);
    }

    public static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) statement.bindNull(index);
        else statement.bindString(index, value);
    }
}
