// Stand-in for Lingver (not served): sets the app's locale (default locale and resources' configuration) and
// remembers the choice across starts in shared preferences.
package com.yariksoffice.lingver;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import java.util.Locale;

/**
 * One shared instance holds the locale: the constructor prefers the saved language and country
 * over the default, init applies it to the application, then to each created activity and after
 * each configuration change, and setLocale saves the choice before applying it to both contexts.
 */
public class Lingver {
    private static final String PREFS = "lingver";
    private static Lingver instance;
    private final SharedPreferences prefs;
    private Locale locale;

    private Lingver(Application application, Locale defaultLocale) {
        prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String language = prefs.getString("language", null);
        locale = language == null ? defaultLocale : new Locale(language, prefs.getString("country", ""));
    }

    public static Lingver init(Application application) {
        return init(application, Locale.getDefault());
    }

    public static Lingver init(Application application, Locale defaultLocale) {
        instance = new Lingver(application, defaultLocale);
        instance.apply(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { instance.apply(activity); }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override public void onConfigurationChanged(Configuration configuration) { instance.apply(application); }
            @Override public void onLowMemory() { }
        });
        return instance;
    }

    public static Lingver getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Lingver should be initialized first");
        }
        return instance;
    }

    public void setLocale(Context context, String language, String country) {
        locale = new Locale(language, country);
        prefs.edit().putString("language", language).putString("country", country).apply();
        apply(context);
        apply(context.getApplicationContext());
    }

    public Locale getLocale() {
        return locale;
    }

    private void apply(Context context) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
