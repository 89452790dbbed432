/* Stand-in for Firebase Functions' step before a call: after set-up, the call's context (none here). */
package continuations;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import functions.CallOptions;
import functions.FunctionsClient;

public class PrepareCall implements Continuation<Void, Task<Void>> {
    public PrepareCall(FunctionsClient client, CallOptions options) {
    }

    @Override
    public Task<Void> then(Task<Void> setUp) {
        return setUp;
    }
}
