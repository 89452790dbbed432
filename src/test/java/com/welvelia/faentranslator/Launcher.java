package com.welvelia.faentranslator;

import org.junit.Test;

/** The README's start, not a test: MainActivity beside the stand-in server; types -Dtext, taps send, prints the screen. */
public class Launcher extends ScreenTest {
    @Test
    public void start() throws Exception {
        send(System.getProperty("text", "good morning"));
        System.out.println(text(2131296377) + ": " + text(2131296458) + "\n" + text(2131296378) + ": " + text(2131296971));
    }
}
