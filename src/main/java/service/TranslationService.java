/*
 * Starts a server translation whose direction comes from the "TypeTranslate" setting and whose
 * result goes to the given callback; every caller shares one instance.
 */
package service;

import android.content.Context;

import background.BackgroundTask;
import callbacks.TranslationCallback;
import core.Prefs;

/** Translates through the translation server in the direction of Prefs "TypeTranslate". */
public final class TranslationService {
    private static final TranslationService INSTANCE = new TranslationService();

    public static TranslationService getInstance(Context context) {
        return INSTANCE;
    }

    public void translate(Context context, TranslationCallback callback, String text) {
        // A missing setting counts as true, giving "en" to "fa"; false gives "fa" to "en".
        boolean english = Prefs.getBoolean(context, "TypeTranslate", true);
        new BackgroundTask(text, context.getString(2131886479), english ? "en" : "fa", english ? "fa" : "en", callback).execute();
    }
}
