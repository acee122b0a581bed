package pelteDor;

import ai.welvalio.app.App;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientInstance {

    public static Retrofit retrofit;


    public static Retrofit getRetrofit() {
        // Built on first use and reused; later calls return the same instance.
        if (retrofit == null) {

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            HeaderInterceptor interceptor = new HeaderInterceptor();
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

    private static final class HeaderInterceptor implements Interceptor {
        @Override
        public final Response intercept(Interceptor.Chain chain) throws IOException {
            // App.token and App.versionCode are read on every request, so later changes apply to later
            // calls.
            Request.Builder requestBuilder = chain.request().newBuilder();
            requestBuilder.addHeader("authorization", App.token);
            requestBuilder.addHeader("platform", "androidApp_Site");
            // Concatenated to a string header value: a version code of 42 is sent as "42".
            requestBuilder.addHeader("appVersion", "" + App.versionCode);
            return chain.proceed(requestBuilder.build());
        }
    }
}
