/*
 * Declares a Retrofit call that sends a GET to the application path and returns its body untyped.
 */
package ai.welvalio.app;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiService {
    @GET("application")
    Call<Object> checkVersion();
}
