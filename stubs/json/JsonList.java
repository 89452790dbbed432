/* Stand-in for Gson's JsonArray; toString is its JSON. */
package json;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class JsonList {
    public final List<Object> elements = new ArrayList<>();

    @Override
    public String toString() {
        return elements.stream().map(String::valueOf).collect(Collectors.joining(",", "[", "]"));
    }
}
