/*
 * Room delete-or-update adapter for tokenData rows. Mode 0 deletes by id, and any other mode
 * rewrites id, token and refreshToken on the row matched by id. createQuery and bindEntity must
 * agree on placeholders: one for delete, four for update.
 */
package com.ralterel.sdk;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import localStorage.Local_TokenData;

public final class TokenDataStatement extends EntityDeletionOrUpdateAdapter<Local_TokenData> {
    public final int mode;
    public TokenDataStatement(RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        switch (mode) {
            case 0: return "DELETE FROM `tokenData` WHERE `id` = ?";
            // UPDATE OR ABORT rolls back just this statement on a constraint conflict, such as a
            // new id colliding with an existing row.
            default: return "UPDATE OR ABORT `tokenData` SET `id` = ?,`token` = ?,`refreshToken` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Local_TokenData entity) {
        switch (mode) {
            // Both branches delegate to bindEntity, which switches on mode itself.
            case 0: bindEntity(statement, entity); return;
            default: bindEntity(statement, entity); return;
        }
    }

    public final void bindEntity(SupportSQLiteStatement statement, Local_TokenData data) {

        switch (mode) {
            case 0: statement.bindLong(1, data.id); return;
            default:
                statement.bindLong(1, data.id);
                // Null tokens are bound as SQL NULL so every placeholder gets a value. The id is
                // bound twice: once as the new value in slot 1 and once as the WHERE key in slot
                // 4.
                if (data.token == null) statement.bindNull(2);
                else statement.bindString(2, data.token);
                if (data.refreshToken == null) statement.bindNull(3);
                else statement.bindString(3, data.refreshToken);
                statement.bindLong(4, data.id);
        }
    }
}
