/* Stand-in for ML Kit's Translation.getClient: one open translator a language pair. */
package core;

import com.google.mlkit.nl.translate.internal.TranslatorImpl;

import java.util.HashMap;
import java.util.Map;

import translation.LanguagePair;

public final class TranslatorClients {
    private static final Map<LanguagePair, TranslatorImpl> OPEN = new HashMap<>();

    public static synchronized TranslatorImpl getClient(LanguagePair pair) {
        return OPEN.computeIfAbsent(pair, TranslatorImpl::new);
    }

    public static synchronized void closed(TranslatorImpl translator) {
        OPEN.values().remove(translator);
    }
}
