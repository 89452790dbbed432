/*
 * Hosts MainFragment and routes activity results to it. Speech recognition text is appended to the
 * input, a camera photo is read from the fragment's image file and the file is then deleted, and a
 * gallery pick is read from its URI. At start it initialises Firebase and asks for the offline
 * English-Persian model, recording a successful download in the "ModelDownload" setting.
 */
package com.welvelia.faentranslator.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import com.welvelia.faentranslator.fragment.MainFragment;

import java.io.File;

import core.Prefs;
import core.TranslatorClients;
import translation.LanguagePair;

/** The start: shows the translate screen and hands it the results of voice input, camera and gallery. */
public class MainActivity extends AppCompatActivity {
    private MainFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseApp.initializeApp(this);
        // Reusing the fragment found by its tag keeps a recreated activity from adding a second
        // one.
        fragment = (MainFragment) getSupportFragmentManager().findFragmentByTag("main");
        if (fragment == null) {
            fragment = new MainFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "main").commit();
        }
        TranslatorClients.getClient(new LanguagePair("en", "fa")).downloadModelIfNeeded()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, done -> Prefs.putBoolean(this, "ModelDownload", true));
    }

    public void startTranslation() {
        // The view shown here is hidden again by FragmentCallback.onFailure when the translation
        // fails.
        fragment.hideGoogleImg();
        findViewById(2131297003).setVisibility(View.VISIBLE);
        fragment.translateInput();
    }

    public void updateDirection(boolean englishToPersian) {
        String english = getString(2131886198), persian = getString(2131886488);
        // For true the first string comes before the arrow; for false the order is reversed.
        setTitle(englishToPersian ? english + " → " + persian : persian + " → " + english);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture or pick returns without touching the fragment.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1992) {
            fragment.appendInputText(data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0));
        } else if (requestCode == 1993) {
            // imagePath names the file that ImageDialogListener gave the camera as its output, so
            // the photo is read from that file and only then deleted.
            fragment.processImageUri(Uri.fromFile(new File(fragment.imagePath)));
            fragment.deleteImageFile();
        } else if (requestCode == 1994) {
            fragment.processImageUri(data.getData());
        }
    }
}
