/*
 * Finishes a reading of text for the fragment: success hides detectProgress and puts the read text
 * into the input, and failure hides it and shows the error message. Readings on the device call
 * onSuccess or onFailure directly, while onComplete unpacks the JSON result of a cloud call and
 * routes it to the same two methods.
 */
package com.welvelia.faentranslator.fragment;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonElement;

import core.Utils;

/**
 * Ends a reading of text: success (2, 4) or failure (3, 5) on the device, or the cloud call (0),
 * whose result is [{"fullTextAnnotation":{"text":...}}].
 */
public class TaskListener implements OnSuccessListener<String>, OnFailureListener, OnCompleteListener<JsonElement> {
    private final MainFragment fragment;

    public TaskListener(MainFragment fragment, int code) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String text) {
        // A null detectProgress makes both paths return without any change.
        if (fragment.detectProgress == null) return;
        fragment.detectProgress.setVisibility(View.GONE);
        fragment.setInputText(text);
    }

    @Override
    public void onFailure(Exception e) {
        if (fragment.detectProgress == null) return;
        fragment.detectProgress.setVisibility(View.GONE);
        Utils.showMessage(fragment.getActivity(), "Text could not be read: " + e.getMessage());
    }

    @Override
    public void onComplete(Task<JsonElement> task) {
        try {
            // Rethrowing the task's exception sends failed calls and malformed JSON through the
            // same catch.
            if (!task.isSuccessful()) throw task.getException();
            onSuccess(task.getResult().getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("fullTextAnnotation").get("text").getAsString());
        } catch (Exception e) {
            onFailure(e);
        }
    }
}
