/* Stand-in for the continuation that turns a call's result (lists, maps, values) into Gson's tree. */
package continuations;

import json.JsonList;
import json.JsonMap;
import json.JsonValue;

import java.util.List;
import java.util.Map;

import tasks.TaskImpl;

public class ResultMapper implements TaskImpl.Continuation {
    public ResultMapper(int kind) {
    }

    @Override
    public Object then(TaskImpl call) throws Exception {
        if (!call.isSuccessful()) throw call.getException();
        return toTree(call.getResult());
    }

    private static Object toTree(Object value) {
        if (value instanceof Map) {
            JsonMap map = new JsonMap();
            ((Map<?, ?>) value).forEach((k, v) -> map.members.put((String) k, toTree(v)));
            return map;
        }
        if (!(value instanceof List)) return new JsonValue(String.valueOf(value));
        JsonList list = new JsonList();
        for (Object v : (List<?>) value) list.elements.add(toTree(v));
        return list;
    }
}
