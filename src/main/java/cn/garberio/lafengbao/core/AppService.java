/*
 * Holds the process-wide singletons in static fields. init fills all five, and each getter returns
 * null until it has run, so GenApplication.onCreate calls init before it reads any preference.
 */
package cn.garberio.lafengbao.core;

import android.content.Context;

import cn.garberio.lafengbao.model.http.HttpApi;
import cn.garberio.lafengbao.model.http.HttpFactory;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * The app-wide services, set up once by GenApplication.
 */
public class AppService {

    private static HttpApi sHttpApi;
    private static EventBus sBus;
    private static PreferencesHelper sPreferencesHelper;
    private static DbHelper sDbHelper;
    private static Gson sGson;

    /**
     * Gson is built first because HttpFactory.create takes it. The method is package-private, so
     * only code in core can start the services.
     */
    static void init(Context context) {
        sGson = new Gson();
        sBus = EventBus.builder().build();
        sPreferencesHelper = new PreferencesHelper(context);
        sDbHelper = new DbHelper(context);
        sHttpApi = HttpFactory.create(context, sGson);
    }

    public static HttpApi getHttpApi() {
        return sHttpApi;
    }

    public static EventBus getBus() {
        return sBus;
    }

    public static PreferencesHelper getPreferencesHelper() {
        return sPreferencesHelper;
    }

    public static DbHelper getDbHelper() {
        return sDbHelper;
    }

    public static Gson getGson() {
        return sGson;
    }
}
