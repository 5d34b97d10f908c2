package cn.garberio.lafengbao.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings kept between runs: "uid", "role", "time_stamp", "accountInfo" and the token under
 * "lafengbao ".
 */
public class PreferencesHelper {

    private final SharedPreferences mPreferences;

    public PreferencesHelper(Context context) {
        mPreferences = context.getSharedPreferences("lafengbao", Context.MODE_PRIVATE);
    }

    public void saveConfig(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void saveConfig(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public void saveConfig(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * 0 for a missing key.
     */
    public int getIntConfig(String key) {
        return mPreferences.getInt(key, 0);
    }

    /**
     * "" for a missing key.
     */
    public String getStringConfig(String key) {
        return mPreferences.getString(key, "");
    }
}
