package com.google.android.material.datepicker;

import android.app.Dialog;
import android.view.View;

/** Closes the dialog. */
public class k_2 implements View.OnClickListener {
    private final Dialog dialog;

    public k_2(Dialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
