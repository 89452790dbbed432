package com.welvelia.faentranslator.fragment;

import com.google.mlkit.nl.translate.internal.TranslatorImpl;

import listeners.FragmentCallback;
import tasks.MainExecutors;
import tasks.TaskImpl;

/** Once the offline model is ready, translates the input on the device. */
public class ModelReadyListener implements TaskImpl.OnSuccessListener {
    private final MainFragment fragment;
    private final TranslatorImpl translator;

    public ModelReadyListener(MainFragment fragment, TranslatorImpl translator) {
        this.fragment = fragment;
        this.translator = translator;
    }

    @Override
    public void onSuccess(Object ready) {
        translator.translate(fragment.getInputText())
                .addOnSuccessListener(MainExecutors.MAIN, text -> fragment.showTranslation((String) text))
                .addOnFailureListener(new FragmentCallback(fragment, 4));
    }
}
