/*
 * Declares two endpoints with relative paths; each Call sends its request only when it is executed
 * or enqueued.
 */
package pelteDor;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface WebServise {



    @POST("api/app/createInstall")
    public Call<Req_Install> postInstall(@Body Req_Install reqInstall);


    @GET("api/account/getSupportedVersion")
    public Call<Res_UserData> getSupportedVersion();


}
