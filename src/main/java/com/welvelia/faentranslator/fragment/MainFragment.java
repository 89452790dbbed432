/*
 * Drives the translator's main screen. It takes input text that is typed, spoken or read from an
 * image, starts a translation by one of several routes, and shows the result either as plain text
 * or as a dictionary list. The boolean preference TypeTranslate sets the direction everywhere:
 * true means English to Persian (en to fa), false the reverse, and the swap button flips it. Work
 * that finishes asynchronously is handed to listener objects such as TaskListener,
 * FragmentCallback, SpeechInitListener and ModelReadyListener, each built with this fragment and
 * usually a small integer mode. View fields exist only between onCreateView and onDestroyView, so
 * methods that may run later check them for null first.
 */
package com.welvelia.faentranslator.fragment;

import core.Prefs;
import core.TextRecognizers;
import core.TranslatorClients;
import core.Utils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import executors.InlineExecutor;

import functions.CallOptions;
import functions.FunctionsClient;
import functions.FunctionsComponent;

import com.google.firebase.FirebaseApp;

import com.google.android.gms.common.internal.Preconditions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import continuations.PrepareCall;
import continuations.ResultMapper;

import calls.CallTask;

import translation.LanguagePair;

import download.TranslatorTask;

import vision.ImageInput;

import recognition.RecognizerOptions;

import listeners.FragmentCallback;
import listeners.ImageDialogListener;

import background.BackgroundTask;

import callbacks.TranslationCallback;

import service.TranslationService;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvelia.faentranslator.activity.MainActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;

import adapter.DictionaryAdapter;

import database.AppDatabase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Handles every button click itself. onCreateView registers this fragment on eleven buttons, and
 * onClick branches on the clicked view's ID.
 */
public class MainFragment extends Fragment implements View.OnClickListener {
    @Bind(2131296458)
    EditText editText;
    @Bind(2131296971)
    TextView textView;
    @Bind(2131296897)
    FloatingActionButton sendButton;
    @Bind(2131296758)
    FloatingActionButton microButton;
    @Bind(2131296942)
    FloatingActionButton swapButton;
    @Bind(2131296396)
    FloatingActionButton closeButton;
    @Bind(2131297021)
    FloatingActionButton volumeButton1;
    @Bind(2131297022)
    FloatingActionButton volumeButton2;
    @Bind(2131296857)
    ProgressBar progressBar;
    @Bind(2131296858)
    ProgressBar progressBar2;
    @Bind(2131296407)
    FloatingActionButton copyButton1;
    @Bind(2131296408)
    FloatingActionButton copyButton2;
    @Bind(2131296497)
    ImageView googleImg;
    @Bind(2131296472)
    FloatingActionButton favoriteButton;
    @Bind(2131296898)
    FloatingActionButton shareButton;
    @Bind(2131296518)
    FloatingActionButton imageButton;
    @Bind(2131296429)
    ProgressBar detectProgress;
    @Bind(2131296377)
    TextView cardTitleTV1;
    @Bind(2131296378)
    TextView cardTitleTV2;
    @Bind(2131296959)
    View tempView1;
    @Bind(2131296960)
    View tempView2;

    @Bind(2131296865)
    RecyclerView recyclerView;
    @Bind(2131297003)
    ProgressBar translateProgress;

    /**
     * Input text as it was when the last result was displayed. showTranslation records it, and the
     * favorite button saves it together with the shown output.
     */
    public String sourceText;
    /**
     * Scratch copy of the output text with any "\n###dict" marker removed. The swap, output-speak,
     * output-copy and share branches refresh it just before use.
     */
    public String translatedText;
    /**
     * Absolute path of the last file made by createImageFile. An empty string means there is none;
     * deleteImageFile checks for it and restores it.
     */
    public String imagePath = "";

    public MainFragment() {

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v;
        // The first layout is used when the AppStyle preference is on, which is its default, or in
        // any non-portrait orientation. The second is used only in portrait with AppStyle off.
        if (Prefs.getBoolean(getActivity(), "AppStyle", true) || getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
            v = inflater.inflate(2131492906, container, false);
        else v = inflater.inflate(2131492907, container, false);
        // Binding has to come before updateLanguageUi and the listener setup below, since every
        // view field is null until it runs.
        ButterKnife.bind(this, v);
        updateLanguageUi();
        sendButton.setOnClickListener(this);
        swapButton.setOnClickListener(this);
        microButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        volumeButton1.setOnClickListener(this);
        copyButton1.setOnClickListener(this);
        imageButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        volumeButton2.setOnClickListener(this);
        copyButton2.setOnClickListener(this);


        editText.addTextChangedListener(new InputTextWatcher(this));
        // Sizes are read from Prefs under InputSize and TransSize and applied in scaled pixels, so
        // they follow the system font scale. updateTextSizes reapplies the same values later.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Prefs.getInt(getActivity(), 18, "InputSize"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Prefs.getInt(getActivity(), 18, "TransSize"));

        // The list gets its adapter only in showTranslation, when dictionary output arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));


        return v;
    }

    @Override
    public final void onDestroyView() {

        super.onDestroyView();
        // Clears all bound view fields. Methods that can still be called afterwards, such as
        // showTranslation or setInputText, guard against the resulting nulls.
        ButterKnife.unbind(this);
    }


    @Override
    public final void onPause() {
        super.onPause();
        // Stops speech and frees the engine when the fragment leaves the foreground. The speak
        // buttons create a fresh engine on every press, so nothing has to survive the pause.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

    }

    @Override
    public final void onClick(View view) {
        // Any exception from a branch is printed and swallowed, so a failing button does not crash
        // the screen.
        try {
            switch (view.getId()) {
                // Resets both panes. showTranslation with an empty string also hides the
                // dictionary list and the translate progress bar.
                case 2131296396:
                    setInputText("");
                    showTranslation("");
                    googleImg.setVisibility(View.GONE);
                    break;
                // Shows a dialog without a title that holds four choice buttons and a close
                // button. Each choice button is wired to ImageDialogListener with the dialog and
                // its own index from 0 to 3.
                case 2131296518:

                    if (getActivity() != null) {
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(2131492924);
                        Button cameraBtn = dialog.findViewById(2131296848);
                        Button galBtn = dialog.findViewById(2131296849);
                        Button offlineBtn = dialog.findViewById(2131296375);
                        Button onlineBtn = dialog.findViewById(2131296376);
                        Button closeB = dialog.findViewById(2131296372);
                        cameraBtn.setOnClickListener(new ImageDialogListener(this, dialog, 0));
                        galBtn.setOnClickListener(new ImageDialogListener(this, dialog, 1));

                        offlineBtn.setOnClickListener(new ImageDialogListener(this, dialog, 2));

                        onlineBtn.setOnClickListener(new ImageDialogListener(this, dialog, 3));
                        closeB.setOnClickListener(new DialogCloseListener(dialog));
                        dialog.show();
                    }

                    break;
                // Acts only on non-empty input, and asks MainActivity to start the translation
                // instead of calling translateInput here.
                case 2131296897:
                    if (!editText.getText().toString().isEmpty() && getActivity() != null && getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).startTranslation();
                    }
                    break;
                case 2131296758:
                    startVoiceInput();
                    break;
                // Flips the direction preference first so updateLanguageUi relabels the cards for
                // the new direction. It then moves the previous output, minus the dictionary
                // marker, into the input box and clears the output. For example, output
                // "ketab\n###dict" becomes input "ketab".
                case 2131296942:
                    Prefs.putBoolean(getActivity(), "TypeTranslate", !Prefs.getBoolean(getActivity(), "TypeTranslate", true));
                    updateLanguageUi();
                    translatedText = textView.getText().toString();
                    if (translatedText.contains("\n###dict"))
                        translatedText = translatedText.replace("\n###dict", "");
                    setInputText(translatedText);
                    showTranslation("");
                    googleImg.setVisibility(View.GONE);
                    break;
                // Each press shuts down any previous engine before creating a new one, so only one
                // TextToSpeech instance is live. The progress bar is shown now, and speaking is
                // left to SpeechInitListener, which gets mode 1 here and 0 for the output button.
                case 2131297021:
                    if (!editText.getText().toString().isEmpty()) {
                        progressBar.setVisibility(View.VISIBLE);
                        if (textToSpeech != null) textToSpeech.shutdown();
                        textToSpeech = new TextToSpeech(getActivity(), new SpeechInitListener(this, 1));
                    }
                    break;
                // Same engine handling as the input button, but the text is first stored in
                // translatedText without the dictionary marker.
                case 2131297022:
                    translatedText = textView.getText().toString();
                    if (!translatedText.isEmpty()) {
                        if (translatedText.contains("\n###dict"))
                            translatedText = translatedText.replace("\n###dict", "");
                        progressBar2.setVisibility(View.VISIBLE);
                        if (textToSpeech != null) textToSpeech.shutdown();
                        textToSpeech = new TextToSpeech(getActivity(), new SpeechInitListener(this, 0));
                    }
                    break;
                // The confirmation toast appears only when the clipboard service was actually
                // obtained.
                case 2131296407:
                    if (!editText.getText().toString().isEmpty() && getActivity() != null) {
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("label", editText.getText().toString());

                        if (clipboard != null) {
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(getActivity(), getString(2131886164), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                // Strips the dictionary marker so that list-style results are copied as their
                // lines alone.
                case 2131296408:
                    translatedText = textView.getText().toString();
                    if (!translatedText.isEmpty() && getActivity() != null) {
                        if (translatedText.contains("\n###dict"))
                            translatedText = translatedText.replace("\n###dict", "");
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("label", translatedText);
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(getActivity(), getString(2131886164), Toast.LENGTH_SHORT).show();
                        }

                    }
                    break;
                // Saves sourceText, captured when the result was shown, together with the current
                // output text. The language argument is "en" for the English-to-Persian direction
                // and "fa" otherwise. The database work runs in BackgroundTask with
                // FragmentCallback mode 1.
                case 2131296472:
                    if (!sourceText.isEmpty() && !textView.getText().toString().isEmpty()) {
                        new BackgroundTask(AppDatabase.getInstance(getActivity()), sourceText, textView.getText().toString(), Prefs.getBoolean(getActivity(), "TypeTranslate", true) ? "en" : "fa", new FragmentCallback(this, 1), 1).execute();
                    }
                    break;
                // Sends the output, without the marker, as a plain-text ACTION_SEND intent.
                case 2131296898:
                    translatedText = textView.getText().toString();
                    if (!translatedText.isEmpty()) {
                        if (translatedText.contains("\n###dict"))
                            translatedText = translatedText.replace("\n###dict", "");
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_SEND);
                        i.putExtra(Intent.EXTRA_TEXT, translatedText);
                        i.setType("text/plain");
                        startActivity(i);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The single live speech engine. It is created by the speak buttons, released in onPause, and
     * null until the first speak press.
     */
    public TextToSpeech textToSpeech;

    /**
     * Runs text recognition on the image at uri. For English to Persian it always uses the
     * on-device recognizer. In the other direction it sends a scaled copy to detectTextInBitmap
     * when online, and falls back to the on-device recognizer with a notice when offline. Each
     * route reports to TaskListener with its own pair of modes.
     */
    public final void processImageUri(Uri uri) {
        try {
            if (getActivity() == null) return;
            detectProgress.setVisibility(View.VISIBLE);
            if (Prefs.getBoolean(getActivity(), "TypeTranslate", true)) {
                ImageInput image = ImageInput.fromFilePath(getActivity(), uri);
                Task<String> task = TextRecognizers.getClient(RecognizerOptions.DEFAULT).process(image);
                // Success is delivered on the main thread. The failure listener is given no
                // executor, which the Tasks API also runs on the main thread.
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new TaskListener(this, 2));
                task.addOnFailureListener(new TaskListener(this, 3));
            }

            else {
                if (Utils.isOnline(getActivity())) {
                    Bitmap originalBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                    int originalWidth = originalBitmap.getWidth();
                    int originalHeight = originalBitmap.getHeight();
                    // Scales the image so its longer side is 1200 pixels while keeping the aspect
                    // ratio; a square image becomes 1200x1200. For example, 3000x4000 gives
                    // 900x1200 and 800x600 gives 1200x900, so small images are enlarged too.
                    int newWidth = 1200;
                    int newHeight = 1200;
                    if (originalHeight > originalWidth) {
                        newHeight = 1200;
                        newWidth = (int) (1200 * (float) originalWidth / originalHeight);
                    } else if (originalWidth > originalHeight) {
                        newWidth = 1200;
                        newHeight = (int) (1200 * (float) originalHeight / originalWidth);
                    }
                    // The false filter argument selects nearest-neighbour scaling without bilinear
                    // filtering.
                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, false);
                    detectTextInBitmap(resizedBitmap);
                }
                else {
                    ImageInput image = ImageInput.fromFilePath(getActivity(), uri);
                    Task<String> task = TextRecognizers.getClient(RecognizerOptions.DEFAULT).process(image);
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new TaskListener(this, 4));
                    task.addOnFailureListener(new TaskListener(this, 5));
                    Utils.showMessage(getActivity(), getString(2131886229));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            if (getActivity() != null)
                Toast.makeText(getActivity(), "out of memory, please restart app and try again", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 100, then as Base64 without line breaks, so it fits
     * into a single JSON string value.
     */
    public final void detectTextInBitmap(Bitmap bitmap) {
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
         byte[] imageBytes = baos.toByteArray();
         String encodedImage = Base64.encodeToString(imageBytes, Base64.NO_WRAP);

         // Gets the functions client for the default FirebaseApp, creating it and caching it under
         // the "us-central1" key on first use. The lock on the component stops two concurrent
         // callers from each creating and storing their own client.
         FunctionsComponent component = FirebaseApp.getInstance().get(FunctionsComponent.class);
         Preconditions.checkNotNull(component, "Functions component does not exist.");
         FunctionsClient functions;
         synchronized (component) {
             functions = component.instances.get("us-central1");
             if (functions == null) {
                 functions = component.factory.create();
                 component.instances.put("us-central1", functions);
             }
         }

         // The request body is
         // {"image":{"content":<base64>},"features":[{"type":"TEXT_DETECTION"}]}, sent as a JSON
         // string.
         JsonObject requests = new JsonObject();
         JsonObject image = new JsonObject();
         image.add("content", new JsonPrimitive(encodedImage));
         requests.add("image", image);
         JsonObject feature = new JsonObject();
         feature.add("type", new JsonPrimitive("TEXT_DETECTION"));
         JsonArray features = new JsonArray();
         features.add(feature);
         requests.add("features", features);

         CallOptions opts = new CallOptions();
         opts.timeout = CallOptions.DEFAULT_TIMEOUT;

         Executor executor = functions.executor;
         // The call runs as a task chain: the initialisation task, then PrepareCall and CallTask
         // on the client's executor, then ResultMapper on the main thread. The completion listener
         // fires for both success and failure, and TaskListener mode 0 receives either outcome.
         FunctionsClient.initSource
                 .getTask()
                 .continueWithTask(executor, new PrepareCall(functions, opts))
                 .continueWithTask(executor, new CallTask(functions, requests.toString(), opts))
                 .continueWith(TaskExecutors.MAIN_THREAD, new ResultMapper()).addOnCompleteListener(new TaskListener(this, 0));

    }

    /**
     * Plain text goes straight into textView. Text containing "\n###dict" is split into non-empty
     * lines for DictionaryAdapter, and the list is shown while textView turns INVISIBLE, which
     * keeps its layout space. For example, "a\n\nb\n###dict" yields the entries a and b.
     */
    public final void showTranslation(String text) {
        // textView is null once the view is destroyed, so a result that arrives late is ignored.
        if (textView != null) {
            translateProgress.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);

            textView.setText(text);
            // Records the input belonging to this result for use by the favorite button.
            sourceText = editText.getText().toString();
            if (text.contains("\n###dict")) {
                // String.split drops trailing empty strings, and the loop also skips empty lines
                // in the middle.
                String[] splits = text.replace("\n###dict", "").split("\n");
                ArrayList<String> results = new ArrayList<>();
                for (String s : splits) {
                    if (!s.isEmpty())
                        results.add(s);
                }

                DictionaryAdapter adapter = new DictionaryAdapter(getActivity(),
                        results, new FragmentCallback(this, 0));

                recyclerView.setVisibility(View.VISIBLE);

                recyclerView.setAdapter(adapter);

                textView.setVisibility(View.INVISIBLE);


            }
        }


    }

    /**
     * Translates on the device with the ML Kit translator for the current direction, but only when
     * the ModelDownload preference is true. Otherwise it shows a message, hides the progress bar
     * and stops.
     */
    public final void translateOffline() {
        if (getActivity() == null) return;
        if (!Prefs.getBoolean(getActivity(), "ModelDownload", false)) {
            Utils.showMessage(getActivity(), getString(2131886213));
            if (translateProgress != null)
                translateProgress.setVisibility(View.GONE);
            return;

        }
        final TranslatorImpl translator = TranslatorClients.getClient(Prefs.getBoolean(getActivity(), "TypeTranslate", true)
                ? new LanguagePair("en", "fa")
                : new LanguagePair("fa", "en"));
        // Registering the translator as a lifecycle observer ties it to this fragment's lifecycle.
        getLifecycle().addObserver(translator);
        // TranslatorTask runs inline once translator.ready completes. Success is handled on the main
        // thread by ModelReadyListener.
        Task<Void> modelReady = translator
                .ready
                .continueWithTask(InlineExecutor.INSTANCE, new TranslatorTask(translator));
        // ModelReadyListener also receives the translator. A failure of either the readiness task
        // or TranslatorTask reaches FragmentCallback mode 4.
        modelReady.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ModelReadyListener(this, translator));
        modelReady.addOnFailureListener(new FragmentCallback(this, 4));


    }

    /**
     * Chooses the translation route. Online with API type 1 uses TranslationService. Online with
     * any other type except 2 uses BackgroundTask with source then target codes: "en" then "fa"
     * for English to Persian, and the reverse otherwise. Offline, or API type 2 even when online,
     * goes to translateOffline.
     */
    public final void translateInput() {
        if (getActivity() == null) return;
        if (Utils.isOnline(getActivity()) && !(Prefs.getApiType(getActivity()) == 2L)) {
            if (Prefs.getApiType(getActivity()) == 1L) {
                TranslationService.getInstance(getActivity()).translate(getActivity(), new TranslationCallback(this, 5), editText.getText().toString());

            } else
                new BackgroundTask(editText.getText().toString(), getString(2131886479), !Prefs.getBoolean(getActivity(), "TypeTranslate", true) ? "fa" : "en", Prefs.getBoolean(getActivity(), "TypeTranslate", true) ? "fa" : "en", new FragmentCallback(this, 3)).execute();
        } else translateOffline();

    }

    /**
     * Passes the current input and output, the direction code and the given mode to BackgroundTask
     * together with the database and a trailing 2. No callback object is passed, so nothing here
     * reacts to its completion.
     */
    public final void translateWithMode(String mode) {


        new BackgroundTask(AppDatabase.getInstance(getActivity()), editText.getText().toString(), textView.getText().toString(), Prefs.getBoolean(getActivity(), "TypeTranslate", true) ? "en" : "fa", mode, 2).execute();


    }

    /**
     * Hides googleImg and shows the progress bar before starting BackgroundTask with
     * FragmentCallback mode 2. showTranslation hides the progress bar again when a result is
     * displayed.
     */
    public final void translateWithGoogle() {
        try {
            googleImg.setVisibility(View.GONE);
            translateProgress.setVisibility(View.VISIBLE);
            new BackgroundTask(AppDatabase.getInstance(getActivity()), new FragmentCallback(this, 2), editText.getText().toString(), Prefs.getBoolean(getActivity(),
                    "TypeTranslate", true) ? "en" : "fa").execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Syncs the screen with the direction preference. The card titles trade places between the two
     * directions, with separate strings for landscape, and MainActivity is told the direction.
     * Exactly one speak button is visible, and tempView1 and tempView2 are shown opposite to each
     * other. It is called on view creation and after each swap.
     */
    public final void updateLanguageUi() {
        if (Prefs.getBoolean(getActivity(), "TypeTranslate", true)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                cardTitleTV1.setText(getString(2131886198));
                cardTitleTV2.setText(getString(2131886488));
            } else {
                cardTitleTV1.setText(getString(2131886199));
                cardTitleTV2.setText(getString(2131886489));
            }
            if (getActivity() != null) ((MainActivity) getActivity()).updateDirection(true);
            volumeButton1.setVisibility(View.VISIBLE);
            volumeButton2.setVisibility(View.GONE);
            tempView1.setVisibility(View.GONE);
            tempView2.setVisibility(View.VISIBLE);
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                cardTitleTV1.setText(getString(2131886488));
                cardTitleTV2.setText(getString(2131886198));
            } else {
                cardTitleTV1.setText(getString(2131886489));
                cardTitleTV2.setText(getString(2131886199));
            }
            if (getActivity() != null) ((MainActivity) getActivity()).updateDirection(false);
            volumeButton1.setVisibility(View.GONE);
            volumeButton2.setVisibility(View.VISIBLE);
            tempView1.setVisibility(View.VISIBLE);
            tempView2.setVisibility(View.GONE);
        }
    }

    /**
     * Starts free-form speech recognition in the input language. That is "en-US" for English to
     * Persian; otherwise "fa_IR" has its underscore replaced to give the tag "fa-IR".
     */
    public final void startVoiceInput() {
        Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        String locale = "fa_IR";
        voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Prefs.getBoolean(getActivity(), "TypeTranslate", true) ? "en-US" : locale.replace("_", "-"));
        voiceIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(Prefs.getBoolean(getActivity(), "TypeTranslate", true) ? 2131886434 : 2131886435));
        try {
            // Started from the activity with request code 1992, so the result arrives in the
            // activity's onActivityResult rather than this fragment's. If starting fails, a voice
            // error is shown instead.
            if (getActivity() != null)
                getActivity().startActivityForResult(voiceIntent, 1992);
        } catch (Exception e) {
            Utils.showVoiceError(getActivity());
        }
    }


    /**
     * Replaces the input and puts the cursor at its end. It does nothing once the view is gone.
     */
    public final void setInputText(String s) {
        if (editText != null) {
            editText.setText(s);
            editText.setSelection(editText.getText().length());
        }
    }


    /**
     * Adds text after existing input with one space between them; for example, "hello" and then
     * "world" gives "hello world". Empty input is replaced outright, so no leading space appears.
     */
    public final void appendInputText(String s) {
        if (editText.getText().toString().isEmpty()) {
            setInputText(s);
        } else {
            editText.append(" " + s);
        }
    }

    /**
     * Both getters return an empty string instead of failing when the views are unbound.
     */
    public final String getOutputText() {
        if (textView == null) return "";
        return textView.getText().toString();
    }

    public final String getInputText() {
        if (editText == null) return "";
        return editText.getText().toString();
    }


    public final void hideGoogleImg() {
        if (googleImg != null) googleImg.setVisibility(View.GONE);
    }

    /**
     * performClick runs the swap branch of onClick, so callers get the same preference flip and
     * text move as a tap.
     */
    public final void clickSwapButton() {
        if (swapButton != null) swapButton.performClick();
    }

    /**
     * Reapplies the saved sizes, and also refreshes the adapter so the visible dictionary rows are
     * rebound.
     */
    public final void updateTextSizes() {
        if (editText != null && textView != null) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Prefs.getInt(getActivity(), 18, "InputSize"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Prefs.getInt(getActivity(), 18, "TransSize"));
            if (recyclerView.getVisibility() == View.VISIBLE && recyclerView.getAdapter() != null)
                recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Creates an empty .jpg in the app's external pictures directory, or in its internal files
     * directory when that is unavailable, and stores its path in imagePath. Every existing file in
     * that directory is deleted first, so only the newest image file remains. createTempFile adds
     * digits after the "JPEG_<millis>" prefix, which keeps names unique.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "JPEG_" + System.currentTimeMillis();
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir == null) {
            storageDir = getActivity().getFilesDir();
        }

        if (storageDir.isDirectory()) {
            for (File file : storageDir.listFiles()) {
                file.delete();
            }
        }

        File image = File.createTempFile(
                imageFileName, ".jpg", storageDir);

        imagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Deletes the file from createImageFile if it still exists and clears imagePath, so a second
     * call does nothing.
     */
    public final void deleteImageFile() {
        if (!imagePath.isEmpty()) {
            File image = new File(imagePath);
            if (image.exists()) {
                image.delete();
            }
            imagePath = "";
        }
    }

}
