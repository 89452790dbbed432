/* Stand-in for the continuation that turns a call's result (lists, maps, values) into Gson's tree. */
package continuations;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class ResultMapper implements Continuation<Object, JsonElement> {
    @Override
    public JsonElement then(Task<Object> call) throws Exception {
        if (!call.isSuccessful()) throw call.getException();
        return new Gson().toJsonTree(call.getResult());
    }
}
