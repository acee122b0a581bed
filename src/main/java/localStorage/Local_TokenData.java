/*
 * Holds one row of the tokenData table, with Gson names that match the column names, and declares
 * the DAO operations for that table.
 */
package localStorage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Local_TokenData {

    @SerializedName("id")
    public int id;

    @SerializedName("token")
    public String token;

    @SerializedName("refreshToken")
    public String refreshToken;


    public interface Local_TokenData_DAO {
        ArrayList<Local_TokenData> getAll();

        void insertAll(Local_TokenData... tokendata);

        void deleteAll(Local_TokenData... tokendata);

        void update(Local_TokenData tokendata);
    }
}
