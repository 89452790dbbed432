package com.welvelia.faentranslator.fragment;

import android.view.View;

import com.google.gson.JsonArray;

import core.Utils;
import tasks.TaskImpl;

/**
 * Ends a reading of text: success (2, 4) or failure (3, 5) on the device, or the cloud call (0),
 * whose result is [{"fullTextAnnotation":{"text":...}}].
 */
public class TaskListener implements TaskImpl.OnSuccessListener, TaskImpl.OnFailureListener, TaskImpl.OnCompleteListener {
    private final MainFragment fragment;

    public TaskListener(MainFragment fragment, int code) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object text) {
        if (fragment.detectProgress == null) return;
        fragment.detectProgress.setVisibility(View.GONE);
        fragment.setInputText((String) text);
    }

    @Override
    public void onFailure(Exception e) {
        if (fragment.detectProgress == null) return;
        fragment.detectProgress.setVisibility(View.GONE);
        Utils.showMessage(fragment.getActivity(), "Text could not be read: " + e.getMessage());
    }

    @Override
    public void onComplete(TaskImpl task) {
        try {
            if (!task.isSuccessful()) throw task.getException();
            onSuccess(((JsonArray) task.getResult()).get(0).getAsJsonObject().getAsJsonObject("fullTextAnnotation").get("text").getAsString());
        } catch (Exception e) {
            onFailure(e);
        }
    }
}
