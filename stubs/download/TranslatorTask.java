/* Stand-in for ML Kit's continuation that downloads the model once the translator is ready. */
package download;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;

public class TranslatorTask implements Continuation<Void, Task<Void>> {
    private final TranslatorImpl translator;

    public TranslatorTask(TranslatorImpl translator) {
        this.translator = translator;
    }

    @Override
    public Task<Void> then(Task<Void> ready) throws Exception {
        if (!ready.isSuccessful()) throw ready.getException();
        return translator.downloadModelIfNeeded();
    }
}
