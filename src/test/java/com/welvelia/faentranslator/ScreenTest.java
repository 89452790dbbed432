/*
 * Robolectric tests that drive MainActivity and its MainFragment through clicks, typed text and
 * faked activity results, then check views, toasts, started intents, settings and database rows.
 * Before each test, open builds a fresh activity and, when no server runs, starts the translation
 * server on the port of the app's server URL. Work from other threads reaches the screen only when
 * the main looper is idled, and waitFor repeats that until its condition holds; helpers such as
 * send, pick and offline build on it.
 */
package com.welvelia.faentranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;
import com.sun.net.httpserver.HttpServer;
import com.welvelia.faentranslator.activity.MainActivity;
import com.welvelia.faentranslator.fragment.MainFragment;
import com.welvelia.faentranslator.fragment.TaskListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import core.TranslatorClients;
import database.AppDatabase;
import server.TranslationServer;
import translation.LanguagePair;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
    static HttpServer server;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    MainFragment fragment;

    @Before
    public void open() throws IOException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        fragment = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("main");
        // The server sits in a static field and starts only while that field is null, so tests
        // share it until one stops it and nulls the field; the next open then starts another.
        if (server == null) server = TranslationServer.start(URI.create(activity.getString(2131886479)).getPort());
    }

    SharedPreferences prefs() {
        return activity.getSharedPreferences("prefs", 0);
    }

    /**
     * Robolectric holds main-thread work, such as onPostExecute and MAIN_THREAD task listeners,
     * until the main looper is idled.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms, idling between checks, and fails with "timed out" after 30 seconds;
        // the final idle runs whatever the last step posted.
        for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
        idle();
    }

    View view(int id) {
        return activity.findViewById(id);
    }

    void click(int id) {
        view(id).performClick();
        idle();
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    void waitUntilGone(int progress) throws InterruptedException {
        waitFor(() -> view(progress).getVisibility() == View.GONE);
    }

    /**
     * Waits for the view shown by startTranslation to be gone again, which the tests take as the
     * sign that translating has finished.
     */
    void send(String input) throws InterruptedException {
        fragment.setInputText(input);
        click(2131296897);
        waitUntilGone(2131297003);
    }

    void offline() throws InterruptedException {
        // Offline mode needs the model, so the wait lets MainActivity's download finish before
        // ApiType 2 is set; commit writes the value before the next read.
        waitFor(() -> prefs().getBoolean("ModelDownload", false));
        prefs().edit().putLong("ApiType", 2).commit();
    }

    void noNetwork() {
        // With no active network info, Utils.isOnline reports false.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    Dialog imageDialog() {
        click(2131296518);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Takes the gallery path: the started intent is answered with the image's file URI, and the
     * helper then waits for the view that TaskListener hides.
     */
    void pick(File image) throws InterruptedException {
        imageDialog().findViewById(2131296849).performClick();
        shadowOf(activity).receiveResult(next(), MainActivity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        waitUntilGone(2131296429);
    }

    /**
     * Draws black 64-point text at baseline 120 on a white 900 by 200 image and writes it out as
     * PNG.
     */
    static File draw(String text, File png) throws IOException {
        BufferedImage image = new BufferedImage(900, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 900, 200);
        g.setColor(Color.BLACK);
        g.setFont(new Font("DejaVu Sans", Font.PLAIN, 64));
        g.drawString(text, 40, 120);
        ImageIO.write(image, "png", png);
        return png;
    }

    /**
     * Joins each row of the given mode as source|translation|lang, with commas between rows; with
     * no row group_concat gives null, which the history test waits on. It passes null, so it works
     * only once getInstance has built the instance.
     */
    static String rows(String mode) {
        return DatabaseUtils.stringForQuery(AppDatabase.getInstance(null).getReadableDatabase(),
                "SELECT group_concat(source || '|' || translation || '|' || lang) FROM translations WHERE mode = ?", new String[]{mode});
    }

    @Test
    public void opensInTheEnglishDirection() {
        assertEquals("English", text(2131296377));
        assertEquals("فارسی", text(2131296378));
        assertEquals("English → فارسی", activity.getTitle().toString());
        assertEquals(View.VISIBLE, view(2131297021).getVisibility());
        assertEquals(View.GONE, view(2131297022).getVisibility());
    }

    @Test
    public void swapFlipsTheDirectionAndMovesTheTranslationToTheInput() {
        fragment.setInputText("book");
        // The "###dict" marker and the newline before it are dropped when the translation moves to
        // the input, so "کتاب\nرزرو کردن\n###dict" becomes "کتاب\nرزرو کردن".
        fragment.showTranslation("کتاب\nرزرو کردن\n###dict");
        click(2131296942);
        assertEquals("فارسی", text(2131296377));
        assertEquals("کتاب\nرزرو کردن", text(2131296458));
        assertEquals("", text(2131296971));
    }

    @Test
    public void clearAndAnEmptiedInputClearTheTranslation() {
        fragment.setInputText("hello");
        fragment.showTranslation("سلام");
        ((EditText) view(2131296458)).getText().clear();
        assertEquals("", text(2131296971));
        fragment.setInputText("hello");
        fragment.showTranslation("سلام");
        click(2131296396);
        assertEquals("", text(2131296458) + text(2131296971));
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // With an empty input, copy shows no toast; the translation is copied without its marker.
        click(2131296407);
        assertNull(toast());
        fragment.setInputText("hello");
        click(2131296407);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", toast());
        fragment.showTranslation("سلام\n###dict");
        click(2131296408);
        assertEquals("سلام", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void speakSaysTheTextInEnglish() {
        fragment.setInputText("hello");
        click(2131297021);
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The init callback is driven by hand, with SUCCESS here and ERROR below, and each path
        // hides its own progress view.
        shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("hello", shadowOf(speech).getLastSpokenText());
        assertEquals(Locale.US, shadowOf(speech).getCurrentLanguage());
        assertEquals(View.GONE, view(2131296857).getVisibility());

        fragment.showTranslation("hello");
        click(2131297022);
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.ERROR);
        assertEquals(View.GONE, view(2131296858).getVisibility());
        assertEquals("Text to speech is not available", toast());
    }

    @Test
    public void shareSendsTheTranslation() {
        fragment.showTranslation("سلام\n###dict");
        click(2131296898);
        Intent sent = next();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("سلام", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void voiceInputIsAppendedToTheInput() {
        fragment.setInputText("hello");
        click(2131296758);
        Intent voice = next();
        // The recognition language follows the direction: "en-US" here and "fa-IR" after the swap
        // below.
        assertEquals("en-US", voice.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals("Speak in English", voice.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
        Intent heard = new Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("world")));
        // The heard "world" is joined to the existing "hello" with a space.
        shadowOf(activity).receiveResult(voice, MainActivity.RESULT_OK, heard);
        assertEquals("hello world", text(2131296458));

        click(2131296942);
        click(2131296758);
        assertEquals("fa-IR", next().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // With checkActivities on, starting an intent that no activity handles throws, and the
        // fragment reports this with the speech input message.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(2131296758);
        assertEquals("Speech input is not available", toast());
    }

    @Test
    public void textSizesFollowThePrefs() {
        float sp = activity.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(18 * sp, ((TextView) view(2131296971)).getTextSize(), 0.01);
        fragment.showTranslation("کتاب\nرزرو کردن\n###dict");
        // commit comes before updateTextSizes so the new sizes are read; idle lets the list rebind
        // its rows, whose size DictionaryAdapter reads from "TransSize". The expected pixels are
        // sp times scaledDensity, for example 30 times scaledDensity.
        prefs().edit().putInt("InputSize", 24).putInt("TransSize", 30).commit();
        fragment.updateTextSizes();
        idle();
        assertEquals(24 * sp, ((TextView) view(2131296458)).getTextSize(), 0.01);
        assertEquals(30 * sp, ((TextView) ((RecyclerView) view(2131296865)).getChildAt(0)).getTextSize(), 0.01);
    }

    @Test
    public void sendTranslatesThroughTheServer() throws Exception {
        // An empty input starts nothing, so the view watched by send stays gone.
        view(2131296897).performClick();
        assertEquals(View.GONE, view(2131297003).getVisibility());
        send("good morning");
        assertEquals("خوب صبح", text(2131296971));
        // Stopping the server and nulling the field makes the next request fail, and the next
        // test's open then starts a fresh server.
        server.stop(0);
        server = null;
        send("hello");
        assertTrue(toast().startsWith("Translation failed"));
    }

    @Test
    public void translationServiceTranslatesInThePrefsDirection() throws Exception {
        // ApiType 1 routes through TranslationService, and the swap turns "TypeTranslate" false,
        // so the request asks for "fa" to "en".
        prefs().edit().putLong("ApiType", 1).commit();
        click(2131296942);
        send("سلام دوست");
        assertEquals("hello friend", text(2131296971));
    }

    @Test
    public void aWordWithSeveralMeaningsShowsTheDictionary() throws Exception {
        // The answer for "book" has two meanings, so the dictionary list replaces the hidden
        // translation text; tapping a row swaps the direction and puts that meaning in the input.
        send("book");
        RecyclerView list = (RecyclerView) view(2131296865);
        assertEquals(View.INVISIBLE, view(2131296971).getVisibility());
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        assertFalse(prefs().getBoolean("TypeTranslate", true));
        assertEquals("رزرو کردن", text(2131296458));
    }

    @Test
    public void googleTranslationShowsTheMarkAndIsSaved() throws Exception {
        fragment.setInputText("good night");
        // The mark checked below is the view FragmentCallback reveals for code 2, and the saved
        // row carries mode "google".
        fragment.translateWithGoogle();
        waitUntilGone(2131297003);
        assertEquals("خوب شب", text(2131296971));
        assertEquals(View.VISIBLE, view(2131296497).getVisibility());
        assertEquals("good night|خوب شب|en", rows("google"));
    }

    @Test
    public void favouriteAndModesSaveThePair() throws Exception {
        fragment.setInputText("water");
        fragment.showTranslation("آب");
        // The input changes after the translation is shown; the assertions expect the favourite to
        // keep "water" while the history row takes the current "house".
        fragment.setInputText("house");
        click(2131296472);
        waitFor(() -> toast() != null);
        assertEquals("Saved to favorites", toast());
        assertEquals("water|آب|en", rows("favorite"));
        fragment.translateWithMode("history");
        waitFor(() -> rows("history") != null);
        assertEquals("house|آب|en", rows("history"));
    }

    @Test
    public void offlineTranslatesBothWaysUntilTheScreenCloses() throws Exception {
        offline();
        send("good morning");
        assertEquals("خوب صبح", text(2131296971));
        click(2131296942);
        // ApiType 0 with no network still translates on the device, now from Persian to English.
        prefs().edit().putLong("ApiType", 0).commit();
        noNetwork();
        send("سلام دوست");
        assertEquals("hello friend", text(2131296971));
        TranslatorImpl translator = TranslatorClients.getClient(new LanguagePair("fa", "en"));
        // Destroying the activity is expected to end the shared Persian-English client, so a later
        // translate fails.
        controller.destroy();
        Task<String> task = translator.translate("hello");
        waitFor(() -> task.getException() != null);
    }

    @Test
    public void offlineBeforeTheModelIsDownloadedTellsTheUser() throws Exception {
        offline();
        // Clearing "ModelDownload" after offline() makes the fragment refuse to translate and
        // leave the output empty.
        prefs().edit().putBoolean("ModelDownload", false).commit();
        send("hello");
        assertEquals("The offline model is not downloaded yet", toast());
        assertEquals("", text(2131296971));
    }

    @Test
    public void theImageDialogStartsTheGalleryAndTellsTheModes() {
        Dialog dialog = imageDialog();
        // The two info buttons show a toast and keep the dialog open, while gallery and the last
        // button close it.
        dialog.findViewById(2131296375).performClick();
        assertEquals("Offline: English text is read on the device", toast());
        dialog.findViewById(2131296376).performClick();
        assertEquals("Online: Persian text is read in the cloud", toast());
        dialog.findViewById(2131296849).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("image/*", next().getType());
        dialog = imageDialog();
        dialog.findViewById(2131296372).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anEnglishPhotoIsReadOnTheDeviceAndItsFileDeleted() throws Exception {
        imageDialog().findViewById(2131296848).performClick();
        Intent camera = next();
        assertEquals("com.welvelia.faentranslator.provider", camera.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getAuthority());
        File photo = draw("HELLO", new File(fragment.imagePath));
        // The file is already gone right after the result, before any waiting, because
        // MainActivity deletes it in the same call that starts the reading.
        shadowOf(activity).receiveResult(camera, MainActivity.RESULT_OK, null);
        assertFalse(photo.exists());
        waitUntilGone(2131296429);
        assertEquals("HELLO", text(2131296458));
    }

    @Test
    @Config(shadows = RealBitmaps.class)
    public void aPersianImageIsReadInTheCloud() throws Exception {
        click(2131296942);
        pick(draw("سلام دنیا", File.createTempFile("image", ".png")));
        assertEquals("سلام دنیا", text(2131296458));
    }

    /**
     * Replaces MediaStore.Images.Media.getBitmap so that the image is decoded from the real file
     * bytes for the cloud reading.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class RealBitmaps {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            return BitmapFactory.decodeStream(resolver.openInputStream(uri));
        }
    }

    @Test
    public void offlinePersianImagesAreReadOnTheDeviceWithANotice() throws Exception {
        click(2131296942);
        // The Persian direction with no network falls back to reading on the device with a notice;
        // here the text read is English.
        noNetwork();
        pick(draw("HELLO", File.createTempFile("image", ".png")));
        assertEquals("HELLO", text(2131296458));
        assertEquals("Offline: Persian images are read on the device", toast());
    }

    @Test
    public void aFailedReadingTellsTheUser() throws Exception {
        // An empty file is expected to give a failed reading and the error toast.
        pick(File.createTempFile("empty", ".png"));
        assertTrue(toast().startsWith("Text could not be read"));
        Task<JsonElement> call = Tasks.forException(new IOException("no answer"));
        view(2131296429).setVisibility(View.VISIBLE);
        // A failed cloud task reaches onComplete, which hides the view set visible just above and
        // shows the exception's message.
        new TaskListener(fragment, 0).onComplete(call);
        assertEquals(View.GONE, view(2131296429).getVisibility());
        assertEquals("Text could not be read: no answer", toast());
    }
}
