/* Stand-in for ML Kit's translator options. */
package translation;

public record LanguagePair(String source, String target) {
}
