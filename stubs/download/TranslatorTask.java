/* Stand-in for ML Kit's continuation that downloads the model once the translator is ready. */
package download;

import com.google.mlkit.nl.translate.internal.TranslatorImpl;

import tasks.TaskImpl;

public class TranslatorTask implements TaskImpl.Continuation {
    private final TranslatorImpl translator;

    public TranslatorTask(TranslatorImpl translator, int kind) {
        this.translator = translator;
    }

    @Override
    public Object then(TaskImpl ready) throws Exception {
        if (!ready.isSuccessful()) throw ready.getException();
        return translator.downloadModelIfNeeded();
    }
}
