/*
 * Watches the input field and clears the shown translation when the text becomes empty; the other
 * two callbacks do nothing.
 */
package com.welvelia.faentranslator.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/** An emptied input clears the translation. */
public class InputTextWatcher implements TextWatcher {
    private final MainFragment fragment;

    public InputTextWatcher(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only a length of zero counts, so deleting part of the text keeps the old translation.
        if (s.length() == 0) fragment.showTranslation("");
    }
}
