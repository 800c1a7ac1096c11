/*
 * getClient builds a new Gson, OkHttp client and Retrofit instance on every call and returns the
 * proxy that Retrofit creates for the given service interface.
 */
package ixnodex.common.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a Retrofit service on one base URL, its answers read with Gson (leniently when asked).
 * Callbacks run on the main thread, as Retrofit does on Android.
 */
public class DefaultRestClient<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String baseUrl;

    public DefaultRestClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Protected and not final, so a subclass can return a builder with its own timeouts or
     * interceptors.
     */
    protected OkHttpClient.Builder httpClient() {
        return new OkHttpClient.Builder();
    }

    public T getClient(Class<T> service) {
        return getClient(service, false);
    }

    public T getClient(Class<T> service, boolean lenient) {
        GsonBuilder gson = new GsonBuilder();
        if (lenient) {
            gson.setLenient();
        }
        // Retrofit requires baseUrl to end with a slash and throws IllegalArgumentException
        // otherwise; the executor posts every callback onto MAIN.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient().build())
                .callbackExecutor(MAIN::post)
                .addConverterFactory(GsonConverterFactory.create(gson.create()))
                .build()
                .create(service);
    }
}
