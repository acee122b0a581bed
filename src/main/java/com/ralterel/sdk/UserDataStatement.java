/*
 * Room update-or-delete adapter for Local_UserData rows in the userData table, keyed by id.
 * createQuery and bind must agree on placeholder positions, so changing the column list means
 * changing both.
 */
package com.ralterel.sdk;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import localStorage.Local_UserData;

/**
 * The userData twin of TokenDataStatement. Mode 0 rewrites every column of the row with that id;
 * any other mode deletes the row by id.
 */
public final class UserDataStatement extends EntityDeletionOrUpdateAdapter<Local_UserData> {
    public final int mode;
    public UserDataStatement(RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        switch (mode) {
            // UPDATE OR ABORT stops the statement on a constraint conflict, such as a new id that
            // clashes with another row.
            case 0: return "UPDATE OR ABORT `userData` SET `id` = ?,`firstName` = ?,`lastName` = ?,`fullName` = ?,`phoneNumber` = ?,`nationalCode` = ?,`birthdate` = ?,`verificationStatus` = ?,`fingerPrint_status` = ?,`theme` = ? WHERE `id` = ?";
            default: return "DELETE FROM `userData` WHERE `id` = ?";
        }
    }

    /**
     * In update mode, id is bound twice: once as the new value (1) and once as the WHERE key (11).
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Local_UserData data) {
        if (mode != 0) {
            // The delete query has one placeholder, the id.
            statement.bindLong(1, data.id);
            return;
        }
        statement.bindLong(1, data.id);
        // bindUser fills placeholders 2 to 10, the nine columns between the new id and the WHERE
        // key.
        LocalDataInsertionAdapter.bindUser(statement, data, 2);
        statement.bindLong(11, data.id);
    }
}
