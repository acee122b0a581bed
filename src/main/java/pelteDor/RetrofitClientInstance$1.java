package pelteDor;

import ai.welvalio.app.App;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class RetrofitClientInstance$1 implements Interceptor {
    public RetrofitClientInstance$1() {}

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
