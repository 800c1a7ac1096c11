/*
 * Adds one interceptor to the base OkHttp builder: each outgoing request looks up the web view
 * cookie store by its full URL, and the header is copied in only when cookies exist and the call
 * set none.
 */
package ixnodex.common.retrofit;

import android.content.Context;
import android.webkit.CookieManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * A DefaultRestClient whose requests carry the web views' cookies for their URL, unless the call
 * sets its own Cookie header.
 */
public class RestClientCookie<T> extends DefaultRestClient<T> {
    private final Context context;

    public RestClientCookie(Context context, String baseUrl) {
        super(baseUrl);
        this.context = context;
    }

    @Override
    protected OkHttpClient.Builder httpClient() {
        // Builds on super so the base settings stay.
        return super.httpClient().addInterceptor(chain -> {
            Request request = chain.request();
            String cookie = CookieManager.getInstance().getCookie(request.url().toString());
            // Null means no stored cookie.
            if (cookie != null && request.header("Cookie") == null) {
                request = request.newBuilder().header("Cookie", cookie).build();
            }
            return chain.proceed(request);
        });
    }
}
