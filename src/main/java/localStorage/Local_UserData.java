/*
 * Holds one row of the userData table and declares its DAO operations. The wrapper types Integer
 * and Boolean let columns read back as SQL NULL stay null instead of becoming 0 or false.
 */
package localStorage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Local_UserData {

    @SerializedName("id")
    public int id;


    @SerializedName("firstName")
    public String firstName;

    @SerializedName("lastName")
    public String lastName;

    @SerializedName("fullName")
    public String fullName;

    @SerializedName("phoneNumber")
    public String phoneNumber;


    @SerializedName("nationalCode")
    public String nationalCode;

    @SerializedName("birthdate")
    public String birthdate;


    @SerializedName("verificationStatus")
    public Integer verificationStatus;


    /**
     * The field name differs from the JSON and column name fingerPrint_status; the DAO reads an
     * INTEGER column into this Boolean.
     */
    @SerializedName("fingerPrint_status")
    public Boolean fingerPrintStatus;

    @SerializedName("theme")
    public String theme;



    public interface Local_UserData_DAO {
        ArrayList<Local_UserData> getAll();

        void update(Local_UserData user);

        void insertAll(Local_UserData... user);

        void deleteAll(Local_UserData... user);
    }
}
