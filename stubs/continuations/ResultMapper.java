/* Stand-in for the continuation that turns a call's result (lists, maps, values) into Gson's tree. */
package continuations;

import com.google.gson.Gson;

import tasks.TaskImpl;

public class ResultMapper implements TaskImpl.Continuation {
    public ResultMapper(int kind) {
    }

    @Override
    public Object then(TaskImpl call) throws Exception {
        if (!call.isSuccessful()) throw call.getException();
        return new Gson().toJsonTree(call.getResult());
    }
}
