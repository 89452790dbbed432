/*
 * Static helpers over the private SharedPreferences file "prefs", which each method opens afresh
 * from the given context.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings. */
public final class Prefs {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes in the background, but a reader in the same process still sees the new
        // value at once.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Here the default comes before the key, unlike in getBoolean.
     */
    public static int getInt(Context context, int def, String key) {
        return prefs(context).getInt(key, def);
    }

    /** 0 (default) online through BackgroundTask, 1 through TranslationService, 2 offline only. */
    public static long getApiType(Context context) {
        return prefs(context).getLong("ApiType", 0L);
    }
}
