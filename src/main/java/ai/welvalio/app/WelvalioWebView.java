/*
 * A WebView subclass that pins one client pair once setClients has installed it. While a pair is
 * stored, any later non-null client passed to either setter is replaced by the stored one. Passing
 * null clears the stored client. destroy() clears both before the view is destroyed.
 */
package ai.welvalio.app;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralterel.sdk.AppWebChromeClient;
import com.ralterel.sdk.AppWebViewClient;

public final class WelvalioWebView extends WebView {

    public WebViewClient viewClient;

    public WebChromeClient chromeClient;

    public WelvalioWebView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    /**
     * Only the chrome client is checked for null. Both clients are stored first and then installed
     * through super.
     */
    public final void setClients(
            AppWebViewClient client,
            AppWebChromeClient chromeClient) {

        if (chromeClient == null) {
            throw new IllegalArgumentException("Persistent clients must both be provided");
        }

        this.viewClient = client;
        this.chromeClient = chromeClient;

        super.setWebViewClient(client);
        super.setWebChromeClient(chromeClient);
    }

    @Override
    public final void destroy() {
        viewClient = null;
        chromeClient = null;
        super.setWebViewClient(null);
        super.setWebChromeClient(null);
        super.destroy();
    }

    /**
     * Example: after setClients, a call with a plain WebViewClient still installs the stored
     * client, while a call with null clears it.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        if (client == null) viewClient = null;
        super.setWebViewClient(client != null && viewClient != null ? viewClient : client);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (client == null) chromeClient = null;
        super.setWebChromeClient(client != null && chromeClient != null ? chromeClient : client);
    }
}
