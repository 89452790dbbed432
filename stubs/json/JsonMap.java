/* Stand-in for Gson's JsonObject; toString is its JSON. */
package json;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public final class JsonMap {
    public final Map<String, Object> members = new LinkedHashMap<>();

    @Override
    public String toString() {
        return members.entrySet().stream().map(e -> new JsonValue(e.getKey()) + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }
}
