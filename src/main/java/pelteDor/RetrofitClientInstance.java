package pelteDor;

import com.ralterel.sdk.oe0;
import com.ralterel.sdk.pe0;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientInstance {

    public static Retrofit retrofit;


    public static Retrofit getRetrofit() {
        // Built on first use and reused; later calls return the same instance.
        if (retrofit == null) {

            oe0 httpClient = new oe0();
            RetrofitClientInstance$1 interceptor = new RetrofitClientInstance$1();
            // Added before pe0 is constructed from httpClient, so every request made by this
            // Retrofit goes through it.
            httpClient.d.add(interceptor);
            // Retrofit requires the base URL to end in '/'; the relative endpoint paths are
            // appended after it.
            retrofit = new Retrofit.Builder().baseUrl("https://api.service.example/")
                    .addConverterFactory(GsonConverterFactory.create()).client(new pe0(httpClient)).build();
            return retrofit;
        } else {
            return retrofit;
        }
    }
}
