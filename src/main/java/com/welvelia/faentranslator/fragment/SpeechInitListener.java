/*
 * Handles the end of TextToSpeech start-up for the fragment. On success it sets US English and
 * speaks either the input or the translated text; on failure it shows a message. In both cases it
 * hides the progress view that matches the chosen text.
 */
package com.welvelia.faentranslator.fragment;

import android.speech.tts.TextToSpeech;
import android.view.View;

import java.util.Locale;

import core.Utils;

/** Speaks the input (1) or the translation (0) in English. */
public class SpeechInitListener implements TextToSpeech.OnInitListener {
    private final MainFragment fragment;
    private final int which;

    public SpeechInitListener(MainFragment fragment, int which) {
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public void onInit(int status) {
        TextToSpeech speech = fragment.textToSpeech;
        // When the fragment has no progressBar, the method returns with nothing spoken and no view
        // changed.
        if (fragment.progressBar == null) return;
        if (status == TextToSpeech.SUCCESS) {
            speech.setLanguage(Locale.US);
            // QUEUE_FLUSH drops anything still being spoken before this text starts.
            speech.speak(which == 1 ? fragment.getInputText() : fragment.translatedText, TextToSpeech.QUEUE_FLUSH, null, "speak");
        } else {
            Utils.showMessage(fragment.getActivity(), "Text to speech is not available");
        }
        (which == 1 ? fragment.progressBar : fragment.progressBar2).setVisibility(View.GONE);
    }
}
