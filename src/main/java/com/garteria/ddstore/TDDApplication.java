/*
 * Keeps a static reference to the running Application and lazily builds two REST clients for the
 * same host: a Retrofit 1 MobileService and a Retrofit 2 MobileAPI. Each getter builds its client
 * on first call, reading getHost() at that moment, and then caches it until the matching setter
 * replaces it. Both clients use a Jackson mapper that ignores unknown fields and reads empty
 * strings or arrays as null. Login username and key are kept together as one DatasLogin entry in
 * an ACache.
 */
package com.garteria.ddstore;

import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.garteria.ddstore.data.datas.DatasLogin;
import com.garteria.ddstore.data.net.MobileService;
import com.garteria.ddstore.data.net.PersistentCookieStore;
import com.garteria.ddstore.net.MobileAPI;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.afinal.simplecache.ACache;

import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class TDDApplication extends MultiDexApplication {

    /**
     * Set in onCreate and cleared in onTerminate, so getInstance returns null outside that window.
     */
    private static TDDApplication sInstance;

    /**
     * A tag for logging.
     */
    private static final String TAG = TDDApplication.class.getCanonicalName();

    /**
     * Our service to the TDD server.
     */
    private MobileService mMobileService;
    private MobileAPI mMAPI;

    /** Host name for API endpoint. */
    private String host = MobileAPI.HOST;

    private static final String ACACHE_KEY_DATAS_LOGIN = "DatasLogin";

    public static TDDApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        sInstance = this;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        sInstance = null;
    }

    /**
     *
     * @return the host name as a URL
     */
    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * A non-null value set here skips the lazy build in getMobileService, so callers can inject
     * their own service.
     */
    public void setMobileService(MobileService mobileService) {
        mMobileService = mobileService;
    }

    /**
     * Deferred initialization.
     *
     * @return our service to the data server
     */
    public MobileService getMobileService() {
        Log.d(TAG, "getMobileService()");
        if (mMobileService == null) {

            ObjectMapper mapper = new ObjectMapper();

            // Empty JSON strings or arrays become null for object-typed fields, and unknown
            // properties are skipped instead of failing deserialization.
            mapper.configure(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT, true);
            mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);

            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

            /* Sets a default CookieHandler before we build the REST service.
             * Just done once.
             */
            CookieHandler.setDefault(new CookieManager(new PersistentCookieStore(
                    getApplicationContext()), CookiePolicy.ACCEPT_ALL));

            RestAdapter restAdapter
                    = new RestAdapter.Builder()
                    .setEndpoint(getHost() + MobileService.MAPI_VERSION)
                    .setConverter(new JacksonConverter(mapper))
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .build();

            mMobileService = restAdapter.create(MobileService.class);
        }
        return mMobileService;
    }


    public void setMAPI(MobileAPI mapi) {
        mMAPI = mapi;
    }

    /* Method to get Retrofit2 based service call
     */
    public MobileAPI getMAPI() {
        Log.d(TAG, "MobileAPI()");
        if (mMAPI == null) {

            ObjectMapper mapper = new ObjectMapper();

            mapper.configure(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT, true);
            mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);

            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

            // Create an OkHttpClient
            CookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(),
                    new SharedPrefsCookiePersistor(getApplicationContext()));

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BODY logs the full headers and bodies of every request and response.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient client = new OkHttpClient.Builder()
                    .cookieJar(cookieJar)
                    .addInterceptor(logging)
                    .build();

            // Create a retrofit instance
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getHost() + MobileAPI.MAPI_VERSION)
                    .addConverterFactory(JacksonConverterFactory.create(mapper))
                    .client(client)
                    .build();

            mMAPI = retrofit.create(MobileAPI.class);
        }
        return mMAPI;
    }

    public String getKey() {
        Log.d(TAG, "getKey()");
        // Returns "" when no entry is stored, so callers cannot tell a missing login from an empty
        // key.
        DatasLogin datas = (DatasLogin) ACache.get(this).getAsObject(ACACHE_KEY_DATAS_LOGIN);
        return datas != null ? datas.key : "";
    }

    public String getUsername() {
        Log.d(TAG, "getUsername()");
        DatasLogin datas = (DatasLogin) ACache.get(this).getAsObject(ACACHE_KEY_DATAS_LOGIN);
        return datas != null ? datas.username : "";
    }

    /**
     * Replaces any earlier entry under the same cache key; getKey and getUsername both read this
     * single object.
     */
    public void setDatasLogin(String username, String key) {
        Log.d(TAG, "setDatasLogin()");
        ACache.get(this).put(ACACHE_KEY_DATAS_LOGIN,
                new DatasLogin(username, key));
    }
}
