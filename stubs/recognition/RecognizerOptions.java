/* Stand-in for ML Kit's text recognizer options: DEFAULT reads Latin script (tesseract's "eng"). */
package recognition;

public final class RecognizerOptions {
    public static final RecognizerOptions DEFAULT = new RecognizerOptions("eng");
    public final String languages;

    private RecognizerOptions(String languages) {
        this.languages = languages;
    }
}
