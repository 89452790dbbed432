/*
 * Dismisses its dialog whenever the view it is set on is clicked.
 */
package com.welvelia.faentranslator.fragment;

import android.app.Dialog;
import android.view.View;

/** Closes the dialog. */
public class DialogCloseListener implements View.OnClickListener {
    private final Dialog dialog;

    public DialogCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
