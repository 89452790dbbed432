/*
 * Runs one job off the main thread. doInBackground may fetch a translation from the server URL and
 * may then insert the source and translation into AppDatabase; onPostExecute hands the result, or
 * the caught exception, to the callback. The constructor chosen decides which parts run: a URL
 * enables the request, a database enables the save and a callback enables the report.
 */
package background;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import database.AppDatabase;
import listeners.FragmentCallback;

/**
 * Saves a favourite (type 1) or a history row (type 2); translates through the translation server;
 * or translates as "Google" through the same server and saves the pair with mode "google".
 */
public class BackgroundTask extends AsyncTask<Void, Void, String> {
    private AppDatabase db;
    private String source, translation, lang, mode, url, from, to;
    private FragmentCallback callback;
    private Exception error;

    public BackgroundTask(AppDatabase db, String source, String translation, String lang, FragmentCallback callback, int type) {
        this(db, source, translation, lang, "favorite", type);
        this.callback = callback;
    }

    /**
     * This constructor leaves callback null, so nobody hears the result of this save.
     */
    public BackgroundTask(AppDatabase db, String source, String translation, String lang, String mode, int type) {
        this.db = db;
        this.source = source;
        this.translation = translation;
        this.lang = lang;
        this.mode = mode;
    }

    public BackgroundTask(String text, String url, String from, String to, FragmentCallback callback) {
        this.source = text;
        this.url = url;
        this.from = from;
        this.to = to;
        this.callback = callback;
    }

    public BackgroundTask(AppDatabase db, FragmentCallback callback, String text, String lang) {
        // The target is "fa" only when the source is "en"; any other source language gets "en".
        this(text, db.context.getString(2131886479), lang, "en".equals(lang) ? "fa" : "en", callback);
        this.db = db;
        this.lang = lang;
        this.mode = "google";
    }

    @Override
    protected String doInBackground(Void... voids) {
        // The request runs before the save, so a failed request saves nothing; an exception from
        // either step is kept for onPostExecute, and null is returned.
        try {
            if (url != null) translation = translate();
            if (db != null) db.save(source, translation, lang, mode);
            return translation;
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    /** A single word's dictionary meanings become its lines and the "\n###dict" marker. */
    private String translate() throws Exception {
        // For example, from "en", to "fa" and "good morning" give the query
        // "?sl=en&tl=fa&q=good+morning", because URLEncoder turns a space into a plus.
        try (InputStream in = new URL(url + "?sl=" + from + "&tl=" + to + "&q=" + URLEncoder.encode(source, "UTF-8")).openStream()) {
            JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JSONArray dict = answer.getJSONArray("dict");
            if (dict.length() == 0) return answer.getString("translation");
            StringBuilder lines = new StringBuilder();
            // Each meaning ends with a newline before the marker, so ["کتاب", "رزرو کردن"] gives
            // "کتاب\nرزرو کردن\n###dict".
            for (int i = 0; i < dict.length(); i++) lines.append(dict.getString(i)).append('\n');
            return lines.append("###dict").toString();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (callback == null) return;
        if (error != null) callback.onFailure(error);
        else callback.onResult(result);
    }
}
