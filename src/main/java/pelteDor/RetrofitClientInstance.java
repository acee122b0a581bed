package pelteDor;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientInstance {

    public static Retrofit retrofit;


    public static Retrofit getRetrofit() {
        // Built on first use and reused; later calls return the same instance.
        if (retrofit == null) {

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            RetrofitClientInstance$1 interceptor = new RetrofitClientInstance$1();
            // Added before the client is built from httpClient, so every request made by this
            // Retrofit goes through it.
            httpClient.interceptors().add(interceptor);
            // Retrofit requires the base URL to end in '/'; the relative endpoint paths are
            // appended after it. The system property welvalio.api.baseUrl points it elsewhere.
            // Callbacks are posted to the main thread, where they touch views and show dialogs.
            retrofit = new Retrofit.Builder().baseUrl(System.getProperty("welvalio.api.baseUrl", "https://api.service.example/"))
                    .addConverterFactory(GsonConverterFactory.create()).client(httpClient.build())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
            return retrofit;
        } else {
            return retrofit;
        }
    }
}
