/*
 * Robolectric tests of the token and user tables reached through App.database. They cover round
 * trips through insert, update and delete, fingerPrintStatus keeping null apart from false, and
 * App.onCreate reading the first row of each table into App.token and App.fingerprintEnabled. The
 * helpers build unsaved rows whose id stays at its default, so the database assigns it on insert.
 */
package ai.welvalio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import localStorage.Local_TokenData;
import localStorage.Local_UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalStorageTest {
    /**
     * Builds an unsaved token row. refreshToken may be null to check that a null column reads back
     * as null.
     */
    static Local_TokenData token(String token, String refreshToken) {
        Local_TokenData row = new Local_TokenData();
        row.token = token;
        row.refreshToken = refreshToken;
        return row;
    }

    /**
     * theme is fixed so a test can check that a non-flag column survives the round trip next to
     * the flag.
     */
    static Local_UserData user(Boolean fingerPrint) {
        Local_UserData row = new Local_UserData();
        row.fingerPrintStatus = fingerPrint;
        row.theme = "light";
        return row;
    }

    @Test
    public void tokenRowInsertedUpdatedAndDeletedReadsBackAsWritten() {
        Local_TokenData.Local_TokenData_DAO dao = App.database.tokenDao();
        dao.insertAll(token("t1", null));
        // Taking row 0 and later expecting exactly 2 rows relies on the table holding only this
        // test's rows.
        Local_TokenData stored = dao.getAll().get(0);
        assertEquals("t1", stored.token);
        assertNull(stored.refreshToken);

        stored.token = "t2";
        stored.refreshToken = "r2";
        // The update matches the stored row by the id that getAll filled in, so no new row
        // appears.
        dao.update(stored);
        // a second new row (id 0) gets a row of its own
        dao.insertAll(token("other", "r3"));
        List<Local_TokenData> rows = dao.getAll();
        assertEquals(2, rows.size());
        // Rows come back in insertion order: the updated row first, the newer row second.
        assertEquals(stored.id, rows.get(0).id);
        assertEquals("t2", rows.get(0).token);
        assertEquals("r2", rows.get(0).refreshToken);

        // Only the row passed in is removed, so the row inserted second remains.
        dao.deleteAll(stored);
        rows = dao.getAll();
        assertEquals(1, rows.size());
        assertEquals("other", rows.get(0).token);
    }

    @Test
    public void fingerPrintStatusNullZeroOneReadsBackAsNullFalseTrue() {
        Local_UserData.Local_UserData_DAO dao = App.database.userDao();
        // The nullable Boolean column has three states; null must come back as null, not as false.
        dao.insertAll(user(null), user(false), user(true));
        List<Local_UserData> rows = dao.getAll();
        assertNull(rows.get(0).fingerPrintStatus);
        assertEquals(false, rows.get(1).fingerPrintStatus);
        assertEquals(true, rows.get(2).fingerPrintStatus);
        assertEquals("light", rows.get(2).theme);

        // Row 0 goes from null to true and row 2 is deleted, leaving true then false in that
        // order.
        rows.get(0).fingerPrintStatus = true;
        dao.update(rows.get(0));
        dao.deleteAll(rows.get(2));
        rows = dao.getAll();
        assertEquals(2, rows.size());
        assertEquals(true, rows.get(0).fingerPrintStatus);
        assertEquals(false, rows.get(1).fingerPrintStatus);
    }

    @Test
    public void appStartReadsTokenAndFingerprintFlagFromTheFirstRows() {
        App.token = "";
        App.fingerprintEnabled = false;
        // Two rows per table with different values show that onCreate takes the first row of each,
        // not the last.
        App.database.tokenDao().insertAll(token("first", "r1"), token("second", "r2"));
        App.database.userDao().insertAll(user(true), user(false));

        // Closing and then calling onCreate on the existing application repeats start-up against
        // the rows just written.
        App.database.close();
        ((App) RuntimeEnvironment.getApplication()).onCreate();

        assertEquals("first", App.token);
        assertTrue(App.fingerprintEnabled);
    }
}
