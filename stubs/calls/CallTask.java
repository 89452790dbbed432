/* Stand-in for Firebase Functions' call step: once prepared, calls the client with the request. */
package calls;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import executors.InlineExecutor;
import functions.CallOptions;
import functions.FunctionsClient;

public class CallTask implements Continuation<Void, Task<Object>> {
    private final FunctionsClient client;
    private final String data;
    private final CallOptions options;

    public CallTask(FunctionsClient client, String data, CallOptions options) {
        this.client = client;
        this.data = data;
        this.options = options;
    }

    @Override
    public Task<Object> then(Task<Void> prepared) throws Exception {
        if (!prepared.isSuccessful()) throw prepared.getException();
        // Runs the request through the local client on the thread that runs this step, where
        // Firebase Functions sends an HTTPS request.
        return Tasks.call(InlineExecutor.INSTANCE, () -> client.call(data, options));
    }
}
