package pelteDor;

import ai.welvalio.app.App;

import com.ralterel.sdk.g40;
import com.ralterel.sdk.rk0;
import com.ralterel.sdk.sl0;
import com.ralterel.sdk.wi0;

class RetrofitClientInstance$1 implements g40 {
    public RetrofitClientInstance$1() {}

    @Override
    public final sl0 a(wi0 chain) {
        // App.token and App.versionCode are read on every request, so later changes apply to later
        // calls.
        rk0 requestBuilder = chain.e.a();
        requestBuilder.c.a("authorization", App.token);
        requestBuilder.c.a("platform", "androidApp_Site");
        // Concatenated to a string header value: a version code of 42 is sent as "42".
        requestBuilder.c.a("appVersion", "" + App.versionCode);
        return chain.a(requestBuilder.a());
    }
}
