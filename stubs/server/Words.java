/* Stand-in data for the translation server and the offline translator: a small English-Persian word list. */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Words {
    private static final String[] LIST = {"hello=سلام", "good=خوب", "morning=صبح", "night=شب", "book=کتاب|رزرو کردن",
            "world=جهان|دنیا", "friend=دوست", "water=آب"};
    private static final Map<String, List<String>> EN_FA = new HashMap<>(), FA_EN = new HashMap<>();

    static {
        for (String line : LIST) {
            String[] pair = line.split("=");
            for (String fa : pair[1].split("\\|")) {
                EN_FA.computeIfAbsent(pair[0], k -> new ArrayList<>()).add(fa);
                FA_EN.computeIfAbsent(fa, k -> new ArrayList<>()).add(pair[0]);
            }
        }
    }

    /** Every meaning of a word of the language from ("en" or "fa"). */
    public static List<String> meanings(String word, String from) {
        return ("fa".equals(from) ? FA_EN : EN_FA).getOrDefault(word.trim().toLowerCase(Locale.ROOT), List.of());
    }

    /** Word by word, the first meaning of each; unknown words stay. */
    public static String translate(String text, String from) {
        StringBuilder out = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            List<String> found = meanings(word, from);
            out.append(out.length() > 0 ? " " : "").append(found.isEmpty() ? word : found.get(0));
        }
        return out.toString();
    }
}
