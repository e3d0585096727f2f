/*
 * Lazily created singleton that stores the login flag and socket token in the app's default shared
 * preferences through SharedPrefsUtils, with each key taken from a string resource.
 */
package com.meltara.followup.data.prefs;

import android.content.Context;

import com.meltara.followup.R;

public class ConfigsImpl extends SharedPrefsUtils implements Configs{

    private static ConfigsImpl INSTANCE;

    private ConfigsImpl(Context context) {
        super(context);
    }

    /**
     * Only the Context from the first call is kept; later calls return the same instance and
     * ignore their argument.
     */
    public static ConfigsImpl getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ConfigsImpl(context);
        }

        return INSTANCE;
    }

    /**
     * The flag is stored under the key resolved from R.string.email, and it reads as false until
     * it is first set.
     */
    @Override
    public void setIsLoggedIn(boolean isLogged) {
        setBooleanPreference(R.string.email, isLogged);
    }

    @Override
    public boolean isLoggedIn() {
        return getBooleanPreference(R.string.email, false);
    }

    @Override
    public void setSocketToken(String token) {
        setStringPreference(R.string.socket_token_key, token);
    }
    /**
     * Returns an empty string, not null, when no token has been saved.
     */
    @Override
    public String getSocketToken() {
            return getStringPreference(R.string.socket_token_key);
    }


}
