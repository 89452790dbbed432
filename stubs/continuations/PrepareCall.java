/* Stand-in for Firebase Functions' step before a call: after set-up, the call's context (none here). */
package continuations;

import functions.CallOptions;
import functions.FunctionsClient;
import tasks.TaskImpl;

public class PrepareCall implements TaskImpl.Continuation {
    public PrepareCall(FunctionsClient client, CallOptions options) {
    }

    @Override
    public Object then(TaskImpl setUp) {
        return setUp;
    }
}
