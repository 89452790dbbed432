/*
 * Stand-in for Firebase Functions' client and Cloud Vision's annotateImage behind it: call() reads
 * the request's base64 image with tesseract (fas+eng), answering [{"fullTextAnnotation":{"text":...}}].
 */
package functions;

import android.os.AsyncTask;
import android.util.Base64;

import com.google.android.gms.tasks.TaskCompletionSource;

import core.TextRecognizers;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class FunctionsClient {
    /** The set-up that each call waits for; there is none here. */
    public static final TaskCompletionSource<Void> initSource = new TaskCompletionSource<>();
    public final Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;

    static {
        initSource.setResult(null);
    }

    public Object call(String data, CallOptions options) throws Exception {
        String image = new JSONObject(data).getJSONObject("image").getString("content");
        String text = TextRecognizers.read(Base64.decode(image, Base64.DEFAULT), "fas+eng", options.timeout);
        return List.of(Map.of("fullTextAnnotation", Map.of("text", text)));
    }
}
