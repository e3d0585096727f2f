/*
 * Builds Retrofit service proxies over OkHttp, with Gson conversion that turns zoned timestamps
 * into LocalDateTime. call() builds a new client that adds JSON headers and a Bearer token from
 * the first stored user, under a base URL of server, company id and version. callLogin() builds a
 * client with the same headers but no token, against the bare server URL. Reading the token also
 * copies the token and company id into CommonUtils statics, which the base URL then reads.
 */
package com.meltara.followup.data.retrofit;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import com.meltara.followup.data.local.repository.UserRepository;
import com.meltara.followup.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZonedDateTime;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    public static final String SERVER_URL_DEV = "https://api.service.example/api/";
    /**
     * Can be overridden through the followup.server.url system property, and must end with a slash
     * because Retrofit rejects base URLs without one.
     */
    public static final String SERVER_URL = System.getProperty("followup.server.url", "https://api.service.example/api/");
    /**
     * Resolved once at class load, so setting followup.files.url later has no effect on it.
     */
    public static final String IMAGE_SERVER_URL = imageBaseUrl("https://files.service.example/");

    /** Stored files are shown from the file store's endpoint plus their bucket; without that setting, from base. */
    public static String imageBaseUrl(String base) {
        String files = System.getProperty("followup.files.url");
        // The setting is joined with no separator, so it needs its own trailing slash for the
        // bucket to form a separate path segment.
        return files == null ? base : files + "vecheck-files/";
    }

    private static final String TAG = "RetrofitFactory";
    public static final String VERSION = "/v1/";
    private static Retrofit retrofitWithToken;
    private static Retrofit retrofit;
    private static Context context;

    private RetrofitFactory() {
    }

    private static Interceptor onlineInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());

            String cacheControl = 60 + ""; //60 sec
            Log.e("Interceptor", "ONLINE INTERCEPTOR");
            return response.newBuilder()
                    .header("Cache-Control", "public, max-age=" + cacheControl)
                    .removeHeader("Pragma")
                    .build();
        }
    };


    private static Interceptor offlineCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Log.e("Interceptor", "OFFLINE INTERCEPTOR");
            // Only when offline does the request accept a cached response up to 30 days stale;
            // online requests pass through unchanged.
            if (!checkInternetAvailability()) {
                Log.e("Interceptor", "OFFLINE INTERCEPTOR IS AVAILABLE");
                CacheControl cacheControl = new CacheControl.Builder()
                        .maxStale(30, TimeUnit.DAYS)
                        .build();

                request = request.newBuilder()
                        .cacheControl(cacheControl)
                        .removeHeader("Pragma")
                        .build();
            }

            return chain.proceed(request);
        }
    };

    /**
     * Relies on the context stored by getClientBuilder; if this runs before any client is built,
     * context is still null and the call throws.
     */
    public static boolean checkInternetAvailability() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isConnected();
    }

    private static OkHttpClient getClientBuilder(Context context, boolean shouldAddToken) {
        // Kept for checkInternetAvailability.
        RetrofitFactory.context = context.getApplicationContext();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Read once when the client is built and captured by the header interceptor below; with no
        // stored user, getAccessToken returns an empty string, which gives just "Bearer ".
        String token = shouldAddToken ? String.format(Locale.getDefault(), "Bearer %s", getAccessToken(context)) : "";

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);
        final int cacheSize = 10 * 1024 * 1024; // 10 MB
        Cache cache = new Cache(context.getCacheDir(), cacheSize);

        // Runs on every request: it forces JSON content and accept headers, keeps the original
        // method and body, and sets Authorization only for token clients, replacing any existing
        // value.
        builder.addInterceptor(chain -> {
            Request original = chain.request();

            // Request customization: add request headers
            Request.Builder requestBuilder = original.newBuilder()
                    .header("Content-Type", "application/json")
                    .header("Accept", "application/json")
                    .method(original.method(),original.body());

            if (shouldAddToken) {
                requestBuilder.header("Authorization", token);
            }

            Request request = requestBuilder.build();
            return chain.proceed(request);
        });

        return builder.build();
    }

    private static Gson getGson() {
        // Timestamps must carry an offset or zone or ZonedDateTime.parse throws; the zone is then
        // dropped, keeping the wall-clock time as sent instead of converting it.
        return new GsonBuilder()
                .registerTypeAdapter(LocalDateTime.class, (JsonDeserializer<LocalDateTime>)
                        (json, typeOfT, context)
                                -> ZonedDateTime.parse(json.getAsJsonPrimitive()
                                        .getAsString()).toLocalDateTime())
                .create();
    }

    private static Retrofit getRetrofitInstanceWithToken(Context context) {
        // The client argument is evaluated before the base URL, so getAccessToken has already
        // refreshed CommonUtils.COMPANY_ID when the URL is built; with company 42 it reads
        // SERVER_URL + "42/v1/".
        return new Retrofit.Builder()
                .client(RetrofitFactory.getClientBuilder(context, true))
                .baseUrl(SERVER_URL + CommonUtils.COMPANY_ID + VERSION)
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .build();
    }

    private static Retrofit getRetrofitInstance(Context context) {
        return new Retrofit.Builder()
                .baseUrl(SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .client(RetrofitFactory.getClientBuilder(context, false))
                .build();
    }

    /**
     * Builds a fresh Retrofit and OkHttp client on every call, which is what picks up a changed
     * token or company.
     */
    public static <S> S call(Class<S> serviceClass, Context context) {
        return getRetrofitInstanceWithToken(context).create(serviceClass);
    }

    public static <S> S callLogin(Class<S> serviceClass, Context context) {
       return RetrofitFactory.getRetrofitInstance(context).create(serviceClass);
    }

    private static String getAccessToken(Context context) {
        UserRepository userRepository = UserRepository.getInstance((Application) context.getApplicationContext());
        if (userRepository == null) {
            Log.d(TAG, "getAccessToken: userRepository is null");
            return "";
        }
        if (userRepository.getFirstUser() == null) {
            Log.d(TAG, "getAccessToken: there is no user.");
            return "";
        }
        String accessToken = userRepository.getFirstUser().getAccessToken();
        String companyId = userRepository.getFirstUser().getCompanyName();
        // The token base URL depends on this side effect; the company id is taken from the user's
        // company name field.
        CommonUtils.USER_TOKEN = accessToken;
        CommonUtils.COMPANY_ID = companyId;
        return accessToken;
    }

}
