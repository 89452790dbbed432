/*
 * Keeps saved translation pairs in the single table "translations" of translations.db, reached
 * through one process-wide instance; save inserts a row of source, translation, language and mode.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Saved translations; favourites have mode "favorite". */
public class AppDatabase extends SQLiteOpenHelper {
    private static AppDatabase instance;
    public final Context context;

    private AppDatabase(Context context) {
        super(context, "translations.db", null, 1);
        this.context = context;
    }

    public static synchronized AppDatabase getInstance(Context context) {
        // The application context is kept, so the instance can outlive the activity that asked for
        // it; once it is built, later contexts are ignored and even null is accepted.
        if (instance == null) instance = new AppDatabase(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key or unique constraint, so saving the same pair twice gives two rows.
        db.execSQL("CREATE TABLE translations (source TEXT, translation TEXT, lang TEXT, mode TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void save(String source, String translation, String lang, String mode) {
        ContentValues row = new ContentValues();
        row.put("source", source);
        row.put("translation", translation);
        row.put("lang", lang);
        row.put("mode", mode);
        getWritableDatabase().insert("translations", null, row);
    }
}
