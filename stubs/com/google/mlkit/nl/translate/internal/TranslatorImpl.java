/*
 * Stand-in for ML Kit's on-device translator, whose neural model can't be had here: word by word
 * from stubs/server/Words. Its task ready is done at once; it closes when its lifecycle is destroyed.
 */
package com.google.mlkit.nl.translate.internal;

import android.os.AsyncTask;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import core.TranslatorClients;
import server.Words;
import translation.LanguagePair;

import java.util.concurrent.Callable;

public class TranslatorImpl implements LifecycleEventObserver {
    public final Task<Void> ready = Tasks.forResult(null);
    private final LanguagePair pair;
    private volatile boolean closed;

    public TranslatorImpl(LanguagePair pair) {
        this.pair = pair;
    }

    /** The word list ships with the stand-in: nothing to fetch. */
    public Task<Void> downloadModelIfNeeded() {
        return whenOpen(() -> null);
    }

    public Task<String> translate(String text) {
        return whenOpen(() -> Words.translate(text, pair.source()));
    }

    private <T> Task<T> whenOpen(Callable<T> work) {
        return Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, () -> {
            if (closed) throw new IllegalStateException("Translator is closed");
            return work.call();
        });
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            closed = true;
            TranslatorClients.closed(this);
        }
    }
}
