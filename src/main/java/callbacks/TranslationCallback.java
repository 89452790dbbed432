package callbacks;

import com.welvelia.faentranslator.fragment.MainFragment;

import listeners.FragmentCallback;

/** TranslationService's result (code 5): a translation to show, or a failure. */
public class TranslationCallback extends FragmentCallback {
    public TranslationCallback(MainFragment fragment, int code) {
        super(fragment, code);
    }
}
