/* Stand-in for ML Kit's on-device text recognition: Debian's tesseract reads the image, off the main thread. */
package core;

import android.os.AsyncTask;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import recognition.RecognizerOptions;
import vision.ImageInput;

public final class TextRecognizers {
    private final RecognizerOptions options;

    private TextRecognizers(RecognizerOptions options) {
        this.options = options;
    }

    public static TextRecognizers getClient(RecognizerOptions options) {
        return new TextRecognizers(options);
    }

    /**
     * ML Kit's process gives a Text of blocks and lines; this one gives back only tesseract's
     * output, trimmed, as one String.
     */
    public Task<String> process(ImageInput image) {
        return Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, () -> read(image.bytes, options.languages, 60_000));
    }

    public static String read(byte[] image, String languages, long timeoutMillis) throws IOException, InterruptedException {
        Process tesseract = new ProcessBuilder("tesseract", "stdin", "stdout", "-l", languages)
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        try (OutputStream in = tesseract.getOutputStream()) {
            in.write(image);
        }
        if (tesseract.waitFor(timeoutMillis, TimeUnit.MILLISECONDS) && tesseract.exitValue() == 0)
            return new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        tesseract.destroy();
        throw new IOException("The text of the image could not be read");
    }
}
