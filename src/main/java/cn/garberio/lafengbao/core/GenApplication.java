/*
 * Application start-up: onCreate builds the AppService singletons, loads the saved login into
 * static fields, and hooks Umeng push so that each message becomes a MsgEvent. pushActivity and
 * popActivity keep a list of open activities, so clear can finish them all at once.
 */
package cn.garberio.lafengbao.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.garberio.lafengbao.model.event.MsgEvent;
import cn.garberio.lafengbao.model.http.HttpFactory;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GenApplication extends Application {

    /**
     * The logged-in user's id; 0 when logged out.
     */
    public static int sUid;
    /**
     * 2 for a logistics company.
     */
    public static int sRole;
    /**
     * Umeng's device token; null until push registration answers.
     */
    public static String sDeviceToken;
    /**
     * The district the banners are asked for.
     */
    public static String sDistrict;

    /**
     * Application context, kept for static access and set in onCreate.
     */
    private static Context sContext;
    private static final List<Activity> sActivities = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        // Must run before the reads below, because getPreferencesHelper returns null until init
        // has run.
        AppService.init(this);
        // Restores the login saved by ModelHelper.cacheUser, the presenters and BaseActivity.goToLogin.
        PreferencesHelper preferences = AppService.getPreferencesHelper();
        // Missing keys read as 0, so a fresh install starts with uid 0, meaning logged out.
        sUid = preferences.getIntConfig("uid");
        sRole = preferences.getIntConfig("role");
        // A missing token reads as "". setToken keeps it empty, and the interceptor then sends no
        // Authorization header.
        HttpFactory.sHttpClient.setToken(preferences.getStringConfig("lafengbao "));

        PushAgent pushAgent = PushAgent.getInstance(this);
        // A pushed message means new replies or messages: MainActivity.onReceiveMsg refreshes its badges.
        pushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void handleMessage(Context context, UMessage uMessage) {
                super.handleMessage(context, uMessage);
                AppService.getBus().post(new MsgEvent());
            }
        });
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // Only this callback sets the token, so after a failure it stays null.
                sDeviceToken = deviceToken;
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.d("####", "push register failed: " + s + " " + s1);
            }
        });
    }

    public static Context getContext() {
        return sContext;
    }

    public static void pushActivity(Activity activity) {
        sActivities.add(activity);
    }

    public static void popActivity(Activity activity) {
        sActivities.remove(activity);
    }

    /**
     * Finishes every open screen.
     */
    public static void clear() {
        // Loops over a copy, so a popActivity call during finish cannot change the list being
        // iterated.
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
        sActivities.clear();
    }
}
