/*
 * Runs when the task that readies the on-device model succeeds. It translates the fragment's
 * current input with the given ML Kit translator and shows the result on the main thread; a
 * failure is reported through FragmentCallback.
 */
package com.welvelia.faentranslator.fragment;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;

import listeners.FragmentCallback;

/** Once the offline model is ready, translates the input on the device. */
public class ModelReadyListener implements OnSuccessListener<Void> {
    private final MainFragment fragment;
    private final TranslatorImpl translator;

    public ModelReadyListener(MainFragment fragment, TranslatorImpl translator) {
        this.fragment = fragment;
        this.translator = translator;
    }

    @Override
    public void onSuccess(Void ready) {
        // The input is read at the moment the model is ready, not when the listener was made.
        translator.translate(fragment.getInputText())
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, fragment::showTranslation)
                .addOnFailureListener(new FragmentCallback(fragment, 4));
    }
}
