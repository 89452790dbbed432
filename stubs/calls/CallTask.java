/* Stand-in for Firebase Functions' call step: once prepared, calls the client with the request. */
package calls;

import executors.InlineExecutor;
import functions.CallOptions;
import functions.FunctionsClient;
import tasks.TaskImpl;

public class CallTask implements TaskImpl.Continuation {
    private final FunctionsClient client;
    private final String data;
    private final CallOptions options;

    public CallTask(FunctionsClient client, String data, CallOptions options, int kind) {
        this.client = client;
        this.data = data;
        this.options = options;
    }

    @Override
    public Object then(TaskImpl prepared) throws Exception {
        if (!prepared.isSuccessful()) throw prepared.getException();
        return TaskImpl.call(InlineExecutor.INSTANCE, () -> client.call(data, options));
    }
}
